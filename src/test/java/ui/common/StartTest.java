/*
 * Checks the two ways SplashActivity moves on. With storage and overlay granted, it shows the
 * floating log window at once and starts MainActivity for a saved user after a two-second delay.
 * With the overlay refused, it asks for storage and then sends the user to the overlay settings
 * screen. When that comes back cancelled it warns with a toast, and it still goes to login after
 * the delay. Time is advanced with idleFor on the main looper rather than by sleeping.
 */
package ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import com.lzf.easyfloat.EasyFloat;
import com.zenvitra.seafood.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import support.ServerTest;
import ui.MainActivity;
import ui.login.LoginActivity;

public class StartTest extends ServerTest {
    /**
     * The two storage permissions in the order the splash is expected to request them; the first
     * is checked against its request.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void grantedShowsFloatThenMainForSavedUser() {
        // A floating window can outlive an earlier test's application, and dismissing it may then
        // throw; that RuntimeException is ignored so the check starts clean.
        try {
            EasyFloat.dismissAppFloat(app, "float_log");
        } catch (RuntimeException stale) {
            // a float left by an earlier test's application
        }
        login();
        shadowOf(app).grantPermissions(STORAGE);
        ShadowSettings.setCanDrawOverlays(true);
        launch(SplashActivity.class, null);
        // The float is added straight to the window manager, not to an activity, so its views are
        // found through the window manager shadow.
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        boolean shown = false;
        for (View v : windows.getViews()) {
            // A view holding R.id.textView marks the float; |= keeps the flag true once any window
            // has it.
            shown |= v.findViewById(R.id.textView) != null;
        }
        assertTrue(shown);
        // Nothing starts before the delay elapses.
        assertNull(shadowOf(app).getNextStartedActivity());
        // Two seconds of looper time run the delayed start; the earlier login() makes the target
        // main rather than login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedOverlayWarnsThenLogin() {
        ShadowSettings.setCanDrawOverlays(false);
        SplashActivity splash = launch(SplashActivity.class, null).get();
        ShadowActivity shadow = shadowOf(splash);
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertEquals(STORAGE[0], asked.requestedPermissions[0]);
        shadowOf(app).grantPermissions(STORAGE);
        // Robolectric does not answer permission requests itself, so the result is fed back by
        // hand with both granted.
        splash.onRequestPermissionsResult(asked.requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.intent.getAction());
        // Coming back cancelled while overlays stay refused brings the warning toast, built around
        // the app name.
        shadow.receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals("需要开启悬浮窗权限才能正常使用" + app.getString(R.string.app_name) + "APP", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // No user is logged in here, so the delayed start goes to login.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
