/*
 * Small standalone static helpers for Android: hiding the soft keyboard, opening the dialer or
 * placing a call, copying text to the clipboard, hashing a string to hex MD5 and reading the
 * screen size in pixels.
 */
package utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SystemUtils {
    /***
     * 关闭软键盘
     * @param activity
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Acts only when the window is not already set to keep the keyboard hidden, and needs a
        // focused view because the window token comes from it.
        if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (activity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public static void toCallPhone(Context context, String phoneNumber) {
        // ACTION_DIAL only fills the number into the dialer; the user still has to press call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  //此行必加,在Activity容器之外启动
        context.startActivity(intent);
    }

    public static void phoneNumberDef(Context context, String phone) {
        if (!TextUtils.isEmpty(phone)) {
            // ACTION_CALL places the call at once and needs the CALL_PHONE permission; the
            // resolveActivity check means nothing happens when no app handles it, and an empty or
            // null number is ignored above.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            //直接拨打电话
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        }
    }

    /**
     * 复制文本到粘贴板
     *
     * @param context
     * @param content
     */
    public static void copyToClipboard(Context context, String content) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Stores plain text through the older setText API, replacing whatever the clipboard held.
        cmb.setText(content);
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }


    /**
     * Returns 32 lowercase hex digits, or an empty string for null or empty input or when MD5 is
     * unavailable.
     */
    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the hash matches another system only
            // when it encodes the string the same way.
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                // Masking with 0xff drops the sign, so byte -1 becomes 255 and gives "ff"; a
                // single digit is padded, so 10 gives "a" and then "0a".
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int[] getDisplayWH(Context context) {
        // The result is width first and then height, in pixels, taken from the context's resource
        // display metrics.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        return new int[]{w, h};
    }

}
