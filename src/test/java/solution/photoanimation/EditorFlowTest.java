/*
 * Robolectric tests for the path from the crop screen through the editor to saving and sharing.
 * Helpers build a crop screen from a temporary PNG, build an editor seeded through
 * AppData.selectedImage, and pump the main looper until background work finishes. Saved GIFs are
 * decoded with the JDK's ImageIO reader, so frame counts and pixels are checked independently of
 * the encoder under test. Tests share AppData's static fields and the emulated external storage,
 * so each one sets the fields it needs before building a screen.
 */
package solution.photoanimation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.evrinia.daman.proprogressviews.DoubleArcProgress;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import solution.photoanimation.view.HorizontalListView;
import unnamed.AppData;

@RunWith(RobolectricTestRunner.class)
public class EditorFlowTest {
    /**
     * Compared exactly, not through assertNear, wherever the photo shows through uncovered.
     */
    static final int PHOTO = Color.rgb(0, 0, 255);

    /**
     * One solid colour everywhere, so any pixel of the photo area can be checked against PHOTO.
     */
    static Bitmap photo(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PHOTO);
        return bitmap;
    }

    /**
     * Writes the photo as a PNG to a temp file and passes its file URI as a string under
     * "image_Uri", the key MainActivity uses; setup() runs through onResume, so the file is
     * already decoded on return.
     */
    static CropActivity crop(int width, int height) throws IOException {
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo(width, height).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent().putExtra("image_Uri", Uri.fromFile(file).toString());
        return Robolectric.buildActivity(CropActivity.class, intent).setup().get();
    }

    /**
     * EditingActivity reads its photo from AppData.selectedImage on start, so the field must be
     * set before buildActivity; the 300-pixel side differs from the 500-pixel GIF, which shows the
     * frames are rescaled.
     */
    static EditingActivity editor() {
        AppData.selectedImage = photo(300, 300);
        return Robolectric.buildActivity(EditingActivity.class).setup().get();
    }

    /** Saves, then runs the main looper until the save task has closed its progress dialog. */
    static void save(EditingActivity activity) throws InterruptedException {
        // The progress dialog has to be showing as soon as the click returns, before any looper
        // work runs.
        activity.saveButton.performClick();
        assertTrue(activity.progressDialog.isShowing());
        // Up to 3000 rounds of 20 ms, about a minute. Sleeping gives the background encoder time,
        // and idling the main looper delivers its result, which closes the dialog. On timeout the
        // dialog stays open and the caller's assertFalse fails.
        for (int i = 0; i < 3000 && activity.progressDialog.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and up at one point only 10 ms apart, so GestureDetector reports a single tap, not
        // a scroll or a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Frames of a GIF, read back with the JDK's own decoder. */
    static ImageReader gif(byte[] bytes) throws IOException {
        ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(bytes));
        // Uses the JDK's bundled GIF reader, so decoding does not depend on Android code.
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        reader.setInput(in);
        return reader;
    }

    /** GIF colours are quantized: each channel may move a little. */
    static void assertNear(int expected, int actual) {
        // Checks blue, green and red (shifts 0, 8, 16) and ignores alpha, allowing 8 per channel;
        // expected 0xE53935 against actual 0xE03C33 passes with differences of 5, 3 and 2.
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals((expected >> shift) & 0xFF, (actual >> shift) & 0xFF, 8);
        }
    }

    /** The colour of an effect preview's dot, which sits at a quarter of its width and height. */
    static int previewColor(Drawable preview) {
        // A 100 by 100 bitmap puts the quarter point at (25, 25).
        Bitmap drawn = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        preview.setBounds(0, 0, 100, 100);
        preview.draw(new Canvas(drawn));
        return drawn.getPixel(25, 25);
    }

    @Test
    public void cropRotatesAndHandsDisplaySizedSquareToEditor() throws IOException {
        // 1000 by 800, so each rotation shows up as swapped width and height.
        CropActivity activity = crop(1000, 800);
        assertEquals(1000, activity.cropImageView.image.getWidth());
        activity.findViewById(R.id.buttonRotateRight).performClick();
        assertEquals(800, activity.cropImageView.image.getWidth());
        assertEquals(1000, activity.cropImageView.image.getHeight());
        activity.findViewById(R.id.buttonRotateLeft).performClick();
        assertEquals(1000, activity.cropImageView.image.getWidth());

        // Done should hand on a square whose side is the photo's shorter side, 800, capped at the
        // display width.
        activity.findViewById(R.id.iv_done).performClick();
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        assertEquals(Math.min(800, width), AppData.selectedImage.getWidth());
        assertEquals(Math.min(800, width), AppData.selectedImage.getHeight());
        assertEquals(EditingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cropBackClosesScreenAndReloadsInterstitial() throws IOException {
        // The size does not matter here; only the back behaviour is checked.
        CropActivity activity = crop(40, 30);
        activity.findViewById(R.id.Iv_back).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(activity.adHelper.isLoaded());
    }

    @Test
    public void unreadablePhotoClosesCropScreenWithToast() {
        // The file does not exist, so decoding fails during setup; the screen has to finish itself
        // with a toast instead of crashing.
        Intent intent = new Intent().putExtra("image_Uri", Uri.fromFile(new File("/no/such/photo.png")).toString());
        CropActivity activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals("Could not open this image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappedEffectBecomesPreviewAndSelection() {
        EditingActivity activity = editor();
        // At first the editor shows the AppData photo itself, with no effect applied.
        assertEquals(AppData.selectedImage, ((BitmapDrawable) activity.frameImage.getDrawable()).getBitmap());
        HorizontalListView list = activity.gifListView;
        // All eight effects are children because HorizontalListView builds every item during
        // layout.
        assertEquals(8, list.getChildCount());
        // Before any tap, the preview shows effect 0.
        assertNear(Color.rgb(0xE5, 0x39, 0x35), previewColor(activity.gifView.getBackground()));

        // two drags pass the end of the list, which stops there; then tap the last effect
        for (int drag = 0; drag < 2; drag++) {
            long now = SystemClock.uptimeMillis();
            // Each drag goes from x=300 to x=0, so distanceX is 300 and scrollX grows by up to
            // 300; two drags overshoot, and the clamp holds scrollX at contentWidth minus the view
            // width.
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 40, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 0, 40, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 0, 40, 0));
        }
        assertEquals(list.contentWidth - list.getWidth(), list.getScrollX());
        View last = list.getChildAt(7);
        // Touch coordinates are in view space, so scrollX is subtracted; the tap handler adds it
        // back before comparing with child bounds.
        tap(list, (last.getLeft() + last.getRight()) / 2f - list.getScrollX(), 40);
        assertEquals(7, activity.selectedIndex);
        assertNear(Color.rgb(0x00, 0x89, 0x7B), previewColor(activity.gifView.getBackground()));
    }

    @Test
    public void saveWritesLoopingGifOfChosenEffectAndOpensSaveShare() throws IOException, InterruptedException {
        EditingActivity activity = editor();
        // Set directly instead of tapping, because the save reads only this field.
        activity.selectedIndex = 3;
        save(activity);
        assertFalse(activity.progressDialog.isShowing());
        assertEquals(SaveShare.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        File saved = new File(AppData.savedPath);
        // The GIF goes into the app's folder at the root of external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Heart Photo Animation"), saved.getParentFile());
        // Only the shape of the name is checked, because its digits change from run to run.
        assertTrue(saved.getName().matches("Heart_\\d{8}_\\d{6}\\.gif"));
        byte[] bytes = Files.readAllBytes(saved.toPath());
        // NETSCAPE2.0 names the GIF application extension that makes an animation loop; ISO-8859-1
        // maps every byte to one char, so the search works on binary data.
        assertTrue(new String(bytes, "ISO-8859-1").contains("NETSCAPE2.0"));
        ImageReader reader = gif(bytes);
        // getNumImages(true) scans the whole stream to count the frames; effect 3 has 21.
        assertEquals(21, reader.getNumImages(true));
        // frame 1 of effect 3: the photo, with the effect's orange dot near the top left
        assertEquals(PHOTO, reader.read(0).getRGB(250, 250));
        // The point (45, 60) falls inside effect 3's dot on its first frame, so it must carry that
        // effect's colour.
        assertNear(Color.rgb(0xFB, 0x8C, 0x00), reader.read(0).getRGB(45, 60));
    }

    @Test
    public void saveThatCannotWriteStaysInEditorWithToast() throws IOException, InterruptedException {
        EditingActivity activity = editor();
        // a plain file where the folder goes, so the GIF cannot be written
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Heart Photo Animation").createNewFile());
        save(activity);
        assertFalse(activity.progressDialog.isShowing());
        // No SaveShare is started, and the editor stays open so the user can try again.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertEquals("Could not save the GIF", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void overlayEffectsDrawFramesOverPhotoOnFixedSquare() throws IOException {
        EditingActivity activity = editor();
        // Effects 0 and 1 have 8 and 7 frames, and (75, 100) falls inside each one's overlay.
        int[] frameCounts = {8, 7};
        int[] colors = {Color.rgb(0xE5, 0x39, 0x35), Color.rgb(0xD8, 0x1B, 0x60)};
        for (int effect = 0; effect < 2; effect++) {
            activity.selectedIndex = effect;
            // encodeGifBytes builds the GIF in memory on the test thread, with no save task and no
            // file.
            ImageReader reader = gif(activity.encodeGifBytes());
            assertEquals(frameCounts[effect], reader.getNumImages(true));
            // Frames are 500 pixels wide although the photo is 300, so the output is a fixed-size
            // square.
            assertEquals(500, reader.read(0).getWidth());
            assertEquals(PHOTO, reader.read(0).getRGB(250, 250));
            assertNear(colors[effect], reader.read(0).getRGB(75, 100));
        }
    }

    @Test
    public void saveShareShowsAndSharesGifAndGoesHome() throws IOException, InterruptedException {
        EditingActivity editor = editor();
        // Writes a GIF straight to a known path and sets AppData.savedPath itself, so only
        // SaveShare is exercised.
        File file = new File(Environment.getExternalStorageDirectory(), "Heart Photo Animation/Heart_test.gif");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), editor.encodeGifBytes());
        AppData.savedPath = file.getPath();

        SaveShare activity = Robolectric.buildActivity(SaveShare.class).setup().get();
        ImageView shown = activity.findViewById(R.id.iv_saved);
        // Glide decodes in the background; up to 500 rounds of 20 ms pump the looper until the
        // drawable arrives.
        for (int i = 0; i < 500 && shown.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(shown.getDrawable());

        activity.findViewById(R.id.iv_share).performClick();
        // The started intent is the chooser; the ACTION_SEND intent travels inside it as
        // EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/gif", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content scheme shows the URI came from the FileProvider, not from the file path.
        assertEquals("content", stream.getScheme());
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            // Reading the URI back through the resolver and matching the length ties it to the
            // written file.
            assertEquals(file.length(), in.readAllBytes().length);
        }

        activity.findViewById(R.id.iv_home).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backInEditorAsksBeforeDiscarding() {
        EditingActivity activity = editor();
        String discard = "Are You Sure ? \nDiscard this Image !";
        MainActivityTest.answerBack(activity, discard, R.id.btn_no, false);
        // The editor reuses the exit dialog layout but hides its RATE button.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.btn_rate).getVisibility());
        // YES comes last because it finishes the editor.
        MainActivityTest.answerBack(activity, discard, R.id.btn_yes, true);
    }

    @Test
    public void progressArcsTakeLayoutAttributesAndTurnEvery30Ms() {
        EditingActivity activity = editor();
        // Calling onPreExecute directly shows the progress dialog without starting any background
        // work.
        activity.new SaveImageTask().onPreExecute();
        // Idling runs the pending layout and the first scheduled animation step.
        shadowOf(Looper.getMainLooper()).idle();
        DoubleArcProgress arcs = activity.progressDialog.findViewById(R.id.progress);
        // arcRadius is in pixels: 30 dp times the density, for example 30 at density 1 or 90 at
        // density 3.
        assertEquals(30 * activity.getResources().getDisplayMetrics().density, arcs.arcRadius, 0.01);
        // The colour comes from the layout attribute.
        assertEquals(Color.parseColor("#C2185B"), arcs.arcColor);

        Bitmap drawn = Bitmap.createBitmap(arcs.getWidth(), arcs.getHeight(), Bitmap.Config.ARGB_8888);
        arcs.draw(new Canvas(drawn));
        // The points one radius left of, above and right of the centre are sampled.
        int cx = arcs.getWidth() / 2;
        int cy = arcs.getHeight() / 2;
        int r = (int) arcs.arcRadius;
        // after one turn: first arc 130..230 degrees holds 180 (left), second 225..325 holds 270 (top), 0 (right) has none
        assertEquals(arcs.arcColor, drawn.getPixel(cx - r, cy));
        assertEquals(arcs.arcColor, drawn.getPixel(cx, cy - r));
        // 0 is fully transparent: nothing was drawn there.
        assertEquals(0, drawn.getPixel(cx + r, cy));

        int start = arcs.startAngle;
        int second = arcs.secondStartAngle;
        // One more 30 ms step adds 10 to the first start angle and subtracts 15 from the second,
        // so the arcs turn opposite ways.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        assertEquals(start + 10, arcs.startAngle);
        assertEquals(second - 15, arcs.secondStartAngle);
    }
}
