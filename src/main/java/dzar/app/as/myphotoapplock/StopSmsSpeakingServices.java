package dzar.app.as.myphotoapplock;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

/**
 * The target of SMSServices' notification: stops the service, removes its notification and
 * closes.
 */
public class StopSmsSpeakingServices extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stopService(new Intent(this, SMSServices.class));
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(111);
        finish();
    }
}
