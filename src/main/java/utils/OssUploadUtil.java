/*
 * Uploads local files to an Aliyun OSS bucket through one shared client that is built lazily.
 * getOSSClient creates that client once, from the key pair and endpoint kept in settings, and
 * every upload goes through it. The single-file methods build a dated object key from the file's
 * content hash and return a public URL, or null on failure. uploadFileNew takes a list of paths
 * and, on an io thread, passes non-amr files through BitMapUtils.compressImage and uploads them in
 * order. It reports the whole list back on the main thread through OSSUploadCallback, and paths
 * that are already remote keys or URLs go through without an upload.
 */
package utils;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import base.AppApplication;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zenvitra.baselib.net.ApiException;

import data.SharedPreferencesHelper;

import entity.UpImageBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.service.ApiService;

import ui.log.IpConstants;

public class OssUploadUtil {
    Context mcontext;
    private static final String ENDPOINT = "https://oss-cn-beijing.aliyuncs.com";
    private static final String BUCKET_NAME = "hourly-worker";

    public OssUploadUtil(Context mContext) {
        this.mcontext = mContext;
    }

    /**
     * Shared by all callers; volatile so that the double-checked creation in getOSSClient hands
     * other threads a fully built client.
     */
    private volatile static OSS oss;

    /**
     * The client is created on first use and then kept, since nothing here resets oss, so later
     * changes to the stored key pair or endpoint are not picked up by an existing client.
     */
    private static OSS getOSSClient() {
        if (oss == null) {
            synchronized (ApiService.class) {
                // This second check inside the lock stops two threads that both saw null from each
                // building a client.
                if (oss == null) {
                    // The key pair is not built into the app: it comes from the settings beside
                    // the server address.
                    SharedPreferencesHelper settings = new SharedPreferencesHelper(IpConstants.cacheFileName);
                    OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider((String) settings.getSharedPreference(IpConstants.OSS_KEY_ID, ""), (String) settings.getSharedPreference(IpConstants.OSS_KEY_SECRET, ""));
                    // Built with the application context, so the client never holds on to an
                    // activity.
                    // The "oss" setting beside the server address can point the client elsewhere.
                    String endpoint = (String) settings.getSharedPreference(IpConstants.OSS, ENDPOINT);
                    oss = new OSSClient(AppApplication.getInstance(), endpoint, credentialProvider);
                }
            }
        }
        return oss;
    }

    /**
     * 上传
     */
    private static String upload(String objectKey, String uploadFilePath) {

        // Blocks until the put finishes, so it has to run off the main thread. On success it
        // returns the URL the SDK builds for the key; either SDK exception is logged and turns
        // into null.
        PutObjectRequest request = new PutObjectRequest(BUCKET_NAME, objectKey, uploadFilePath);
        try {
            OSS ossClient = getOSSClient();
            PutObjectResult putObjectResult = ossClient.putObject(request);
            String url = ossClient.presignPublicObjectURL(BUCKET_NAME, objectKey);
            Log.e("PublicObjectURL:%s", url);
            Log.d("PutObject", "UploadSuccess");
            Log.d("ETag", putObjectResult.getETag());
            Log.d("RequestId", putObjectResult.getRequestId());
            return url;
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            // 服务异常
            Log.e("RequestId", e.getRequestId());
            Log.e("ErrorCode", e.getErrorCode());
            Log.e("HostId", e.getHostId());
            Log.e("RawMessage", e.getRawMessage());
            return null;
        }
        return null;
    }

    /**
     * Unlike upload, this lets both SDK exceptions reach the caller and returns the raw result;
     * uploadFileNew relies on that to turn a failed put into onError.
     */
    public static PutObjectResult getPutObjectResult(String objectKey, String uploadFilePath) throws ServiceException, ClientException {
        PutObjectRequest request = new PutObjectRequest(BUCKET_NAME, objectKey, uploadFilePath);
        return getOSSClient().putObject(request);
    }


    /**
     * 回调
     */
    public interface OSSUploadCallback {
        void onSuccess(List<UpImageBean> uriPath);// 成功
        void onFailure();// 失败
    }

