/*
 * Shows a ButtonFlat and a ProgressBarCircularIndeterminate in a 480x200 window drawn with native
 * graphics. It prints the button's text and size, the spinner's size and the colour of its centre
 * pixel. It then prints two TargetHosts whose host and scheme differ only in letter case, with
 * their URI strings, equality, hash match and host string.
 */
package examples;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;

import com.gc.materialdesign.views.ButtonFlat;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.TargetHost;

/**
 * The library parts on a screen: a flat button and a spinner, then two TargetHosts compared.
 * Run: mvn -B test -Dtest=MaterialExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaterialExample {

    @Test
    public void run() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LinearLayout screen = new LinearLayout(activity);
        // The attribute set supplies android:text, which the button reads as its label.
        ButtonFlat button = new ButtonFlat(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, "Unlock").build());
        ProgressBarCircularIndeterminate spinner = new ProgressBarCircularIndeterminate(activity,
                Robolectric.buildAttributeSet().build());
        // The button takes 300x90 px and the spinner 90x90 px, side by side in the horizontal
        // layout.
        screen.addView(button, new LinearLayout.LayoutParams(300, 90));
        screen.addView(spinner, new LinearLayout.LayoutParams(90, 90));
        activity.setContentView(screen);
        View root = activity.getWindow().getDecorView();
        // Measure and layout at an exact 480x200 give every view its size before draw.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 200);
        Bitmap shot = Bitmap.createBitmap(480, 200, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // Window position of the spinner's top-left corner. Adding half its width and height picks
        // its centre pixel.
        int[] at = new int[2];
        spinner.getLocationInWindow(at);
        System.out.println("ButtonFlat: text \"" + button.getText() + "\", "
                + button.getWidth() + "x" + button.getHeight() + " px");
        System.out.println("ProgressBarCircularIndeterminate: " + spinner.getWidth() + "x"
                + spinner.getHeight() + " px, centre pixel #" + Integer.toHexString(
                shot.getPixel(at[0] + spinner.getWidth() / 2, at[1] + spinner.getHeight() / 2)));

        // TargetHostTest shows that equality ignores host case and that scheme names print in
        // lower case.
        TargetHost a = new TargetHost("Example.org", 8080, "HTTPS");
        TargetHost b = new TargetHost("example.ORG", 8080, "https");
        System.out.println(a.toUriString() + " vs " + b.toUriString() + ": equal " + a.equals(b)
                + ", same hash " + (a.hashCode() == b.hashCode()) + ", host string " + a.toHostString());
    }
}
