/*
 * Connects an engine's named invoke channel to Android services. onAttachedToEngine registers this
 * object as the call handler and attaches listeners to a network event stream and an install event
 * stream. onMethodCall then dispatches each call by method name. Quick queries such as storage
 * path, network state, device info and install permissions reply at once on the calling thread.
 * File, package and code-push work goes through executeAsync to a single-thread executor, so those
 * tasks run one at a time in submission order. Detaching clears the handler, unregisters any
 * network callback and shuts the executor down.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import dev.updplatform.upd_android.BackgroundTransferWorker;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class UpdPlugin implements EnginePlugin, CallHandler {
    public InvokeChannel channel;
    public Context context;
    /**
     * A single worker thread keeps background calls serialized. After onDetachedFromEngine calls
     * shutdown, it accepts no further tasks.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper, so posted actions such as codePushActivate run on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public NetworkWatcher networkCallback;

    /**
     * Transports are tested in a fixed order and the first match wins. For example, a network with
     * both Wi-Fi and VPN transports reports "wifi". "metered" is the negation of NOT_METERED, so a
     * network without that capability counts as metered.
     */
    public static Map<String, Object> describeCapabilities(NetworkCapabilities caps) {
        var type = caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? "wifi"
                : caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ? "ethernet"
                : caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? "cellular"
                : caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ? "vpn" : "other";

        return MapUtils.mapOf(
                new Pair("type", type),
                new Pair("metered", !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)),
                new Pair("validated", caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED))
        );
    }

    /**
     * Wraps the supplier, the plugin and the result in a BackgroundCall and queues it behind any
     * earlier work on the executor thread.
     */
    public final void executeAsync(ChannelResult result, ValueSupplier work) {
        executor.execute(new BackgroundCall(work, this, result));
    }

    /**
     * The field is copied to a local and cleared before unregistering, so a repeated call does
     * nothing. Any exception from the ConnectivityManager is swallowed. This needs context, which
     * is only set after attach.
     */
    public final void unregisterNetwork() {
        var cb = networkCallback;
        if (cb != null) {
            networkCallback = null;
            var cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            try {
                cm.unregisterNetworkCallback(cb);
            } catch (Exception ignored) {}
        }
    }

    @Override
    public final void onAttachedToEngine(PluginBinding binding) {
        // The application context is kept because it outlives any single activity, and every later
        // call uses it.
        context = binding.applicationContext;
        channel = new InvokeChannel(binding.messenger, "dev.updplatform/upd_android");
        channel.setCallHandler(this);
        var networkChannel = new EventStream(binding.messenger, "dev.updplatform/upd_android/network");
        networkChannel.setStreamListener(new StreamListener(this));
        var installChannel = new EventStream(binding.messenger, "dev.updplatform/upd_android/install");
        installChannel.setStreamListener(new InstallStreamListener(this));
    }

    @Override
    public final void onDetachedFromEngine(PluginBinding binding) {
        // With the handler removed, calls arriving after detach are no longer delivered to this
        // plugin.
        channel.setCallHandler(null);
        unregisterNetwork();
        executor.shutdown();
    }

    @Override
    public final void onMethodCall(PlatformCall call, ChannelResult result) {
        switch (call.method) {
            case "storageDirectory": {
                // Uses the no-backup directory so downloaded files stay out of device backups. The
                // result of mkdirs is ignored, so an existing directory still yields its path.
                var dir = new File(context.getNoBackupFilesDir(), "upd");
                dir.mkdirs();
                result.reply(dir.getAbsolutePath());
                break;
            }
            case "inspectApk":
                // The integer chooses the operation inside PluginCallHandler: 0 here, 1 for
                // install, 2 for codePushCheck, 3 for codePushStage and 4 for
                // cancelBackgroundTransfer.
                executeAsync(result, new PluginCallHandler(this, call, 0));
                break;
            case "install":
                executeAsync(result, new PluginCallHandler(this, call, 1));
                break;
            case "freeDiskBytes":
                executeAsync(result, new CallTask(call));
                break;
            case "network":
                var cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                Map<String, Object> description = null;
                // If there is no active network, or its capabilities are null, the reply falls
                // back to type "none", unmetered and unvalidated.
                Network activeNetwork = cm.getActiveNetwork();
                if (activeNetwork != null) {
                    var caps = cm.getNetworkCapabilities(activeNetwork);
                    if (caps != null) {
                        description = describeCapabilities(caps);
                    }
                }
                if (description == null) {
                    description = MapUtils.mapOf(
                            new Pair("type", "none"),
                            new Pair("metered", false),
                            new Pair("validated", false)
                    );
                }
                result.reply(description);
                break;
            case "deviceInfo":
                result.reply(MapUtils.mapOf(
                        new Pair("abis", ArrayHelpers.toList(Build.SUPPORTED_ABIS)),
                        new Pair("sdkInt", Build.VERSION.SDK_INT),
                        new Pair("release", Build.VERSION.RELEASE)
                ));
                break;
            case "installedPackage":
                executeAsync(result, new PluginTask(this, 0));
                break;
            case "scheduleBackgroundTransfer": {
                // storageDirectory is required, and a missing value throws here. unmeteredOnly
                // defaults to true and initialDelaySeconds defaults to 0.
                var storageDirectory = (String) Objects.requireNonNull(call.argument("storageDirectory"));
                var unmeteredOnly = (Boolean) call.argument("unmeteredOnly");
                boolean unmetered = unmeteredOnly != null ? unmeteredOnly : true;
                var initialDelaySeconds = (Integer) call.argument("initialDelaySeconds");
                long delaySeconds = initialDelaySeconds != null ? initialDelaySeconds : 0;
                var builder = new TransferRequestBuilder(BackgroundTransferWorker.class);
                var inputValues = new LinkedHashMap<String, Object>();
                inputValues.put("storage", storageDirectory);
                var input = new WorkInput(inputValues);
                // The input map holds one entry, the storage path, which the worker reads under
                // the key "storage".
                WorkInputs.validate(input);
                builder.spec.input = input;
                // The network value is 3 when only unmetered transfer is allowed, which is the
                // default, and 2 otherwise.
                builder.spec.constraints = new WorkConstraints(
                        new NetworkRequestHolder(null),
                        unmetered ? 3 : 2,
                        false, false, false, true,
                        -1L, -1L,
                        CollectionHelpers.toSet(new LinkedHashSet<>()));
                // Converts seconds to milliseconds. For example, 90 seconds becomes 90000 ms.
                builder.spec.initialDelay = TimeUnit.SECONDS.toMillis(delaySeconds);
                var spec = builder.spec;
                // The delay is later added to the current time, so it must not overflow.
                if (Long.MAX_VALUE - System.currentTimeMillis() > spec.initialDelay) {
                    // The backoff settings are applied only after the delay passes the overflow
                    // check. Retries start at 30000 ms, that is 30 seconds.
                    builder.backoffSet = true;
                    spec.backoffPolicy = 1;
                    spec.backoffDelay = 30000L;
                    // A fixed unique work name makes repeated scheduling target the same work
                    // entry instead of stacking copies.
                    new UniqueWorkEnqueuer(
                            WorkController.getInstance(context),
                            "upd-background-transfer",
                            1,
                            ListHelpers.listOf(builder.build())).enqueue();
                    result.reply(Boolean.TRUE);
                    break;
                }
                // Reached only when the delay check fails, so nothing is enqueued.
                Failures.raise("The given initial delay is too large and will cause an overflow!");
                break;
            }
            case "cancelBackgroundTransfer":
                executeAsync(result, new PluginCallHandler(this, call, 4));
                break;
            case "canRequestPackageInstalls":
                result.reply(PackageInstallHelper.canRequestInstalls(context));
                break;
            case "canInstallUnattended":
                result.reply(PackageInstallHelper.canSelfUpdate(context));
                break;
            case "openInstallPermissionSettings": {
                // The "package:" URI opens the unknown-sources permission page for this app only.
                var packageUri = Uri.parse("package:" + context.getPackageName());
                var intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        packageUri);
                // NEW_TASK is needed because the activity is started from the application context,
                // not from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                result.reply(null);
                break;
            }
            case "codePushCheck":
                executeAsync(result, new PluginCallHandler(this, call, 2));
                break;
            case "codePushConfirm":
                executeAsync(result, new PluginTask(this, 2));
                break;
            case "codePushState":
                executeAsync(result, new PluginTask(this, 1));
                break;
            case "codePushActivate": {
                // The reply is sent before the action is posted, so the caller gets null before
                // the activation runs on the main thread.
                result.reply(null);
                mainHandler.post(new MainThreadAction(this, call));
                break;
            }
            case "codePushStage":
                executeAsync(result, new PluginCallHandler(this, call, 3));
                break;
            default:
                // Any method name not matched above gets a not-implemented reply.
                result.replyNotImplemented();
                break;
        }
    }
}
