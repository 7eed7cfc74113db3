/*
 * Checks MainActivity's bottom tabs and the screens reached from its "my" tab, with a user logged
 * in through the local server. next reads the class of the next started activity, or null. tab
 * clicks a button in the bottom radio group and idles the looper. shown tells whether a tagged
 * fragment is both added and visible. Fragment "0" is the default tab and "1" the tab behind rb3,
 * while rb2 opens the goods catalogue for a result instead of switching fragments.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.umeng.message.PushAgent;
import com.zenvitra.seafood.R;

import data.UserManage;

import entity.UserInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import support.ServerTest;
import ui.login.LoginActivity;
import ui.manage.NewGoodsListActivity;
import ui.my.WalletNewActivity;

public class MainTest extends ServerTest {
    private static String next() {
        Intent intent = nextStarted();
        // Null is kept apart from a class name so a test can tell that nothing was started.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static void tab(MainActivity main, int id) {
        main.findViewById(R.id.rg_bottom).findViewById(id).performClick();
        // Fragment transactions are committed through the main looper, so idling is needed before
        // visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shown(MainActivity main, String tag) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        // A hidden fragment can still be added, so both checks matter; an unknown tag gives null
        // and throws.
        return f.isAdded() && !f.isHidden();
    }

    @Test
    public void tabsAndCatalogueComeBackToLastTab() throws Exception {
        login();
        MainActivity main = launch(MainActivity.class, null).get();
        assertTrue(shown(main, "0"));
        assertFalse(shown(main, "1"));
        tab(main, R.id.rb3);
        assertTrue(shown(main, "1"));
        assertFalse(shown(main, "0"));
        tab(main, R.id.rb2);
        ShadowActivity.IntentForResult goods = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(NewGoodsListActivity.class.getName(), goods.intent.getComponent().getClassName());
        // Cancelling the catalogue with no data must restore the previous tab: rb3 checked and
        // fragment "1" shown.
        shadowOf(main).receiveResult(goods.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) main.findViewById(R.id.rg_bottom).findViewById(R.id.rb3)).isChecked());
        assertTrue(shown(main, "1"));
        assertFalse(shown(main, "0"));
    }

    @Test
    public void myTabShowsUserChecksUpdateOpensWalletAndLogsOut() throws Exception {
        login();
        // Removing the alias first means the later wait sees one set by this screen, not one left
        // from before.
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).deleteAlias("13800000000", "userName", null);
        MainActivity main = launch(MainActivity.class, null).get();
        tab(main, R.id.rb3);
        View my = main.getSupportFragmentManager().findFragmentByTag("1").getView();
        // The alias is set asynchronously, so the looper is run until the push agent reports the
        // phone number.
        waitFor(() -> "13800000000".equals(PushAgent.getInstance(main).getAlias("userName")));
        assertEquals("张三", ((TextView) my.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("v1.8.9", ((TextView) my.findViewById(R.id.tv_version_name)).getText().toString());
        // The version check answers through the local server, so its up-to-date toast is waited
        // for.
        my.findViewById(R.id.rl_version).performClick();
        waitFor(() -> ShadowToast.showedToast("已是最新版本"));
        my.findViewById(R.id.rl_wallet).performClick();
        assertEquals(WalletNewActivity.class.getName(), next());
        // Logging out must open login, finish main, clear the saved user and in the end drop the
        // push alias.
        my.findViewById(R.id.rl_logout).performClick();
        assertEquals(LoginActivity.class.getName(), next());
        assertTrue(main.isFinishing());
        assertNull(UserManage.getInstance().getLoginInfo());
        waitFor(() -> PushAgent.getInstance(main).getAlias("userName") == null);
    }

    @Test
    public void staleTokenSendsUserToLogin() throws Exception {
        login();
        UserInfo user = UserManage.getInstance().getLoginInfo();
        // A token the server rejects is saved, so main's first server call fails as expired.
        user.setToken("stale-token");
        UserManage.getInstance().saveLoginUser(user);
        MainActivity main = launch(MainActivity.class, null).get();
        // The rejection arrives on another thread, so the looper is run until main finishes
        // itself.
        waitFor(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), next());
        assertNull(UserManage.getInstance().getLoginInfo());
    }
}
