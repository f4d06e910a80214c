/*
 * Renders the home screen to an image file and checks no behaviour. The launch intent comes from
 * the package manager, as on a device, and setup() takes the activity to resumed, so it has been
 * laid out. Drawing the decor view captures the whole window. Nothing is asserted, so the test
 * fails only if building, drawing or writing throws.
 */
package solution.photoanimation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: launches the app's launcher activity under Robolectric, the host that stands in for
 * a phone here, and saves what the screen shows as target/home-screen.png. Not part of the test
 * run; start it with mvn -B test -Dtest=HomeScreenshot.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenshot {
    @Test
    public void start() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        View screen = Robolectric.buildActivity(MainActivity.class, launch).setup().get().getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The path is relative to the working directory, and FileOutputStream needs the target
        // folder to exist.
        try (FileOutputStream out = new FileOutputStream("target/home-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
