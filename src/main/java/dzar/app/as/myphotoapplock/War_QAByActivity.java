/*
 * Recovery screen that asks the stored security question and allows a reset only when the typed
 * answer matches the stored one, ignoring case. The intent extras say which lock screen opened it.
 * On a correct answer, that screen is started again with its own reset extra and "isAnswered" set
 * to true. When no answer has been saved, the field is disabled and shows a notice instead.
 */
package dzar.app.as.myphotoapplock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class War_QAByActivity extends Activity implements View.OnClickListener {

	SharedPreferences prefs;
	boolean fromResetRound;
	EditText answerField;
	/**
	 * Request codes compared in onActivityResult.
	 */
	public static int REQUEST_CODE_ONE = 456789;
	public static int REQUEST_CODE_TWO = 494949;
	public static int REQUEST_CODE_THREE = 454545;


	/**
	 * Origin flags read from the intent extras; each stays false when the intent has no extras.
	 */
	private boolean fromTileActivity;

	private boolean fromNewFace;

	private boolean fromTheme7;

	private boolean fromResetWithoutRound;

	private boolean fromHeart;
	private boolean fromRoundRound;
	private boolean fromTheme8;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);	
		setContentView(R.layout.war_activity_by_question_answer);
		
	    // Look up the AdView as a resource and load a request.
	    AdView adView = (AdView) this.findViewById(R.id.adView);
	   	adView.loadAd(new AdRequest.Builder().build());
	    
	   	prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
	   	TextView txtTitle = (TextView) findViewById(R.id.textView2);
		TextView txtQuestion = (TextView) findViewById(R.id.question);

		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/AvenirLTStd-Medium.otf");

		txtTitle.setTypeface(font);
		txtQuestion.setTypeface(font);
		if (getIntent().getExtras()!= null) {
			fromResetRound = getIntent().getBooleanExtra(
					"isFromReset_round", false);
			fromResetWithoutRound = getIntent().getBooleanExtra(
					"isFromReset_without_round", false);
			
			fromNewFace = getIntent().getBooleanExtra(
					"new_face", false);
			fromHeart = getIntent().getBooleanExtra(
					"hert_activity", false);
			
			fromRoundRound = getIntent().getBooleanExtra(
					"round_round", false);

			fromTileActivity = getIntent().getBooleanExtra(
					"tile_activity", false);

			fromTheme7 = getIntent().getBooleanExtra(
					"theme_7", false);

			fromTheme8= getIntent().getBooleanExtra(
					"theme_8", false);

		}

	
			findViewById(R.id.reset).setOnClickListener(this);
		answerField = (EditText) findViewById(R.id.answer);
		answerField.requestFocus();

		// The "def" fallback marks a missing answer; a saved answer equal to "def" in any case is
		// treated the same way.
		if (prefs.getString("answer", "def").equalsIgnoreCase("def")) {
			answerField.setText("Que-Ans Has not been set.");
			answerField.setFocusableInTouchMode(false);
			answerField.setClickable(false);
			answerField.setCursorVisible(false);
			answerField.setFocusable(false);

		}
		((TextView) findViewById(R.id.question)).setText(prefs.getString(
				"question", "What is your best friends name?"));
	}

	@SuppressLint("WrongConstant")
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reset:

			answerField.clearFocus();
			InputMethodManager mgr = (InputMethodManager) getSystemService(
					INPUT_METHOD_SERVICE);
			mgr.hideSoftInputFromWindow(answerField.getWindowToken(), 0);
			// If the notice text is submitted, it is compared with the stored answer read with the
			// fallback "default", so with no answer saved it reports "Wrong Answer!".
			String answer = answerField.getText().toString();
			if (answer.equalsIgnoreCase("")) {
				Toast.makeText(getApplicationContext(),
						"Please Enter Answer First", Toast.LENGTH_LONG).show();
			} else if (!answer.equalsIgnoreCase(prefs.getString("answer",
					"default"))) {
				Toast.makeText(getApplicationContext(), "Wrong Answer!",
						Toast.LENGTH_LONG).show();
			} else {
				// The flags are tried in this order and only the first true one acts; for example,
				// round and heart both set leads to War_LActivity_Cir. With no flag set, a correct
				// answer leaves this screen open.
				if (fromResetRound || fromTileActivity || fromTheme7 || fromTheme8) {
					Intent in = new Intent(getApplicationContext(),
							War_LActivity_Cir.class);
					in.putExtra("isFromReset_round_reset", true);
					in.putExtra("isAnswered", true);
					startActivity(in);

					finish();
				}
				else if (fromResetWithoutRound) {
					Intent in = new Intent(getApplicationContext(),
							War_LockActivity_wdrund.class);
					in.putExtra("isFromReset_without_round_reset", true);
					in.putExtra("isAnswered", true);
					startActivity(in);
					finish();
				}
				else if (fromNewFace) {
					Intent in = new Intent(getApplicationContext(),
							War_New_Photo_Activity.class);
					in.putExtra("isfromreset_newface", true);
					in.putExtra("isAnswered", true);
					startActivity(in);
					finish();
				}
				else if (fromHeart) {
					Intent in = new Intent(getApplicationContext(),
							War_HeartActivity.class);
					in.putExtra("isfromreset_heart", true);
					in.putExtra("isAnswered", true);
					startActivity(in);
					finish();
				}
				
				else if (fromRoundRound) {
					Intent in = new Intent(getApplicationContext(),
							War_Round_theme_Activity.class);
					in.putExtra("isfromreset_round_round", true);
					in.putExtra("isAnswered", true);
					startActivity(in);
					finish();
				}
				

				
	
			}
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result finishes this screen, whichever branch is taken, before the superclass
		// call.
		if (requestCode == REQUEST_CODE_ONE
				&& requestCode == REQUEST_CODE_THREE
				&& requestCode == REQUEST_CODE_TWO && resultCode == RESULT_OK)
			finish();
		else
			finish();

		super.onActivityResult(requestCode, resultCode, data);
	}

}
