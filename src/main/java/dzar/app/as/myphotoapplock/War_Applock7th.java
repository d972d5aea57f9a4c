/*
 * Shows a four-digit PIN lock screen whose keypad tiles are cut from a background photo and whose
 * backdrop is a blurred copy of that photo. onCreate reads the launch flags and preferences, binds
 * the views through loadbtn and setupEvents, then slices the photo with splitBitmap into
 * Util.bitmapChunks and gives each keypad view one tile. Digit taps append to code and
 * digitSequence, refresh the four dots and call checkpswd. When four digits match, it either
 * confirms this theme or unlocks the matched package. After enough misses it can hand off to
 * War_Camera.
 */
package dzar.app.as.myphotoapplock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import applock.suport.act.MyAppLockService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class War_Applock7th extends Activity implements View.OnClickListener {
	ToggleButton tb1, tb2, tb3, tb4;
	EditText pinFields;
	TextView digitOne, digitTwo, digitThree, digitFour, tileView5,
			tileView6, tileView7, digitFive, digitSix, digitSeven,
			digitEight, tileView12, tileView13, tileView14, digitNine,clear, digitZero, backspace;
	View dotsLayout;
	LinearLayout rel1;
	SharedPreferences pref;
	SharedPreferences.Editor edit;
	Animation shake;
	/**
	 * picSnap comes from the "snapshotss" preference (default 1), and the camera path opens only
	 * when it is 0. fail counts wrong four-digit entries and is kept only for the life of this
	 * activity.
	 */
	int picSnap, fail = 0;
	String pswd;

	// time date
	private TextView tv_time, tv_AM_PM, tv_date;
	TextView title;
	private LinearLayout ll_date;
	private boolean shortPassword;

	public static int session_count = 0;
	public static boolean session_active=true;
	/**
	 * These are set only when the launch intent carries extras. Otherwise they keep the Java field
	 * defaults, so doOpenAct stays false even though its extra defaults to true.
	 */
	boolean doOpenAct,fromResetWithoutRound,isAnswered,newTheme;
	Bitmap backgroundBmp;
	Typeface tf;
	private final int DELAY_MS=200;
	
	View.OnClickListener key = new KeypadListener();
	/**
	 * Starts true and stays true when the intent has no extras, even though its extra defaults to
	 * false.
	 */
	boolean fromChangePass = true;
	/**
	 * code and digitSequence are always changed together (append, clear, drop last), so their
	 * lengths match; digitSequence is the one the clear and backspace keys test for emptiness.
	 */
	String code = "";
	ArrayList<String> digitSequence = new ArrayList<String>();

	@SuppressLint({ "NewApi", "Range", "WrongConstant" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.war_activity_theme8th);
		ImageView setting = (ImageView) findViewById(R.id.setting);
		setting.setVisibility(View.VISIBLE);

		//**Variables (BEGIN)**
		Intent intent = getIntent();
		if (intent.getExtras() != null) {
			isAnswered = intent.getBooleanExtra("isAnswered", false);
			doOpenAct = intent.getBooleanExtra("doOpenAct", true);
			newTheme = intent.getBooleanExtra("isnewtheme", false);
			fromResetWithoutRound = intent.getBooleanExtra("isFromReset_without_round_reset", false);
			fromChangePass = intent.getBooleanExtra("isfromchange_pass", false);
			
		}
		setting.setOnClickListener(new SettingsClickListener());
		AssetManager am = getAssets();

		pref = PreferenceManager.getDefaultSharedPreferences(this);
		edit = pref.edit();
		// Only 0 turns the camera hand-off on; a missing preference reads as 1.
		picSnap = pref.getInt("snapshotss", 1);		
		
		tf = Typeface.createFromAsset(am, "fonts/AvenirLTStd-Medium.otf");
		//***Finding viewes(BEGIN)***
		
		ll_date = (LinearLayout) findViewById(R.id.ll_date);
		tv_time = (TextView) findViewById(R.id.rnd_theme_txt_time);
		tv_AM_PM = (TextView) findViewById(R.id.rnd_theme_txt_AM_PM);
		tv_date = (TextView) findViewById(R.id.rnd_theme_txt_date);
		title = (TextView) findViewById(R.id.rnd_theme_textview_titlelock);
	
		title.setTypeface(tf);

		tv_time.setTypeface(tf);

		tv_date.setTypeface(tf);
		
	

		tv_AM_PM.setTypeface(tf);
		
		//***Settin Typeface to viewes(END)***
		
		//***informing date time ampm in theme***
		
		SimpleDateFormat datform = new SimpleDateFormat("EEE, MMMM dd",
				Locale.getDefault());
		
		String date = datform.format(Calendar.getInstance().getTime());
		tv_date.setText(date);
		
		Date currentDate = Calendar.getInstance().getTime();
		
		// "hh" is the 12-hour clock, so the AM/PM marker from the "aa" pattern is shown separately
		// in tv_AM_PM.
		String strDateFormat = "hh:mm";
		SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat);
		
		strDateFormat = "aa";
		
		String am_pm=new SimpleDateFormat(strDateFormat).format(currentDate);
		
		tv_time.setText(sdf.format(currentDate));
		
		tv_AM_PM.setText(am_pm);

		// The stored password is compared as a string with the typed digits, and checkpswd
		// compares only once four digits are typed.
		pswd = pref.getString("password", "123");// default Password
		
		edit = pref.edit();
		 pinFields = (EditText) findViewById(R.id.lock_editText1);
			 pinFields.setEnabled(false);
			 rel1 = (LinearLayout) findViewById(R.id.rel1);
			 // Must run before the tile backgrounds below are set, because it fills the digit and
			 // tile fields that those calls use.
			 loadbtn();
		 

		// Background Blur
		new LooperPrepareTask().execute();
		 String FILE_PATH = Environment.getExternalStorageDirectory()+"/Android/data/"+getPackageName()+"/Background/lock7_bg.jpg";
		 backgroundBmp = BitmapFactory.decodeFile(FILE_PATH);
		// No photo saved there (the start could not write it): the theme's bundled default.
		if (backgroundBmp == null)
			backgroundBmp = Util.defaultBackground(am, 7);
		// Fills Util.bitmapChunks with 18 tiles in row-major order, index = row * 6 + col. So
		// indices 0 to 3 are the first four tiles of the top row, and 15 to 17 are the last three
		// tiles of the bottom row. Indices 5 and 12 are not handed to any view here.
		splitBitmap();
		digitOne.setBackgroundDrawable(new BitmapDrawable(
				roundCorners(Util.bitmapChunks.get(0))));
		digitTwo.setBackgroundDrawable(new BitmapDrawable(
				roundCorners(Util.bitmapChunks.get(1))));
		digitThree.setBackgroundDrawable(new BitmapDrawable(
				roundCorners(Util.bitmapChunks.get(2))));
		digitFour.setBackgroundDrawable(new BitmapDrawable(
				roundCorners(Util.bitmapChunks.get(3))));
		tileView5.setBackgroundDrawable(new BitmapDrawable(
				roundCorners(Util.bitmapChunks.get(4))));
		// 50 / 255 is about 0.196, so this tile is drawn at roughly a fifth of full opacity.
		tileView5.setAlpha(50 / 255f);
		tileView7.setBackgroundDrawable(new BitmapDrawable(
				roundCorners(Util.bitmapChunks.get(6))));
		digitFive.setBackgroundDrawable(new BitmapDrawable(
				roundCorners(Util.bitmapChunks.get(7))));
		digitSix.setBackgroundDrawable(new BitmapDrawable(
				roundCorners(Util.bitmapChunks.get(8))));
		digitSeven.setBackgroundDrawable(new BitmapDrawable(
				roundCorners(Util.bitmapChunks.get(9))));
		digitEight.setBackgroundDrawable(new BitmapDrawable(
				roundCorners(Util.bitmapChunks.get(10))));
		tileView12.setBackgroundDrawable(new BitmapDrawable(roundCorners(Util.bitmapChunks
				.get(11))));
		tileView14.setBackgroundDrawable(new BitmapDrawable(roundCorners(Util.bitmapChunks
				.get(13))));
		digitNine.setBackgroundDrawable(new BitmapDrawable(roundCorners(Util.bitmapChunks
				.get(14))));
		clear.setBackgroundDrawable(new BitmapDrawable(roundCorners(Util.bitmapChunks
				.get(15))));
		digitZero.setBackgroundDrawable(new BitmapDrawable(roundCorners(Util.bitmapChunks
				.get(16))));
		backspace.setBackgroundDrawable(new BitmapDrawable(roundCorners(Util.bitmapChunks
				.get(17))));
		
		
		// The full-size backdrop uses the blurred photo, while the keypad tiles above use sharp
		// slices of the same photo.
		rel1.setBackgroundDrawable(new BitmapDrawable(blurBitmap(backgroundBmp)));
	}

	/**
	 * Binds the keypad views by their layout ids and then calls setupEvents. The id-to-digit
	 * mapping is not sequential: textView8 to textView11 hold 5 to 8, textView15 is 9 and
	 * textView17 is 0.
	 */
	private void loadbtn() {
		digitOne = (TextView) findViewById(R.id.textView1);
		digitTwo = (TextView) findViewById(R.id.textView2);
		digitThree = (TextView) findViewById(R.id.textView3);
		digitFour = (TextView) findViewById(R.id.textView4);
		
		tileView5 = (TextView) findViewById(R.id.textView5);
		tileView6 = (TextView) findViewById(R.id.textView6);
		
		tileView7 = (TextView) findViewById(R.id.textView7);
	
		digitFive = (TextView) findViewById(R.id.textView8);
		digitSix = (TextView) findViewById(R.id.textView9);
		digitSeven = (TextView) findViewById(R.id.textView10);
		digitEight = (TextView) findViewById(R.id.textView11);
		tileView12 = (TextView) findViewById(R.id.textView12);
	
		tileView13 = (TextView) findViewById(R.id.textView13);
		tileView14 = (TextView) findViewById(R.id.textView14);
		digitNine = (TextView) findViewById(R.id.textView15);
		clear = (TextView) findViewById(R.id.textView16);
	
		digitZero = (TextView) findViewById(R.id.textView17);
		backspace = (TextView) findViewById(R.id.textView18);
		setupEvents();
	}

	/**
	 * Re-reads the password and wires clear and backspace to this activity's onClick, and the ten
	 * digit views to the shared KeypadListener. It also binds the four dot toggles and the shake
	 * animation that checkpswd and the clear key start.
	 */
	private void setupEvents() {
		pswd = pref.getString("password", "123");// default Password
		edit = pref.edit();
		//--------check for short password--------
		
		if(pswd.length()<=3)
		{
			// The default password "123" has three characters, so it sets this flag.
			shortPassword = true;
		}
		else 
		{
			shortPassword = false;
		}
		clear.setOnClickListener(this);
		backspace.setOnClickListener(this);
		digitOne.setOnClickListener(key);
		digitTwo.setOnClickListener(key);
		digitThree.setOnClickListener(key);
		digitFour.setOnClickListener(key);
		digitFive.setOnClickListener(key);
		digitSix.setOnClickListener(key);
		digitSeven.setOnClickListener(key);
		digitEight.setOnClickListener(key);
		digitNine.setOnClickListener(key);
		digitZero.setOnClickListener(key);

		tb1 = (ToggleButton) findViewById(R.id.tb1);
		tb2 = (ToggleButton) findViewById(R.id.tb2);
		tb3 = (ToggleButton) findViewById(R.id.tb3);
		tb4 = (ToggleButton) findViewById(R.id.tb4);
		dotsLayout = (LinearLayout) findViewById(R.id.ll_dots);

		shake = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.shake);
		// The listener clears the dots only when the shake ends, so a wrong entry shows four
		// filled dots while the row shakes.
		shake.setAnimationListener(new ShakeAnimationListener());
	}

	/**
	 * Prepares a Looper on the AsyncTask worker thread if that thread has none, and does nothing
	 * else.
	 */
	class LooperPrepareTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			if (Looper.myLooper() == null) {
				Looper.prepare();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}
	}

	// Checks one dot per entered digit
	void refreshDots() {
		// Fills one toggle per entered digit, from the left. Lengths above four fall to the
		// default and leave the toggles as they were.
		switch (code.length()) {

		case 0:
			tb1.setChecked(false);
			tb2.setChecked(false);
			tb3.setChecked(false);
			tb4.setChecked(false);
			break;

		case 1:
			tb1.setChecked(true);
			tb2.setChecked(false);
			tb3.setChecked(false);
			tb4.setChecked(false);
			break;

		case 2:
			tb1.setChecked(true);
			tb2.setChecked(true);
			tb3.setChecked(false);
			tb4.setChecked(false);
			break;

		case 3:
			tb1.setChecked(true);
			tb2.setChecked(true);
			tb3.setChecked(true);
			tb4.setChecked(false);
			break;

		case 4:
			tb1.setChecked(true);
			tb2.setChecked(true);
			tb3.setChecked(true);
			tb4.setChecked(true);
			break;

		default:
			break;

		}
	}

	class ShakeAnimationListener implements Animation.AnimationListener {

		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// By now code has been emptied by a wrong entry or by the clear key, so this call
			// unchecks all four dots once the shake finishes.
			refreshDots();
		}

	}

	/**
	 * Does nothing until exactly four characters are in the field. A match either confirms the
	 * theme or unlocks. A miss either launches the camera, when the fail and picSnap conditions
	 * hold, or resets the entry and counts the miss.
	 */
	private void checkpswd() {
		if (pinFields.getText().length() == 4) {
			if (pinFields.getText().toString().equals(pswd)) {
				// Theme-selection mode: records 7 as the chosen lock theme and returns RESULT_OK
				// to the caller instead of unlocking anything.
				if (newTheme) {
					MyAppLockService.lockTheme = 7;
					setResult(RESULT_OK);
					finish();
				} else if (MyAppLockService.class != null
						&& MyAppLockService.matchedPackage != null
						&& MyAppLockService.lockedPackages != null) {
					// Unlocking means dropping the matched package from the service's locked set,
					// then closing the lock screen. If either static is null, the screen stays
					// open with four digits entered.
					MyAppLockService.lockedPackages
							.remove(MyAppLockService.matchedPackage);

					finish();

				}

			}

			else if (!pinFields.getText().toString().equals(pswd)
					&& fail >= 3 && picSnap==0) {
				
				
				// Trace: misses one to three move fail from 0 to 3 through the else branch. The
				// fourth miss sees fail >= 3 and, with picSnap 0, resets fail to 0 and opens
				// War_Camera.
				fail = 0;
				War_LActivity_Cir.cameraRedirect = 1;
				startActivityForResult(new Intent(War_Applock7th.this,
						War_Camera.class), 999);
				finish();

			} else {
				// The field, code and digitSequence are all emptied so the next tap starts a fresh
				// four-digit entry.
				pinFields.setText("");

				code = "";

				digitSequence.clear();

				dotsLayout.startAnimation(shake);

				fail++;
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Clear key: only acts when something has been typed, emptying the entry and shaking the
		// dots.
		case R.id.textView16:
			if (!digitSequence.isEmpty()) {
				pinFields.setText("");

				code = "";
				digitSequence.clear();

				dotsLayout.startAnimation(shake);
				refreshDots();
			}
			break;

		case R.id.textView18:
			if (!digitSequence.isEmpty()) {
				// ".$" matches the final character, so for code "472" this leaves "47" to match
				// the shortened digitSequence.
				code = code.replaceFirst(".$", "");
				digitSequence.remove(digitSequence.size() - 1);
				refreshDots();
			}
			break;

		}
	}

	/**
	 * Each digit view appends its digit to both code and digitSequence and mirrors code into the
	 * disabled text field that checkpswd reads. Taps on any other id fall through the switch and
	 * only refresh and check.
	 */
	class KeypadListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {

			case R.id.textView1:
				digitSequence.add("1");
				code += "1";
				pinFields.setText(code);
				break;

			case R.id.textView2:
				digitSequence.add("2");
				code += "2";
				pinFields.setText(code);
				break;

			case R.id.textView3:
				digitSequence.add("3");
				code += "3";
				pinFields.setText(code);
				break;

			case R.id.textView4:
				digitSequence.add("4");
				code += "4";
				pinFields.setText(code);
				break;

			case R.id.textView8:
				digitSequence.add("5");
				code += "5";
				pinFields.setText(code);
				break;

			case R.id.textView9:
				digitSequence.add("6");
				code += "6";
				pinFields.setText(code);
				break;

			case R.id.textView10:
				digitSequence.add("7");
				code += "7";
				pinFields.setText(code);
				break;

			case R.id.textView11:
				digitSequence.add("8");
				code += "8";
				pinFields.setText(code);
				break;

			case R.id.textView15:
				digitSequence.add("9");
				code += "9";
				pinFields.setText(code);
				break;

			case R.id.textView17:
				code += "0";
				digitSequence.add("0");
				pinFields.setText(code);
				break;

			}
			// The dots are refreshed before the check, so on the fourth digit all four show filled
			// until a wrong-entry shake clears them.
			refreshDots();
			checkpswd();
		}

	}

	// Cuts the background into a 3 x 6 grid of tiles
	private void splitBitmap() {
		ArrayList<Bitmap> chunks = new ArrayList<Bitmap>();
		BitmapDrawable drawable = new BitmapDrawable(backgroundBmp);
		Bitmap bitmap = drawable.getBitmap();
		int width, height;
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);

		// sqrt(9) gives 3 rows and sqrt(36) gives 6 columns, 18 tiles in all.
		int rows = (int) Math.sqrt(9);
		int cols = (int) Math.sqrt(36);
		// Integer division drops any remainder. A 1080 x 1920 photo gives tiles 180 wide and 640
		// high, and any leftover pixels at the right or bottom edge fall outside every tile.
		int chunkRowPixels = bitmap.getHeight() / rows; // height of each chunk
		int chunkCollPixel = bitmap.getWidth() / cols;
		int yCoord = 0;
		for (int row = 0; row < rows; row++) {
			int xCoord = 0;
			for (int col = 0; col < cols; col++) {
				Bitmap bmp = Bitmap.createBitmap(newBitmap, xCoord, yCoord,
						chunkCollPixel, chunkRowPixels);
				chunks.add(bmp);
				// The shared list is assigned on every pass but is the same object, so after the
				// loop it holds all 18 tiles.
				Util.bitmapChunks = chunks;
				xCoord += chunkCollPixel;

			}
			yCoord += chunkRowPixels;
		}

	}
	 /**
	  * With a corner radius of 0 the mask is a full rectangle, so the result is the tile copied
	  * onto a new ARGB_8888 bitmap of the same size with square corners.
	  */
	 public static Bitmap roundCorners(Bitmap image) {
	        final int width = image.getWidth();
	        final int height = image.getHeight();
	        final Bitmap outputImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

	        final Canvas canvas = new Canvas(outputImage);
	        final Paint paint = new Paint();
	        final Rect rect = new Rect(0, 0, width, height);
	        final RectF rectF = new RectF(rect);

	        final float roundPx = 0;

	        paint.setAntiAlias(true);
	        canvas.drawARGB(0, 0, 0, 0);
	        paint.setColor(0xff424242);
	        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

	        // SRC_IN keeps the image's pixels only where the grey mask was drawn, which here is
	        // the whole rectangle.
	        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	        canvas.drawBitmap(image, rect, rect, paint);
	        return outputImage;
	    }
