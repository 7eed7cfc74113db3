/*
 * checkUpdate reads the base URL from the cached server settings, fetches "app/version" on a new
 * thread, and posts the parsed result back to the UI thread, where onResult compares it with the
 * installed versionCode. The callback hears only about a failed check or an up-to-date build. When
 * the server build is newer, a download dialog is shown instead and neither callback method runs.
 * The activity is held for the object's lifetime and must stay usable until the result arrives.
 */
package utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import data.SharedPreferencesHelper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import ui.log.IpConstants;

/**
 * Asks the server for the newest version (GET app/version) and offers its download when it is
 * newer than this build.
 */
public class UpdateUtil {
    private final Activity activity;

    public UpdateUtil(Activity activity) {
        this.activity = activity;
    }

    public interface UpdateCallback {
        void onNoNeedUpdate();

        void checkFailed();
    }

    public void checkUpdate(final UpdateCallback callback) {
        String base = (String) new SharedPreferencesHelper(IpConstants.cacheFileName)
                .getSharedPreference(IpConstants.BASE, "https://api.server.example");
        // Adds a slash only when the base lacks one, so "host/api" and "host/api/" both lead to
        // "host/api/app/version".
        final String url = (base.endsWith("/") ? base : base + "/") + "app/version";
        new Thread(new Runnable() {
            @Override
            public void run() {
                // An array lets the background thread hand its results to the UI-thread Runnable.
                // version[0] is set only when the server's code is 200 and versionCode parses, and
                // onResult treats a null there as a failed check.
                final String[] version = new String[3];
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    JsonObject root = new JsonParser().parse(response.body().string()).getAsJsonObject();
                    if (root.get("code").getAsInt() == 200) {
                        JsonObject data = root.getAsJsonObject("data");
                        version[0] = String.valueOf(data.get("versionCode").getAsInt());
                        version[1] = data.get("versionName").getAsString();
                        version[2] = data.get("downloadUrl").getAsString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Posted after both success and exceptions, so every check ends in onResult on the
                // UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onResult(version, callback);
                    }
                });
            }
        }).start();
    }

    /**
     * version: {versionCode, versionName, downloadUrl} of the server's newest build, all null on
     * failure.
     */
    private void onResult(final String[] version, UpdateCallback callback) {
        int versionCode;
        try {
            versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the own package can't be found, MAX_VALUE makes any server versionCode count as
            // not newer, so the result is onNoNeedUpdate.
            versionCode = Integer.MAX_VALUE;
        }
        if (version[0] == null) {
            callback.checkFailed();
        } else if (Integer.parseInt(version[0]) <= versionCode) {
            callback.onNoNeedUpdate();
        } else if (!activity.isFinishing()) {
            new AlertDialog.Builder(activity)
                    .setTitle("发现新版本 " + version[1])
                    .setMessage("是否下载新版本？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // ACTION_VIEW hands the download URL to whichever app handles it, such
                            // as a browser.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version[2])));
                        }
                    })
                    .show();
        }
    }
}
