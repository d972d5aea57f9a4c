/*
 * Tests of the intruder-snapshot gallery, War_SnapGallary, and its photo pager, War_MyimgActivity.
 * threeIntruderPhotos writes three images into Background/snapShot under the app's folder in
 * external storage. The gallery lists them in a GridView and exposes the files in grid order
 * through the static War_SnapGallary.snapshotFiles. A tap stores its index in
 * CropSettings.selectedPosition, and the pager opens at that item.
 */
package dzar.app.as.myphotoapplock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import unnamed.CropSettings;

@RunWith(RobolectricTestRunner.class)
public class SnapGalleryTest {

    @Before
    public void threeIntruderPhotos() throws IOException {
        // The static index outlives a test, so it is reset before each one.
        CropSettings.selectedPosition = 0;
        File folder = new File(Environment.getExternalStorageDirectory(),
                "Android/data/" + RuntimeEnvironment.getApplication().getPackageName() + "/Background/snapShot");
        folder.mkdirs();
        // Three files named IMG_<time>.jpg. Each holds a 300x300 bitmap compressed as PNG.
        for (String time : new String[] {"20240101_100000", "20240101_110000", "20240101_120000"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, "IMG_" + time + ".jpg"))) {
                Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    private static GridView grid(Activity gallery) {
        // The GridView is expected to be the first child of the content root.
        return (GridView) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static Activity openPhoto(Activity gallery, int position) {
        GridView grid = grid(gallery);
        // A cell is built from the adapter and clicked, with its position used as both position
        // and id. The click must record that index and open War_MyimgActivity.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        AppDriver.idle();
        assertEquals(position, CropSettings.selectedPosition);
        Activity photo = AppDriver.next(gallery);
        assertTrue(photo instanceof War_MyimgActivity);
        return photo;
    }

    @Test
    public void aTappedPhotoOpensInThePagerAndDeleteRemovesIt() {
        Activity settings = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), War_Setting.class));
        AppDriver.tap(settings, R.id.btn_snapshots);
        Activity gallery = AppDriver.next(settings);
        assertEquals(3, grid(gallery).getAdapter().getCount());
        // The file is captured before deleting, because the reopened gallery's snapshotFiles no
        // longer holds it, as the last assertion checks.
        File chosen = War_SnapGallary.snapshotFiles[1];

        Activity photo = openPhoto(gallery, 1);
        assertEquals(1, ((ViewPager) photo.findViewById(R.id.pager)).getCurrentItem());
        // imageButton1 deletes the shown file and reopens the gallery, which then lists 2 photos.
        AppDriver.tap(photo, R.id.imageButton1);
        assertFalse(chosen.exists());
        Activity again = AppDriver.next(photo);
        assertTrue(again instanceof War_SnapGallary);
        assertEquals(2, grid(again).getAdapter().getCount());
        assertFalse(Arrays.asList(War_SnapGallary.snapshotFiles).contains(chosen));
    }

    @Test
    public void backReturnsToTheGalleryKeepingThePhoto() {
        Activity gallery = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), War_SnapGallary.class));
        File chosen = War_SnapGallary.snapshotFiles[2];
        Activity photo = openPhoto(gallery, 2);
        // backpressedd111 returns to the gallery and keeps the file on disk.
        AppDriver.tap(photo, R.id.backpressedd111);
        assertTrue(AppDriver.next(photo) instanceof War_SnapGallary);
        assertTrue(chosen.exists());
    }
}
