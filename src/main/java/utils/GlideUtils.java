package utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenvitra.seafood.R;

import data.SharedPreferencesHelper;

import ui.log.IpConstants;

public class GlideUtils {
    private static final String BUCKET_NAME = "hourly-worker";
    private static final String OSS_HOST = "https://hourly-worker.oss-cn-beijing.aliyuncs.com/";

    /**
     * Shows a goods image. http(s) URLs are loaded as they are; an object key ("haixian/...") or a
     * bare file name (a key under "haixian/goodsImgUrl/") is loaded from the object storage set
     * in the server settings, or from the bucket's public host.
     */
    public static void displayGoodsImg(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(getImageUrl(url))
                .placeholder(R.drawable.default_list_img)
                .error(R.drawable.default_list_img)
                .into(imageView);
    }

    private static String getImageUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String key = url.startsWith("haixian/") ? url : "haixian/goodsImgUrl/" + url;
        String oss = (String) new SharedPreferencesHelper(IpConstants.cacheFileName).getSharedPreference(IpConstants.OSS, "");
        if (TextUtils.isEmpty(oss)) {
            return OSS_HOST + key;
        }
        return (oss.endsWith("/") ? oss : oss + "/") + BUCKET_NAME + "/" + key;
    }
}
