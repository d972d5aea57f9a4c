/*
 * Has no layout of its own and only requests permissions through PermissionHelper on creation.
 * When the result arrives, it starts AdActivityFirst if AD_FLAG equals "YES", or
 * War_StartMainActivity otherwise, then finishes itself.
 */
package dzar.app.as.myphotoapplock.ads;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import dzar.app.as.myphotoapplock.War_StartMainActivity;

import unnamed.AppConstants;
import unnamed.PermissionHelper;

public class PermissionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Request code 1 is the value the switch in the result callback matches.
        PermissionHelper.request(this, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String allPermissions[], int[] grantResults) {

        // Navigation happens before requestCode or grantResults are read, so it runs for every
        // callback, whatever was granted.
        if(AppConstants.AD_FLAG.equals("YES")){
            Intent intent = new Intent(this, AdActivityFirst.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }else{
            Intent intent = new Intent(this, War_StartMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

        // finish only marks the activity to close, so this switch still runs after it.
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length >= 3
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] != PackageManager.PERMISSION_GRANTED) {

                }
                return;
            }
        }
    }
}
