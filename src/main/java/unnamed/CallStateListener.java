package unnamed;

import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import dzar.app.as.myphotoapplock.HomeLockService;

/**
 * Lets a call through the home lock: when a call rings or is taken, it stops HomeLockService,
 * which removes its overlay.
 */
public class CallStateListener extends PhoneStateListener {

    private final Context context;

    public CallStateListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        if (state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK) {
            context.stopService(new Intent(context, HomeLockService.class));
        }
    }
}
