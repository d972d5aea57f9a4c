/*
 * Lets the user crop an image, square by default, and saves the result as a lock-screen
 * background, a themed background or a PNG. The source image comes from the static `CropSettings`
 * fields when a URI is set there, or otherwise from a `temp.jpg` file. `onCreate` loads and shows
 * the image, and `DoneClickListener` reads the `CropSettings` flags to choose where the crop goes.
 * The save helpers write JPEGs under the app's external `Android/data/<package>/Background`
 * folder. The `CropSettings` flags act as one-shot requests: each handled branch clears its own
 * flag, and `onBackPressed` clears them all.
 */
package dzar.app.as.myphotoapplock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;
import com.viyu.lockpattern.SetLockPatternActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.BitmapLoader;
import unnamed.CropSettings;

@SuppressLint("WrongConstant")
public class War_CropImgActivity extends Activity {

    Uri imageUri;
    Button doneButton;
    CropImageView cropView;
    int screenWidth;
    int screenHeight;
    int lockTheme;
    private DisplayMetrics metrics;
    private File tempFile;
    Bitmap bitmap;
    /**
     * Static so the static `saveLockBackground` can build its folder path; it is only set in
     * `onCreate`, so a save before any instance has started would build a path with `null` in it.
     */
    static String packageName;

    /**
     * Taken from the `isFromCrop` extra; it decides both the Back target and whether Done goes
     * back to `War_MainActivity` with the saved file.
     */
    Boolean fromCrop = false;

    boolean fromUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view is inflated and the image decoded before `super.onCreate` runs; nothing here
        // depends on state that `super.onCreate` restores.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.war_lay_crop_image);
        setupViews();


