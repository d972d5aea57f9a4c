package unnamed;

import java.util.ArrayList;

import dzar.app.as.myphotoapplock.AdViewExit;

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
                AdViewExit.reportDownload(FROM_PACKAGE, packageName);
            }
        }).start();
    }
}
