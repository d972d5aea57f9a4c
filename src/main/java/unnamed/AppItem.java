package unnamed;

import android.graphics.drawable.Drawable;

/**
 * One row of the app list: an installed app and whether it is locked (set from LockedAppLoader
 * by AppListAdapter).
 */
public class AppItem {

    final String name;
    final String packageName;
    final Drawable icon;
    public boolean locked;

    public AppItem(String name, String packageName, Drawable icon) {
        this.name = name;
        this.packageName = packageName;
        this.icon = icon;
    }
}
