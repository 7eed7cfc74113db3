/*
 * Attaches the profile fragment to a bare host after login and checks the shown name and version.
 * It then checks that logging out clears the saved login and starts the login screen.
 */
package ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvitra.seafood.R;

import data.UserManage;

import org.junit.Test;

import support.ServerTest;
import ui.login.LoginActivity;

public class MyFragmentTest extends ServerTest {
    @Test
    public void showsNameAndVersionAndLogsOut() {
        login();
        AppCompatActivity host = launch(AppCompatActivity.class, null).get();
        MyFragment f = new MyFragment();
        // commitNow creates the fragment's view synchronously, so it can be read right away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        View v = f.getView();
        assertEquals("张三", ((TextView) v.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("v1.8.9", ((TextView) v.findViewById(R.id.tv_version_name)).getText().toString());
        v.findViewById(R.id.rl_logout).performClick();
        assertNull(UserManage.getInstance().getLoginInfo());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
