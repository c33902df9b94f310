/*
 * Produces the result of one plugin platform call, with action choosing the branch: describe an
 * archive, install split packages, check a patch, stage a patch, or cancel background transfer
 * work and wait for the worker to stop. Each branch requires plugin.context and reads named
 * arguments from call; a missing required argument fails through requireNonNull. Failures leave
 * produce through sneakyThrow as the original throwable, checked ones included.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import dev.updplatform.upd_android.BackgroundTransferWorker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PluginCallHandler implements ValueSupplier {
    /**
     * Values 0 to 3 pick a branch; any other value runs the cancel-and-wait branch.
     */
    public final int action;
    public final UpdPlugin plugin;
    public final PlatformCall call;

    public PluginCallHandler(UpdPlugin updPlugin, PlatformCall pluginCall, int action) {
        this.action = action;
        this.plugin = updPlugin;
        this.call = pluginCall;
    }

    @Override
    public final Object produce() {
        try {
            switch (this.action) {
                case 0: {
                    Context context = this.plugin.context;
                    // A null context is reported through throwUninitialized("context"), the same
                    // way in every branch.
                    if (context != null) {
                        String path = (String) Objects.requireNonNull(this.call.argument("path"));
                        return UpdCodeChecks.describeArchive(context, path);
                    }
                    ObjectUtils.throwUninitialized("context");
                    throw null;
                }
                case 1: {
                    Context context = this.plugin.context;
                    if (context != null) {
                        List paths = (List) Objects.requireNonNull(this.call.argument("paths"));
                        // Unattended install happens only when the argument equals Boolean.TRUE;
                        // an absent or non-boolean value counts as false.
                        return PackageInstallHelper.installSplits(context, paths, ObjectUtils.areEqual(this.call.argument("unattended"), Boolean.TRUE));
                    }
                    ObjectUtils.throwUninitialized("context");
                    throw null;
                }
                case 2: {
                    Context context = this.plugin.context;
                    if (context != null) {
                        String path = (String) Objects.requireNonNull(this.call.argument("path"));
                        CheckResult check = UpdCodeChecks.checkPatch(context, path);
                        ArrayList reasons = check.reasons;
                        // Any reason means the patch cannot be applied as a code push; the reasons
                        // are logged joined with "; ".
                        if (!reasons.isEmpty()) {
                            Log.i("UpdCodePush", "installs instead of code push: ".concat(SetListUtils.join(reasons, "; ")));
                        }
                        // Example: no reasons gives {ok: true, reasons: [], rolledBack: ...}. Two
                        // reasons give ok false with both listed.
                        return MapUtils.mapOf(new Pair("ok", reasons.isEmpty()), new Pair("reasons", reasons), new Pair("rolledBack", check.rolledBack));
                    }
                    ObjectUtils.throwUninitialized("context");
                    throw null;
                }
                case 3: {
                    Context context = this.plugin.context;
                    if (context != null) {
                        String path = (String) Objects.requireNonNull(this.call.argument("path"));
                        // build has no null check: an absent argument makes the longValue call
                        // throw NullPointerException.
                        long build = ((Number) this.call.argument("build")).longValue();
                        String releaseId = (String) Objects.requireNonNull(this.call.argument("releaseId"));
                        ArrayList reasons = UpdCodeChecks.checkPatch(context, path).reasons;
                        // Staging goes ahead only when checkPatch finds no reasons; otherwise the
                        // joined reasons are raised as the error.
                        if (reasons.isEmpty()) {
                            PatchStore updateDir = UpdCodeChecks.getUpdateDir(context);
                            PackageInfo archive;
                            try {
                                archive = UpdCodeChecks.archiveInfo(context, path);
                            } catch (Exception e) {
                                // Every staging step turns its exception into "staging failed: "
                                // plus the simple class name, for example "staging failed:
                                // IOException".
                                StateErrors.raise("staging failed: ".concat(e.getClass().getSimpleName()));
                                return null;
                            }
                            if (archive != null) {
                                // The archive's version code must equal the build argument before
                                // anything is written.
                                if (UpdCodeChecks.getVersionCode(archive) == build) {
                                    String abi;
                                    try {
                                        // The ABI is looked up in the installed app's own package
                                        // file; a null result means this device has no matching
                                        // Flutter code.
                                        abi = UpdCodeChecks.findFlutterAbi(new File(context.getApplicationInfo().sourceDir));
                                    } catch (Exception e) {
                                        StateErrors.raise("staging failed: ".concat(e.getClass().getSimpleName()));
                                        return null;
                                    }
                                    if (abi != null) {
                                        StagedCode staged;
                                        try {
                                            File file = new File(path);
                                            String versionName = archive.versionName;
                                            // A missing versionName is staged as an empty string.
                                            if (versionName == null) {
                                                versionName = "";
                                            }
                                            PackageInfo packageInfo = UpdCodeChecks.getPackageInfoFlags(context, 0);
                                            // The installed app's current version code and
                                            // lastUpdateTime are captured and passed to stage with
                                            // the archive.
                                            AppVersion installed = new AppVersion(UpdCodeChecks.getVersionCode(packageInfo), packageInfo.lastUpdateTime);
                                            staged = updateDir.stage(file, abi, build, releaseId, versionName, installed);
                                        } catch (Exception e) {
                                            StateErrors.raise("staging failed: ".concat(e.getClass().getSimpleName()));
                                            return null;
                                        }
                                        // The static stagedCodeVersion is recorded only after
                                        // stage has returned successfully.
                                        UpdCodeChecks.stagedCodeVersion = build;
                                        // Returns the absolute path of base.apk inside the staged
                                        // directory under updateDir.dir, together with the staged
                                        // versionName.
                                        return MapUtils.mapOf(new Pair("apk", new File(staged.directoryIn(updateDir.dir), "base.apk").getAbsolutePath()), new Pair("versionName", staged.versionName));
                                    } else {
                                        StateErrors.raise("no Flutter code for this device");
                                    }
                                } else {
                                    StateErrors.raise("package versionCode differs from the signed build");
                                }
                            } else {
                                StateErrors.raise("not a valid APK");
                            }
                        } else {
                            StateErrors.raise(SetListUtils.join(reasons, "; "));
                        }
                        return null;
                    }
                    ObjectUtils.throwUninitialized("context");
                    throw null;
                }
                default: {
                    Context context = this.plugin.context;
                    if (context != null) {
                        Integer waitArgument = (Integer) this.call.argument("waitMillis");
                        // An absent waitMillis means 0: the deadline is then already reached, so
                        // the loop exits at once and only the current running state is reported.
                        long waitMillis = waitArgument != null ? waitArgument.intValue() : 0L;
                        WorkController workManager = WorkController.getInstance(context);
                        Tracer tracer = workManager.config.tracer;
                        String tag = "CancelWorkByName_".concat("upd-background-transfer");
                        SerialQueue executor = workManager.taskExecutor.serialExecutor;
                        // Cancellation of the "upd-background-transfer" work is launched on the
                        // serial executor and not awaited; the loop below watches the worker flag
                        // instead.
                        Operations.launch(tracer, tag, executor, new CancelTask(workManager));
                        long deadline = System.currentTimeMillis() + waitMillis;
                        // Wait until the worker stops or the deadline passes.
                        synchronized (BackgroundTransferWorker.lock) {
                            // running is checked again after every wake, and the remaining time is
                            // recomputed. Example: waitMillis 500 and an early wake at 200 ms with
                            // the worker still running means a further wait of about 300 ms.
                            while (BackgroundTransferWorker.running.get()) {
                                long remaining = deadline - System.currentTimeMillis();
                                if (remaining <= 0L) {
                                    break;
                                }
                                // wait releases BackgroundTransferWorker.lock's monitor while
                                // sleeping and takes it back before the loop condition runs again.
                                BackgroundTransferWorker.lock.wait(remaining);
                            }
                        }
                        // True when the worker has stopped, false when the deadline passed while
                        // it was still running.
                        return !BackgroundTransferWorker.running.get();
                    }
                    ObjectUtils.throwUninitialized("context");
                    throw null;
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves produce unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /* Rethrows any throwable, checked ones included, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast unchecked at runtime, so the original throwable propagates
        // unchanged. The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
