/*
 * Checks the picker of bundled backgrounds that opens from settings. The grid shows one cell per
 * file in the assets' background folder. Tapping a cell writes that image under the app's
 * Background folder for every name in FILES, then returns to settings. A pixel of the chosen asset
 * is compared with each written file through BackgroundsTest's helpers. The back button must leave
 * without writing anything.
 */
package dzar.app.as.myphotoapplock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

/** Job 10: a bundled background chosen from settings becomes every theme's background. */
@RunWith(RobolectricTestRunner.class)
public class DefaultBackgroundsTest {
    /**
     * One file name per theme, ten in all; after a tap each must hold the chosen image.
     */
    static final String[] FILES = {"lock_bg.jpg", "lock1_bg.jpg", "lock2_bg.jpg", "lock3_bg.jpg", "lock4_bg.jpg",
            "lock5_bg.jpg", "lock6_bg.jpg", "lock7_bg.jpg", "lock8_bg.jpg", "lock9_bg.jpg"};

    @Before
    public void firstRunDone() {
        AppDriver.firstRun();
    }

    @Test
    public void aTappedBackgroundIsWrittenForAllTenThemes() throws IOException {
        Activity settings = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), War_Setting.class));
        AppDriver.tap(settings, R.id.btn_default_bg);
        Activity backgrounds = AppDriver.next(settings);
        GridView grid = (GridView) backgrounds.findViewById(R.id.dbPic);
        String[] bundled = backgrounds.getAssets().list("background");
        assertEquals(bundled.length, grid.getAdapter().getCount());
        ImageView cell = (ImageView) grid.getAdapter().getView(2, null, grid).findViewById(R.id.bg_image);
        // Each cell's thumbnail bitmap is expected to be 360 pixels wide.
        assertEquals(360, ((BitmapDrawable) cell.getDrawable()).getBitmap().getWidth());
        // Position 2 picks the third bundled file, bundled[2], which the colour check below reads
        // as its reference.
        grid.performItemClick(null, 2, 2);
        // Runs the queued work so the files are written and settings is started before the checks.
        AppDriver.idle();
        assertTrue(AppDriver.next(backgrounds) instanceof War_Setting);
        // The pixel at (100, 100) of the original asset is the colour that every written file must
        // match.
        int color = BitmapFactory.decodeStream(backgrounds.getAssets().open("background/" + bundled[2])).getPixel(100, 100);
        for (String name : FILES) {
            BackgroundsTest.assertColor(color, BackgroundsTest.appFile("Background/" + name));
        }
    }

    @Test
    public void backReturnsToSettingsWithoutWritingAny() {
        Activity backgrounds = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), War_DefaultBG.class));
        AppDriver.tap(backgrounds, R.id.db_back);
        assertTrue(AppDriver.next(backgrounds) instanceof War_Setting);
        assertTrue(backgrounds.isFinishing());
        // After back, even the first theme's file is absent, so leaving the picker writes nothing.
        assertFalse(new File(BackgroundsTest.appFile("Background"), FILES[0]).exists());
    }
}
