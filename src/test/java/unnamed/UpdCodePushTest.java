/*
 * Runs the code push flow end to end under Robolectric. apk() builds real APKs with aapt,
 * install() registers the base app at build 1, start() imitates an app launch, and call() sends
 * method calls to the plugin over the engine's messenger. Each test stages, checks, confirms or
 * activates patches and reads the state back through that channel. start() must come before any
 * call(), because it creates the engine. Files under the app's files directory, upd_code included,
 * stay in place across start() calls within a test.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Process;
import dev.updplatform.upd_android.UpdCodePush;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class UpdCodePushTest {
    private static final String MANIFEST = "src/test/resources/codepush/AndroidManifest.xml";
    private final Application context = RuntimeEnvironment.getApplication();
    private final String dir = context.getFilesDir() + "/";
    private final String abi = Build.SUPPORTED_ABIS[0];
    private final ComponentName main = new ComponentName(context, context.getPackageName() + ".MainActivity");
    private Engine engine;

    /** An APK of MANIFEST built by aapt with extra options; its libapp.so holds its name. */
    private String apk(String name, long build, String... extra) throws Exception {
        // Each APK packs the folder dir+name, whose lib/abi/libapp.so holds the name as text, so
        // APKs of different names differ in their native code.
        File lib = new File(dir + name + "/lib/" + abi);
        lib.mkdirs();
        Files.writeString(new File(lib, "libapp.so").toPath(), name);
        String command = "aapt package -M " + MANIFEST + " -I /usr/share/android-framework-res/framework-res.apk -F "
                + dir + name + ".apk --version-code " + build + " --version-name v" + build + " " + String.join(" ", extra) + " " + dir + name;
        // The command is split on runs of spaces, so no path or option may contain a space.
        new ProcessBuilder(command.split(" +")).inheritIO().start().waitFor();
        return dir + name + ".apk";
    }

    /** Installs the app's APK; Robolectric takes no intent filter from it. */
    @Before
    public void install() throws Exception {
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        var packages = shadowOf(context.getPackageManager());
        // Robolectric takes no launcher activity from the APK, so one is added by hand;
        // codePushActivate's restart intent targets it.
        packages.addActivityIfNotPresent(main);
        packages.addIntentFilterForActivity(main, launcher);
        // sourceDir points at the build-1 APK, which is then installed from its own archive info
        // so the package manager reports its version.
        context.getApplicationInfo().sourceDir = apk("app", 1);
        packages.installPackage(UpdCodeChecks.archiveInfo(context, dir + "app.apk"));
    }

    /** Starts the app as code push needs it. */
    private void start() throws Exception {
        // prepare runs before the engine is built; checkPatch reports a missing prepare otherwise.
        UpdCodePush.prepare(context);
        engine = new Engine(context, UpdCodeChecks.pendingCode);
        new UpdPlugin().onAttachedToEngine(new PluginBinding(context, engine.messenger));
    }

    private Object call(String method, Object arguments) throws Exception {
        // The test instance marks "no reply yet", so a null reply can still be told apart from no
        // reply at all.
        Object[] reply = {this};
        engine.messenger.invoke("dev.updplatform/upd_android", new PlatformCall(method, arguments), new ChannelResult() {
            public void reply(Object value) {
                reply[0] = value;
            }

            public void error(String code, String message, Object details) {
                // An error comes back as a map with its message under "error", which stage()
                // callers read.
                reply[0] = Map.of("error", message);
            }

            public void replyNotImplemented() {
            }
        });
        // Waits up to 500 rounds of 10 ms, idling the main looper so replies posted there are
        // delivered. A call that never replies returns the test instance.
        for (int i = 0; i < 500 && reply[0] == this; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        return reply[0];
    }

    private Map<?, ?> state() throws Exception {
        return (Map<?, ?>) call("codePushState", null);
    }

    private Object check(String path) throws Exception {
        return ((Map<?, ?>) call("codePushCheck", Map.of("path", path))).get("reasons");
    }

    private Map<?, ?> stage(String path, long build) throws Exception {
        return (Map<?, ?>) call("codePushStage", Map.of("path", path, "build", build, "releaseId", "r" + build));
    }

    @Test
    public void checkNeedsPrepareThenReportsEachDifference() throws Exception {
        // prepared is reset so the first check runs as if prepare had never been called.
        UpdCodeChecks.prepared = false;
        String patch = apk("p2", 2);
        assertEquals(List.of("UpdCodePush.prepare was not called before the engine started"),
                UpdCodeChecks.checkPatch(context, patch).reasons);
        start();
        assertEquals(List.of(), check(patch));
        assertEquals(List.of("AndroidManifest.xml: package differs"),
                check(apk("renamed", 2, "--rename-manifest-package org.example.other")));
        // The folder dir+native gets a second library beside libapp.so, so its APK adds
        // lib/abi/libfoo.so compared with the installed app.
        new File(dir + "native/lib/" + abi).mkdirs();
        new File(dir + "native/lib/" + abi + "/libfoo.so").createNewFile();
        assertEquals(List.of("lib/" + abi + "/libfoo.so is added in the patch"), check(apk("native", 2)));
        assertEquals(List.of("not a valid APK"), check(MANIFEST));
    }

    @Test
    public void stageThenRestartIntoItAndConfirm() throws Exception {
        start();
        String patch = apk("p2", 2);
        // The build number must equal the patch's versionCode 2, so build 3 is refused and nothing
        // is staged.
        assertEquals("package versionCode differs from the signed build", stage(patch, 3).get("error"));
        Map<?, ?> staged = stage(patch, 2);
        assertEquals("v2", staged.get("versionName"));
        assertTrue(new File((String) staged.get("apk")).isFile());
        assertTrue(Files.readString(new File(dir + "upd_code/state.properties").toPath()).contains("current.build=2"));
        String next = apk("p3", 3);
        assertEquals(List.of(), check(next));
        // This start() runs the staged build 2; check(next) still passes, and starts stays 1 until
        // the build is confirmed.
        start();
        assertEquals(List.of(), check(next));
        Map<?, ?> state = state();
        assertEquals(true, state.get("running"));
        assertEquals(1, ((Map<?, ?>) state.get("current")).get("starts"));
        assertEquals(true, call("codePushConfirm", null));
        assertEquals(true, ((Map<?, ?>) state().get("current")).get("confirmed"));
    }

    @Test
    public void buildStartedTwiceUnconfirmedIsRolledBack() throws Exception {
        start();
        stage(apk("p2", 2), 2);
        // Build 2 is started again and again without being confirmed, so it is rolled back, and a
        // later patch with build 2 is flagged as rolled back.
        start();
        start();
        start();
        assertEquals(List.of(2L), state().get("rolledBack"));
        assertEquals(true, ((Map<?, ?>) call("codePushCheck", Map.of("path", apk("again", 2)))).get("rolledBack"));
    }

    @Test
    public void badCodeFallsBackToThePreviousAndAnUpdatedAppDropsIt() throws Exception {
        start();
        stage(apk("p2", 2), 2);
        start();
        call("codePushConfirm", null);
        stage(apk("p3", 3), 3);
        // Changing b3's libapp.so after staging makes the next start refuse build 3 and run the
        // confirmed build 2 instead.
        Files.writeString(new File(dir + "upd_code/b3/libapp.so").toPath(), "changed");
        start();
        assertEquals(2, UpdCodeChecks.stagedCode.build);
        assertEquals(List.of(3L), state().get("rolledBack"));
        // A new lastUpdateTime makes the installed app look updated, so the next stage removes the
        // kept build 2 folder.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).lastUpdateTime = 5;
        stage(apk("p4", 4), 4);
        assertFalse(new File(dir + "upd_code/b2").exists());
    }

    @Test
    public void activateRestartsThroughTheLaunchIntent() throws Exception {
        start();
        assertNull(call("codePushActivate", null));
        shadowOf(getMainLooper()).idle();
        // Activation starts a restart-task intent for the launcher activity and then kills the
        // process.
        assertEquals(Intent.makeRestartActivityTask(main).toUri(0), shadowOf(context).getNextStartedActivity().toUri(0));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
