/*
 * Helpers around the Umeng push agent. They register or remove the logged-in user's phone number
 * as an alias, build notifications from a local bundle or from a push message, and route
 * notification taps. Type 1 selects the new-order channel, type 2 selects the order-update
 * channel, and any other type falls back to the default channel. Tapping a notification built
 * through createIntent sends a broadcast that carries the original bundle under
 * ACTION_CUSTOM_NOTIFICATION_OPENED. parseMsg sends users without a stored phone number to login;
 * otherwise jump picks the screen from the push type.
 */
package com.zenvitra.seafood.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import base.AppApplication;

import com.google.gson.Gson;
import com.zenvitra.seafood.R;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import data.Constants;
import data.UserManage;

import entity.UserInfo;

import ui.MainActivity;
import ui.login.LoginActivity;
import ui.order.OrderDetailActivity;

import utils.LogUtils;
import utils.TimeDataUtils;
import utils.ToastUtil;

/**
 * 推送处理工具类
 */
public class PushUtils {
    /**
     * The tap broadcast from createIntent uses this action, so the receiving side matches on this
     * exact string.
     */
    public static final String ACTION_CUSTOM_NOTIFICATION_OPENED = "com.zenvitra.action.CUSTOM_NOTIFICATION_OPENED";
    /**
     * On Android 8.0 and later, a notification posted to a channel id that has not been created is
     * not shown, so these ids must match the created channels.
     */
    public static final String CHANNEL_DEFAULT = "channel_default";//Android8.0以上用于通道消息
    public static final String CHANNEL_NEW_ORDER = "channel_new_order";//Android8.0以上用于通道消息
    public static final String CHANNEL_ORDER_UPDATE = "channel_order_update";//Android8.0以上用于通道消息

