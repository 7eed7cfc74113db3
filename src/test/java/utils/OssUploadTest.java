/*
 * Checks OssUploadUtil.uploadFileNew against the test server by turning its callback into a return
 * value: upload stores the beans or "failed" in an AtomicReference and waits until either is set.
 * Entries already stored, or given as links, pass through with their key unchanged. Local files
 * are uploaded under new keys. One missing or suffixless path fails the whole batch.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import entity.UpImageBean;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import support.ServerTest;

public class OssUploadTest extends ServerTest {

    /** Runs an upload; the result is the beans on success, else the string "failed". */
    static Object upload(String... paths) throws Exception {
        // Holds null until a callback runs, and that null is what the wait checks for.
        AtomicReference<Object> result = new AtomicReference<>();
        OssUploadUtil.uploadFileNew(Arrays.asList(paths), "goodsImgUrl/", new OssUploadUtil.OSSUploadCallback() {
            @Override
            public void onSuccess(List<UpImageBean> uriPath) {
                result.set(uriPath);
            }

            @Override
            public void onFailure() {
                result.set("failed");
            }
        });
        waitFor(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void localFilesAreUploadedUnderTimeKeysAndStoredEntriesPassThrough() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "local.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3});
        }
        // Results keep the order of the paths: stored key, link, then the local file.
        List<UpImageBean> beans = (List<UpImageBean>) upload("haixian/goodsImgUrl/kept.jpg", "https://img.example/b.jpg", f.getPath());
        assertEquals(3, beans.size());
        assertEquals("haixian/goodsImgUrl/kept.jpg", beans.get(0).getKey());
        assertEquals("https://img.example/b.jpg", beans.get(1).getKey());
        assertTrue(beans.get(2).getKey(), beans.get(2).getKey().matches("haixian/goodsImgUrl/\\d{17}2\\.jpg"));
        // stored gives the server's status for a key: the uploaded file is there, while the
        // pass-through key was never sent.
        assertEquals(200, stored(beans.get(2).getKey()));
        assertEquals(404, stored("haixian/goodsImgUrl/kept.jpg"));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingFileOrNoSuffixFailsTheBatch() throws Exception {
        // A missing file fails the batch even beside a valid stored key.
        assertEquals("failed", upload("haixian/goodsImgUrl/kept.jpg", "/nowhere/gone.jpg"));
        assertEquals("failed", upload("/nowhere/noSuffix"));
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
    }
}
