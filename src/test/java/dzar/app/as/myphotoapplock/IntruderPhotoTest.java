/*
 * Tests the intruder snapshot. With preference snapshotss at 0, the fourth wrong PIN on a lock
 * screen opens War_Camera. War_Camera opens a camera once its preview surface exists, saves one
 * JPEG under the app's Background/snapShot folder on external storage, then goes home and
 * finishes. FrontCamera replaces Robolectric's camera, so takePicture hands a real JPEG to the
 * jpeg callback and open rejects ids the phone lacks. setUp registers a back camera at 0 and a
 * front camera at 1. Other tests cover a one-camera phone, the app-lock screen and snapshotss at
 * 1, which takes no picture.
 */
package dzar.app.as.myphotoapplock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import applock.suport.act.AppLockActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.ByteArrayOutputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = IntruderPhotoTest.FrontCamera.class)
public class IntruderPhotoTest {

    /** The phone's camera: a picture taken hands its JPEG to the jpeg callback (no raw data, as most phones). */
    @Implements(Camera.class)
    public static class FrontCamera extends ShadowCamera {
        @RealObject
        private Camera camera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            ByteArrayOutputStream picture = new ByteArrayOutputStream();
            // A blank 640 by 480 bitmap compressed at quality 90 still yields JPEG bytes, so the
            // saved file has a length above zero.
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, picture);
            // The raw callback, when given, receives null bytes, so only the jpeg callback carries
            // the picture.
            if (raw != null) {
                raw.onPictureTaken(null, camera);
            }
            jpeg.onPictureTaken(picture.toByteArray(), camera);
        }

        /** A phone opens only the cameras it has. */
        @Implementation
        protected static Camera open(int id) {
            // Valid ids run from 0 to getNumberOfCameras() - 1; any other id throws, so the app
            // must choose a camera among the ones registered.
            if (id < 0 || id >= getNumberOfCameras()) {
                throw new RuntimeException("Fail to connect to camera service");
            }
            return ShadowCamera.open(id);
        }
    }

    @Before
    public void firstRunDone() {
        AppDriver.firstRun();
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Id 1 faces the front, so a two-camera phone is expected to take the snapshot with camera
        // 1.
        ShadowCamera.addCameraInfo(1, front);
    }

    /**
     * snapshotss 0 turns the picture on and 1 turns it off, as the tests below show.
     */
    private static Activity lockScreen(int snapshotss) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("snapshotss", snapshotss).commit();
        return AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), War_LActivity_Cir.class)
                .putExtra("doOpenAct", true));
    }

    private static File snapshotFolder() {
        return new File(Environment.getExternalStorageDirectory(),
                "Android/data/" + RuntimeEnvironment.getApplication().getPackageName() + "/Background/snapShot");
    }

    @Test
    public void theFourthWrongPinTakesAFrontCameraPictureThenGoesHome() {
        Activity lock = lockScreen(0);
        for (int i = 0; i < 3; i++) {
            AppDriver.enterPin(lock, "0000");
        }
        // Three wrong PINs only shake; the lock screen is still up and has started nothing.
        assertFalse(lock.isFinishing());
        AppDriver.enterPin(lock, "0000");
        Activity camera = AppDriver.next(lock);
        assertTrue(camera instanceof War_Camera);

        // The system creates the preview surface.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) camera.findViewById(R.id.surface_camera)).getFakeSurfaceHolder();
        // The fake holder fires no callbacks by itself, so the test calls surfaceCreated on each
        // registered callback and then reports a 480 by 800 surface.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        holder.emitSurfaceChanged(0, 480, 800);
        AppDriver.idle();

        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        File[] pictures = snapshotFolder().listFiles();
        assertEquals(1, pictures.length);
        // The file is named IMG_ followed by eight digits, an underscore and six digits, with the
        // .jpg extension.
        assertTrue(pictures[0].getName(), pictures[0].getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
        assertTrue(pictures[0].length() > 0);
        assertTrue(shadowOf(camera).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(camera.isFinishing());
    }

    @Test
    public void aOneCameraPhoneTakesThePictureWithItAndLeavingBeforeThePictureFreesTheCamera() {
        // Removes both registered cameras and keeps only id 0, so a phone with one camera must use
        // that one.
        ShadowCamera.clearCameraInfo();
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        Activity lock = lockScreen(0);
        for (int i = 0; i < 4; i++) {
            AppDriver.enterPin(lock, "0000");
        }
        War_Camera camera = (War_Camera) AppDriver.next(lock);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) camera.findViewById(R.id.surface_camera)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        // Destroying the surface before any picture is taken must release the opened camera, which
        // is read from War_Camera's cameraObj field.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceDestroyed(holder);
        }
        assertTrue(shadowOf(camera.cameraObj).isReleased());
    }

    @Test
    public void theAppLockScreenOpensOneCameraScreenAfterTheWrongPins() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("snapshotss", 0).commit();
        Activity lock = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), AppLockActivity.class).putExtra("lockPattern", true));
        for (int i = 0; i < 4; i++) {
            AppDriver.enterPin(lock, "0000");
        }
        // Exactly one activity is started, the camera screen, and nothing follows it.
        assertEquals(War_Camera.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(lock).getNextStartedActivity());
    }

    @Test
    public void withThePhotoSwitchOffWrongPinsOnlyShake() {
        Activity lock = lockScreen(1);
        // Six wrong tries, more than the four that trigger a picture in the other tests, still
        // start nothing and create no folder.
        for (int i = 0; i < 6; i++) {
            AppDriver.enterPin(lock, "0000");
        }
        assertFalse(lock.isFinishing());
        assertEquals(null, shadowOf(lock).getNextStartedActivity());
        assertFalse(snapshotFolder().exists());
    }
}
