/*
 * Reads War_SnapGallary's shared array afresh on every call for the count, the items and the
 * cells, so the grid follows whatever array is stored there. Each cell decodes its file twice:
 * once for bounds, then scaled.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import dzar.app.as.myphotoapplock.BitmapHelper;
import dzar.app.as.myphotoapplock.R;
import dzar.app.as.myphotoapplock.War_SnapGallary;

/**
 * Cells of the intruder-photo grid: a downsampled thumbnail of each file in
 * War_SnapGallary.snapshotFiles.
 */
public class ImageAdapter extends BaseAdapter {
    /**
     * Target edge for the thumbnails; BitmapHelper.calculateInSampleSize picks the sample factor
     * from the file's real size and this value.
     */
    private static final int THUMBNAIL_SIZE = 256;
    private final Context context;

    public ImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return War_SnapGallary.snapshotFiles.length;
    }

    @Override
    public Object getItem(int position) {
        return War_SnapGallary.snapshotFiles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.war_activity_img, parent,
                    false);
        }
        String path = War_SnapGallary.snapshotFiles[position].toString();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bounds-only decode fills outWidth and outHeight without allocating pixels, so the
        // sample size is set before the real decode.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = BitmapHelper.calculateInSampleSize(options, THUMBNAIL_SIZE,
                THUMBNAIL_SIZE);
        options.inJustDecodeBounds = false;
        ImageView image = (ImageView) convertView.findViewById(R.id.bg_image);
        // decodeFile gives null for a file it can't read, which clears the cell's image instead of
        // failing.
        image.setImageBitmap(BitmapFactory.decodeFile(path, options));
        return convertView;
    }
}
