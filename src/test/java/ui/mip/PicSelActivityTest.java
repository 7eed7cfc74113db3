package ui.mip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.zenvitra.seafood.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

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
            new File(dir, names[i]).setLastModified(1_000_000L * (i + 1));
        }
        PicSelAdapter.mSelectedImage.clear();
        PicSelActivity a = launch(PicSelActivity.class,
                new Intent().putExtra("dirPath", dir.getPath())).get();
        ViewGroup grid = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup cells = (ViewGroup) grid.getChildAt(0);
        waitFor(() -> cells.getChildCount() == 3);
        cells.getChildAt(2).findViewById(R.id.id_item_image).performClick();
        assertTrue(a.isFinishing());
        assertEquals(PicSelActivity.RESULT_PICS, shadowOf(a).getResultCode());
        assertEquals(Collections.singletonList(dir.getPath() + "/old.jpg"),
                shadowOf(a).getResultIntent().getStringArrayListExtra("RESULT_PICS_ARRAY"));
    }
}
