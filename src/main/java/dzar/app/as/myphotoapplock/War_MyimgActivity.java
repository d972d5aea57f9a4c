/*
 * Full-screen pager over the snapshot files listed in War_SnapGallary.snapshotFiles. It opens at
 * CropSettings.selectedPosition and has a delete button and two ways back to War_SnapGallary.
 * Every page image is decoded up front in onCreate. Each scroll callback rebinds the delete button
 * to the file at the reported position, and a successful delete triggers a media scan and reopens
 * the gallery.
 */
package dzar.app.as.myphotoapplock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.CropSettings;
import unnamed.ImageAdapter;
import unnamed.ImagePagerAdapter;

public class War_MyimgActivity extends Activity {
	List<ImageView> pageImages;
	ImageView pageImage;
	ViewPager pager;
	String currentPath;
	RelativeLayout shareLayout;

	float scale = 0.0f;
	float[] matrixValues = null;
	PointF lastPoint = new PointF();
	int dragMode = 6;
	Matrix matrix = new Matrix();
	PointF startPoint = new PointF();
	ImageButton deleteButton;
	/**
	 * Loop counter for onCreate, kept as a field.
	 */
	int index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.war_activity_myimage);
		shareLayout = (RelativeLayout) findViewById(R.id.shre);
		ImageAdapter snapshotAdapter = new ImageAdapter(this);
		pageImages = new ArrayList<ImageView>();
		deleteButton = (ImageButton) findViewById(R.id.imageButton1);
		index = 0;
		// Builds one centred ImageView per adapter item and reads snapshotFiles by the same index,
		// so that array must hold at least getCount() entries; each file is decoded with default
		// options, which means at full resolution.
		while (index < snapshotAdapter.getCount()) {
			pageImage = new ImageView(this);
			pageImage.setScaleType(ImageView.ScaleType.CENTER);
			pageImages.add(pageImage);
			currentPath = War_SnapGallary.snapshotFiles[index].toString();
			pageImage.setImageBitmap(BitmapFactory.decodeFile(currentPath, new BitmapFactory.Options()));
			++index;
		}
		ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(pageImages);
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		// Starts on the image chosen in the gallery.
		pager.setCurrentItem(CropSettings.selectedPosition);
		pager.addOnPageChangeListener(new PageChangeListener());

		((ImageView) findViewById(R.id.backpressedd111)).setOnClickListener(new BackClickListener());

	}

	class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// A fresh listener replaces the old one on every scroll callback, so the delete target
			// follows the position most recently reported; for example, settling on page 3 binds
			// the button to snapshotFiles[3].
			deleteButton.setOnClickListener(new DeleteClickListener(position));
		}

		@Override
		public void onPageSelected(int position) {
		}

		class DeleteClickListener implements View.OnClickListener {

			File file;

			DeleteClickListener(int position) {
				// The path is fixed when the listener is built, not looked up at click time.
				file = new File(War_SnapGallary.snapshotFiles[position].toString());
			}

			@SuppressWarnings("deprecation")
			@SuppressLint({ "ShowToast", "WrongConstant" })
			@Override
			public void onClick(View v) {
				// Only a file that exists and is then removed leads on; the scan broadcast lets
				// the media store drop the entry before the gallery is reopened and this screen
				// finished.
				if (file.exists() && file.delete()) {
					Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					Uri contentUri = Uri.fromFile(file);
					mediaScanIntent.setData(contentUri);
					War_MyimgActivity.this.sendBroadcast(mediaScanIntent);
					startActivity(new Intent(War_MyimgActivity.this, War_SnapGallary.class));
					finish();
				} else {
					Toast.makeText(getApplicationContext(), "file not Deleted ", 2000).show();
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Sends the task to the background, then still starts the gallery and finishes this
		// screen.
		moveTaskToBack(true);
		startActivity(new Intent(getApplicationContext(), War_SnapGallary.class));
		finish();
	}

	class BackClickListener implements View.OnClickListener {
		public void onClick(View v) {

			startActivity(new Intent(getApplicationContext(), War_SnapGallary.class));
			finish();
		}
	}

}
