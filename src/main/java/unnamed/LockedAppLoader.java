package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Map;

/**
 * Persistent per-package lock store in the SharedPreferences file "locked_apps": each package
 * has a lock flag ("flag:" + package) and a lock state ("state:" + package), 1 or 0. A package
 * is locked while its flag is 1. SharedPreferences may be used from any thread.
 */
public class LockedAppLoader {

    private static final String FLAG = "flag:";
    private static final String STATE = "state:";

    private final SharedPreferences store;

    public LockedAppLoader(Context context) {
        store = context.getSharedPreferences("locked_apps", Context.MODE_PRIVATE);
    }

    /** Records the package with the given lock flag, unless it is already recorded. */
    public void addApp(String packageName, int flag) {
        if (!store.contains(FLAG + packageName)) {
            putLockFlag(packageName, flag);
        }
    }

    public void putLockFlag(String packageName, int value) {
        store.edit().putInt(FLAG + packageName, value).apply();
    }

    public void putLockState(String packageName, int value) {
        store.edit().putInt(STATE + packageName, value).apply();
    }

    /** Forgets the package; true when it was recorded. */
    public boolean removeApp(String packageName) {
        boolean recorded = store.contains(FLAG + packageName);
        store.edit().remove(FLAG + packageName).remove(STATE + packageName).apply();
        return recorded;
    }

    /** The packages whose lock flag is 1. */
    public ArrayList<String> load() {
        ArrayList<String> packages = new ArrayList<String>();
        for (Map.Entry<String, ?> entry : store.getAll().entrySet()) {
            if (entry.getKey().startsWith(FLAG) && Integer.valueOf(1).equals(entry.getValue())) {
                packages.add(entry.getKey().substring(FLAG.length()));
            }
        }
        return packages;
    }
}
