/*
 * Builds its view in code, a StaggeredGridView inside a ScrollView. A background thread chooses
 * the folder, lists its images and, on the UI thread, gives them to a PicSelAdapter behind an
 * empty camera entry. The photo file's name comes from the static currenttime_pay set in onCreate.
 * A successful capture adds that path to PicSelAdapter's static mSelectedImage set and returns at
 * once through onSel.
 */
package ui.mip;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ScrollView;

import com.zenvitra.seafood.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Picture selector: the camera tile and the images of one folder (the intent extra "dirPath", else
 * the folder holding the most images). The chosen paths go back as the String list
 * "RESULT_PICS_ARRAY" with result code 2025.
 */
public class PicSelActivity extends Activity {
    static final int REQUEST_CAMERA = 201;
    public static final int RESULT_PICS = 2025;
    /**
     * Name of the photo the camera writes: external storage root + this + ".jpg".
     */
    public static long currenttime_pay;
    /**
     * Cleared in onDestroy only when it still points at this activity, so destroying an older
     * instance does not drop a newer one.
     */
    private static PicSelActivity instance;
    private StaggeredGridView gridView;

    public static PicSelActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        currenttime_pay = System.currentTimeMillis();
        ScrollView scrollView = new ScrollView(this);
        gridView = new StaggeredGridView(this);
        scrollView.addView(gridView);
        setContentView(scrollView);
        final String dirPath = getIntent().getStringExtra("dirPath");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The media store query and folder listing run off the UI thread; the adapter is
                // set back on the UI thread, and not at all once the activity is finishing.
                final String dir = dirPath != null ? dirPath : findImageDir();
                final List<String> items = new ArrayList<>();
                // The empty first entry stands for the camera tile, so image i of the folder sits
                // at position i + 1.
                items.add("");
                items.addAll(listImages(dir));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            gridView.setAdapter(new PicSelAdapter(PicSelActivity.this, items, R.layout.picsel_item, dir, null));
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * The folder that holds the most images in the media store, or DCIM/Camera.
     */
    private String findImageDir() {
        String best = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").getPath();
        Map<String, Integer> counts = new HashMap<>();
        int max = 0;
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        // With no cursor, or no rows, the DCIM/Camera path is returned even if that folder is
        // empty or missing.
        if (cursor == null) {
            return best;
        }
        while (cursor.moveToNext()) {
            String parent = new File(cursor.getString(0)).getParent();
            int count = counts.containsKey(parent) ? counts.get(parent) + 1 : 1;
            counts.put(parent, count);
            // Strict > keeps the first folder to reach a count. Example: rows in A, B, B, A give A
            // 1, B 2, A 2, so B stays best.
            if (count > max) {
                max = count;
                best = parent;
            }
        }
        cursor.close();
        return best;
    }

    /**
     * Names of the folder's jpg / jpeg / png files, newest first.
     */
    private List<String> listImages(final String dir) {
        List<String> names = new ArrayList<>();
        String[] files = new File(dir).list();
        // list() gives null for a missing or unreadable folder, which leaves only the camera tile.
        if (files != null) {
            for (String name : files) {
                String lower = name.toLowerCase();
                if (lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")) {
                    names.add(name);
                }
            }
        }
        // Comparing b to a gives descending lastModified order, so a file changed later comes
        // before an older one.
        Collections.sort(names, (a, b) -> Long.compare(new File(dir, b).lastModified(), new File(dir, a).lastModified()));
        return names;
    }

    public File getTmpFile() {
        return new File(Environment.getExternalStorageDirectory(), currenttime_pay + ".jpg");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checking the file keeps a cancelled or failed capture from adding a path that does not
        // exist.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && getTmpFile().exists()) {
            PicSelAdapter.mSelectedImage.add(getTmpFile().getPath());
            onSel(PicSelAdapter.mSelectedImage);
        }
    }

    /**
     * Returns the selection to the caller and closes.
     */
    public void onSel(Set<String> selectList) {
        Intent intent = new Intent();
        intent.putExtra("RESULT_PICS_ARRAY", new ArrayList<>(selectList));
        setResult(RESULT_PICS, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
