/*
 * Drives the real start path once and keeps a picture of the result. The splash is set up and two
 * seconds of main-looper time let its delay run. The activity it queued is then built from that
 * very intent, so whichever screen the saved login state selects is the one drawn.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

import support.ServerTest;
import ui.common.SplashActivity;

/**
 * The start example (README): does the host's part only. The app is launched from its launcher
 * activity against the local server, its permissions are granted, the splash is waited out, and
 * the screen reached is saved to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends ServerTest {
    @Test
    public void start() throws Exception {
        // Granting storage and overlay up front keeps the splash from asking, so it goes straight
        // to its timed hand-off.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowSettings.setCanDrawOverlays(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Advancing the looper clock by two seconds runs the delayed start without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = nextStarted();
        // The class is resolved from the intent at run time, so this works whether the splash
        // chose main or login, and passing the intent keeps its extras.
        Activity reached = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        long shown = System.currentTimeMillis();
        // Half a second of real time, with the looper idled meanwhile, lets answers from the local
        // server reach the screen before it is drawn.
        waitFor(() -> System.currentTimeMillis() - shown > 500);
        View root = reached.getWindow().getDecorView();
        // With no real display the decor view is measured and laid out by hand at 1080 by 1920,
        // the bitmap's size, so draw has sizes to use.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or opening the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Reached " + reached.getClass().getName() + ", screen saved to target/start.png");
    }
}
