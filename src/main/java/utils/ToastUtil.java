/*
 * Shows short toasts; the one-argument form uses the application instance as its context, so
 * callers need no Activity at hand.
 */
package utils;

import android.content.Context;
import android.widget.Toast;

import base.AppApplication;

public class ToastUtil {

    public static void show(String msg) {
        show(AppApplication.getInstance(), msg);
    }

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
