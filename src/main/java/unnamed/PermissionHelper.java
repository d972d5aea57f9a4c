package unnamed;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;

/**
 * Asks for the app's three runtime permissions (camera, external storage, phone state) at once,
 * so the result always carries all three.
 */
public final class PermissionHelper {

    public static void request(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE}, requestCode);
    }
}
