// Stand-in for the Matisse image picker library (com.zhihu.matisse): the picker screen. It lists the device's
// image files (MediaStore, else a scan of Pictures and DCIM), lets the user check up to maxSelectable of them
// and returns their paths. Views are built in code.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class MatisseActivity extends Activity {
    public static final String EXTRA_MAX_SELECTABLE = "extra_max_selectable";
    public static final String EXTRA_MIME_TYPES = "extra_mime_types";
    /** Options of the pick under way (image engine, listeners); set by SelectionCreator.forResult. */
    public static SelectionCreator sSpec;

    private final List<String> mPaths = new ArrayList<>();
    private final ArrayList<String> mSelected = new ArrayList<>();
    private int mMaxSelectable;
    private int mThumbSize;
    private Button mBtnOk;
    private BaseAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mMaxSelectable = Math.max(1, intent.getIntExtra(EXTRA_MAX_SELECTABLE, 1));
        mThumbSize = (int) (64 * getResources().getDisplayMetrics().density);
        Set<MimeType> types = MimeType.ofImage();
        List<String> typeNames = intent.getStringArrayListExtra(EXTRA_MIME_TYPES);
        if (typeNames != null) {
            types = EnumSet.noneOf(MimeType.class);
            for (String name : typeNames) {
                types.add(MimeType.valueOf(name));
            }
        }
        loadImages(types);

        // One flat list of rows takes the place of Matisse's album chooser and thumbnail grid, so
        // there is no album switching and no preview screen.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(this);
        title.setText("选择图片");
        title.setTextSize(18);
        title.setPadding(mThumbSize / 4, 0, 0, 0);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mBtnOk = new Button(this);
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelection();
            }
        });
        bar.addView(mBtnOk);
        root.addView(bar);

        ListView listView = new ListView(this);
        TextView empty = new TextView(this);
        empty.setText("没有图片");
        empty.setGravity(Gravity.CENTER);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        listView.setEmptyView(empty);
        mAdapter = new ImageListAdapter();
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(position);
            }
        });
        setContentView(root);
        updateButton();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            sSpec = null;
        }
    }

    /**
     * MediaStore is queried on the main thread during onCreate, unlike Matisse, which loads albums
     * and media through loaders off the main thread; images are matched by file-name extension,
     * not by the MediaStore MIME type column that Matisse filters on.
     */
    private void loadImages(Set<MimeType> types) {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && accepts(types, path)) {
                    mPaths.add(path);
                }
            }
            cursor.close();
        }
        // Matisse has no fallback scan of Pictures and DCIM and lists only what MediaStore
        // returns; here the scan runs only when the query gives no accepted path.
        if (mPaths.isEmpty()) {
            scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), types);
            scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), types);
        }
    }

    private void scan(File dir, Set<MimeType> types) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scan(file, types);
            } else if (accepts(types, file.getName())) {
                mPaths.add(file.getAbsolutePath());
            }
        }
    }

    private static boolean accepts(Set<MimeType> types, String name) {
        for (MimeType type : types) {
            if (type.matches(name)) {
                return true;
            }
        }
        return false;
    }

    private void toggle(int position) {
        String path = mPaths.get(position);
        boolean checked = !mSelected.contains(path);
        if (!checked) {
            mSelected.remove(path);
        } else if (mSelected.size() >= mMaxSelectable) {
            Toast.makeText(this, "最多只能选择" + mMaxSelectable + "张", Toast.LENGTH_SHORT).show();
            return;
        } else {
            mSelected.add(path);
        }
        mAdapter.notifyDataSetChanged();
        updateButton();
        if (sSpec != null && sSpec.onSelectedListener != null) {
            sSpec.onSelectedListener.onSelected(selectedUris(), new ArrayList<>(mSelected));
        }
        if (sSpec != null && sSpec.onCheckedListener != null) {
            sSpec.onCheckedListener.onCheck(checked);
        }
    }

    private void updateButton() {
        mBtnOk.setText("确定(" + mSelected.size() + "/" + mMaxSelectable + ")");
        mBtnOk.setEnabled(!mSelected.isEmpty());
    }

    private ArrayList<Uri> selectedUris() {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : mSelected) {
            uris.add(Uri.fromFile(new File(path)));
        }
        return uris;
    }

    private void returnSelection() {
        Intent data = new Intent();
        data.putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(mSelected));
        data.putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, selectedUris());
        setResult(RESULT_OK, data);
        finish();
    }

    /** One row per image: thumbnail, file name, check box. */
    private class ImageListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mPaths.size();
        }

        @Override
        public Object getItem(int position) {
            return mPaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(MatisseActivity.this);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(mThumbSize / 8, mThumbSize / 8, mThumbSize / 8, mThumbSize / 8);
                ImageView image = new ImageView(MatisseActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(image, new LinearLayout.LayoutParams(mThumbSize, mThumbSize));
                TextView name = new TextView(MatisseActivity.this);
                name.setPadding(mThumbSize / 8, 0, mThumbSize / 8, 0);
                row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                CheckBox check = new CheckBox(MatisseActivity.this);
                check.setClickable(false);
                check.setFocusable(false);
                row.addView(check);
            }
            String path = mPaths.get(position);
            ImageView image = (ImageView) row.getChildAt(0);
            if (sSpec != null && sSpec.imageEngine != null) {
                sSpec.imageEngine.loadThumbnail(MatisseActivity.this, mThumbSize, null, image,
                        Uri.fromFile(new File(path)));
            }
            ((TextView) row.getChildAt(1)).setText(new File(path).getName());
            ((CheckBox) row.getChildAt(2)).setChecked(mSelected.contains(path));
            return row;
        }
    }
}
