/*
 * Checks the debug screens of ui.log. LogIndexActivity shows the token and server address, and its
 * rows copy the token, open the request log, open the server switcher and replace the token from
 * the clipboard. RequestLogListActivity lists the calls the app made, with a pretty-printed detail
 * screen and a clear action. SwitchIpActivity stores preset or typed server pairs in the
 * IpConstants preference file and can reset them. Rows are addressed by adapter position, so the
 * tests depend on each list's order.
 */
package ui.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvitra.seafood.R;

import data.SharedPreferencesHelper;
import data.UserManage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import support.ServerTest;
import ui.login.LoginActivity;

public class DebugToolsTest extends ServerTest {

    private static View item(Activity a, int rcId, int position) {
        // Without a window pass a RecyclerView has no rows; measuring and laying it out at 1080 by
        // 1920 binds the visible ones, and a position outside that area gives a null holder.
        RecyclerView rc = a.findViewById(rcId);
        rc.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rc.layout(0, 0, 1080, 1920);
        return rc.findViewHolderForAdapterPosition(position).itemView;
    }

    private static ClipboardManager clipboard() {
        return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private static String pref(String key) {
        // A missing key gives null, which the reset check relies on.
        return (String) new SharedPreferencesHelper(IpConstants.cacheFileName).getSharedPreference(key, null);
    }

    @Test
    public void indexShowsCopiesAndReplacesTheToken() {
        login();
        String token = UserManage.getInstance().getToken();
        Activity a = launch(LogIndexActivity.class, null).get();
        TextView tvToken = a.findViewById(R.id.tv_token);
        // The label uses a full-width colon; the address is the one ServerTest stored.
        assertEquals("Token：" + token, tvToken.getText().toString());
        assertEquals(url(), ((TextView) a.findViewById(R.id.tv_url)).getText().toString());

        item(a, R.id.rc_index, 0).performClick();
        assertEquals(token, clipboard().getText().toString());

        // Row 3 takes the token from the clipboard: four dash-separated parts are refused with a
        // toast and leave the token unchanged, five are accepted and shown at once.
        clipboard().setText("a-b-c-d");
        item(a, R.id.rc_index, 3).performClick();
        assertEquals("token格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(token, UserManage.getInstance().getToken());
        clipboard().setText("a-b-c-d-e");
        item(a, R.id.rc_index, 3).performClick();
        assertEquals("a-b-c-d-e", UserManage.getInstance().getToken());
        assertEquals("Token：a-b-c-d-e", tvToken.getText().toString());

        // Rows 1 and 2 open the request log list and the server switcher.
        item(a, R.id.rc_index, 1).performClick();
        assertEquals(RequestLogListActivity.class.getName(), nextStarted().getComponent().getClassName());
        item(a, R.id.rc_index, 2).performClick();
        assertEquals(SwitchIpActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void requestLogListOpensPrettyDetailLongPressCopiesAndClears() throws Exception {
        login();
        Activity list = launch(RequestLogListActivity.class, null).get();
        // ServerTest clears the log before each test, so the login just made is row 0, showing
        // /user/login with status 200.
        View row = item(list, R.id.rc, 0);
        assertTrue(((TextView) row.findViewById(R.id.tv_title)).getText().toString().contains("/user/login"));
        assertEquals("200", ((TextView) row.findViewById(R.id.tv_result)).getText().toString());
        row.performClick();
        Intent detail = nextStarted();
        assertEquals(RequestLogDetailActivity.class.getName(), detail.getComponent().getClassName());

        // The detail screen is launched from the very intent the row built, so it gets the same
        // extras.
        Activity d = launch(RequestLogDetailActivity.class, detail).get();
        TextView result = d.findViewById(R.id.tv_result);
        // Both the response and the request body are re-indented as JSON with two spaces.
        assertTrue(result.getText().toString().startsWith("{\n  \"code\": 200,"));
        assertTrue(((TextView) d.findViewById(R.id.tv_body)).getText().toString().contains("\n  \"telephoneNumber\": \"13800000000\""));
        result.performLongClick();
        assertEquals(result.getText().toString(), clipboard().getText().toString());
        // In this hand-built entry the result is not JSON and is shown as is, while the body "[1]"
        // is still pretty-printed, so the two fields are formatted separately.
        Activity plain = launch(RequestLogDetailActivity.class, new Intent(list, RequestLogDetailActivity.class)
                .putExtra("logDetail", new RequestLogEntity("/x", "/x", "404", 0, "", "[1]", "Not Found"))).get();
        assertEquals("Not Found", ((TextView) plain.findViewById(R.id.tv_result)).getText().toString());
        assertEquals("[\n  1\n]", ((TextView) plain.findViewById(R.id.tv_body)).getText().toString());

        // The title's right action clears the log; the adapter count is polled until it reaches
        // zero.
        list.findViewById(R.id.title_right).performClick();
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.rc)).getAdapter().getItemCount() == 0);
    }

    @Test
    public void switchServerPresetsCustomPairAndReset() {
        Activity a = launch(SwitchIpActivity.class, null).get();
        // Preset row 2 stores both the api and sso address, finishes the switcher and sends the
        // user to login.
        item(a, R.id.rc_ip, 2).performClick();
        assertEquals("https://api.server.example", pref(IpConstants.BASE));
        assertEquals("https://sso.server.example", pref(IpConstants.BASE_LOGIN));
        assertTrue(a.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        Activity b = launch(SwitchIpActivity.class, null).get();
        ((EditText) b.findViewById(R.id.et_ip_sso)).setText("http://127.0.0.1:1");
        b.findViewById(R.id.btn_save).performClick();
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) b.findViewById(R.id.et_ip_api)).setText(url());
        b.findViewById(R.id.btn_save).performClick();
        assertEquals(url(), pref(IpConstants.BASE));
        assertEquals("http://127.0.0.1:1", pref(IpConstants.BASE_LOGIN));
        // Logging in after saving proves the stored api address points back at the local server.
        login();

        Activity c = launch(SwitchIpActivity.class, null).get();
        // The reset button removes the stored api address, after which the index screen shows the
        // built-in preset instead.
        c.findViewById(R.id.btn_net).performClick();
        assertEquals(null, pref(IpConstants.BASE));
        Activity index = launch(LogIndexActivity.class, null).get();
        assertEquals("https://api.server.example", ((TextView) index.findViewById(R.id.tv_url)).getText().toString());
    }
}
