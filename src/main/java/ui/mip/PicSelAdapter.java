/*
 * Backs a picture-picking grid for PicSelActivity. The first cell is a wide camera tile, and every
 * other cell shows the image at mDirPath + "/" + item, with a check mark when that path is in the
 * static selection set. Tapping the camera tile launches the system capture app with a
 * FileProvider output URI. Tapping a gallery image adds it to the set, tells the registered
 * OnPicSelCallBack and finishes the activity with the whole selection as its result. Both taps
 * refuse once five paths are held. The nested FileUtils class offers file, directory,
 * external-storage and app-private helpers, and MyTouchListener draws red freehand lines over a
 * bitmap copy of a touched ImageView.
 */
package ui.mip;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zenvitra.seafood.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PicSelAdapter extends CommonAdapter<String> {

    /**
     * Static, so the selection outlives any one adapter or activity instance, and every
     * PicSelAdapter reads and writes the same set. Entries are full paths built as mDirPath + "/"
     * + item, and both tap handlers refuse additions once it holds five.
     */
    public static Set<String> mSelectedImage = new HashSet<>();

    /**
     * Set to true just before the camera app is launched and back to false when a gallery tap adds
     * a path; being static, it can be read from outside this adapter between those points.
     */
    public static boolean iscamera = false;
    /**
     * Points at the camera tile's check-mark view, and mImageView below at its image view, from
     * the last time position 0 was bound.
     */
    public ImageView mSelect = null;

    public ImageView mImageView = null;

    private PicSelActivity context;
    /**
     * Directory prefix joined with each item name; when it is null, gallery taps add nothing and
     * do not finish the activity.
     */
    private String mDirPath;
    private ImageView image1;

    /**
     * Optional listener told after a gallery tap adds a path; when null, nobody is told.
     */
    private OnPicSelCallBack onPicSelCallBack;


    public static String milli = "0";


    public OnPicSelCallBack getOnPicSelCallBack() {
        return onPicSelCallBack;
    }

    public void setOnPicSelCallBack(OnPicSelCallBack onPicSelCallBack) {
        this.onPicSelCallBack = onPicSelCallBack;
    }

    public interface OnPicSelCallBack {

        /**
         * Receives the shared static set itself, so a listener that keeps or changes it affects
         * every later check and the returned result.
         */
        void onSel(Set<String> selectList);
    }

    /**
     * mDatas goes to CommonAdapter; image1 is only stored here.
     */
    public PicSelAdapter(PicSelActivity context, List<String> mDatas, int itemLayoutId, String dirPath, ImageView image1) {
        super(context, mDatas, itemLayoutId);
        this.context = context;
        this.mDirPath = dirPath;
        this.image1=image1;
    }

    /**
     * Probes the legacy camera by opening it and writing back its own parameters. Any exception,
     * for example the camera being held by another app or access being denied, yields false. The
     * camera is released whenever open succeeded, so the probe leaves it free for the capture app
     * launched right after.
     */
    public static boolean isCameraUseable() {
        boolean canUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            canUse = false;
        }
        if (mCamera != null) {
            mCamera.release();
        }
        return canUse;
    }


    @Override
    public void convert(final ViewHolder helper,  final String item) {
        // Four columns: on a 1080-pixel-wide screen itemWidth is 1080 / 4 = 270, so the camera
        // tile is built with 540 and span 2 while each picture cell gets 270 and span 1.
        int zoomLevel = 4;
        int itemWidth =helper.screenWidth/zoomLevel;
        final View convertView = helper.getConvertView();
        // Position 0 is always the camera tile, whatever item holds; its check mark and tint are
        // cleared so the tile never shows the selected look.
        if (helper.getPosition() == 0) {
            StaggeredGridView.LayoutParams layoutParams = new StaggeredGridView.LayoutParams(itemWidth * 2);
            layoutParams.span = 2;

            convertView.setLayoutParams(layoutParams);
            helper.setImageResource(R.id.id_item_image, R.drawable.selpiccamera);
            mImageView = helper.getView(R.id.id_item_image);
            mSelect = helper.getView(R.id.id_item_select);
            mSelect.setImageResource(0);
            mImageView.setColorFilter(null);
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The camera is probed only below API 23 (M). When the probe fails, the picker
                    // activity is closed, a toast asks the user to enable camera permission, and
                    // no capture starts.
                    if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !isCameraUseable()) {
                        PicSelActivity.getInstance().finish();
                        Toast.makeText(v.getContext(), "没有打开相机权限，设置后重试", Toast.LENGTH_SHORT)
                                .show();

                        return;
                    }
                    // The camera is refused once five images are selected, the same limit the
                    // gallery cells apply.
                    if (mSelectedImage.size() >= 5) {
                        Toast.makeText(v.getContext(), "图片已经超过5张",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        iscamera = true;

                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                        // With a temp file, the photo is written there through a content URI whose
                        // authority is the package name plus ".fileProvider". That authority must
                        // match a FileProvider declared in the manifest, or getUriForFile throws.
                        // With no file, EXTRA_OUTPUT is not set, and the capture app returns only
                        // a small thumbnail in the result data.
                        File mfile = PicSelActivity.getInstance().getTmpFile();
                        if (mfile != null) {
                            Uri fileUri = FileProvider.getUriForFile(mContext,
                                    mContext.getPackageName() + ".fileProvider", mfile);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                        }
                        // Launched from the activity instance, so the result arrives in
                        // PicSelActivity under REQUEST_CAMERA.
                        PicSelActivity.getInstance().startActivityForResult(intent, PicSelActivity.REQUEST_CAMERA);
                    }


                }
            });
        } else {
            StaggeredGridView.LayoutParams layoutParams = new StaggeredGridView.LayoutParams(itemWidth);
            layoutParams.span = 1;

            convertView.setLayoutParams(layoutParams);
            // The image and the check mark are reset before binding because the selected look is
            // only ever added further down; without this reset and the tint reset below, a reused
            // view could keep another item's check and tint.
            helper.setImageResource(R.id.id_item_image, R.drawable.pictures_no);
            helper.setImageResource(R.id.id_item_select, 0);
            // Cell path example: mDirPath "/sdcard/DCIM" and item "a.jpg" give
            // "/sdcard/DCIM/a.jpg", the same string that is later stored in and looked up from
            // mSelectedImage.
            helper.setImageByUrl(R.id.id_item_image, mDirPath + "/" + item);

            // These locals shadow the fields, so the fields keep pointing at the camera tile's
            // views and not at gallery items.
            final ImageView mImageView = helper.getView(R.id.id_item_image);
            final ImageView mSelect = helper.getView(R.id.id_item_select);
            mImageView.setColorFilter(null);

            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String newpicfilepath = "/storage/emulated/0/"+ PicSelActivity.currenttime_pay+".jpg";

                    //如果拍照图片已被选中，则只提示信息
                    if (mSelectedImage.contains(newpicfilepath)) {

                        Toast.makeText(v.getContext(), "已经选择过该图片",
                                Toast.LENGTH_SHORT).show();

                    } else {
                        //最多五张，添加至集合中并返回结果
                        if (mSelectedImage.size() >= 5) {
                            Toast.makeText(v.getContext(), "图片已经超过5张",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (mDirPath != null) {

                            iscamera = false;
                            // Adding a path already present leaves the set unchanged; with the
                            // size check above, the set grows to at most five.
                            mSelectedImage.add(mDirPath + "/" + item);

                            if (iscamera) {
                                context.onSel(mSelectedImage);
                            } else {


                                // Listeners receive the live set right after the addition, before
                                // the result intent is built.
                                PicSelAdapter.OnPicSelCallBack call = getOnPicSelCallBack();
                                if (call != null) {
                                    call.onSel(mSelectedImage);
                                }
                            }


                            Intent intent = new Intent();
                            // The set is copied into an ArrayList so it can travel as a
                            // serializable extra; its order follows HashSet iteration, not tap
                            // order.
                            final ArrayList<String> results_paths = new ArrayList<String>();
                            //将图片数据分别写入intent
                            if (mSelectedImage != null && mSelectedImage.size() > 0) {
                                results_paths.addAll(mSelectedImage);
                            }
                            intent.putExtra("RESULT_PICS_ARRAY", results_paths);
                            // Each accepted tap adds one image, returns the whole selection under
                            // result code RESULT_PICS and closes the screen.
                            context.setResult(PicSelActivity.RESULT_PICS, intent);
                            context.finish();
                        }
                    }
                }
            });

            // Only selected paths get the check mark and the #AARRGGBB tint, which is why both are
            // cleared at the start of this branch.
            if (mSelectedImage.contains(mDirPath + "/" + item)) {
                mSelect.setImageResource(R.drawable.pictures_selected);
                mImageView.setColorFilter(Color.parseColor("#d0dddfea"));

            }

        }
    }

    /**
     * File helpers built on java.io.File. Each String overload returns false for null or blank
     * input and otherwise trims the path and passes it to the File overload. SD methods prefix
     * their argument with SDPATH, and data methods prefix theirs with FILESPATH. Moves are
     * copy-then-delete, and directory copy, move and delete recurse through listFiles. Failures
     * show up as a false return, with IOExceptions printed rather than thrown, except in the
     * stream openers, which throw IOException.
     */
    public static class FileUtils {
        /**
         * Set only by the Context constructor; the private-file stream methods need it.
         */
        private Context mContext;

        /**
         * External storage root with a trailing slash. SD methods append their argument directly,
         * so "pics/a.jpg" maps to <root>/pics/a.jpg.
         */
        private String SDPATH;

        /**
         * Reads the asset named "emoji" as UTF-8, one list entry per line with line terminators
         * removed. An empty asset gives an empty list, and any IOException, including a missing
         * asset, gives null. The reader is closed by try-with-resources before returning.
         */
        public static List<String> getEmojiFile(Context context) {
            try {
                List<String> strFileNameList = new ArrayList<>();
                //获取assets资源管理器
                AssetManager assetManager = context.getResources().getAssets();
                //通过管理器打开文件并读取
                try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                        assetManager.open("emoji"), "UTF-8"))) {
                    String line;
                    while ((line = bf.readLine()) != null) {
                        strFileNameList.add(line);
                    }
                }
                return strFileNameList;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Uses the no-argument constructor, so FILESPATH and the Context stay unset and only the
         * SD and plain-path methods are usable.
         */
        public static FileUtils newInstance() {
            return new FileUtils();
        }

        public String getSDPATH() {
            return SDPATH;
        }

        public void setSDPATH(String SDPATH) {
            this.SDPATH = SDPATH;
        }

        /**
         * 程序内部存储路径
         */
        private String FILESPATH;

        public String getFILESPATH() {
            return FILESPATH;
        }

        public FileUtils() {
            // The external storage directory is read once here; an instance does not pick up later
            // changes to it.
            SDPATH = Environment.getExternalStorageDirectory() + "/";
        }


        public FileUtils(Context context) {
            this();
            mContext = context;
            // The doubled slash is harmless because java.io.File collapses repeated separators, so
            // FILESPATH + "a.txt" names <files dir>/a.txt.
            FILESPATH = mContext.getFilesDir().getPath() + "//";
        }

        /**
         * 判断本地是否存在该文件，存在返回true;不存在返回false
         *
         * @param filePath
         * @return
         */
        public boolean isFileExists(String filePath) {
            if (filePath == null) {
                return false;
            }
            if (filePath.trim().equals("")) {
                return false;
            }
            // Surrounding whitespace is trimmed first, so " a.txt " checks a.txt.
            return isFileExists(new File(filePath.trim()));
        }

        /**
         * 判断本地是否存在该文件，存在返回true;不存在返回false
         *
         * @param file
         * @return
         */
        public boolean isFileExists(File file) {
            if (file == null) {
                return false;
            }
            return file.exists();
        }

        /**
         * 返回本地是否是文件夹类型
         *
         * @param file
         * @return
         */
        public boolean isDirectory(File file) {
            if (file == null) {
                return false;
            }
            return file.isDirectory();
        }

        /**
         * 返回本地是否是文件夹类型
         *
         * @param dirPath
         * @return
         */
        public boolean isDirectory(String dirPath) {
            if (dirPath == null) {
                return false;
            }
            if (dirPath.trim().equals("")) {
                return false;
            }
            return isDirectory(new File(dirPath.trim()));
        }

        /**
         * 判断本地对应的file是否是文件类型
         *
         * @param file
         * @return
         */
        public boolean isFile(File file) {
            if (file == null) {
                return false;
            }
            return file.isFile();
        }

        /**
         * 判断本地对应的file是否是文件类型
         *
         * @param filePath
         * @return
         */
        public boolean isFile(String filePath) {
            if (filePath == null) {
                return false;
            }
            if (filePath.trim().equals("")) {
                return false;
            }
            return isFile(new File(filePath.trim()));
        }

        /**
         * 建立目录，如果已经存在保留原目录
         *
         * @param file
         * @return
         */
        public boolean createOrExistsFolder(File file) {
            if (file == null) {
                return false;
            }
            // An existing directory counts as success. Otherwise mkdirs also creates any missing
            // parents, and it returns false when a regular file already occupies the path or
            // creation fails.
            if (isFileExists(file) && isDirectory(file)) {
                return true;//已经存在并且为目录类型直接返回true
            }
            return file.mkdirs();//建立目录
        }

        /**
         * 建立目录，如果已经存在保留原目录
         *
         * @param dirPath
         * @return
         */
        public boolean createOrExistsFolder(String dirPath) {
            if (dirPath == null) {
                return false;
            }
            if (dirPath.trim().equals("")) {
                return false;
            }
            return createOrExistsFolder(new File(dirPath.trim()));
        }

        /**
         * 建立文件，如果已经存在保留原文件
         *
         * @param file
         * @return
         */
        public boolean createOrExistsFile(File file) {
            if (file == null) {
                return false;
            }
            // A directory at this path is not a file, so the code goes on, and createNewFile later
            // returns false for it.
            if (isFileExists(file) && isFile(file)) {
                return true;
            }

            //首先该文件所在的目录在存在的情况下
            if (!createOrExistsFolder(file.getParentFile())) {//如果所在目录还不存在，建立
                // A relative name with no directory part, such as "a.txt", has a null parent and
                // therefore fails here.
                return false;
            }
            //建立文件
            try {
                // createNewFile returns false if the file appeared between the existence check and
                // this call.
                return file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return false;
        }

        public boolean createOrExistsFile(String filePath) {
            if (filePath == null) {
                return false;
            }
            if (filePath.trim().equals("")) {
                return false;
            }
            return createOrExistsFile(new File(filePath.trim()));
        }

        /**
         * 创建文件，如果已经存在删除原文件，重新建立新的文件
         *
         * @param file
         * @return
         */
        public boolean createFileByDeleteOldFileIfNeeded(File file) {
            if (file == null) {
                return false;
            }
            // Only regular files are deleted. If a directory sits at the path, it is left alone,
            // the later createNewFile fails and the call returns false. An existing file therefore
            // ends up replaced by an empty one.
            if (isFileExists(file) && isFile(file)) {
                if (!file.delete()) {//如果原文件删除失败
                    return false;
                }
            }
            return createOrExistsFile(file);
        }

        public boolean createFileByDeleteOldFileIfNeeded(String filePath) {
            if (filePath == null) {
                return false;
            }

            if (filePath.trim().equals("")) {
                return false;
            }
            return createFileByDeleteOldFileIfNeeded(new File(filePath.trim()));
        }

        /**
         * 将文件夹的内容（包括文件和文件夹）移动到指定目录中
         *
         * @param srcDir  源文件夹
         * @param destDir 目的地文件夹
         * @return
         */
        public boolean moveFilesTo(File srcDir, File destDir) {
            if (srcDir == null) {
                return false;
            }
            if (destDir == null) {
                return false;
            }

            // The source must be an existing directory. The destination is reused if it already
            // exists, so its same-named files are overwritten by copyFileTo.
            if (isFileExists(srcDir) && isDirectory(srcDir)) {//如果源文件存在并且是目录
                if (!(isFileExists(destDir) && isDirectory(destDir))) {//如果目录不存在
                    if (!createOrExistsFolder(destDir)) {//建立目录
                        return false;
                    }
                }
            } else {
                return false;
            }

            // Entries are handled one by one, and their individual results do not change the
            // return value; the source directory itself is kept.
            File[] srcFiles = srcDir.listFiles();
            for (int i = 0; i < srcFiles.length; i++) {
                if (srcFiles[i].isFile()) {//如果遇到文件
                    //目标文件
                    File oneDestFile = new File(destDir.getPath() + "//" + srcFiles[i].getName());
                    //移动文件
                    moveFileTo(srcFiles[i], oneDestFile);
                    delFile(srcFiles[i]);
                } else if (srcFiles[i].isDirectory()) {//如果遇到文件夹
                    //目标文件夹
                    File oneDestFile = new File(destDir.getPath() + "//" + srcFiles[i].getName());
                    //移动文件夹
                    moveFilesTo(srcFiles[i], oneDestFile);
                    //原文件夹的内容已经移动至目标文件夹，因此删除空的文件夹
                    delDir(srcFiles[i]);
                }
            }
            return true;

        }

        /**
         * 移动文件到指定目录
         *
         * @param srcFile
         * @param desFile
         * @return
         */
        public boolean moveFileTo(File srcFile, File desFile) {
            if (srcFile == null) {
                return false;
            }
            if (desFile == null) {
                return false;
            }

            // A move is a full byte copy followed by deleting the source, so it works across
            // storage volumes. If the delete fails, the copy stays at desFile and false is
            // returned.
            if (!copyFileTo(srcFile, desFile)) {//如果文件复制失败
                return false;
            }

            if (!delFile(srcFile)) {//如果删除原文件失败
                return false;
            }
            return true;
        }

        /**
         * 删除文件
         *
         * @param file 文件类型
         * @return
         */
        public boolean delFile(File file) {
            if (file == null) {
                return false;
            }
            // A missing file counts as already deleted, and directories are refused, so this never
            // removes a folder.
            if (!isFileExists(file)) {//如果文件本身不存在，说明已经删除了，返回true
                return true;
            }
            if (file.isDirectory()) {
                return false;
            }
            return file.delete();
        }

        /**
         * 删除目录（包括文件和文件夹）
         *
         * @param dir
         * @return
         */
        public boolean delDir(File dir) {
            if (dir == null) {
                return false;
            }
            if (!isFileExists(dir)) {//如果文件本身不存在，说明已经删除了，返回true
                return true;
            }
            if (!isDirectory(dir)) {
                return false;
            }

            // Depth first: children are removed before the folder. The first failure stops the
            // walk and returns false, and whatever was already deleted stays gone.
            File[] files = dir.listFiles();//得到文件夹下的所有内容
            for (File oneFile : files) {
                if (oneFile.isFile()) {
                    if (!delFile(oneFile)) {
                        return false;
                    }
                } else if (oneFile.isDirectory()) {
                    if (!delDir(oneFile)) {
                        return false;
                    }
                }
            }

            if (!dir.delete()) {//删除当前文件夹
                return false;
            }
            return true;
        }

        /**
         * 将指定的文件复制到对应的目录中.
         * <p/>
         * 1.src和dest都非空
         * 2.src文件存在，并且是文件类型
         * a.如果dest已经存在：
         * i.dest是文件夹，不允许覆盖；
         * ii.dest是文件，直接覆盖。
         * b.dest不存在：
         * i.且dest的parent文件存在；
         * ii.且dest的parent文件不存在：建立目录
         *
         * @param srcFile 源文件
         * @param desFile 目的地文件
         * @return 复制成功且流关闭成功返回true
         */
        public boolean copyFileTo(File srcFile, File desFile) {
            if (srcFile == null) {
                return false;
            }
            if (desFile == null) {
                return false;
            }
            if (!isFileExists(srcFile)) {
                return false;
            }
            if (!isFile(srcFile)) {
                return false;
            }
            // An existing destination that is not a regular file, such as a directory, is
            // rejected; an existing regular file is truncated and overwritten by FileOutputStream.
            if (isFileExists(desFile) && !isFile(desFile)) {
                return false;
            }
            if (!createOrExistsFolder(desFile.getParentFile())) {//先检查dest的父文件是否存在，不存在建立
                return false;
            }

            FileInputStream in = null;
            FileOutputStream out = null;
            boolean copied = false;

            try {
                in = new FileInputStream(srcFile);
                out = new FileOutputStream(desFile);
                // 1 KB chunks: a 2,500-byte file is read as 1024, 1024 and 452 bytes, then read
                // returns -1 and the loop ends.
                byte[] buffer = new byte[1024];
                int len = -1;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                out.flush();
                // Set only after every chunk is written and flushed; a failed close below turns it
                // back to false, so true means the data and both closes succeeded.
                copied = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    copied = false;
                }
            }
            return copied;
        }

        /**
         * 将文件夹复制到另一个文件夹
         *
         * @param srcDir  源文件夹
         * @param destDir 目的文件夹
         * @return
         */
        public boolean copyFilesTo(File srcDir, File destDir) {
            if (srcDir == null) {
                return false;
            }
            if (destDir == null) {
                return false;
            }

            // Merges into destDir: existing content there stays, and same-named files are
            // overwritten.
            if (isFileExists(srcDir) && isDirectory(srcDir)) {//如果源文件存在并且是目录
                if (!(isFileExists(destDir) && isDirectory(destDir))) {//如果目录不存在
                    if (!createOrExistsFolder(destDir)) {//建立目录
                        return false;
                    }
                }
            } else {
                return false;
            }

            File[] srcFiles = srcDir.listFiles();//得到源文件夹下的内容
            // As in moveFilesTo, per-entry copy results do not affect the true returned once both
            // directories are in place.
            for (int i = 0; i < srcFiles.length; i++) {
                if (srcFiles[i].isFile()) {//如果遇到文件
                    //目标文件
                    File oneDestFile = new File(destDir.getPath() + "//" + srcFiles[i].getName());
                    //复制文件
                    copyFileTo(srcFiles[i], oneDestFile);
                } else if (srcFiles[i].isDirectory()) {//如果遇到文件夹
                    //目标文件夹
                    File oneDestFile = new File(destDir.getPath() + "//" + srcFiles[i].getName());
                    //复制文件夹
                    copyFilesTo(srcFiles[i], oneDestFile);
                }
            }
            return true;

        }

        //将输入流中的内容写入文件区域.
        public boolean writeToFileFromInputStream(String filePath,
                                                  InputStream in) {
            if (filePath == null) {
                return false;
            }
            if (filePath.trim().equals("")) {
                return false;
            }

            //以对应的路径建立文件
            File path = new File(filePath.trim());
            // Parent folders are created first because FileOutputStream does not create
            // directories.
            if (!createOrExistsFolder(path.getParentFile())) {//先检查文件的父文件夹是否存在，如果不存在建立
                return false;
            }

            // The caller keeps ownership of in: it is read to its end but never closed here.
            OutputStream out = null;
            try {
                File file = new File(filePath.trim());
                out = new FileOutputStream(file);
                int len = -1;
                // Copies in 4 KB chunks. True is returned from inside try, and the finally block
                // still closes out before the method returns.
                byte[] buffer = new byte[4 * 1024];

                while ((len = in.read(buffer)) != -1) {//读取对应的流中的内容
                    out.write(buffer, 0, len);
                }
                out.flush();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        //返回本地对应的一个输出流进行文件的写操作.
        public OutputStream writeFile(String filePath) throws IOException {
            // Opens for overwrite, so an existing file is truncated. The folder result is not
            // checked; if the parent cannot be made, the FileOutputStream constructor throws
            // FileNotFoundException. The caller must close the returned stream.
            File file = new File(filePath);
            createOrExistsFolder(file.getParentFile());
            OutputStream out = new FileOutputStream(file);
            return out;
        }

        //返回本地对应的一个输出流进行文件的追加操作.
        public OutputStream appendFile(String filePath) throws IOException {
            File file = new File(filePath);
            createOrExistsFolder(file.getParentFile());
            // The true flag sends writes to the end of an existing file instead of truncating it.
            OutputStream out = new FileOutputStream(file, true);
            return out;
        }

        //返回本地文件作为输入流.
        public InputStream readFile(String filePath) throws IOException {
            File file = new File(filePath);
            // Throws FileNotFoundException when the path is missing or is a directory; closing the
            // stream is the caller's job.
            InputStream in = new FileInputStream(file);
            return in;
        }

        //<---------------------------SD 卡操作------------------------------->
        //判断SD卡上内存卡是否存在
        public boolean isSDCardMounted() {
            // Only MEDIA_MOUNTED counts; a read-only mount reports false.
            return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        }

        //判断该path对应的文件在SD卡中是否存在
        public boolean isSDFileExists(String path) {
            // Unlike the general helpers, path is neither null-checked nor trimmed; it is joined
            // to SDPATH as given.
            File file = new File(SDPATH + path);
            return file.exists();
        }

        //在sd卡中建立对应的空文件.
        public boolean createOrExistsSDFile(String path) {
            File file = new File(SDPATH + path);
            return createOrExistsFile(file);
        }

        //建立目录.
        public boolean createSDDir(String dir) {
            File dirFile = new File(SDPATH + dir);
            return createOrExistsFolder(dirFile);
        }

        //操作.sd卡的本地操作
        public boolean Write2SDFromInputStream(String path, InputStream in) {
            return writeToFileFromInputStream(SDPATH + path, in);
        }

        public boolean delSDFile(String path) {
            File file = new File(SDPATH + path);
            return delFile(file);
        }

        public boolean delSDDir(String path) {
            File file = new File(SDPATH + path);
            return delDir(file);
        }

        /**
         * Rename is the same copy-then-delete as moveSDFileTo, not File.renameTo.
         */
        public boolean renameSDFile(String path, String newPath) {
            File file = new File(SDPATH + path);
            File newFile = new File(SDPATH + newPath);
            return moveFileTo(file, newFile);
        }

        public boolean copySDFileTo(String path, String newPath) {
            File file = new File(SDPATH + path);
            File newFile = new File(SDPATH + newPath);
            return copyFileTo(file, newFile);
        }

        public boolean copySDFilesTo(String path, String newPath){
            File file = new File(SDPATH + path);
            File newFile = new File(SDPATH + newPath);
            return copyFilesTo(file, newFile);
        }

        public boolean moveSDFileTo(String path, String newPath) throws IOException {
            File file = new File(SDPATH + path);
            File newFile = new File(SDPATH + newPath);
            return moveFileTo(file, newFile);
        }

        public boolean moveSDFilesTo(String path, String newPath) {
            File file = new File(SDPATH + path);
            File newFile = new File(SDPATH + newPath);
            return moveFilesTo(file, newFile);
        }

        public OutputStream writeSDFile(String path) throws IOException {
            return writeFile(SDPATH + path);
        }

        public OutputStream appendSDFile(String path) throws IOException {
            return appendFile(SDPATH + path);
        }

        public InputStream readSDFile(String path) throws IOException {
            return readFile(SDPATH + path);
        }

        //------------------------内部存储的操作--------------------//
        public boolean createOrExistsPrivateFile(String path) {
            // These data helpers need an instance made with the Context constructor, the only
            // place FILESPATH is set.
            File file = new File(FILESPATH + path);
            return createOrExistsFile(file);
        }

        public boolean createOrExistsPrivateFolder(String path) {
            File folder = new File(FILESPATH + path);
            return createOrExistsFolder(folder);
        }

        public boolean delDataFile(String path) {
            return delFile(new File(FILESPATH + path));
        }

        public boolean delDataDir(String path) {
            return delDir(new File(FILESPATH + path));
        }

        public boolean copyDataFileTo(String path, String newPath) {
            return copyFileTo(new File(FILESPATH + path), new File(FILESPATH + newPath));
        }

        public boolean copyDataFilesTo(String path, String newPath) {
            return copyFilesTo(new File(FILESPATH + path), new File(FILESPATH + newPath));
        }

        public boolean moveDataFileTo(String path, String newPath) {
            return moveFileTo(new File(FILESPATH + path), new File(FILESPATH + newPath));
        }

        public boolean moveDataFilesTo(String path, String newPath) {
            return moveFilesTo(new File(FILESPATH + path), new File(FILESPATH + newPath));
        }

        public OutputStream wirtePrivateFile(String fileName) throws IOException {
            // openFileOutput takes a bare name inside the app's files directory and throws
            // IllegalArgumentException if the name contains a path separator. MODE_PRIVATE
            // truncates an existing file, while MODE_APPEND below adds to it.
            return mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
        }

        public OutputStream appendPrivateFile(String fileName) throws IOException {
            return mContext.openFileOutput(fileName, Context.MODE_APPEND);
        }

        public InputStream readPrivateFile(String fileName) throws IOException {
            return mContext.openFileInput(fileName);
        }
    }

    /**
     * Drawing state lives in the adapter, so every MyTouchListener of one adapter shares a single
     * canvas, paint and target image, all fixed by the first ACTION_DOWN.
     */
    private Bitmap bitmap;
    private Bitmap copyBitmap;
    private Canvas canvas;
    private Paint paint;

    /**
     * Last point of the stroke: each move draws from here to the new point and then advances it.
     */
    private float downx = 0, downy = 0, x = 0, y = 0;

    private ImageView image;
    /**
     * Freehand drawing. The first touch makes a copy of the touched image to draw on, with a red pen.
     */
    public class MyTouchListener implements View.OnTouchListener{
        /*
            @param view 操作对象图层
            @param event 操作事件
        */
        @Override
        public boolean onTouch(View view,MotionEvent event) {
            // Returning true for every action, including ACTION_DOWN, is what makes the view keep
            // delivering the MOVE and UP events of the gesture.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN://手指按下
                    if (canvas == null) {
                        image = (ImageView) view;
                        // The copy has the view's own size, and view.draw renders what the view
                        // currently shows, so touch coordinates line up with bitmap pixels. The
                        // copy then replaces the view's image so strokes become visible.
                        copyBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                        canvas = new Canvas(copyBitmap);
                        view.draw(canvas);
                        image.setImageBitmap(copyBitmap);
                        paint = new Paint();
                        paint.setColor(Color.RED);
                        paint.setStrokeWidth(5);
                    }
                    // Every press, not just the first, starts a new stroke at the touch point
                    // without joining it to the previous one.
                    downx = event.getX();
                    downy = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE://手指移动
                    x = event.getX();
                    y = event.getY();
                    // Short segments between consecutive move samples form the freehand line, and
                    // invalidate redraws the ImageView from the changed bitmap.
                    canvas.drawLine(downx, downy, x, y, paint);
                    image.invalidate();
                    downx = x;
                    downy = y;
                    break;
                case MotionEvent.ACTION_UP://手指抬起
                    break;
            }
            return true;
        }
    }
}
