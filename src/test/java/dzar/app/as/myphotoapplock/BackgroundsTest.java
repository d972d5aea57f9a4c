/*
 * Robolectric tests of choosing gallery photos for lock-screen backgrounds and key photos,
 * cropping them on War_CropImgActivity, and resetting them. A fake provider, Gallery, is
 * registered under two authorities: GALLERY answers with a _data file path, and DRIVE answers only
 * with a display name. pick answers a screen's ACTION_PICK request with a fresh one-colour JPEG
 * served through the shadow resolver and returns the crop screen that opens. Results are read from
 * the app's folder on external storage through appFile and compared with a tolerance for JPEG
 * changes. The @Before method clears the CropSettings and War_New_Photo_Activity statics so that a
 * pending crop cannot carry over between tests.
 */
package dzar.app.as.myphotoapplock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.test.platform.app.InstrumentationRegistry;

import com.viyu.lockpattern.SetLockPatternActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import unnamed.CropSettings;

/** Job 9: gallery backgrounds and key photos through the crop screen; reset to the defaults. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundsTest {
    static final String GALLERY = "dzar.test.gallery";
    static final String DRIVE = "dzar.test.drive";

    /** The phone's gallery: a picked photo is a file of the app's cache, with its path in _data; a cloud store (DRIVE) has no _data. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // DRIVE rows have only a _display_name column, so anything that looks for a _data path
            // finds none and has to read the content itself.
            MatrixCursor cursor = new MatrixCursor(new String[] {uri.getAuthority().equals(DRIVE) ? "_display_name" : "_data"});
            cursor.addRow(new Object[] {new File(getContext().getCacheDir(), uri.getLastPathSegment()).getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are unsupported: insert returns null, and delete and update report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void firstRunDoneAndNothingPending() {
        // The same provider class is registered under both authorities, and only its query output
        // depends on which one is used.
        Robolectric.setupContentProvider(Gallery.class, GALLERY);
        Robolectric.setupContentProvider(Gallery.class, DRIVE);
        // firstRun stores the PIN, the question, the answer and theme 0, so the screens behave as
        // they do after the first setup.
        AppDriver.firstRun();
        // CropSettings is static state shared by the setup and crop screens, and every flag is
        // cleared so that one test's pick cannot steer the next test's crop.
        CropSettings.imageUri = null;
        CropSettings.pngName = null;
        CropSettings.cropForTheme = CropSettings.cropForAllThemes = CropSettings.isFilePath = false;
        CropSettings.circleTheme = CropSettings.wdrundTheme = CropSettings.newPhotoTheme = false;
        CropSettings.heartTheme = CropSettings.roundTheme = CropSettings.patternTheme = CropSettings.blackDotTheme = false;
        CropSettings.theme5 = CropSettings.theme6 = CropSettings.theme7 = false;
        War_New_Photo_Activity.isReady = false;
    }

    /** Each setup screen's gallery pick (from a store with no file path) writes its theme's file and shows it; reset writes back set/[n]. */
    @Test
    public void eachThemeCropsIntoItsOwnFileAndResetsFromItsOwnDefault() throws IOException {
        // Each row holds the setup screen, its background file, the view that shows the
        // background, and an index into the asset folder set's listing for the reset default.
        Object[][] themes = {{War_LActivity_Cir.class, "lock_bg.jpg", R.id.rll_main_rnd, 0},
                {War_LockActivity_wdrund.class, "lock1_bg.jpg", R.id.rll_main_rnd, 1},
                {War_New_Photo_Activity.class, "lock2_bg.jpg", R.id.rll_main_rnd, 2},
                {War_HeartActivity.class, "lock3_bg.jpg", R.id.rll_main_rnd, 3},
                {War_Round_theme_Activity.class, "lock4_bg.jpg", R.id.rll_main_rnd, 4},
                {SetLockPatternActivity.class, "lock8_bg.jpg", R.id.rl, 8},
                {PatternLockWithBlackDot.class, "lock9_bg.jpg", R.id.rl, 9}};
        for (Object[] theme : themes) {
            Activity screen = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), (Class<?>) theme[0]).putExtra("isnewtheme", true));
            AppDriver.tap(screen, R.id.gallery);
            // Picking from DRIVE gives each theme a URI with no file path behind it.
            AppDriver.tap(pick(screen, Color.GREEN, DRIVE), R.id.btnDone);
            File background = appFile("Background/" + theme[1]);
            // The Background folder must hold only this theme's file, which works because each
            // pass deletes its file at the end.
            assertEquals(Arrays.asList(theme[1]), Arrays.asList(background.getParentFile().list()));
            assertColor(Color.GREEN, background);
            // The shown bitmap is 500 px wide while the picked photo is 400, so this checks the
            // crop's output and not the raw pick.
            assertEquals(500, ((BitmapDrawable) screen.findViewById((Integer) theme[2]).getBackground()).getBitmap().getWidth());
            AppDriver.tap(screen, R.id.reset);
            // Reset copies set/[n] back; the expected colour is read from that asset at the same
            // point that assertColor samples.
            assertColor(assetColor("set/" + screen.getAssets().list("set")[(Integer) theme[3]]), background);
            assertTrue(background.delete());
        }

        Activity settings = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), War_Setting.class));
        AppDriver.tap(settings, R.id.btn_gallery_bg);
        Activity crop = pick(settings, Color.GREEN);
        AppDriver.tap(crop, R.id.btnDone);
        // From the settings screen, one crop writes all ten theme backgrounds, each 700 px wide.
        assertEquals(10, appFile("Background").list().length);
        for (String name : appFile("Background").list()) {
            assertEquals(700, BitmapFactory.decodeFile(appFile("Background/" + name).getPath()).getWidth());
        }
        // After Done, the crop screen opens War_Setting.
        assertTrue(AppDriver.next(crop) instanceof War_Setting);
    }

    /** Key photos go under their theme's prefix, also after a background crop left with Back; reset deletes them, a background pick leaves them. */
    @Test
    public void keyPhotosAreNamedForTheirThemeAndABackgroundPickLeavesThem() throws IOException {
        AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), War_StartMainActivity.class)); // the start's default backgrounds
        Activity heart = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), War_HeartActivity.class).putExtra("isnewtheme", true));
        AppDriver.tap(heart, R.id.img_five);
        AppDriver.tap(pick(heart, Color.BLUE), R.id.btnDone);
        assertColor(Color.BLUE, appFile("he_five.png"));
        // Resuming the heart screen, as happens when returning from the crop screen, shows the new
        // key photo at 500 px.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(heart);
        assertEquals(500, ((PanZoomViewDraw) heart.findViewById(R.id.img_five)).getImageBitmap().getWidth());
        AppDriver.tap(heart, R.id.reset);
        // Reset deletes the key photo file and leaves no default in its place.
        assertFalse(appFile("he_five.png").exists());
        Activity round = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), War_Round_theme_Activity.class).putExtra("isnewtheme", true));
        AppDriver.tap(round, R.id.gallery);
        // A background crop left with Back must not leave the next key pick aimed at the
        // background, so that pick still lands in ro_two.png.
        pick(round, Color.GREEN).onBackPressed();
        AppDriver.tap(round, R.id.img_twor);
        AppDriver.tap(pick(round, Color.YELLOW), R.id.btnDone);
        assertColor(Color.YELLOW, appFile("ro_two.png"));
        AppDriver.tap(round, R.id.gallery);
        AppDriver.tap(pick(round, Color.GREEN), R.id.btnDone);
        assertColor(Color.GREEN, appFile("Background/lock4_bg.jpg"));
        assertColor(Color.YELLOW, appFile("ro_two.png"));
        // Only Background and ro_two.png remain, because the heart reset deleted he_five.png.
        assertEquals(Arrays.asList("Background", "ro_two.png"), sorted(appFile("").list()));
    }

    /** A picture path that doesn't decode opens an empty crop screen, which Back leaves. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPicturePathThatDoesNotDecodeOpensAnEmptyCropScreen() {
        // A path to a file that was never written, with isFilePath set, so the crop screen tries
        // to decode a path that does not exist.
        CropSettings.imageUri = Uri.parse(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg").getPath());
        CropSettings.isFilePath = true;
        Activity crop = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), War_CropImgActivity.class));
        // The crop screen clears isFilePath even though the decode failed.
        assertFalse(CropSettings.isFilePath);
        crop.onBackPressed();
        assertTrue(crop.isFinishing());
    }

    /** A key photo draws before its key has a mask, and a drag moves it inside the key. */
    @Test
    public void aKeyPhotoDrawsWithoutAMaskAndADragPansIt() {
        // A 200x100 image whose left half is red and right half is blue, where the index modulo
        // 200 is the column.
        int[] halves = new int[200 * 100];
        for (int i = 0; i < halves.length; i++) {
            halves[i] = i % 200 < 100 ? Color.RED : Color.BLUE;
        }
        PanZoomViewDraw key = new PanZoomViewDraw(RuntimeEnvironment.getApplication());
        // The view is 100x100, half the image's width, so only part of the image fits.
        key.setLayoutParams(new ViewGroup.LayoutParams(100, 100));
        key.layout(0, 0, 100, 100);
        key.setImageBitmap(Bitmap.createBitmap(halves, 200, 100, Bitmap.Config.ARGB_8888));
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        key.draw(canvas);
        // Before any drag the centre shows the red half, and drawing works even though the key has
        // no mask.
        assertEquals(Color.RED, key.getCroppedBitmap().getPixel(50, 50));

        long now = SystemClock.uptimeMillis();
        // The finger moves from x 90 to x -10, which is 100 px to the left, and the centre then
        // shows the blue half.
        key.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 90, 50, 0));
        key.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, -10, 50, 0));
        key.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, -10, 50, 0));
        key.draw(canvas);
        assertEquals(Color.BLUE, key.getCroppedBitmap().getPixel(50, 50));
    }

    /** Answers the screen's gallery request with a new photo of the given colour; the crop screen it opens. */
    private static Activity pick(Activity screen, int color) throws IOException {
        return pick(screen, color, GALLERY);
    }

    private static Activity pick(Activity screen, int color, String store) throws IOException {
        // Takes the last activity started for a result, which must be the screen's ACTION_PICK
        // request.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        // The name carries the colour, so Color.BLUE gives photoff0000ff.jpg and picks of
        // different colours do not overwrite each other.
        String name = "photo" + Integer.toHexString(color) + ".jpg";
        // A 400x600 photo of one colour, saved as a JPEG at quality 90.
        Bitmap photo = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        File file = new File(screen.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Uri uri = Uri.parse("content://" + store + "/" + name);
        // The provider's file descriptors can't be closed on this JVM, so the resolver streams the file itself.
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new AssertionError(e);
            }
        });
        // The URI is delivered as the gallery's OK result, and idling lets the screen act on it
        // and open the crop screen.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
        AppDriver.idle();
        // next fails the test if the screen opened nothing.
        Activity crop = AppDriver.next(screen);
        assertTrue(crop instanceof War_CropImgActivity);
        return crop;
    }

    static File appFile(String name) {
        // Files live under Android/data/<package>/ on external storage.
        return new File(Environment.getExternalStorageDirectory(),
                "Android/data/" + RuntimeEnvironment.getApplication().getPackageName() + "/" + name);
    }

    private static int assetColor(String path) throws IOException {
        // The asset is sampled at (100, 100), the same point that assertColor reads.
        return BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open(path)).getPixel(100, 100);
    }

    /** The image's colour is the expected one, give or take what JPEG changes. */
    static void assertColor(int expected, File image) {
        int actual = BitmapFactory.decodeFile(image.getPath()).getPixel(100, 100);
        // The blue, green and red bytes (shifts 0, 8 and 16) must each be within 8 and alpha is
        // ignored; for example, expected green accepts a red byte of up to 8.
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals(image.getName(), (expected >> shift) & 0xff, (actual >> shift) & 0xff, 8);
        }
    }

    private static List<String> sorted(String[] names) {
        // Sorting happens in place because File.list guarantees no order.
        Arrays.sort(names);
        return Arrays.asList(names);
    }
}
