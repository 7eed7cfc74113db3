/*
 * Checks LoginActivity against the local server. Empty fields are refused with a toast, a wrong
 * password shows the server's message and saves nothing, and a correct one saves the user and
 * opens MainActivity. The helper fills both fields on a freshly launched activity and clicks the
 * button.
 */
package ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zenvitra.seafood.R;

import data.UserManage;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import support.ServerTest;
import ui.MainActivity;

public class LoginTest extends ServerTest {
    private LoginActivity login(String phone, String pwd) {
        LoginActivity activity = launch(LoginActivity.class, null).get();
        ((EditText) activity.findViewById(R.id.et_name)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_pwd)).setText(pwd);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void emptyFieldsAreRefused() {
        login("", "123456");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        login("13800000000", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt saves a user.
        assertNull(UserManage.getInstance().getLoginInfo());
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        login("13800000000", "654321");
        // The server's answer arrives on another thread, so the toast is waited for.
        waitFor(() -> ShadowToast.showedToast("账号或密码错误"));
        assertNull(UserManage.getInstance().getLoginInfo());
    }

    @Test
    public void successSavesUserAndOpensMain() throws Exception {
        LoginActivity activity = login("13800000000", "123456");
        // The activity finishes itself once the server answers, and only then are the saved user
        // and the started screen checked.
        waitFor(activity::isFinishing);
        assertEquals("张三", UserManage.getInstance().getLoginInfo().getWorkerName());
        assertTrue(UserManage.getInstance().getToken().length() > 0);
        assertEquals(MainActivity.class.getName(),
                nextStarted().getComponent().getClassName());
    }
}
