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

    /**
     * Writes the listed APK paths into one install session and commits it. It returns status
     * permissionRequired, deferred, or committed with the sessionId.
     */
    public static Map installSplits(Context context, List list, boolean unattended) throws IOException {
        context.getClass();
        // Without install permission, no session is created.
        if (!canRequestInstalls(context)) {
            Map map = Collections.singletonMap("status", "permissionRequired");
            map.getClass();
            return map;
        }
        PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();
        packageInstaller.getClass();
        // Full install of this app's own package.
        PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(1);
        params.setAppPackageName(context.getPackageName());
        int i = Build.VERSION.SDK_INT;
        if (i >= 31) {
            // No user action required.
            params.setRequireUserAction(2);
        }
        if (i >= 26) {
            // Install reason: user.
            params.setInstallReason(4);
        }
        int sessionId = packageInstaller.createSession(params);
        PackageInstaller.Session session = packageInstaller.openSession(sessionId);
        Map deferred = null;
        try {
            Iterator iterator = list.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object item = iterator.next();
                int nextIndex = index + 1;
                // Stops the int index from wrapping negative after Integer.MAX_VALUE files.
                if (index < 0) {
                    throw new ArithmeticException("Index overflow has happened.");
                }
                File file = new File((String) item);
                // The first file is the base APK, the rest are splits.
                OutputStream out = session.openWrite(index == 0 ? "base.apk" : "split_" + index + ".apk", 0L, file.length());
                try {
                    FileInputStream in = new FileInputStream(file);
                    try {
                        out.getClass();
                        IoUtils.copy(in, out, 262144);
                    } catch (Throwable copyError) {
                        CloseUtils.closeFinally(in, copyError);
                        throw copyError;
                    }
                    in.close();
                    // fsync makes the written bytes durable before the stream closes and the
                    // session is committed.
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
                // IMPORTANCE_FOREGROUND is 100, and lower values are at least as visible. The
                // written session is abandoned, not kept for later.
                if (info.importance <= 100) {
                    session.abandon();
                    deferred = Collections.singletonMap("status", "deferred");
                    deferred.getClass();
                }
            }
            if (deferred == null) {
                Intent intent = new Intent(context, InstallResultReceiver.class)
                        .setAction("dev.updplatform.upd_android.INSTALL_RESULT")
                        .setPackage(context.getPackageName())
                        .putExtra("dev.updplatform.upd_android.UNATTENDED", unattended);
                intent.getClass();
                // FLAG_UPDATE_CURRENT, plus FLAG_MUTABLE on API 31+.
                session.commit(PendingIntent.getBroadcast(context, sessionId, intent,
                        0x8000000 | (Build.VERSION.SDK_INT >= 31 ? 33554432 : 0)).getIntentSender());
            }
        } catch (Throwable error) {
            // On any failure the session is closed, not abandoned, and the error is rethrown.
            CloseUtils.closeFinally(session, error);
            throw error;
        }
        // Closing after commit is fine; the outcome arrives later through the result receiver.
        session.close();
        if (deferred != null) {
            return deferred;
        }
        Pair[] entries = new Pair[2];
        entries[0] = new Pair("status", "committed");
        Integer sessionIdValue = sessionId;
        entries[1] = new Pair("sessionId", sessionIdValue);
        return MapUtils.mapOf(entries);
    }

    /**
     * Before API 26 there is no per-app install permission to check, so this returns true.
     */
    public static boolean canRequestInstalls(Context context) {
        context.getClass();
        if (Build.VERSION.SDK_INT >= 26) {
            return context.getPackageManager().canRequestPackageInstalls();
        }
        return true;
    }

    /**
     * Self-update needs API 31 or higher, install permission, UPDATE_PACKAGES_WITHOUT_USER_ACTION,
     * and this app as its own installer. On API 34 and higher, the update owner must also be unset
     * or this app.
     */
    public static boolean canSelfUpdate(Context context) {
        InstallSourceInfo installSourceInfo;
        context.getClass();
        int i = Build.VERSION.SDK_INT;
        if (i >= 31 && canRequestInstalls(context) && context.checkSelfPermission("android.permission.UPDATE_PACKAGES_WITHOUT_USER_ACTION") == 0) {
            try {
                installSourceInfo = context.getPackageManager().getInstallSourceInfo(context.getPackageName());
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
            installSourceInfo.getClass();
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
        // Scopes the scheduler to the namespace WorkManager uses for its jobs.
        JobScheduler forNamespace = jobScheduler.forNamespace("androidx.work.systemjobscheduler");
        forNamespace.getClass();
        return forNamespace;
    }

    public static void disableShareIdentity(ActivityOptions activityOptions) {
        // Launched activities do not receive the caller's identity.
        activityOptions.setShareIdentityEnabled(false);
    }
}
