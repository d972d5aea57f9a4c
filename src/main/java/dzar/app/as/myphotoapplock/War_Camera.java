/*
 * Captures one still from the front camera (or the only camera) as soon as its preview surface is
 * ready, and saves it as a JPEG in the app's external Background/snapShot folder. surfaceCreated
 * opens the camera, and surfaceChanged starts the preview and requests the picture.
 * PictureSavingCallback then stops and releases the camera, turns the image into a 300 x 300
 * rotated bitmap, saves it through saveSnapshot, sets result 585, sends the user to the home
 * screen and finishes. Tapping the preview asks for another picture.
 */
package dzar.app.as.myphotoapplock;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class War_Camera extends Activity implements
		SurfaceHolder.Callback, View.OnClickListener {
	private SurfaceHolder surfaceHolder;
	private SurfaceView surfaceView;
	boolean previewRunning = false;
	Camera cameraObj;
	/**
	 * One callback serves as both the raw and the JPEG callback passed to takePicture.
	 */
	Camera.PictureCallback jpegCallback = new PictureSavingCallback();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("CameraTest", "onCreate");

		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.war_camera);
		surfaceView = (SurfaceView) findViewById(R.id.surface_camera);
		surfaceView.setOnClickListener(this);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

	}

	/**
	 * Names the file from the current time, so two snapshots in the same second share a name. Any
	 * failure is printed and swallowed, so the caller continues either way.
	 */
	public void saveSnapshot(Bitmap bmp) {
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());

		File newDir = new File(Environment.getExternalStorageDirectory()+"/Android/data/"+getPackageName()+"/Background/snapShot");
		// mkdirs creates the folder and any missing parents; if it fails, opening the stream
		// throws and is caught below.
		newDir.mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(new File(
					newDir.getPath() + File.separator + "IMG_" + timeStamp
							+ ".jpg"));
			try {
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
			} finally {
				out.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		Log.e("CameraTest", "onResume");
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStop() {

		Log.e("CameraTest", "onStop");
		super.onStop();
	}

	@Override
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void surfaceCreated(SurfaceHolder holder) {
		Log.e("CameraTest", "surfaceCreated");
		// With two or more cameras this opens id 1; with one camera it opens id 0.
		cameraObj = Camera.open(Math.min(1, Camera.getNumberOfCameras() - 1)); // open front camera, or the only one
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Log.e("CameraTest", "surfaceChanged");
		// A later size change stops the running preview before it is pointed at the surface again.
		if (previewRunning) {
			cameraObj.stopPreview();
		}

		Camera.Parameters p = cameraObj.getParameters();
		p.setPreviewSize(300, 300);

		try {
			cameraObj.setPreviewDisplay(holder);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			cameraObj.startPreview();
			previewRunning = true;
			// The picture is requested right after the preview starts, with no user action. Any
			// exception here is ignored.
			cameraObj.takePicture(null, jpegCallback, jpegCallback);
		} catch (Exception e) {
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.e("CameraTest", "surfaceDestroyed");
		// Leaving before a picture arrives lets the camera go too; surfaceCreated opens it again.
		cameraObj.release();
	}

	@Override
	public void onClick(View v) {
		// Taps repeat the capture. Calls that throw, such as after the camera has been released,
		// are ignored.
		try {

			cameraObj.takePicture(null, jpegCallback, jpegCallback);

		} catch (Exception e) {
		}
	}

	class PictureSavingCallback implements Camera.PictureCallback {
		@Override
		@SuppressLint("WrongConstant")
		public void onPictureTaken(byte[] data, Camera cam) {
			// The raw callback can get null data. This check lets that call pass, so the work runs
			// on the call that carries image data.
			if (data != null) {
				cameraObj.stopPreview();
				previewRunning = false;
				cameraObj.release();

				try {
					Bitmap bitmapPicture = BitmapFactory.decodeByteArray(data,
							0, data.length, new BitmapFactory.Options());

					bitmapPicture = Bitmap.createScaledBitmap(bitmapPicture,
							300, 300, false);
					Matrix matrix = new Matrix();

					int width = bitmapPicture.getWidth();
					int height = bitmapPicture.getHeight();

					float scaleWidth = ((float) 300 / width);
					float scaleHeight = ((float) 300 / height);

					matrix.postScale(scaleWidth, scaleHeight);
					// The preceding scale is 300 / 300 = 1.0, so the matrix only rotates: the 300
					// x 300 picture is turned 90 degrees counter-clockwise and stays 300 x 300.
					matrix.postRotate(-90);
					bitmapPicture = Bitmap.createBitmap(bitmapPicture, 0, 0, width,
							height, matrix, true);

					saveSnapshot(bitmapPicture);
				
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// Sets result 585 and starts the home screen in a new task, so the user lands on
				// the launcher rather than back in the locked app.
				setResult(585);
				Intent i = new Intent(Intent.ACTION_MAIN);
				i.addCategory(Intent.CATEGORY_HOME);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
				finish();
			}
		}
	}
}
