/*
 * Runs StartTest's first-run flow with a screen hook that prints and photographs every activity
 * the hook is handed. The hook lives only inside run(). For each call it collects the visible
 * texts depth-first and numbers the screen. It then lays the window out at 480x800 and writes a
 * PNG under target/start.
 */
package dzar.app.as.myphotoapplock;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start, as a phone runs it: the launcher activity of the manifest and each screen it opens on
 * a first run and a second one, printed with its texts and saved as target/start/NN-Screen.png.
 * Run: mvn -B test -Dtest=StartRun -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {
    /**
     * Count of screens handed to show so far. It gives each output file its running number.
     */
    private int shown;

    @Test
    public void run() {
        // Hands show to AppDriver for the whole flow below. The finally block clears it so the
        // hook does not outlive this test.
        AppDriver.onScreen = this::show;
        try {
            new StartTest().firstRunSetsPinAndQuestionThenThePinOpensTheMainScreen();
        } finally {
            AppDriver.onScreen = null;
        }
    }

    private void show(Activity activity) {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        // The counter is raised before formatting, so the numbering starts at 1. The third screen,
        // if it were a SplashScreen, would be named "03-SplashScreen".
        String name = String.format("%02d-%s", ++shown, activity.getClass().getSimpleName());
        System.out.println(name + ":" + texts);
        // Fixes an exact 480x800 size before layout and draw, so every shot has the bitmap's size
        // whatever the window reported.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File file = new File("target/start/" + name + ".png");
        // Creates target/start on the first shot. FileOutputStream would fail if the folder were
        // absent.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Turns a write failure into a test failure instead of a checked exception that run()
            // would have to declare.
            throw new AssertionError(e);
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // EditText and Button extend TextView, so inputs and buttons are printed too. Hidden views
        // and empty texts are skipped, which gives output like " [Unlock] [Next]".
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