    public static void uploadFileNew(final List<String> pathList, final String tag, final OSSUploadCallback callback) {
        final List<UpImageBean> fileList = new ArrayList<>();
        // The first pass builds fileList in pathList order and checks that each local file exists;
        // the second pass uploads only if all checks pass. fileList is filled on the io thread and
        // read by the observer on the main thread.
        Observable.create(new ObservableOnSubscribe<UpImageBean>() {
            @Override
            public void subscribe(ObservableEmitter<UpImageBean> emitter) throws Exception {
                // One time-based name is shared by every file in this call; the index appended
                // below keeps their keys apart.
                String fileNameByTime = FileUtils.getFileNameByTime(tag);
                if (pathList.size() > 0) {
                    for (int i = 0; i < pathList.size(); i++) {
                        String sourcePath = pathList.get(i); // 原图路径
                        // An entry that is already uploaded gets only a key and no image path,
                        // which the upload loop below reads as nothing to send.
                        if (sourcePath.startsWith("haixian/") || sourcePath.startsWith("http://") || sourcePath.startsWith("https://")) {
                            UpImageBean upImageBean = new UpImageBean();
                            upImageBean.setKey(sourcePath);
                            fileList.add(upImageBean);
                        } else {
                            UpImageBean upImageBean = new UpImageBean(sourcePath);
                            // A path with no dot makes lastIndexOf return -1 and substring throw;
                            // Observable.create passes that exception to onError.
                            String suffix = sourcePath.substring(sourcePath.lastIndexOf("."));// 图片格式后缀
                            // The key is the time-based name plus the list index, e.g. name "T" at
                            // index 2 gives "T2.jpg"; an amr recording keeps its own suffix.
                            upImageBean.setKey(fileNameByTime + i + (suffix.endsWith(".amr") ? suffix : ".jpg"));
                            fileList.add(upImageBean);
                            if (!suffix.endsWith(".amr")) { // 如果不是amr格式,进行压缩,否则直接上传
                                // The bean keeps the path taken from pathList; sourcePath here
                                // only feeds the existence check below.
                                sourcePath = BitMapUtils.compressImage(pathList.get(i), pathList.get(i), 80);
                            }
                            File file = new File(sourcePath);
                            // A missing file ends the stream with an error before any upload has
                            // started.
                            if (!file.exists()) {
                                emitter.onError(new ApiException(-1, "文件不存在"));
                                return;
                            }
                        }
                    }
                }
                try {
                    for (int i = 0; i < fileList.size(); i++) { // 进行文件上传
                        if (TextUtils.isEmpty(fileList.get(i).getImagePath())) {// 如果已经是上传过的key,不需要上传,直接给调用
                            emitter.onNext(fileList.get(i));
                        } else {
                            // Puts run one after another; the first failure throws out of the
                            // loop, so later files are not sent and get no onNext.
                            getPutObjectResult(fileList.get(i).getKey(), fileList.get(i).getImagePath());
                            emitter.onNext(fileList.get(i));
                        }
                    }
                    emitter.onComplete();
                } catch (ServiceException e) {
                    e.printStackTrace();
                    emitter.onError(e);
                } catch (ClientException e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpImageBean>() {
                    // Counts items as they arrive on the main thread; success fires only when the
                    // count reaches fileList's size, so a run that fails partway never reports
                    // success.
                    private int uploadCount = 0; // 记录已处理的文件个数

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UpImageBean bean) {
                        uploadCount++;
                        if (uploadCount == fileList.size()) {
                            ToastUtil.show("上传成功");
                            if (callback != null) {
                                // Passes the whole fileList in pathList order, with each bean's
                                // key set.
                                callback.onSuccess(fileList);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show("上传失败");
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // An empty pathList emits only onComplete: nothing to upload is a success.
                        if (fileList.isEmpty() && callback != null) {
                            callback.onSuccess(fileList);
                        }
                    }
                });
    }


    /**
     * 上传文件
     */
    public static String uploadFile(String uploadFilePath) {
        // The key is errorlog/<yyyyMM>/<md5 of the file>.txt, so the same file uploaded twice in
        // one month lands on the same key and replaces the earlier object.
        String objectKey = getObjectKey(uploadFilePath);
        return upload(objectKey, uploadFilePath);
    }

    /**
     * 上传图片
     */
    public static String uploadImage(String uploadFilePath) {
        // Same scheme as uploadFile, but under folderName/ with a .jpg ending.
        String objectKey = getObjectImageKey(uploadFilePath);
        return upload(objectKey, uploadFilePath);
    }

    /**
     * 上传头像
     *
     * @param uploadFilePath
     * @return
     */
    public static String uploadPortrait(String uploadFilePath) {
        // Same scheme under portrait/ with .jpg; a null return means the upload failed.
        String objectKey = getObjectPortraitKey(uploadFilePath);
        return upload(objectKey, uploadFilePath);
    }


    /**
     * 上传音频
     *
     * @param uploadFilePath
     * @return
     */
    public static String uploadAudio(String uploadFilePath) {
        // The key always ends in .mp3, whatever the file's own format.
        String objectKey = getObjectAudioKey(uploadFilePath);
        return upload(objectKey, uploadFilePath);
    }

    /**
     * yyyyMM
     */
    private static String getDateString() {
        // Uses the device clock and default time zone; for example, the third month of a year
        // gives that year followed by 03.
        CharSequence s = DateFormat.format("yyyyMM", new Date());
        return s.toString();
    }

    /**
     * 文件名
     */
    private static String getObjectKey(String uploadFilePath) {
        // The hash is taken over the file's content, not its path, so two copies of one file share
        // a key.
        String fileMD5String = HashUtil.getMD5String(new File(uploadFilePath));
        String key = String.format("errorlog/%s/%s.txt", getDateString(), fileMD5String);
        return key;
    }

    private static String getObjectImageKey(String uploadFilePath) {
        String fileMD5String = HashUtil.getMD5String(new File(uploadFilePath));
        String key = String.format("folderName/%s/%s.jpg", getDateString(), fileMD5String);
        return key;
    }

    private static String getObjectPortraitKey(String uploadFilePath) {
        String fileMD5String = HashUtil.getMD5String(new File(uploadFilePath));
        String key = String.format("portrait/%s/%s.jpg", getDateString(), fileMD5String);
        return key;
    }

    private static String getObjectAudioKey(String uploadFilePath) {
        String fileMD5String = HashUtil.getMD5String(new File(uploadFilePath));
        String key = String.format("audio/%s/%s.mp3", getDateString(), fileMD5String);
        return key;
    }
}
