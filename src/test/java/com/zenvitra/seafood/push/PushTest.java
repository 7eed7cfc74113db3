/*
 * Checks what happens when a push message arrives and its notification is tapped under
 * Robolectric, against the local server that ServerTest starts. pushAndTap drives one message end
 * to end: it hands a JSON message to the push agent and reads the newest posted notification. It
 * then fires that notification's content intent and runs the main looper. Finally it launches the
 * activity that tap started, MipushTestActivity, and returns whatever that one starts next. The
 * tests vary the custom payload and the login state, and assert the channel and the screen
 * reached, relying on ServerTest's login() and launch().
 */
package com.zenvitra.seafood.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.zenvitra.seafood.R;

import data.UserManage;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import support.ServerTest;
import ui.MainActivity;
import ui.common.MipushTestActivity;
import ui.login.LoginActivity;
import ui.order.OrderDetailActivity;

public class PushTest extends ServerTest {
    /**
     * The one Robolectric application behind the push agent, the notification manager shadow and
     * the started-activity queue, so all three see the same state.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Delivers a message with this custom JSON, checks its channel, taps it and returns the screen it opens. */
    private Intent pushAndTap(String custom, String channel) throws Exception {
        // The custom field is itself a JSON string passed as text, not a nested object; title and
        // text only fill the notification.
        JSONObject json = new JSONObject().put("title", "订单").put("text", "内容").put("custom", custom);
        PushAgent.getInstance(app).dispatch(new UMessage(json));
        List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // The last element is taken as the newest, so notifications from earlier calls in the same
        // test are ignored; with none posted, get(-1) throws.
        Notification n = all.get(all.size() - 1);
        assertEquals(channel, n.getChannelId());
        // Sending the PendingIntent only queues the start; idling the main looper is what lands it
        // in the application's started-activity queue.
        n.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent tap = shadowOf(app).getNextStartedActivity();
        // The tap first opens MipushTestActivity; setting it up with the tap intent lets it act on
        // the payload, and the screen it starts is the one returned.
        launch(MipushTestActivity.class, tap);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void newOrderPushOpensOrdersTab() throws Exception {
        login();
        ActivityController<MainActivity> main = launch(MainActivity.class, null);
        // Moving to the tab behind rb3 hides fragment "0", so the later check shows that the push,
        // not the default, brings the first tab back.
        main.get().findViewById(R.id.rg_bottom).findViewById(R.id.rb3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the queue means pushAndTap reads only starts caused by the tap.
        shadowOf(app).clearNextStartedActivities();
        Intent opened = pushAndTap("{\"type\":1}", PushUtils.CHANNEL_NEW_ORDER);
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // MainActivity is already running, so the opened intent is handed to the existing screen
        // with newIntent and the looper is idled before visibility is read.
        main.newIntent(opened);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.get().getSupportFragmentManager().findFragmentByTag("0").isHidden());
        assertTrue(main.get().getSupportFragmentManager().findFragmentByTag("1").isHidden());
    }

    @Test
    public void orderPushOpensDetailOrLoginWhenLoggedOut() throws Exception {
        login();
        Intent opened = pushAndTap("{\"type\":2,\"id\":\"12\"}", PushUtils.CHANNEL_ORDER_UPDATE);
        assertEquals(OrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        // A default of -1 cannot match, so a missing extra fails; the string id "12" is expected
        // as the long 12.
        assertEquals(12L, opened.getLongExtra("orderId", -1));
        // The same push is repeated with only the login cleared, so login state is the sole cause
        // of the different destination.
        UserManage.getInstance().clearLoginInfo();
        opened = pushAndTap("{\"type\":2,\"id\":\"12\"}", PushUtils.CHANNEL_ORDER_UPDATE);
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void eachLocalNotificationTapKeepsItsOwnPayload() throws Exception {
        // Each local notification gets a title equal to its id, so a notification's title tells
        // which payload its tap intent must carry.
        for (String id : new String[]{"1", "2"}) {
            Bundle b = new Bundle();
            b.putString("local_notification_extra", "{\"title\":\"" + id + "\",\"extras\":{\"type\":2,\"id\":\"" + id + "\"}}");
            PushUtils.createLocalNotification(app, b);
            // A short pause so the two posts do not fall in the same millisecond.
            Thread.sleep(5);
        }
        List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Two notifications must exist, not one replaced by the other.
        assertEquals(2, all.size());
        for (Notification n : all) {
            String title = n.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
            // getSavedIntent reads the intent inside each PendingIntent; for title "1" the extra
            // must contain "id":"1, so a shared or overwritten intent would fail here.
            assertTrue(shadowOf(n.contentIntent).getSavedIntent().getStringExtra("local_notification_extra").contains("\"id\":\"" + title));
        }
    }

    @Test
    public void jumpByType() {
        // Type 3 is expected to open MainActivity on page index 0; the -1 default makes a missing
        // extra fail.
        PushUtils.jump(app, new PushExtraBean(3));
        Intent other = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), other.getComponent().getClassName());
        assertEquals(0, other.getIntExtra("pageIndex", -1));
        // A null bean starts nothing, so the queue stays empty.
        PushUtils.jump(app, null);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
