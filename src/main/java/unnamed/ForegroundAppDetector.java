package unnamed;

import android.annotation.TargetApi;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;

/**
 * Tells which app is in front from the usage events of the last ten seconds (needs the usage
 * access grant). Throws when it can't tell, so callers keep their running-tasks answer.
 */
public final class ForegroundAppDetector {

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static String getForegroundPackage(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            throw new IllegalStateException("No usage events before Android 5.0");
        }
        UsageStatsManager usageStats = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        UsageEvents events = usageStats.queryEvents(now - 10000, now);
        UsageEvents.Event event = new UsageEvents.Event();
        String packageName = null;
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                packageName = event.getPackageName();
            }
        }
        if (packageName == null) {
            throw new IllegalStateException("No app moved to the foreground lately");
        }
        return packageName;
    }
}
