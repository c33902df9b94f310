/*
 * Runs before the engine starts. It reads the installed package's version, lets the patch store
 * recover its state for that version, and hands the recovered current code to
 * UpdCodeChecks.pendingCode for the engine. prepared is set only after every step has succeeded; a
 * throw leaves both static fields as they were.
 */
package dev.updplatform.upd_android;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import unnamed.AppVersion;
import unnamed.UpdCodeChecks;

/** Code push's start-up step: the app calls prepare before its Flutter engine starts. */
public final class UpdCodePush {
    private UpdCodePush() {
    }

    /**
     * Recovers the code push state for the installed app version (counting this start of
     * unconfirmed code, rolling back rejected code) and makes the recovered current code, or none,
     * the code whose libapp.so the engine is to load.
     */
    public static void prepare(Context context)
            throws PackageManager.NameNotFoundException, IOException, NoSuchAlgorithmException {
        PackageInfo info = UpdCodeChecks.getPackageInfoFlags(context, 0);
        // The version is the pair of version code and lastUpdateTime, so reinstalling the same
        // version code with a new update time counts as a different AppVersion.
        AppVersion installed = new AppVersion(UpdCodeChecks.getVersionCode(info), info.lastUpdateTime);
        // The result is null when no code is current after recovery.
        UpdCodeChecks.pendingCode = UpdCodeChecks.getUpdateDir(context).recover(installed).current;
        UpdCodeChecks.prepared = true;
    }
}
