/*
 * Shows the images bundled in the app's `background` asset folder as a grid. Tapping one decodes
 * it at full size and writes it over all ten lock background files, then opens `War_Setting`.
 * `onCreate` builds the asset path list that backs the grid and sets
 * `CropSettings.fromDefaultBackground`, which this class never resets. The back icon also goes to
 * `War_Setting` instead of just closing.
 */
package dzar.app.as.myphotoapplock;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import unnamed.BackgroundGridAdapter;
import unnamed.CropSettings;

public class War_DefaultBG extends Activity {

	ImageView backImage;
	int lockTheme;
	int screenWidth;
	int screenHeight;
	AssetManager assets;
	AssetManager resourceAssets;
	GridView gridView;
	private DisplayMetrics metrics;
	static String packageName;
	/**
	 * Both lists are static and index-aligned: `backgroundPaths[i]` is `background/` plus
	 * `assetNames[i]`, so a grid position picks the same image from either.
	 */
	static ArrayList<String> backgroundPaths;
	static String assetNames[];
	ArrayList<CropSettings> items = new ArrayList<CropSettings>();
	BackgroundGridAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.war_activity_default_bg);
		
		lockTheme = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
				.getInt("lock_theme", 0);
		metrics = getApplicationContext().getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		// This screen is now the background source; the flag is left set for other screens to
		// read.
		CropSettings.fromDefaultBackground = true;
		
		TextView txt = (TextView) findViewById(R.id.textView1);
		resourceAssets = getResources().getAssets();
		Typeface face = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Medium.otf");
		txt.setTypeface(face);
		packageName = getPackageName();
		assets = getAssets();
		gridView = (GridView) findViewById(R.id.dbPic);

		try {

			// If listing throws, `backgroundPaths` keeps its previous static value, which is null
			// on first use, and the null check below then leaves the grid without an adapter.
			assetNames = resourceAssets.list("background");
			backgroundPaths = new ArrayList<String>();
			for (String assetName : assetNames) {
				// Paths are relative to the assets root, matching what `AssetManager.open`
				// expects.
				backgroundPaths.add("background" + File.separator + assetName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (backgroundPaths != null) {
				adapter = new BackgroundGridAdapter(getApplicationContext(),
						R.layout.war_activity_img, backgroundPaths);
				gridView.setAdapter(adapter);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		gridView.setOnItemClickListener(new ItemClickListener());
		backImage = (ImageView) findViewById(R.id.db_back);
		backImage.setOnClickListener(new BackClickListener());

	}
	
	
	/**
	 * Same ten-file write as in `War_CropImgActivity`. The bitmap is written at the asset's
	 * decoded size, and any exception silently ends the remaining writes.
	 */
	public void saveAllLockBackgrounds(Bitmap b) {

		try {
			File dir = new File(Environment.getExternalStorageDirectory() + "/"
					+ "Android" + "/" + "data" + "/" + packageName
					+ "/" + "Background");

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
	

	class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			Intent intent = new Intent(War_DefaultBG.this,
					War_Setting.class);
			// Uses `assetNames` directly, which lines up with the adapter's positions because
			// `backgroundPaths` was built from it in the same order.
			String assetName = assetNames[position];
			try {
				InputStream stream = resourceAssets.open("background/"
						+ assetName);
				Bitmap bitmap = BitmapFactory.decodeStream(stream);
				stream.close();
				// If decoding returns null, the first compress throws inside
				// `saveAllLockBackgrounds`, which swallows it, so no file changes.
				saveAllLockBackgrounds(bitmap);
				
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The settings screen opens and this one finishes whether or not the image was saved.
			startActivity(intent);
			finish();
		}
	}
	
	class BackClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Back leads to `War_Setting` explicitly and finishes, so this screen does not stay on
			// the stack.
			startActivity(new Intent(getApplicationContext(), War_Setting.class));
			finish();
		}

	}

}
