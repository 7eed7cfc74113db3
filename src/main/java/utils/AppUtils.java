/*
 * Tests whether an activity class is the base activity of one of the running tasks.
 */
package utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class AppUtils {

    /**
     * Whether an activity of the given class is the root of one of this app's running tasks.
     */
    public static boolean isExsitMianActivity(Context context, Class<?> activity) {
        // resolveActivity gives null when the class is not a declared activity, and that case
        // answers false.
        ComponentName cmpName = new Intent(context, activity).resolveActivity(context.getPackageManager());
        if (cmpName == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only up to ten tasks are examined; newer Android versions return just this app's own
        // tasks.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(10);
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (cmpName.equals(task.baseActivity)) {
                return true;
            }
        }
        return false;
    }
}