        lockTheme = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("lock_theme", 0);
        metrics = getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        packageName = getPackageName();
        fromCrop = this.getIntent().getBooleanExtra("isFromCrop", false);
        if (CropSettings.imageUri != null) {
            imageUri = CropSettings.imageUri;
            // `isFilePath` means the URI's string is a plain file path, not a content URI; it is
            // reset right after use so a later open with a real URI takes the loader branch.
            if (CropSettings.isFilePath) {
                bitmap = BitmapFactory.decodeFile(imageUri.toString());
                // Each path ends with an ARGB_8888 mutable copy, so the crop view always gets the
                // same bitmap format; a file that doesn't decode leaves the crop view empty.
                if (bitmap != null)
                    bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                CropSettings.isFilePath = false;
            } else {
                try {
                    // The screen height is passed as the size bound for decoding; an `IOException`
                    // leaves `bitmap` null and the crop view empty.
                    bitmap = BitmapLoader.loadFromUri(getApplicationContext(), imageUri, screenHeight);
                    fromUri = true;
                    bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                } catch (IOException e) {
                }

            }
        } else {
            // With no `CropSettings.imageUri`, the image is expected at `temp.jpg`, on external
            // storage when mounted and otherwise in the internal files directory.
            if (Environment.MEDIA_MOUNTED.equals(Environment
                    .getExternalStorageState())) {
                tempFile = new File(Environment.getExternalStorageDirectory(),
                        "temp.jpg");
            } else {
                tempFile = new File(getFilesDir(), "temp.jpg");
            }

            bitmap = BitmapLoader.loadFromFile(tempFile, screenHeight, screenWidth);
            // `adjustForFile` gets the file as well as the decoded bitmap, so it can correct the
            // bitmap using information stored in the file.
            bitmap = BitmapLoader.adjustForFile(tempFile, bitmap);
            if (bitmap != null)
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        cropView.setImageBitmap(bitmap);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // When opened from the crop flow, Back returns to War_MainActivity with CLEAR_TOP instead
        // of just closing. A cancelled background crop clears its flags so the next crop is not one.
        CropSettings.cropForTheme = CropSettings.cropForAllThemes = false;
        CropSettings.circleTheme = CropSettings.wdrundTheme = CropSettings.newPhotoTheme = CropSettings.heartTheme = false;
        CropSettings.roundTheme = CropSettings.theme5 = CropSettings.theme6 = CropSettings.theme7 = false;
        CropSettings.patternTheme = CropSettings.blackDotTheme = false;
        if (fromCrop) {
            finish();
            Intent intent = new Intent(War_CropImgActivity.this, War_MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            finish();
        }
    }

    /**
     * Each branch below finishes the screen; the key-photo branch runs only when none before it
     * did, so a background crop leaves the key photos alone. All errors are swallowed.
     */
    class DoneClickListener implements Button.OnClickListener {

        @Override
        public void onClick(View v) {

            try {
                // The theme branch calls `saveLockBackgroundForTheme` before the if-chain below
                // clears a theme flag, because that method picks its file name from the same
                // flags. Reversing the order would lose the file choice.
                if (CropSettings.cropForTheme) {

                    // The crop is square, so scaling to 500 gives a 500x500 bitmap that is both
                    // written to disk and handed to the matching lock screen.
                    Bitmap mainBitmap = scaleToSize(cropView.getCroppedImage(), 500);
                    saveLockBackgroundForTheme(mainBitmap);
                    if (CropSettings.circleTheme) {
                        War_LActivity_Cir.setBackgroundBitmap(mainBitmap);
                        CropSettings.circleTheme = false;
                    } else if (CropSettings.wdrundTheme) {
                        War_LockActivity_wdrund.setBackgroundBitmap(mainBitmap);
                        CropSettings.wdrundTheme = false;
                    } else if (CropSettings.newPhotoTheme) {
                        War_New_Photo_Activity.setBackgroundBitmap(mainBitmap);
                        CropSettings.newPhotoTheme = false;
                    } else if (CropSettings.heartTheme) {
                        War_HeartActivity.setBackgroundBitmap(mainBitmap);
                        CropSettings.heartTheme = false;
                    } else if (CropSettings.roundTheme) {
                        War_Round_theme_Activity.setBackgroundBitmap(mainBitmap);
                        CropSettings.roundTheme = false;
                    } else if (CropSettings.patternTheme) {
                        SetLockPatternActivity.showBackground(mainBitmap);
                        CropSettings.patternTheme = false;
                    } else if (CropSettings.blackDotTheme) {
                        PatternLockWithBlackDot.showBackground(mainBitmap);
                        CropSettings.blackDotTheme = false;
                    }
                    CropSettings.cropForTheme = false;
                    finish();
                }
                // A request for all themes writes one 700-pixel-wide crop over all ten background
                // files, then opens the settings screen.
                if (CropSettings.cropForAllThemes) {
                    saveAllLockBackgrounds(scaleToSize(cropView.getCroppedImage(), 700));
                    startActivity(new Intent(War_CropImgActivity.this, War_Setting.class));
                    CropSettings.cropForAllThemes = false;
                    finish();
                }
                if (fromCrop) {
                    // This path saves the unscaled crop as `lock_bg.jpg` and passes the `File`
                    // itself as a serializable extra. `CLEAR_TASK` with `CLEAR_TOP` starts
                    // `War_MainActivity` in a fresh task.
                    File imagefile = saveLockBackground(cropView.getCroppedImage());
                    Intent intent = new Intent(War_CropImgActivity.this, War_MainActivity.class);
                    intent.putExtra("isFromCrop", true);
                    intent.putExtra("finalCrop", imagefile);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
                if (War_New_Photo_Activity.isReady && !isFinishing()) {

                    // The crop is stored in the shared `CropSettings.croppedBitmap` because
                    // `savePng` reads it from there and replaces it with the 500-wide version.
                    CropSettings.croppedBitmap = cropView.getCroppedImage();
                    savePng(CropSettings.pngName);
                    finish();

                }
            } catch (Exception e) {
            }

        }
    }

    void setupViews() {
        cropView = (CropImageView) findViewById(R.id.cropImageView);
        // A fixed 5:5 ratio keeps every crop square, which is what gives the square sizes in
        // `scaleToSize` for the callers above.
        cropView.setFixedAspectRatio(true);
        cropView.setAspectRatio(5, 5);
        doneButton = (Button) findViewById(R.id.btnDone);
        doneButton.setOnClickListener(new DoneClickListener());
    }

    /**
     * Overwrites `lock_bg.jpg` as a JPEG at quality 70 and returns the `File` even when writing
     * failed; the error is only printed.
     */
    public static File saveLockBackground(Bitmap b) {

        File dir = new File(Environment.getExternalStorageDirectory() + "/"
                + "Android" + "/" + "data" + "/"
                + packageName + "/" + "Background");

        if (!dir.exists()) {
            dir.mkdirs();
        }

        File f = new File(dir, "/lock_bg.jpg");
        if (f.exists())
            f.delete();
        try {
            FileOutputStream out = new FileOutputStream(f);
            b.compress(Bitmap.CompressFormat.JPEG, 70, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return f;
    }

    /**
     * Writes the same bitmap to `lock_bg.jpg` and `lock1_bg.jpg` through `lock9_bg.jpg`,
     * compressing it once per file. The first exception stops the remaining writes silently, so
     * some files can be new and others old.
     */
    public void saveAllLockBackgrounds(Bitmap b) {

        try {
            File dir = new File(Environment.getExternalStorageDirectory() + "/"
                    + "Android" + "/" + "data" + "/"
                    + packageName + "/" + "Background");

            if (!dir.exists()) {
                dir.mkdirs();
            }
            File image = new File(dir, "/lock_bg.jpg");
            File image2 = new File(dir, "/lock1_bg.jpg");
            File image3 = new File(dir, "/lock2_bg.jpg");
            File image4 = new File(dir, "/lock3_bg.jpg");
            File image5 = new File(dir, "/lock4_bg.jpg");
            File image6 = new File(dir, "/lock5_bg.jpg");
            File image7 = new File(dir, "/lock6_bg.jpg");
            File image8 = new File(dir, "/lock7_bg.jpg");
            File image9 = new File(dir, "/lock8_bg.jpg");
            File image10 = new File(dir, "/lock9_bg.jpg");

            FileOutputStream fos = new FileOutputStream(image);
            b.compress(Bitmap.CompressFormat.JPEG, 70, fos);
            fos.flush();
            fos.close();


            fos = new FileOutputStream(image2);
            b.compress(Bitmap.CompressFormat.JPEG, 70, fos);
            fos.flush();
            fos.close();


            fos = new FileOutputStream(image3);
            b.compress(Bitmap.CompressFormat.JPEG, 70, fos);
            fos.flush();
            fos.close();


            fos = new FileOutputStream(image4);
            b.compress(Bitmap.CompressFormat.JPEG, 70, fos);
            fos.flush();
            fos.close();

            fos = new FileOutputStream(image5);
            b.compress(Bitmap.CompressFormat.JPEG, 70, fos);
            fos.flush();
            fos.close();


            fos = new FileOutputStream(image6);
            b.compress(Bitmap.CompressFormat.JPEG, 70, fos);
            fos.flush();
            fos.close();


            fos = new FileOutputStream(image7);
            b.compress(Bitmap.CompressFormat.JPEG, 70, fos);
            fos.flush();
            fos.close();


            fos = new FileOutputStream(image8);
            b.compress(Bitmap.CompressFormat.JPEG, 70, fos);
            fos.flush();
            fos.close();

            fos = new FileOutputStream(image9);
            b.compress(Bitmap.CompressFormat.JPEG, 70, fos);
            fos.flush();
            fos.close();


            fos = new FileOutputStream(image10);
            b.compress(Bitmap.CompressFormat.JPEG, 70, fos);
            fos.flush();
            fos.close();


        } catch (Exception e) {
        }
    }

    /**
     * Picks one file from the first `CropSettings` theme flag that is set, in the order below. For
     * example, circle maps to `lock_bg.jpg` and black dot to `lock9_bg.jpg`. That file is
     * rewritten as a JPEG at quality 70.
     */
    public File saveLockBackgroundForTheme(Bitmap b) {

        File dir = new File(Environment.getExternalStorageDirectory()
                + "/" + "Android" + "/" + "data"
                + "/" + packageName + "/"
                + "Background");

        if (!dir.exists()) {
            dir.mkdirs();
        }
        File f = null;

        if (CropSettings.circleTheme) {
            f = new File(dir, "/lock_bg.jpg");
        } else if (CropSettings.wdrundTheme) {
            f = new File(dir, "/lock1_bg.jpg");
        } else if (CropSettings.newPhotoTheme) {
            f = new File(dir, "/lock2_bg.jpg");
        } else if (CropSettings.heartTheme) {
            f = new File(dir, "/lock3_bg.jpg");
        } else if (CropSettings.roundTheme) {
            f = new File(dir, "/lock4_bg.jpg");
        } else if (CropSettings.theme5) {
            f = new File(dir, "/lock5_bg.jpg");
        } else if (CropSettings.theme6) {
            f = new File(dir, "/lock6_bg.jpg");
        } else if (CropSettings.theme7) {
            f = new File(dir, "/lock7_bg.jpg");
        } else if (CropSettings.patternTheme) {
            f = new File(dir, "/lock8_bg.jpg");
        } else if (CropSettings.blackDotTheme) {
            f = new File(dir, "/lock9_bg.jpg");
        }


        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            b.compress(Bitmap.CompressFormat.JPEG, 70, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return f;
    }

    @Override
    protected void onDestroy() {
        // Undoes the keep-screen-on flag added in `onCreate`.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();

    }

    private void savePng(String name) {

        // Unlike the JPEG helpers, the PNG goes in the package folder itself, not its `Background`
        // subfolder.
        File dir = new File(Environment.getExternalStorageDirectory() + "/"
                + "Android" + "/" + "data" + "/"
                + getApplicationContext().getPackageName());

        dir.mkdirs();

        File f = new File(dir, name + ".png");
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);

            // The bitmap is scaled to 500 wide before compressing. PNG is lossless, so the quality
            // value 100 has no effect.
            CropSettings.croppedBitmap = scaleToSize(CropSettings.croppedBitmap, 500);
            CropSettings.croppedBitmap
                    .compress(Bitmap.CompressFormat.PNG, 100, out);

            out.flush();
            out.close();


        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Error While Saveing Image", 2000).show();
        }
    }

    /**
     * Width is set to `maxTargetSize` and height follows the aspect ratio, so height can exceed
     * the target. For example, 1000x800 at 500 gives ratio 1.25 and an output of 500x400, while
     * 800x1000 at 500 gives ratio 0.8 and an output of 500x625.
     */
    public Bitmap scaleToSize(Bitmap b, int maxTargetSize) {
        Bitmap resizedBitmap = b;
        int originalWidth = b.getWidth();
        int originalHeight = b.getHeight();
        int outWidth = maxTargetSize;
        int outHeight = maxTargetSize;
        float ratio = (float) originalWidth / (float) originalHeight;
        if (ratio > 0)
            outHeight = (int) (outWidth / ratio);
        else
            outWidth = (int) (outHeight * ratio);

        resizedBitmap = Bitmap.createScaledBitmap(b, outWidth, outHeight, true);
        return resizedBitmap;
    }
}
