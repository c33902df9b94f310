package dev.updplatform.upd_android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Receives the install session's result. Skeleton: issue 5 (install) sends it on the install stream. */
public final class InstallResultReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        throw new UnsupportedOperationException("left to the install work (issue 5)");
    }
}
