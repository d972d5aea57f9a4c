/*
 * An activity for setting an unlock pattern for lock theme 9. The user draws a pattern twice, and
 * the pattern is saved only when the two drawings match. patternState holds numeric step codes:
 * pattern callbacks and button clicks move it between steps, and SetupPatternScreen.applyStateDot
 * shows each step on screen. Saving stores the pattern through PatternUtils, records theme 9 in a
 * static field and in the "lock_theme" preference, and opens War_MainActivity. Other buttons
 * change the background: one copies a bundled asset image, and another sends a gallery image to
 * War_CropImgActivity through static CropSettings fields.
 */
package dzar.app.as.myphotoapplock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import applock.suport.act.MyAppLockService;

import com.viyu.lockpattern.LockpatternDotView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import unnamed.CropSettings;
import unnamed.PatternRecorder;
import unnamed.PatternUtils;
import unnamed.SetupPatternScreen;

public class PatternLockWithBlackDot extends Activity implements View.OnClickListener, LockpatternDotView.OnPatternListener {
    SharedPreferences.Editor editor;
    /**
     * Step codes and their changes: 101 becomes 102 when a drawing starts. A first drawing ends at
     * 103 if too short or 105 if accepted. Next turns 105 into 106. Starting again turns 106 into
     * 107. A second drawing ends at 109 if it matches or 108 if not.
     */
    private int patternState;
    /**
     * Counts gallery taps and resets to 0 after reaching 2. Both branches open the same picker.
     */
    int galleryCount = 0;
    SharedPreferences prefs;
    private PatternRecorder patternStore;
    /**
     * Static so that the static showBackground can reach the layout without an instance. It holds
     * the layout found by the most recently created instance.
     */
    static LinearLayout rl;
    private int sourceMode;
    private SetupPatternScreen lockController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        patternState = 101;
        patternStore = null;
        lockController = null;
        patternStore = new PatternRecorder();
        this.lockController = new SetupPatternScreen(this);
        rl = (LinearLayout) findViewById(R.id.rl);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        this.editor = this.prefs.edit();
        // Starts at code 101 with no stored pattern and has the controller draw that step.
        resetLock();

    }

    private void checkPattern(final Context context, List<LockpatternDotView.Cell> pattern) {
        // The cells are converted to a String so that the two drawings can be compared with equals
        // and saved.
        final String patternValided = PatternUtils.patternToString(pattern);
        if (this.patternStore.getFirstPattern() == null) {
            // A drawing that is too short leaves the first pattern null, so the next drawing is
            // treated as a first drawing again.
            if (patternStore.isTooShort(patternValided)) {
                this.patternState = 103;
                Log.d("LockPatternActivity", "is too short.");
                lockController.resetDots();
                return;
            }
            this.patternStore.setFirstPattern(patternValided);
            this.patternState = 105;
            Log.d("LockPatternActivity", "first pattern is ok.");
            return;
        } else if (this.patternStore.getFirstPattern().equals(patternValided)) {
            this.patternState = 109;
            Log.d("LockPatternActivity", "pattern is matched and saved.");
            return;
        } else {

            lockController.resetDots();
            this.patternState = 108;
            Log.d("LockPatternActivity", "pattern is not matched.");
            return;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.next) {
            // Only code 105 moves forward. Every other code is simply drawn again as it is.
            if (this.patternState == 105) {
                this.patternState = 106;
            }
            lockController.applyStateDot(this.patternState);
        } else if (v.getId() == R.id.process_btn) {
            // Saves the stored first pattern, then sets theme 9 in two places. One is the static
            // MyAppLockService.lockTheme for code already running in this process. The other is
            // the "lock_theme" preference, which SMSServices.onCreate reads.
            PatternUtils.savePattern(this, this.patternStore.getFirstPattern());
            MyAppLockService.lockTheme = 9;
            overridePendingTransition(0, 0);
            setResult(RESULT_OK);
            editor.putInt("lock_theme", 9);
            // commit writes the value synchronously, before the toast and the next activity.
            editor.commit();
            Toast.makeText(this, "Theme Applied", Toast.LENGTH_LONG).show();
            startActivity(new Intent(getApplicationContext(), War_MainActivity.class));
            finish();
        } else if (v.getId() == R.id.cancel_btn) {
            // At code 105 the first pattern is dropped and drawing starts over. From any other
            // step the screen is left.
            if (this.patternState == 105) {
                resetLock();
            } else {
                startActivity(new Intent(getApplicationContext(), War_MainActivity.class));
                finish();
            }
        } else if (v.getId() == R.id.cancel_btn) {
            if (this.patternState == 105) {
                resetLock();
            } else {
                startActivity(new Intent(this, War_MainActivity.class));
                finish();
            }
        } else if (v.getId() == R.id.reset) {
            try {

                // Target file in the app's folder on external storage. Any failure from here to
                // the end of the block is caught, and the method returns with the background
                // unchanged and no message.
                File file = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + this.getPackageName() + "/Background/lock9_bg.jpg");
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                // Uses the tenth entry of the "set" asset listing. If the listing has fewer
                // entries, the exception is caught like any other failure.
                InputStream is = getAssets().open("set/" + getAssets().list("set")[9]);
                Rect r = new Rect(0, 0, 0, 0);
                BitmapFactory.decodeStream(is, r, options);
                is.close();

                // The first decode filled in options.outWidth and outHeight. From these,
                // BitmapHelper picks a sample size for the screen width and the screen height
                // minus 100.
                options.inSampleSize = BitmapHelper.calculateInSampleSize(options, metrics.widthPixels, metrics.heightPixels - 100);
                options.inJustDecodeBounds = false;
                is = getAssets().open("set/" + getAssets().list("set")[9]);
                Bitmap b = BitmapFactory.decodeStream(is, r, options);
                is.close();
                FileOutputStream out = new FileOutputStream(file);
                // Stores a JPEG copy at quality 70 and then shows the same decoded bitmap as the
                // background.
                b.compress(Bitmap.CompressFormat.JPEG, 70, out);
                out.close();
                rl.setBackgroundDrawable(new BitmapDrawable(b));
                return;
            } catch (Exception ee) {
                return;
            }
        } else if (v.getId() == R.id.gallery) {
            this.sourceMode = 1;
            if (this.galleryCount == 2) {
                // Request code 1000 is the one onActivityResult checks for.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1000);
                this.galleryCount = 0;
                return;
            }
            this.galleryCount++;
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1000);

        } else if (v.getId() == R.id.retry) {
            this.sourceMode = 2;
            resetLock();
        }
    }


    @Override
    public void onBackPressed() {
        // Back always goes to War_LockActivity and finishes this screen, not the previous
        // activity.
        startActivity(new Intent(this, War_LockActivity.class));
        finish();
    }

    private void resetLock() {
        this.patternState = 101;
        this.patternStore.setFirstPattern(null);
        lockController.applyStateDot(this.patternState);
    }

    @Override
    public void onPatternStart() {
        Log.d("LockPatternActivity", "onPatternStart");
        // Only codes 101 and 106 change when a drawing starts. Any other code is drawn again as it
        // is.
        if (this.patternState == 101) {
            this.patternState = 102;
        } else if (this.patternState == 106) {
            this.patternState = 107;
        }
        lockController.applyStateDot(this.patternState);

    }

    @Override
    public void onPatternCleared() {
        Log.d("LockPatternActivity", "onPatternCleared");
    }

    @Override
    public void onPatternCellAdded(List<LockpatternDotView.Cell> list) {
    }

    @Override
    public void onPatternDetected(List<LockpatternDotView.Cell> list) {
        // checkPattern sets the new code first, then the controller shows that step.
        checkPattern(this, list);
        lockController.applyStateDot(this.patternState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or missing data does nothing.
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {
            Uri selectedImageUri = data.getData();

            String[] filePathColumn = new String[]{MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
            // A provider may keep no file path, or answer no cursor: the crop reads the Uri alone.
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                cursor.close();
            }
            // The chosen image and theme flags reach the crop screen through static CropSettings
            // fields, not through intent extras.
            CropSettings.imageUri = selectedImageUri;
            CropSettings.blackDotTheme = true;
            CropSettings.cropForTheme = true;
            Intent i = new Intent(this, War_CropImgActivity.class);
            startActivity(i);
        }
    }

    /**
     * Static, so it can be called without an instance. Any exception, such as rl still being null,
     * is swallowed and the background stays as it was.
     */
    public static void showBackground(Bitmap bm) {
        try {
            rl.setBackgroundDrawable(new BitmapDrawable(bm));
        } catch (Exception e) {
        }
    }
}