    /**
     * 清除UTag和Alias
     *
     * @param context
     */
    public static void cleanUTagAndAlias(Context context) {
        PushAgent instance = PushAgent.getInstance(context);
        UserInfo loginInfo = UserManage.getInstance().getLoginInfo();
        // The alias is removed only when login info is stored. The callback ignores the result, so
        // a failed removal goes unnoticed.
        if (loginInfo != null) {
            instance.deleteAlias(loginInfo.getTelephoneNumber(), Constants.UMENG_ALIAS_TYPE_USERNAME, new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean success, String message) {
                }
            });

        }
    }

    /**
     * 根据本地通知数据创建并显示通知
     *
     * @param context
     * @param bundle
     */
    public static void createLocalNotification(Context context, Bundle bundle) {
        // A missing extra yields "". Gson returns null for empty input, so the null check below
        // also covers that case.
        String mLocalNotificationExtra = bundle.getString(Constants.LOCAL_NOTIFICATION_EXTRA, "");
        Gson gson = new Gson();
        PushBean pushBean = gson.fromJson(mLocalNotificationExtra, PushBean.class);
        if (pushBean != null && pushBean.getExtras() != null) {
            // For types other than 1 and 2, the type value itself becomes the notification id, so
            // a newer notification of the same type replaces the older one. Types 1 and 2 use the
            // current time minus getTodayTimeValue() instead; for example, a difference of 45,000
            // ms gives id 45000, so successive notifications get distinct ids and stack.
            int index = pushBean.getExtras().type;
            Notification notification = null;
            if (pushBean.getExtras().type == 1) {
                index = (int) (System.currentTimeMillis() - TimeDataUtils.getTodayTimeValue());
                notification = createNotification(context, pushBean, bundle, CHANNEL_NEW_ORDER);
            } else if (pushBean.getExtras().type == 2) {
                index = (int) (System.currentTimeMillis() - TimeDataUtils.getTodayTimeValue());
                notification = createNotification(context, pushBean, bundle, CHANNEL_ORDER_UPDATE);
            } else {
                notification = createNotification(context, pushBean, bundle, CHANNEL_DEFAULT);
            }
            if (notification != null) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Posting with an id that is already showing replaces that notification instead of
                // adding a new one.
                notificationManager.notify(index, notification);
            }
        }
    }


    /**
     * 创建一个通知消息
     *
     * @param context
     * @param bean
     * @param extra
     */
    public static Notification createNotification(Context context, PushBean bean, Bundle extra, String channelId) {
        // Title and text come from the PushBean, while the whole bundle is forwarded unchanged to
        // the tap intent.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setContentTitle(bean.getTitle());
        builder.setContentText(bean.getAlert());
        builder.setSmallIcon(R.mipmap.ic_launcher);//必须要设置，否则无法显示
        builder.setAutoCancel(true);//是否自己取消
        builder.setWhen(System.currentTimeMillis());
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setContentIntent(PushUtils.createIntent(context, extra));
        return builder.build();
    }

    /**
     * 创建点击通知时发送的广播PendingIntent
     *
     * @param context
     * @param extra
     * @return
     */
    public static PendingIntent createIntent(Context context, Bundle extra) {
        // The bundle's contents are copied into the intent, so the broadcast receiver sees the
        // same keys, including the local notification extra.
        Intent intent = new Intent();
        intent.putExtras(extra);
        intent.setAction(ACTION_CUSTOM_NOTIFICATION_OPENED);
        // 每个通知用自己的requestCode，FLAG_UPDATE_CURRENT不会改写之前通知的参数
        return PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * 清除所有的推送消息
     *
     * @param context
     */
    public static void clearAllCusNotification(Context context) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // This removes every notification this app has posted, not only the ones built in this
        // class.
        mNotificationManager.cancelAll();
    }

    /**
     * 清除指定的推送消息
     *
     * @param context
     */
    public static void clearCusNotificationById(Context context, int notifyId) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(notifyId);
    }

    /**
     * 初始化别名
     */
    public static void initUTagAndAlias() {
        UserInfo loginInfo = UserManage.getInstance().getLoginInfo();
        // The alias is the stored phone number. The result arrives asynchronously, and on failure
        // the SDK's message is shown as a toast.
        PushAgent.getInstance(AppApplication.getInstance()).setAlias(loginInfo.getTelephoneNumber(), Constants.UMENG_ALIAS_TYPE_USERNAME, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean success, String message) {
                LogUtils.i("UMeng", success + " " + message);
                if (success == false) {
                    ToastUtil.show(message);
                }
            }
        });
    }

    /**
     * 根据umeng消息的自定义字段创建通知
     *
     * @param context
     * @return
     */
    public static Notification createNewNotification(Context context, UMessage msg) {
        LogUtils.d("push", "收到打开通知：" + msg.title + "===" + msg.text);
        Gson gson = new Gson();
        // Messages without a custom payload get no notification from this method, and the caller
        // receives null.
        if (TextUtils.isEmpty(msg.custom)) {
            return null;
        }
        PushExtraBean extra = gson.fromJson(msg.custom, PushExtraBean.class);
        if (extra != null) {
            int index = extra.type;
            String channelId = "";
            // The channel id chooses the importance and sound on Android 8.0 and later; below
            // that, the builder settings here apply instead.
            if (extra.type == 1) {
                index = (int) (System.currentTimeMillis() - TimeDataUtils.getTodayTimeValue());
                channelId = PushUtils.CHANNEL_NEW_ORDER;
            } else if (extra.type == 2) {
                channelId = PushUtils.CHANNEL_ORDER_UPDATE;
            } else {
                channelId = PushUtils.CHANNEL_DEFAULT;
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
            builder.setContentTitle(msg.title);
            builder.setContentText(msg.text);
            builder.setSmallIcon(R.mipmap.ic_launcher);//必须要设置，否则无法显示
            builder.setAutoCancel(true);//是否自己取消
            builder.setWhen(System.currentTimeMillis());
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            // Before Android 8.0, channels do not exist, so the two order channels get their sound
            // per notification from an android.resource URI built with this app's package name.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                if (channelId.equals(PushUtils.CHANNEL_NEW_ORDER) || channelId.equals(PushUtils.CHANNEL_ORDER_UPDATE)) {
                    builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/2131689473"));
                }
            }
            Notification notify = builder.build();
            // Assigning flags replaces what build() set instead of adding to it, which is why
            // FLAG_AUTO_CANCEL is repeated in both branches. Default-channel notifications also
            // request lights, while order notifications alert only once.
            if (channelId.equals(PushUtils.CHANNEL_DEFAULT)) {
                notify.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
            } else if (channelId.equals(PushUtils.CHANNEL_NEW_ORDER) || channelId.equals(PushUtils.CHANNEL_ORDER_UPDATE)) {
                notify.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;
            }
            return notify;
        }
        return null;
    }

    /**
     * 处理通知点击：未登录跳转登录，否则按推送类型跳转
     */
    public static void parseMsg(Context context, UMessage msg) {
        //判断是否登录
        UserInfo loginInfo = UserManage.getInstance().getLoginInfo();
        // A user counts as logged in only with non-null info and a non-empty phone number;
        // otherwise the payload is not parsed at all.
        if (loginInfo == null || TextUtils.isEmpty(loginInfo.getTelephoneNumber())) {
            LoginActivity.jumpLogin(context);
        } else {
            LogUtils.d("push", "点击打开通知title：" + msg.title + "===" + msg.text);
            Gson gson = new Gson();
            // An empty or null custom payload makes Gson return null, and jump then does nothing.
            PushExtraBean extra = gson.fromJson(msg.custom, PushExtraBean.class);
            jump(context, extra);
        }
    }


    /**
     * 处理跳转逻辑
     *
     * @param extra
     */
    public static void jump(Context context, PushExtraBean extra) {
        if (extra != null) {
            int type = extra.type;
            // Type 1 and every unknown type both open MainActivity with pageIndex 0 and itemIndex
            // 0. FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity.
            if (type == 1) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("pageIndex", 0);
                intent.putExtra("itemIndex", 0);
                context.startActivity(intent);
            } else if (type == 2) {//跳转到订单详情页
                // The order id is read from the string id field. Long.parseLong throws
                // NumberFormatException when that field is null or not numeric.
                OrderDetailActivity.jumpTo(context, Long.parseLong(extra.id));
            } else {
                Intent intent = new Intent(context, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("pageIndex", 0);
                intent.putExtra("itemIndex", 0);
                context.startActivity(intent);
            }
        }
    }

    /**
     * 推送免打扰
     */
    public static void setMuteMode(Context context, boolean isMute) {
        if (isMute) { //16:00-5:00免打扰
            // The arguments are start hour, start minute, end hour and end minute, so this sets a
            // quiet window from 16:00 to 05:00 that spans midnight.
            PushAgent.getInstance(context).setNoDisturbMode(16, 0, 5, 0);
        } else { //全时段接收
            // A start and end of 0:00 is used here to mean no quiet window.
            PushAgent.getInstance(context).setNoDisturbMode(0, 0, 0, 0);
        }
    }

    public static void setTagAndAlias(Context context, UserInfo userInfo) {
    }

    public static void cleanTagAndAlias(Context context) {
    }

}
