package dzar.app.as.myphotoapplock;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Scratch space the tile themes share: the background tiles each of War_Applock5th, 6th and 7th
 * cuts and then shows, and the last picked picture; and their bundled backgrounds.
 */
public class Util {

    public static ArrayList<Bitmap> tileBitmaps = new ArrayList<Bitmap>();
    public static ArrayList<Bitmap> tiles = new ArrayList<Bitmap>();
    public static ArrayList<Bitmap> bitmapChunks = new ArrayList<Bitmap>();
    public static Bitmap pickedBitmap;

    /** A theme's bundled background set/bg<theme>.jpg, for when no photo is saved in its file. */
    public static Bitmap defaultBackground(AssetManager assets, int theme) {
        try {
            InputStream in = assets.open("set/bg" + theme + ".jpg");
            Bitmap background = BitmapFactory.decodeStream(in);
            in.close();
            return background;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
