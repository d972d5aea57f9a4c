/*
 * Shows an exit screen that combines one StartApp native ad with a three-column grid of promoted
 * apps, and then either closes the task or goes back to PermissionActivity. onCreate starts the
 * native ad load and calls setupViews, which wires the two buttons. setupViews then either shows
 * the AdItem.loadAll results right away or runs FetchAdsTask, which posts this app's package name
 * to an ad service on a worker thread, parses the JSON reply into the shared ads list, and calls
 * showAds back on the UI thread. Tapping a grid cell runs ReportClickTask and opens the store page
 * for that package, while NativeAdListener fills the free-app image and title once the SDK
 * delivers an ad.
 */
package dzar.app.as.myphotoapplock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.squareup.picasso.Picasso;

import dzar.app.as.myphotoapplock.ads.PermissionActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdItem;
import unnamed.AdViewHolder;
import unnamed.RecyclerClickHelper;

/**
 * Implements OnClickListener so that both dialog buttons are routed through the single onClick
 * switch.
 */
public class AdViewExit extends Activity implements View.OnClickListener{

    Button yesButton;
    Button noButton;
    RecyclerView adRecycler;
    private Context context;
    private ImageView freeAppImage = null;
    /**
     * Stays null until onReceiveAd gets at least one ad, so freeAppClick and the listener check
     * it, and a tap before loading does nothing.
     */
    private NativeAdDetails nativeAd = null;
    private TextView freeAppTitle = null;
    private AdEventListener adListener = new NativeAdListener();
    /**
     * Built during construction with this activity as context; loadAd is only called from
     * onCreate.
     */
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    /**
     * Forwards a tap on the free-app area to the SDK as a click, but only after an ad has arrived.
     */
    public void freeAppClick(View v) {
        if (nativeAd != null) {
            nativeAd.sendClick(this);
        }
    }
    /**
     * Shared between threads: loadAds appends to it on FetchAdsTask's worker, and showAds replaces
     * it with AdItem.loadAll() before binding the grid.
     */
    ArrayList<AdItem> ads = new ArrayList<>();
    /**
     * Holds the success flag from the last ad-service reply; only the value 1 makes loadAds read
     * the data array.
     */
    int success=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.adview_layout_exit);
        context=this;


        freeAppImage = (ImageView) findViewById(R.id.imgFreeApp);
        freeAppTitle = (TextView) findViewById(R.id.txtFreeApp);
        // Requests one native ad and has the SDK download its bitmap, so onReceiveAd can set the
        // image directly; the result comes back through adListener.
        startAppNativeAd.loadAd(new NativeAdPreferences().setAdsNumber(1).setAutoBitmapDownload(true).setPrimaryImageSize(2), adListener);
        // Runs after setContentView because setupViews looks up views by id.
        setupViews();
    }

    private void setupViews() {

        yesButton = (Button) findViewById(R.id.btnyes);
        noButton = (Button) findViewById(R.id.btnno);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        ads = AdItem.loadAll();
        // When AdItem.loadAll returns nothing, the ads are fetched off the UI thread; FetchAdsTask
        // calls showAds itself, so showAds runs once on either path.
        if(ads.size() > 0) {
            showAds();
        }else
            new FetchAdsTask().execute();
    }

    /**
     * finishAffinity needs API 16, which is why this handler carries the RequiresApi annotation.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnyes :
                // Broadcasts the ACTION_CLOSE action so receivers registered for it can react,
                // then finishAffinity closes this activity and those below it with the same
                // affinity.
                Intent in = new Intent("ACTION_CLOSE");
                sendBroadcast(in);
                finishAffinity();
                break;
            case R.id.btnno:
                Intent intent = new Intent(context, PermissionActivity.class);
                // With CLEAR_TOP, if PermissionActivity is already in the task, the activities
                // above it, this one included, are cleared instead of a new copy being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

        }

    }
    /**
     * Empty on purpose in effect: the back key does nothing here, so the user has to pick one of
     * the two buttons.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Called by showAds when the list is empty; the grid is then never set up.
     */
    private void onNoAds(){
    }

    private void showAds(){
        // Replaces ads with whatever AdItem.loadAll returns before checking its size; the adapter
        // and the click handler both read this new list.
        ads = AdItem.loadAll();
        boolean hasAds = ads.size() > 0;
        if(hasAds){
            adRecycler = (RecyclerView)findViewById(R.id.ad_exit_recycle_view);

            adRecycler.setHasFixedSize(true);
            // While frozen, the recycler ignores layout requests and scrolling.
            adRecycler.setLayoutFrozen(true);
            // Three columns laid out vertically, so for example seven ads fill rows of 3, 3 and 1.
            GridLayoutManager grid = new GridLayoutManager(this,3);
            grid.setOrientation(GridLayoutManager.VERTICAL);
            adRecycler.setLayoutManager(grid);
            AdViewAdapter adapter = new AdViewAdapter(context, ads);
            adRecycler.setAdapter(adapter);

            RecyclerClickHelper.attach(adRecycler).setOnItemClickListener(new RecyclerClickHelper.OnItemClickListener() {
                @Override
                public void onItemClick(final RecyclerView recyclerView, final int position, View v) {

                    // position indexes the same ads list the adapter was given, so the title and
                    // package match the tapped cell.
                    openApp(ads.get(position).getTitle(),ads.get(position).getPackageName());

                }
            });

        } else {
            onNoAds();
        }
    }
    /**
     * Blocking HTTP POST that ReportClickTask calls off the UI thread. It sends the host package,
     * the tapped package and a fixed adtype field; the reply is only logged, and protocol or I/O
     * errors are swallowed.
     */
    public static void reportDownload(String pkgname, String clickedPackageName) {
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost("http://adservice.example/prank_adservice/updatedownloadcount.php");
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("frompackagename", pkgname));
            nameValuePairs.add(new BasicNameValuePair("clickedpackagename", clickedPackageName));
            nameValuePairs.add(new BasicNameValuePair("adtype", "2"));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse response = httpclient.execute(httppost);
            String responseString = EntityUtils.toString(response.getEntity());
            Log.i("Response : ",""+responseString);


        } catch (ClientProtocolException e) {
        } catch (IOException e) {

        }
    }
    /**
     * Reports the click in the background first, then tries the store app's market scheme and
     * falls back to the web store page for the same package if no activity handles it.
     */
    private void  openApp(String appname,String packagename) {
        new ReportClickTask().execute(packagename);

        try {
            context.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packagename)));
        } catch (android.content.ActivityNotFoundException anfe) {
            context.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packagename)));
        }

    }
    /**
     * Runs on FetchAdsTask's worker thread. When the reply has success 1, each entry of its data
     * array becomes an AdItem appended to ads; app_desc is read but not kept. An entry missing a
     * key throws JSONException, which stops the loop and keeps the items already added.
     */
    private void loadAds(){
        HttpClient httpclient = new DefaultHttpClient();




        HttpPost httppost = new HttpPost("http://adservice.example/prank_adservice/getalladsnew.php");



        try {
            String pkgname = context.getPackageName();
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", pkgname));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));


            // Execute HTTP Post Request
            HttpResponse response = httpclient.execute(httppost);
            String responseString = EntityUtils.toString(response.getEntity());
            Log.i("Response : ", "" + responseString);

            JSONObject adResponse = new JSONObject(responseString);
            success = adResponse.getInt("success");
            if (success == 1) {
                JSONArray itemsArray = adResponse.getJSONArray("data");
                for(int i=0;i<itemsArray.length();i++){
                    JSONObject c = itemsArray.getJSONObject(i);
                    String appName = c.getString("app_name");
                    String desc = c.getString("app_desc");
                    String packageName = c.getString("package_name");
                    String icon = c.getString("app_icon");

                    AdItem ad = new AdItem(appName, packageName, icon);

                    ads.add(ad);
                }

            }

        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
        catch (JSONException e) {
        }
    }

    /**
     * Keeps the list reference it is handed rather than a copy, so it sees whatever list showAds
     * passed in.
     */
    public class AdViewAdapter extends RecyclerView.Adapter<AdViewHolder> {

        ArrayList<AdItem> items=new ArrayList<>();

        Context context;


        public AdViewAdapter(Context context, ArrayList<AdItem> ads){

            this.items=ads;
            this.context=context;
        }

        @Override
        public AdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adview_listitem_exit,parent,false);

            AdViewHolder vh = new AdViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(final AdViewHolder holder, final int position) {


            AdItem ad = items.get(position);

            // Picasso loads the icon asynchronously, using the outer activity's context; here that
            // is the same object as the adapter's own field.
            Picasso.with(AdViewExit.this.context).load(ad.getImageUrl()).into(holder.imageView);
            holder.textView.setText(ad.getTitle());
            // The plain float overload of setTextSize is in sp, so titles render at 12sp.
            holder.textView.setTextSize(12);

        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
    /**
     * doInBackground keeps the network work off the UI thread, and onPostExecute returns to the UI
     * thread, where showAds can touch views.
     */
    class FetchAdsTask extends AsyncTask<Void, Void, Void>
    {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... args)
        {
            loadAds();
            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);
            showAds();
        }

    }
    /**
     * args[0] is the tapped package, and the host package comes from the activity context.
     */
    class ReportClickTask extends AsyncTask<String, Void, Void>
    {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... args)
        {
            reportDownload(context.getPackageName(), args[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);

        }

    }
    /**
     * Takes the first native ad the SDK holds, records an impression, then enables and fills the
     * free-app views; if none arrived, nativeAd stays null and the views are untouched.
     */
    class NativeAdListener implements AdEventListener {
        @Override
        public void onReceiveAd(Ad ad) {
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
            if (ads.size() > 0) {
                nativeAd = ads.get(0);
            }
            if (nativeAd != null) {
                nativeAd.sendImpression(AdViewExit.this);
                if (freeAppImage != null && freeAppTitle != null) {
                    freeAppImage.setEnabled(true);
                    freeAppTitle.setEnabled(true);
                    freeAppImage.setImageBitmap(nativeAd.getImageBitmap());
                    freeAppTitle.setText(nativeAd.getTitle());
                }
            }

        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            // On failure only the title shows an error; freeAppClick stays a no-op unless an
            // earlier onReceiveAd already set nativeAd.
            if (freeAppTitle != null) {
                freeAppTitle.setText("Error while loading Native Ad");
            }
        }
    }

}
