/*
 * Thin wrappers over android.util.Log; String.valueOf turns a null message into the text "null",
 * and the one-argument d logs under the fixed tag.
 */
package utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
