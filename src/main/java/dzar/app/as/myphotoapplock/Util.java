package dzar.app.as.myphotoapplock;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Scratch space the tile themes share: the background tiles each of War_Applock5th, 6th and 7th
 * cuts and then shows, and the last picked picture.
 */
public class Util {

    public static ArrayList<Bitmap> tileBitmaps = new ArrayList<Bitmap>();
    public static ArrayList<Bitmap> tiles = new ArrayList<Bitmap>();
    public static ArrayList<Bitmap> bitmapChunks = new ArrayList<Bitmap>();
    public static Bitmap pickedBitmap;
}
