/*
 * Checks the static helpers of UpdCodeChecks under Robolectric: the image-pick limit, the camera
 * permission lookup, the API flag check, the Bundle getters and the app's own PackageInfo.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.provider.MediaStore;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdCodeChecksTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void pickLimitIsCappedByThePlatform() {
        int max = MediaStore.getPickImagesMaxLimit();
        // A null limit gives the platform maximum, a limit one below is kept as asked, and one
        // above is cut down to the maximum.
        assertEquals(max, UpdCodeChecks.pickLimit(new PickRequest(null)));
        assertEquals(max - 1, UpdCodeChecks.pickLimit(new PickRequest(max - 1L)));
        assertEquals(max, UpdCodeChecks.pickLimit(new PickRequest(max + 1L)));
    }

    @Test
    public void cameraPermissionIsReadFromTheRequestedPermissions() {
        var info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        // requestedPermissions is edited on the shadow's live PackageInfo, so each call reads the
        // new array. A null array and an array without CAMERA both give false.
        info.requestedPermissions = null;
        assertFalse(UpdCodeChecks.hasCameraPermission(context));
        info.requestedPermissions = new String[] {"android.permission.INTERNET"};
        assertFalse(UpdCodeChecks.hasCameraPermission(context));
        info.requestedPermissions = new String[] {"android.permission.INTERNET", "android.permission.CAMERA"};
        assertTrue(UpdCodeChecks.hasCameraPermission(context));
    }

    @Test
    public void flagIsSupportedBelowApi36OnlyWhenAvailable() {
        // Robolectric runs API 35 here, which is below 36, so the result follows the argument
        // alone.
        assertFalse(UpdCodeChecks.supportsFlag(false));
        assertTrue(UpdCodeChecks.supportsFlag(true));
    }

    @Test
    public void bundleHelpersAndOwnPackageInfo() throws Exception {
        Bundle bundle = new Bundle();
        Icon icon = Icon.createWithBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        ArrayList<Bundle> list = new ArrayList<>(List.of(new Bundle()));
        bundle.putParcelable("icon", icon);
        bundle.putParcelableArrayList("list", list);
        // getIcon hands back the same Icon that was put in, and getBundleList returns an equal
        // list.
        assertSame(icon, UpdCodeChecks.getIcon("icon", bundle));
        assertEquals(list, UpdCodeChecks.getBundleList("list", bundle));
        // The returned info carries this app's own package name.
        assertEquals(context.getPackageName(),
                UpdCodeChecks.getOwnPackageInfo(context.getPackageManager(), context).packageName);
    }
}
