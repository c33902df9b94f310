/*
 * Turns the installer's result broadcast into an install stream event. When the status needs the
 * user's action and the install is attended, it first starts the confirmation activity. The event
 * goes through PackageInstallHelper.sharedState, which InstallStreamListener sets while the stream
 * is listened to and clears on cancel; with no listener, the result is dropped.
 */
package dev.updplatform.upd_android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;

import unnamed.MapUtils;
import unnamed.PackageInstallHelper;
import unnamed.Pair;
import unnamed.SharedState;

/**
 * Receives the install session's result and sends its status, session id and message on the
 * install stream, while it is listened to (receivers run on the main thread, as the sink needs).
 * A status that needs the user's action also starts the confirmation the broadcast carries,
 * unless the install was unattended: then it is only reported.
 */
public final class InstallResultReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without a status reads as STATUS_FAILURE.
        int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
        if (status == PackageInstaller.STATUS_PENDING_USER_ACTION
                && !intent.getBooleanExtra("dev.updplatform.upd_android.UNATTENDED", false)) {
            Intent confirmation = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            // NEW_TASK is needed because a receiver's context is not an activity.
            context.startActivity(confirmation.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        SharedState state = PackageInstallHelper.sharedState;
        if (state != null) {
            // A missing session id is sent as -1, and a missing message as null.
            state.installEvents.success(MapUtils.mapOf(new Pair("status", status),
                    new Pair("sessionId", intent.getIntExtra(PackageInstaller.EXTRA_SESSION_ID, -1)),
                    new Pair("message", intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE))));
        }
    }
}
