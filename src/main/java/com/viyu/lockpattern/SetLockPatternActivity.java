/*
 * Drives a two-pass pattern setup through the integer patternState, which the pattern callbacks
 * and buttons change and which SetupPatternScreen is given after each change. A first pattern that
 * PatternRecorder does not find too short is stored. Next moves the state from 105 to 106 and the
 * next touch to 107; a second pattern equal to the first gives 109, while a different one gives
 * 108 and clears the grid. The process button saves the first pattern, records theme 8 and returns
 * to War_MainActivity. Other buttons restore the bundled background, pick a gallery image or start
 * over.
 */
package com.viyu.lockpattern;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import applock.suport.act.MyAppLockService;

import dzar.app.as.myphotoapplock.BitmapHelper;
import dzar.app.as.myphotoapplock.R;
import dzar.app.as.myphotoapplock.War_CropImgActivity;
import dzar.app.as.myphotoapplock.War_LockActivity;
import dzar.app.as.myphotoapplock.War_MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import unnamed.CropSettings;
import unnamed.PatternRecorder;
import unnamed.PatternUtils;
import unnamed.SetupPatternScreen;

/**
 * Records a pattern twice on the line grid, saves it, applies lock theme 8 and manages its
 * background image; the twin of PatternLockWithBlackDot.
 */
public class SetLockPatternActivity extends Activity implements LockPatternView.OnPatternListener, View.OnClickListener {
    /**
     * Editor over prefs, taken once in onCreate and reused for every commit.
     */
    SharedPreferences.Editor editor;
    private int patternState;
    SharedPreferences prefs;
    private PatternRecorder patternStore;
    /**
     * Static so that the static showBackground can reach the layout of the latest instance
     * created.
     */
    static LinearLayout rl;
    private SetupPatternScreen lockController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same states as PatternLockWithBlackDot: 101 idle to 109 matched.
        patternStore = new PatternRecorder();
        lockController = new SetupPatternScreen(this);
        rl = (LinearLayout) findViewById(R.id.rl);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        editor = prefs.edit();
        // Every new instance starts at state 101 with no first pattern.
        resetLock();
    }

    private void checkPattern(List<LockPatternView.Cell> pattern) {
        String patternValided = PatternUtils.patternToString(pattern);
        // No first pattern yet means this is the first pass; a too-short pattern leaves it null,
        // so the next try is a first pass again.
        if (patternStore.getFirstPattern() == null) {
            if (patternStore.isTooShort(patternValided)) {
                patternState = 103;
                lockController.resetPattern();
                return;
            }
            patternStore.setFirstPattern(patternValided);
            patternState = 105;
        } else if (patternStore.getFirstPattern().equals(patternValided)) {
            patternState = 109;
        } else {
            // On a mismatch the first pattern is kept, so the next drawing is compared with it
            // again.
            lockController.resetPattern();
            patternState = 108;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.next) {
            // Next only advances a recorded first pattern; in any other state it just shows the
            // current state again.
            if (patternState == 105) {
                patternState = 106;
            }
            lockController.applyStatePattern(patternState);
        } else if (v.getId() == R.id.process_btn) {
            PatternUtils.savePattern(this, patternStore.getFirstPattern());
            // The theme goes both to the service's static field and to lock_theme, which
            // ForgateAndResetPassword and War_Setting read; commit writes synchronously before the
            // screen closes.
            MyAppLockService.lockTheme = 8;
            setResult(RESULT_OK);
            editor.putInt("lock_theme", 8);
            editor.commit();
            Toast.makeText(this, "Theme Applied", Toast.LENGTH_LONG).show();
            startActivity(new Intent(getApplicationContext(), War_MainActivity.class));
            finish();
        } else if (v.getId() == R.id.cancel_btn) {
            // In 105 a first pattern is recorded but not yet confirmed with Next, so Cancel
            // discards it and starts over; from any other state Cancel leaves for the main screen.
            if (patternState == 105) {
                resetLock();
            } else {
                startActivity(new Intent(getApplicationContext(), War_MainActivity.class));
                finish();
            }
        } else if (v.getId() == R.id.reset) {
            // Any failure, such as the set folder holding fewer than nine entries, ends this step
            // silently.
            try {
                // The bundled background of theme 8, entry 8 of "set", sampled to the screen.
                File file = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/Background/lock8_bg.jpg");
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                BitmapFactory.Options options = new BitmapFactory.Options();
                InputStream is = getAssets().open("set/" + getAssets().list("set")[8]);
                Rect r = new Rect(0, 0, 0, 0);
                // This first decode is used for options.outWidth and outHeight, which
                // calculateInSampleSize reads; the stream is opened again afterwards because
                // decoding consumed it.
                BitmapFactory.decodeStream(is, r, options);
                // The target height is the screen height less 100 pixels: a 1080 by 2400 screen
                // asks for 1080 by 2300, so a 4320 by 9600 image is sampled at 4.
                options.inSampleSize = BitmapHelper.calculateInSampleSize(options, metrics.widthPixels, metrics.heightPixels - 100);
                is = getAssets().open("set/" + getAssets().list("set")[8]);
                Bitmap b = BitmapFactory.decodeStream(is, r, options);
                // JPEG at quality 70 written over lock8_bg.jpg, so the bundled image replaces
                // whatever was stored there.
                b.compress(Bitmap.CompressFormat.JPEG, 70, new FileOutputStream(file));
                rl.setBackgroundDrawable(new BitmapDrawable(b));
            } catch (Exception ee) {
            }
        } else if (v.getId() == R.id.gallery) {
            // Request code 1000 is the one onActivityResult checks for.
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1000);
        } else if (v.getId() == R.id.retry) {
            resetLock();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to War_LockActivity and closes this screen; nothing recorded so far is saved.
        startActivity(new Intent(this, War_LockActivity.class));
        finish();
    }

    private void resetLock() {
        // Clearing the first pattern puts checkPattern back on its first-pass branch.
        patternState = 101;
        patternStore.setFirstPattern(null);
        lockController.applyStatePattern(patternState);
    }

    @Override
    public void onPatternStart() {
        // A touch moves only the two waiting states on: 101 to 102 for the first pass and 106 to
        // 107 for the confirming pass; any other state is shown again unchanged.
        if (patternState == 101) {
            patternState = 102;
        } else if (patternState == 106) {
            patternState = 107;
        }
        lockController.applyStatePattern(patternState);
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> list) {
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> list) {
        checkPattern(list);
        lockController.applyStatePattern(patternState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked image goes to War_CropImgActivity through CropSettings, which writes
        // lock8_bg.jpg and shows it here through showBackground(Bitmap).
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {
            // No extras go with the intent; the URI and flags travel only in CropSettings' static
            // fields.
            CropSettings.imageUri = data.getData();
            CropSettings.patternTheme = true;
            CropSettings.cropForTheme = true;
            startActivity(new Intent(this, War_CropImgActivity.class));
        }
    }

    /**
     * Shows a cropped background; exceptions are swallowed, as when rl is not set yet.
     */
    public static void showBackground(Bitmap bm) {
        try {
            rl.setBackgroundDrawable(new BitmapDrawable(bm));
        } catch (Exception e) {
        }
    }
}
