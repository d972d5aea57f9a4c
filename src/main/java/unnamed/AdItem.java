package unnamed;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * One cross-promo entry (app name, package, icon address), and the one in-memory list of them
 * that the promo screens show. AdViewExit fills the list from the ad server's answer.
 */
public class AdItem {
    private static final ArrayList<AdItem> items = new ArrayList<AdItem>();
    private static final String FROM_PACKAGE = "dzar.app.as.myphotoapplock";

    private final String title;
    private final String packageName;
    private final String imageUrl;

    public AdItem(String title, String packageName, String imageUrl) {
        this.title = title;
        this.packageName = packageName;
        this.imageUrl = imageUrl;
    }

    /** The list itself (empty until the server answered); adding to it fills it. */
    public static ArrayList<AdItem> loadAll() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /** Reports the click to the ad server on a worker thread; a failure is ignored. */
    public void recordClick() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                reportClick(FROM_PACKAGE, packageName);
            }
        }).start();
    }

    /** Posts one click to the ad server and waits for its answer; a failure is ignored. */
    public static void reportClick(String fromPackageName, String clickedPackageName) {
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost("http://adservice.example/prank_adservice/updatedownloadcount.php");
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("frompackagename", fromPackageName));
            nameValuePairs.add(new BasicNameValuePair("clickedpackagename", clickedPackageName));
            nameValuePairs.add(new BasicNameValuePair("adtype", "2"));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            Log.i("Response : ", "" + EntityUtils.toString(response.getEntity()));
        } catch (IOException e) {
        }
    }
}
