/*
 * Inflates the given cell layout once per recycled view. Each bind decodes the asset at that
 * position's path into bg_image at full size.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import dzar.app.as.myphotoapplock.R;

/**
 * Cells of the default-background grid: each cell shows the asset image at its path.
 */
public class BackgroundGridAdapter extends ArrayAdapter<String> {
    private final int layoutRes;

    /**
     * layoutRes is kept for getView, which inflates it itself; the paths are relative to the
     * assets root, as AssetManager.open expects.
     */
    public BackgroundGridAdapter(Context context, int layoutRes, ArrayList<String> assetPaths) {
        super(context, layoutRes, assetPaths);
        this.layoutRes = layoutRes;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.bg_image);
        // A missing asset only logs the stack trace, so a recycled cell keeps the bitmap it showed
        // before.
        try {
            InputStream stream = getContext().getAssets().open(getItem(position));
            image.setImageBitmap(BitmapFactory.decodeStream(stream));
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
