package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Two things under one name. An instance is a cell of the theme grid: a name and the asset path
 * of its preview. The statics hand a picked image and its target over to War_CropImgActivity
 * (imageUri, pngName, cropForTheme plus one theme flag, or cropForAllThemes), and the locked
 * package list over to MyAppLockService.
 */
public class CropSettings {

    public static Uri imageUri;
    public static String pngName;
    public static boolean cropForTheme;
    public static boolean circleTheme;
    public static boolean wdrundTheme;
    public static boolean newPhotoTheme;
    public static boolean heartTheme;
    public static boolean roundTheme;
    public static boolean theme5;
    public static boolean theme6;
    public static boolean theme7;
    public static boolean patternTheme;
    public static boolean blackDotTheme;
    public static boolean cropForAllThemes;
    public static boolean isFilePath;
    public static Bitmap croppedBitmap;

    public static ArrayList<String> packageList;
    public static int selectedPosition;

    public static boolean fromThemeScreen;
    public static boolean fromPatternSetup;
    public static boolean fromDefaultBackground;
    public static boolean mainScreenActive;

    private final String name;
    private final String path;

    public CropSettings(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
