/*
 * Launches the app the way a device would and prints what the first screen shows, so the app can
 * be run and inspected without a device. The activity comes from the package's launcher intent
 * rather than a class named in the test. Native graphics mode lets the screen be drawn into a real
 * bitmap, which is written as a PNG file.
 */
package bribevan.android.watchface.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): does the host's part. App comes from the manifest; the launcher intent starts
 * ConfigActivity, which is resumed; then it prints what the screen shows and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent is read from the package manager, so whatever activity the manifest
        // declares as launcher is the one started.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Loads the launcher class by the name in the intent's component and checks that it is an
        // Activity, so buildActivity can take it.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the activity through create, start, resume and making it visible, so views
        // are laid out before they are read.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        View connected = activity.findViewById(R.id.connectedContainer);
        System.out.println("Application: " + context.getClass().getName());
        System.out.println("Screen: " + activity.getClass().getName());
        // Prints the connectedToTv text only when the connected container is visible; otherwise it
        // prints "not connected".
        System.out.println("Watch: " + (connected.getVisibility() == View.VISIBLE
                ? ((TextView) activity.findViewById(R.id.connectedToTv)).getText() : "not connected"));
        System.out.println("Premium: " + (activity.findViewById(R.id.unlockPremiumButton).getVisibility() == View.VISIBLE
                ? "locked" : "unlocked"));

        // A ScrollView holds a single child; drawing that child captures the whole content, not
        // just the part that fits on the screen.
        View content = ((android.view.ViewGroup) activity.findViewById(R.id.scrollView)).getChildAt(0);
        // createBitmap needs a width and height above zero, which the layout done by setup()
        // provides.
        Bitmap bitmap = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
        content.draw(new Canvas(bitmap));
        // The relative path is resolved against the working directory, and the target directory
        // must already exist or FileOutputStream throws.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
