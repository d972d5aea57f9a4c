/*
 * Shows the privacy policy page in a WebView with JavaScript enabled. A progress dialog covers the
 * first load, and a reused alert dialog reports any load error. Pressing back brings
 * AdActivityFirst forward when AD_FLAG equals "YES", then closes this screen.
 */
package dzar.app.as.myphotoapplock.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import dzar.app.as.myphotoapplock.R;

import unnamed.AppConstants;

public class ActivityPrivacyPolicy
extends Activity
{
	private WebView webView;
	private ProgressDialog progressDialog;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ads_privacy_policy);
		this.webView = (WebView) findViewById(R.id.webview);
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		// A single dialog is created up front and reused for every load error; it is final so the
		// anonymous client can capture it.
		final AlertDialog errorDialog = new AlertDialog.Builder(this).create();
		// Shown before loadUrl so it covers the first load, and dismissed in onPageFinished.
		this.progressDialog = ProgressDialog.show(this, "Please Wait...", "Loading...");
		this.webView.setWebViewClient(new WebViewClient()
		{
			// Loading the URL here and returning true keeps followed links inside this WebView
			// instead of handing them to another app.
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				Log.i("Main", "Processing webview url click...");
				view.loadUrl(url);
				return true;
			}
			
			public void onPageFinished(WebView view, String url)
			{
				Log.i("Main", "Finished loading URL: " + url);

				// onPageFinished fires for every page, including links followed later, so the
				// dialog may already be gone.
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
			
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
			{
				Log.e("Main", "Error: " + description);
				errorDialog.setTitle("Error");
				errorDialog.setMessage(description);
				errorDialog.setButton("OK", new NoOpClickListener());
				errorDialog.show();
			}
			
			// Gives the OK button a listener that does nothing, so a tap only closes the dialog.
			class NoOpClickListener
			implements DialogInterface.OnClickListener
			{
				NoOpClickListener() {}

				public void onClick(DialogInterface dialog, int which) {}
			}
		});
		this.webView.loadUrl(AppConstants.PRIVACY_POLICY_URL);
	}

	@Override
	public void onBackPressed() {
		if(AppConstants.AD_FLAG.equals("YES")){
			Intent intent = new Intent(this, AdActivityFirst.class);
			// If AdActivityFirst is already in the task, the activities above it are cleared and
			// the existing instance receives the intent instead of a new one being created.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		}
		// Runs in both branches, so this screen is always finished after any start.
		super.onBackPressed();
	}
}
