/*
 * The constructor reads the store once and marks each item. From then on, item.locked drives what
 * a row's switch shows, and each toggle writes to both the store and the running watcher's list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import applock.suport.act.MyAppLockService;
import dzar.app.as.myphotoapplock.R;

/**
 * Rows of the app list (war_applist_item): icon, name and a lock switch. Switching stores the lock
 * flag and state (1 or 0) and updates the running watcher's list. Icons come from the items, since
 * iconUris has no entry for the package installer row.
 */
public class AppListAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<AppItem> items;
    /**
     * One store serves every row, and it is loaded only in the constructor, so locks changed
     * elsewhere later show only in a newly made adapter.
     */
    private final LockedAppLoader store;

    public AppListAdapter(Context context, ArrayList<AppItem> items, ArrayList<String> iconUris) {
        this.context = context;
        this.items = items;
        store = new LockedAppLoader(context);
        ArrayList<String> lockedPackages = store.load();
        for (AppItem item : items) {
            // contains scans the list, so this step costs items times locked packages comparisons.
            item.locked = lockedPackages.contains(item.packageName);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.war_applist_item, parent, false);
        }
        final AppItem item = items.get(position);
        ((ImageView) row.findViewById(R.id.app_icon)).setImageDrawable(item.icon);
        ((TextView) row.findViewById(R.id.app_name)).setText(item.name);
        CompoundButton lockSwitch = (CompoundButton) row.findViewById(R.id.lock_switch);
        // Cleared before setChecked because a recycled row still holds the previous item's
        // listener, which would fire and write this item's state onto that item.
        lockSwitch.setOnCheckedChangeListener(null);
        lockSwitch.setChecked(item.locked);
        lockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.locked = isChecked;
                // Flag and state get the same value; the store counts a package as locked by its
                // flag alone.
                int value = isChecked ? 1 : 0;
                store.putLockFlag(item.packageName, value);
                store.putLockState(item.packageName, value);
                // While the watcher's list is null, only the stored values change.
                if (MyAppLockService.lockedPackages != null) {
                    if (isChecked) {
                        MyAppLockService.lockedPackages.add(item.packageName);
                    } else {
                        MyAppLockService.lockedPackages.remove(item.packageName);
                    }
                }
            }
        });
        return row;
    }
}
