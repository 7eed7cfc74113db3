/*
 * Process-wide setup. onCreate stores the running Application so getInstance can return it,
 * registers the notification channels that PushUtils posts to, and installs a push handler that
 * turns each custom message into a notification the user can tap. The static logList is shared
 * through the class and lives as long as the process; nothing in this class clears it.
 */
package base;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.gson.Gson;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.zenvitra.seafood.push.PushUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ui.common.MipushTestActivity;
import ui.log.RequestLogEntity;

import utils.TimeDataUtils;

public class AppApplication extends Application {
    /**
     * Set only in onCreate, so getInstance returns null for any code that runs before the
     * Application's onCreate.
     */
    private static AppApplication instance;

    /**
     * Every server call of this run, recorded by ServiceManager's interceptor.
     */
    public static List<RequestLogEntity> logList = new ArrayList<>();

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the channel and push setup so that code reached from them can already
        // use getInstance.
        instance = this;
        createNotificationChannels();
        initPush();
    }

    /**
     * From Android 8.0 a notification shows only on an existing channel.
     */
    private void createNotificationChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel whose id already exists does not make a new channel, and the app
            // cannot raise its importance afterwards, so repeating these calls at each start does
            // no harm.
            manager.createNotificationChannel(new NotificationChannel(PushUtils.CHANNEL_DEFAULT, "默认通知", NotificationManager.IMPORTANCE_DEFAULT));
            manager.createNotificationChannel(new NotificationChannel(PushUtils.CHANNEL_NEW_ORDER, "新订单", NotificationManager.IMPORTANCE_HIGH));
            manager.createNotificationChannel(new NotificationChannel(PushUtils.CHANNEL_ORDER_UPDATE, "订单状态", NotificationManager.IMPORTANCE_HIGH));
        }
    }

    /**
     * Each pushed message becomes a notification; tapping it opens MipushTestActivity with the
     * message JSON in "body", which hands it to PushUtils.parseMsg.
     */
    private void initPush() {
        PushAgent.getInstance(this).setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(Context context, UMessage msg) {
                Notification notification = PushUtils.createNewNotification(context, msg);
                // When PushUtils.createNewNotification returns null, the message is dropped and no
                // notification is shown.
                if (notification != null) {
                    // The id is the current time minus TimeDataUtils.getTodayTimeValue(), cast to
                    // int. It is used both as the notification id and as the PendingIntent request
                    // code. Two messages with the same difference share one id, so the later one
                    // replaces the earlier.
                    int id = (int) (System.currentTimeMillis() - TimeDataUtils.getTodayTimeValue());
                    Intent intent = new Intent(context, MipushTestActivity.class);
                    // An activity started from a context that is not an activity, like the one
                    // given to this handler, needs NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The extra holds the message wrapped one level deeper, as {"body":{...message
                    // fields...}}, under the extra key "body".
                    intent.putExtra("body", new Gson().toJson(Collections.singletonMap("body", msg)));
                    // FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent. Because
                    // each id is different, every notification keeps its own message.
                    notification.contentIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.notify(id, notification);
                }
            }
        });
    }
}