/**
 * Shrinks the photo by 8 in each direction with bitmap filtering, blurs the small copy with
 * BlurView.blur, then stretches it back to the original size. Blurring at an eighth of the size
 * costs far fewer pixels and widens the blur once it is enlarged.
 */
private Bitmap blurBitmap(Bitmap sentBitmap) {
		
        float scaleFactor = 8.0f;
        
        int width = sentBitmap.getWidth();
        int height = sentBitmap.getHeight();

        // A 1080 x 1920 photo becomes 135 x 240 here. A side shorter than 8 pixels truncates to 0,
        // which Bitmap.createBitmap rejects.
        Bitmap overlay = Bitmap.createBitmap((int) (width / scaleFactor), (int) (height / scaleFactor), Bitmap.Config.ARGB_8888);
        
        Canvas canvas = new Canvas(overlay);
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);
        
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);

        canvas.drawBitmap(sentBitmap, 0, 0, paint);
        
		
		return scaleBitmap(BlurView.blur(overlay, 1, true), width, height,
				true);

	}
	/**
	 * Scales by the ratio of target to source size, for example 1080 / 135 = 8.0 on each axis,
	 * returning the bitmap to its original dimensions.
	 */
	public Bitmap scaleBitmap(Bitmap bitmapToScale, int w, int h,
			boolean filter) {
		int width = bitmapToScale.getWidth();
		int height = bitmapToScale.getHeight();
		Matrix matrix = new Matrix();
		// resize the bit map
		float scaleX = (float) w / width;
		float scaleY = (float) h / height;
		matrix.postScale(scaleX, scaleY);
		return Bitmap.createBitmap(bitmapToScale, 0, 0, width, height, matrix,
				true);
	}

	/**
	 * Opens the password reset screen and closes the lock screen instead of keeping it underneath.
	 */
	class SettingsClickListener implements android.view.View.OnClickListener {

		@Override
		public void onClick(View view) {
			Intent intent = new Intent(War_Applock7th.this,
					ForgateAndResetPassword.class);
			startActivity(intent);
			finish();
		}
	}

}
