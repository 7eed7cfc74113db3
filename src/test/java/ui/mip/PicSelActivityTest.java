/*
 * Tests the folder picture picker and its adapter's drawing and file helpers. The first test fills
 * a cache folder with three files of known modification times, opens the picker on it and taps one
 * cell. It expects the picker to finish at once with that single path. The second test drives the
 * adapter's touch listener directly on an ImageView and writes a private file.
 */
package ui.mip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvitra.seafood.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import support.ServerTest;

public class PicSelActivityTest extends ServerTest {
    @Test
    public void showsFolderNewestFirstAndReturnsPick() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pics");
        dir.mkdirs();
        String[] names = {"old.jpg", "new.png", "note.txt"};
        for (int i = 0; i < names.length; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, names[i]))) {
                out.write(1);
            }
            // Modification times rise with the index: old.jpg gets 1,000,000 ms, new.png 2,000,000
            // and note.txt 3,000,000, so old.jpg is the oldest.
            new File(dir, names[i]).setLastModified(1_000_000L * (i + 1));
        }
        // The selection list is static, so entries from an earlier test would otherwise carry into
        // this one.
        PicSelAdapter.mSelectedImage.clear();
        PicSelActivity a = launch(PicSelActivity.class,
                new Intent().putExtra("dirPath", dir.getPath())).get();
        ViewGroup grid = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup cells = (ViewGroup) grid.getChildAt(0);
        waitFor(() -> cells.getChildCount() == 3);
        // Cell 2 returning old.jpg, the oldest file, shows that the cells run from newest to
        // oldest.
        cells.getChildAt(2).findViewById(R.id.id_item_image).performClick();
        assertTrue(a.isFinishing());
        assertEquals(PicSelActivity.RESULT_PICS, shadowOf(a).getResultCode());
        assertEquals(Collections.singletonList(dir.getPath() + "/old.jpg"),
                shadowOf(a).getResultIntent().getStringArrayListExtra("RESULT_PICS_ARRAY"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void penDrawsOnTouchedImageAndPrivateFileIsWritten() throws Exception {
        PicSelActivity a = launch(PicSelActivity.class, null).get();
        PicSelAdapter adapter = new PicSelAdapter(a, Collections.singletonList(""), R.layout.picsel_item, null, null);
        ImageView image = new ImageView(a);
        // The image gets a 100x100 size before the touches, which all fall inside it.
        image.layout(0, 0, 100, 100);
        View.OnTouchListener pen = adapter.new MyTouchListener();
        // A down at (10,10) and a move to (90,10) draw a horizontal stroke, so its midpoint
        // (50,10) must be red.
        pen.onTouch(image, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pen.onTouch(image, MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 90, 10, 0));
        assertEquals(Color.RED, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(50, 10));
        // The stream writes into the app's private files directory, where one written byte gives a
        // file length of 1.
        try (OutputStream out = new PicSelAdapter.FileUtils(a).wirtePrivateFile("note")) {
            out.write(1);
        }
        assertEquals(1, new File(a.getFilesDir(), "note").length());
    }
}
