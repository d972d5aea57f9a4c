package dzar.app.as.myphotoapplock;

import applock.suport.act.AppLockActivity;

/**
 * The app-lock screen of theme 0: AppLockActivity's PIN check on the round keypad, over
 * lock_bg.jpg.
 */
public class War_AppLActivity1 extends AppLockActivity {

    public War_AppLActivity1() {
        layoutId = R.layout.war_activity_lactivity_round;
        backgroundName = "lock_bg.jpg";
    }
}
