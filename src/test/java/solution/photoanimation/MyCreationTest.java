/*
 * Robolectric tests of the MyCreation screen. The first test writes image files into the app's
 * folder on external storage and starts the activity. It then checks which files the activity
 * lists, that every grid cell draws a square image, and that tapping a cell opens a dialog with
 * the full image at its own shape. The second test removes the folder, then checks for an empty
 * grid and that the back button returns to MainActivity. The activity's results are read directly
 * from the static savedImagePaths list and its gridView and adHelper fields. Images may appear
 * later, so views are polled with waitFor.
 */
package solution.photoanimation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {
    /**
     * Both tests use this folder: the first fills it, and the second deletes it to get the
     * missing-folder case.
     */
    final File folder = new File(Environment.getExternalStorageDirectory(), "Heart Photo Animation");

    /** An image of random pixels, so that it compresses to more than 1024 bytes unless it is tiny. */
    void image(String name, int width, int height) throws IOException {
        // Seeded from the size, so a given size always gives the same pixels; for example, 64x48
        // seeds 64*31+48 = 2032, and c.jpeg and d.webp, both 64x64, get identical content.
        Random random = new Random(width * 31 + height);
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            // Alpha is forced to 0xFF so every pixel is opaque; only the 24 colour bits are
            // random.
            pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            // PNG data is written whatever the extension, so the files differ only in name, size
            // and pixels.
            Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void waitFor(ImageView view, float aspect) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            Drawable shown = view.getDrawable();
            // Compares the shown drawable's width over height, so only its shape is checked, not
            // its size, within a tolerance of 0.05.
            if (shown != null && Math.abs((float) shown.getIntrinsicWidth() / shown.getIntrinsicHeight() - aspect) < 0.05) {
                return;
            }
            Thread.sleep(20);
            // Each round sleeps and then runs the main-thread tasks that are waiting, so work
            // posted there can reach the view; it gives up after 500 rounds, about 10 seconds of
            // sleep.
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("image not shown");
    }

    @Test
    public void gridListsSavedImagesAndTapShowsOneFullScreen() throws IOException, InterruptedException {
        folder.mkdirs();
        image("a.gif", 64, 48);
        image("b.png", 48, 64);
        image("c.jpeg", 64, 64);
        // Random pixels at 2x2 compress small; with d.webp it is one of the two files the expected
        // list below leaves out.
        image("tiny.gif", 2, 2);
        image("d.webp", 64, 64);
        MyCreation activity = Robolectric.buildActivity(MyCreation.class).setup().get();

        List<String> expected = new ArrayList<>();
        // The expected order is the folder listing reversed, so the test follows whatever order
        // listFiles gives rather than a fixed one.
        for (File file : folder.listFiles()) {
            if (Arrays.asList("a.gif", "b.png", "c.jpeg").contains(file.getName())) {
                expected.add(file.toString());
            }
        }
        Collections.reverse(expected);
        // The static list is compared entry by entry as full path strings.
        assertEquals(expected, MyCreation.savedImagePaths);

        GridView grid = activity.gridView;
        shadowOf(Looper.getMainLooper()).idle();
        // Three cells, one per listed file, once idling has let the grid lay out.
        assertEquals(3, grid.getChildCount());
        for (int k = 0; k < 3; k++) {
            ImageView cell = (ImageView) grid.getChildAt(k);
            // Aspect 1 for every cell, so even the 64x48 and 48x64 images must be shown square.
            waitFor(cell, 1f);
        }

        // The position of b.png in the list is its grid position; it is also passed as the item
        // id.
        int k = MyCreation.savedImagePaths.indexOf(new File(folder, "b.png").toString());
        grid.performItemClick(grid.getChildAt(k), k, k);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView full = dialog.findViewById(R.id.iv_image);
        assertNotNull(full.getDrawable());
        // 48/64 = 0.75, so the full view must keep the portrait shape that the cell showed square.
        waitFor(full, 48f / 64f);
    }

    @Test
    public void missingFolderGivesEmptyGridAndBackGoesHome() {
        // A stale entry in the static list; the zero count below expects the activity not to carry
        // it over.
        MyCreation.savedImagePaths.add("left over");
        // listFiles gives null when the folder is missing, hence the empty array; files go first
        // because a folder that still holds files is not deleted.
        for (File file : folder.listFiles() == null ? new File[0] : folder.listFiles()) {
            file.delete();
        }
        folder.delete();
        MyCreation activity = Robolectric.buildActivity(MyCreation.class).setup().get();
        // A missing folder must give an adapter with no items rather than a failure.
        assertEquals(0, activity.gridView.getAdapter().getCount());

        activity.findViewById(R.id.fback).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The flags are compared exactly, so any other flag on the intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(activity.isFinishing());
        assertTrue(activity.adHelper.isLoaded());
    }
}
