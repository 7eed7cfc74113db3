package utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {

    /**
     * Object key prefix for an upload batch, e.g. tag "goodsImgUrl/" gives
     * "haixian/goodsImgUrl/20240101120000123"; the caller appends the index and ".jpg".
     */
    public static String getFileNameByTime(String tag) {
        return "haixian/" + tag + new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date());
    }
}
