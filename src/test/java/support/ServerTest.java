package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import base.AppApplication;

import data.SharedPreferencesHelper;
import data.UserManage;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import localserver.LocalServer;

import net.ServiceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ui.log.IpConstants;

/**
 * Runs the app under Robolectric against the local server of stubs/, started once in-process on a
 * free port; the app's server settings point at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected static LocalServer server;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void pointAtServer() {
        if (server == null) {
            server = LocalServer.start(0);
        }
        SharedPreferencesHelper sp = new SharedPreferencesHelper(IpConstants.cacheFileName);
        sp.put(IpConstants.BASE, url());
        sp.put(IpConstants.OSS, url());
        sp.put(IpConstants.OSS_KEY_ID, "test-key-id");
        sp.put(IpConstants.OSS_KEY_SECRET, "test-key-secret");
        AppApplication.logList.clear();
    }

    /**
     * Builds and sets up an activity that is closed after the test: EventBus lives on across tests,
     * so a screen left alive would still answer the events of the tests after it.
     */
    protected <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen;
    }

    @After
    public void forgetUser() {
        screens.forEach(ActivityController::close);
        UserManage.getInstance().clearLoginInfo();
    }

    protected static String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    /** Logs the seed user in through the app's own api and keeps it as the app does. */
    protected static void login() {
        UserManage.getInstance().saveLoginUser(ServiceManager.getApiService()
                .login(com.zenvitra.baselib.net.RequestBodyBuilder.getBuilder()
                        .add("telephoneNumber", "13800000000")
                        .add("password", utils.SystemUtils.md5("123456" + data.Constants.PASS_STRING).toLowerCase())
                        .build())
                .blockingFirst().getData());
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The HTTP status of an object in the server's storage: 200 when it was uploaded. */
    protected static int stored(String key) throws Exception {
        return ((HttpURLConnection) new URL(url() + "/hourly-worker/" + key).openConnection()).getResponseCode();
    }

    /** Runs the main looper until the condition holds: server answers arrive on other threads. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
