/*
 * Screen that stores a security question and answer together with the passcode passed in as the
 * "pwd" extra, then opens War_MainActivity. Pressing Next either saves at once or, when an
 * interstitial is loaded, shows it first. In that case InterstitialCallback does the same save on
 * close while adState is 0. Saving writes the question, answer and password and the "default" and
 * "pin" flags in one commit.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

@SuppressLint("WrongConstant") public class War_SetQuestionActivity extends Activity implements View.OnClickListener {

	SharedPreferences.Editor prefsEditor;
	EditText questionField;
	EditText answerField;
	/**
	 * Passcode from the "pwd" extra; stays null when the intent carries no extras.
	 */
	String passcode = null;

	Button nextButton;

	/**
	 * From the "doOpenAct" extra; true when the extra is missing.
	 */
	boolean openActivityAfter;

	/**
	 * Read from the "forgatePass" preference in onCreate.
	 */
	boolean forgotPass;

	/**
	 * 0 means the interstitial was shown from Next, so its close callback should save.
	 */
	int adState;

	SharedPreferences prefs;

	private InterstitialAd interstitialAd;

	/**
	 * Repeats the Next save once the ad is dismissed. If a field is empty it only warns, then
	 * loads a new interstitial, so the next press may show an ad again.
	 */
	private class InterstitialCallback extends AdListener {
		@Override
		public void onAdClosed() {
			if (adState==0) {
				String question = questionField.getText().toString();
				String answer = answerField.getText().toString();
				// Both fields are required: if either one is empty, the warning is shown and
				// nothing is written.
				if (question.equalsIgnoreCase("")
						|| answer.equalsIgnoreCase("")) {
					Toast.makeText(War_SetQuestionActivity.this,
							"Please Enter One of Value", Toast.LENGTH_LONG)
							.show();
				} else {
					if (!question.equalsIgnoreCase("")) {
						prefsEditor.putString("question", question);
						if (!answer.equalsIgnoreCase(""))
							prefsEditor.putString("answer", answer);
					}
					prefsEditor.putString("password", passcode);
					prefsEditor.putBoolean("default", true);
					prefsEditor.putBoolean("pin", true);
					prefsEditor.commit();
					Toast.makeText(getApplicationContext(),
							"Your Passcode has been set " + passcode,
							Toast.LENGTH_LONG).show();
					Intent main = new Intent(getApplicationContext(),
							War_MainActivity.class);
					startActivity(main);
					finish();
					if (!openActivityAfter)
						finish();
				}
			}
			requestInterstitial();
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.war_activity_question);

	    // Look up the AdView as a resource and load a request.
	    AdView adView = (AdView) this.findViewById(R.id.adView);
	   	adView.loadAd(new AdRequest.Builder().build());
	    
	    // Create the interstitial.
	    interstitialAd = new InterstitialAd(this);
	    
		if (ConstActivity.showInterstitialAds) {
			try {

				interstitialAd.setAdUnitId(getResources().getString(
						R.string.admob_inter_id));
				interstitialAd.setAdListener(new InterstitialCallback());
				requestInterstitial();

			} catch (Exception e) {
			}
		}

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();
		forgotPass = prefs.getBoolean("forgatePass", false);
		questionField = (EditText) findViewById(R.id.question);
		answerField = (EditText) findViewById(R.id.answer);
		answerField.requestFocus();
		
		TextView answerLabel = (TextView) findViewById(R.id.textView1);
		TextView questionLabel = (TextView) findViewById(R.id.security);
		TextView txtTitle = (TextView) findViewById(R.id.textView2);


		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/AvenirLTStd-Medium.otf");

		answerLabel.setTypeface(font);
		questionLabel.setTypeface(font);
		answerField.setTypeface(font);
		txtTitle.setTypeface(font);
		
		nextButton = (Button)findViewById(R.id.next);
		nextButton.setOnClickListener(this);

		if (getIntent().getExtras() != null) {
			passcode = getIntent().getStringExtra("pwd");
			openActivityAfter = getIntent().getBooleanExtra("doOpenAct", true);
		} else {
			// Without extras the screen warns and finishes; finish only schedules the close, so
			// onCreate still returns normally.
			Toast.makeText(getApplicationContext(), "Error please try again",
					Toast.LENGTH_LONG).show();
			finish();
		}

	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next:
			// Set before show() so that the close callback knows to save.
			adState=0;
			if (interstitialAd.isLoaded())
				interstitialAd.show();
			else
			{
			String question = questionField.getText().toString();
			String answer = answerField.getText().toString();
			if (question.equalsIgnoreCase("")
					|| answer.equalsIgnoreCase("")) {
				Toast.makeText(this, "Please Enter One of Value",
						Toast.LENGTH_LONG).show();
			} else {
				if (!question.equalsIgnoreCase("")) {
					prefsEditor.putString("question", question);
					if (!answer.equalsIgnoreCase(""))
						prefsEditor.putString("answer", answer);
				}
				// Saved in the same commit as the question and answer, so all five values are
				// written together.
				prefsEditor.putString("password", passcode);
				prefsEditor.putBoolean("default", true);
				prefsEditor.putBoolean("pin", true);
				prefsEditor.commit();
				Toast.makeText(getApplicationContext(),
						"Your Passcode has been set " + passcode,
						Toast.LENGTH_LONG).show();
				Intent main = new Intent(getApplicationContext(),
						War_MainActivity.class);
				startActivity(main);
				finish();
				if (!openActivityAfter)
					finish();
			}

		}
			prefsEditor.commit();
			break;
		}
	}

	private void requestInterstitial() {
	    AdRequest adRequest = new AdRequest.Builder()
											        .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
											        .build();
	    // Begin loading your interstitial.
	    interstitialAd.loadAd(adRequest);
	  }

}
