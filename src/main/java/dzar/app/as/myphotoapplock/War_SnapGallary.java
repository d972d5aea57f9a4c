/*
 * Lists the files of the snapShot folder under the app's external data directory and shows them in
 * a three-column grid through ImageAdapter. A tap hands the position over through a shared static
 * and leaves the gallery.
 */
package dzar.app.as.myphotoapplock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.File;

import unnamed.CropSettings;
import unnamed.ImageAdapter;

/**
 * The intruder photos War_Camera saved, in a grid; a tap opens War_MyimgActivity at that photo.
 */
public class War_SnapGallary extends Activity implements AdapterView.OnItemClickListener {
    /**
     * Shared with ImageAdapter, which reads its length and entries; it starts as an empty array,
     * so the adapter never sees null.
     */
    public static File[] snapshotFiles = new File[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File folder = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/Background/snapShot");
        File[] files = folder.listFiles();
        // listFiles gives null when the folder is missing or can't be read, and the grid then
        // shows no cells.
        snapshotFiles = files != null ? files : new File[0];
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new ImageAdapter(this));
        grid.setOnItemClickListener(this);
        setContentView(grid);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position travels through a shared static, not an intent extra; finish() keeps the
        // gallery off the back stack.
        CropSettings.selectedPosition = position;
        startActivity(new Intent(this, War_MyimgActivity.class));
        finish();
    }
}
