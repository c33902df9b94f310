/*
 * Installs packages for the running app through the platform package installer, and checks whether
 * it may do so. installSplits writes the given files into one full-install session. It then either
 * commits the session with a broadcast result intent, or abandons it when an unattended install is
 * requested while the app is in the foreground. The returned map has the status
 * permissionRequired, deferred or committed, and a committed install also carries the session id.
 * canSelfUpdate tells whether an install can proceed without user action, and the remaining
 * methods are thin wrappers over platform calls.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.os.Build;

import dev.updplatform.upd_android.InstallResultReceiver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class PackageInstallHelper {
    public static volatile SharedState sharedState;

    public static Map installSplits(Context context, List list, boolean unattended) throws IOException {
        // Without permission no session is created and nothing is written.
        if (!canRequestInstalls(context)) {
            return Collections.singletonMap("status", "permissionRequired");
        }
        PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();
        // Full install of this app's own package.
        PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        params.setAppPackageName(context.getPackageName());
        int i = Build.VERSION.SDK_INT;
        // On API 31 and up the session requests that no user action be required.
        if (i >= 31) {
            params.setRequireUserAction(PackageInstaller.SessionParams.USER_ACTION_NOT_REQUIRED);
        }
        if (i >= 26) {
            params.setInstallReason(PackageManager.INSTALL_REASON_USER);
        }
        int sessionId = packageInstaller.createSession(params);
        PackageInstaller.Session session = packageInstaller.openSession(sessionId);
        Map deferred = null;
        try {
            Iterator iterator = list.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object item = iterator.next();
                // index is the zero-based position of item; a negative value means the counter
                // wrapped past Integer.MAX_VALUE, which is reported as ArithmeticException.
                int nextIndex = index + 1;
                if (index < 0) {
                    throw new ArithmeticException("Index overflow has happened.");
                }
                // Each item must be a path string; with three paths the session entries are named
                // base.apk, split_1.apk and split_2.apk.
                File file = new File((String) item);
                // The first file is the base APK, the rest are splits.
                OutputStream out = session.openWrite(index == 0 ? "base.apk" : "split_" + index + ".apk", 0L, file.length());
                try {
                    FileInputStream in = new FileInputStream(file);
                    try {
                        // Copies through a 262144-byte (256 KiB) buffer; on failure closeFinally
                        // is given the input and the error before the rethrow.
                        IoUtils.copy(in, out, 262144);
                    } catch (Throwable copyError) {
                        CloseUtils.closeFinally(in, copyError);
                        throw copyError;
                    }
                    in.close();
                    // fsync makes sure the written bytes reach storage before the stream is closed
                    // and the session is committed.
                    session.fsync(out);
                } catch (Throwable writeError) {
                    CloseUtils.closeFinally(out, writeError);
                    throw writeError;
                }
                out.close();
                index = nextIndex;
            }
            if (unattended) {
                // Unattended installs are deferred while the app is in the foreground.
                ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
                ActivityManager.getMyMemoryState(info);
                // Lower importance values than IMPORTANCE_FOREGROUND are at least as visible. The
                // written session is abandoned, not kept for later.
                if (info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    session.abandon();
                    deferred = Collections.singletonMap("status", "deferred");
                }
            }
            // A null deferred means the install goes ahead: the session is committed, and its
            // result arrives at the receiver as a broadcast.
            if (deferred == null) {
                Intent intent = new Intent(context, InstallResultReceiver.class)
                        .setAction("dev.updplatform.upd_android.INSTALL_RESULT")
                        .setPackage(context.getPackageName())
                        .putExtra("dev.updplatform.upd_android.UNATTENDED", unattended);
                // The session id doubles as the PendingIntent request code, so each session gets
                // its own PendingIntent. FLAG_UPDATE_CURRENT replaces the extras of a matching
                // intent, and FLAG_MUTABLE on API 31 and up lets the installer fill in result
                // extras.
                session.commit(PendingIntent.getBroadcast(context, sessionId, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0)).getIntentSender());
            }
        } catch (Throwable error) {
            CloseUtils.closeFinally(session, error);
            throw error;
        }
        // The session is closed on both the commit path and the abandon path; on an exception it
        // is passed to closeFinally before the rethrow.
        session.close();
        if (deferred != null) {
            return deferred;
        }
        return MapUtils.mapOf(new Pair("status", "committed"), new Pair("sessionId", sessionId));
    }

    public static boolean canRequestInstalls(Context context) {
        // Before API 26 there is no per-app install permission check, so installs are treated as
        // allowed.
        if (Build.VERSION.SDK_INT >= 26) {
            return context.getPackageManager().canRequestPackageInstalls();
        }
        return true;
    }

    public static boolean canSelfUpdate(Context context) {
        InstallSourceInfo installSourceInfo;
        int i = Build.VERSION.SDK_INT;
        // Self-update needs API 31, install permission and a granted
        // UPDATE_PACKAGES_WITHOUT_USER_ACTION; if any of these is missing, the result is false.
        if (i >= 31 && canRequestInstalls(context) && context.checkSelfPermission("android.permission.UPDATE_PACKAGES_WITHOUT_USER_ACTION") == PackageManager.PERMISSION_GRANTED) {
            try {
                installSourceInfo = context.getPackageManager().getInstallSourceInfo(context.getPackageName());
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
            // The app must have installed itself, and on API 34 and up an update owner, if one is
            // set, must also be this app.
            if (ObjectUtils.areEqual(installSourceInfo.getInstallingPackageName(), context.getPackageName())) {
                if (i >= 34) {
                    String updateOwnerPackageName = installSourceInfo.getUpdateOwnerPackageName();
                    return updateOwnerPackageName == null || updateOwnerPackageName.equals(context.getPackageName());
                }
                return true;
            }
            return false;
        }
        return false;
    }

    public static JobScheduler forWorkNamespace(JobScheduler jobScheduler) {
        // Returns a scheduler view limited to the WorkManager system job namespace.
        return jobScheduler.forNamespace("androidx.work.systemjobscheduler");
    }

    public static void disableShareIdentity(ActivityOptions activityOptions) {
        // Turns off sharing this app's identity with the launched activity.
        activityOptions.setShareIdentityEnabled(false);
    }
}
