/*
 * Backs a grid with one cell per CropSettings entry, in list order, and reuses the cell views the
 * grid hands back. Each bind opens the entry's asset path, decodes the whole image, and sets it
 * together with the entry's name.
 */
package dzar.app.as.myphotoapplock;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import unnamed.CropSettings;

/**
 * Cells of the lock-theme grid: each theme's preview image from the assets, with its name.
 */
public class LockThemeAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<CropSettings> themes;

    public LockThemeAdapter(Context context, ArrayList<CropSettings> themes) {
        this.context = context;
        this.themes = themes;
    }

    @Override
    public int getCount() {
        return themes.size();
    }

    @Override
    public Object getItem(int position) {
        return themes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order and shift if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is refilled below; a view is inflated only when none is handed back.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.war_theme_grid_item,
                    parent, false);
        }
        CropSettings theme = themes.get(position);
        ImageView preview = (ImageView) convertView.findViewById(R.id.theme_preview);
        // When the asset cannot be opened, the error is printed and a recycled cell keeps the
        // previous theme's image, while the name below is still updated.
        try {
            InputStream stream = context.getAssets().open(theme.getPath());
            preview.setImageBitmap(BitmapFactory.decodeStream(stream));
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ((TextView) convertView.findViewById(R.id.theme_name)).setText(theme.getName());
        return convertView;
    }
}
