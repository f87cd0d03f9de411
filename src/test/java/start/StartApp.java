package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import localserver.LocalServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The app's start command (README): under Robolectric, the app's host here, it does what a phone
 * does when the app's icon is tapped, and no more. It starts the local servers from stubs/ on this
 * machine, points the app's settings at them, starts the launcher activity of the manifest, lets
 * the main looper and its clock run, follows each activity the app starts by itself (pausing the
 * screen beneath, and resuming it when the one above closes, as a full-screen ad does), and
 * writes a picture of every screen it reaches to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // port 8080 is the one the firebase_database_url resource names
        LocalServers.main(new String[]{"8080"});
        Application app = RuntimeEnvironment.getApplication();
        // Mode 0 is MODE_PRIVATE. The API and the media both go to the same local port.
        app.getSharedPreferences("vpSharedPreferences", 0).edit()
                .putString("api_base_url", "http://127.0.0.1:8080/")
                .putString("media_host", "http://127.0.0.1:8080")
                .commit();

        File screens = new File("target/screens");
        screens.mkdirs();
        // the screens the app has open, the top one first
        Deque<ActivityController<? extends Activity>> open = new ArrayDeque<>();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // At most ten screens. The loop ends when no screen starts another.
        for (int n = 1; intent != null && n <= 10; n++) {
            // a new screen covers the one beneath, which is paused and stopped (or closed, if it finished)
            while (!open.isEmpty() && open.peek().get().isFinishing()) {
                // Finished screens are closed before the new one opens.
                open.pop().pause().stop().destroy();
            }
            if (!open.isEmpty()) {
                // The screen beneath is paused and stopped, as when a full-screen activity covers
                // it.
                open.peek().pause().stop();
            }
            // Only intents with an explicit component can be followed.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start and resume.
            open.push(Robolectric.buildActivity(screen, intent).setup());
            runTheClock();
            Activity activity = open.peek().get();
            View root = activity.getWindow().getDecorView();
            // The decor view's laid-out size. A zero width or height would make createBitmap
            // throw.
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            // The number is the order in which the screen was reached, e.g. "1-UserConscent.png".
            File file = new File(screens, n + "-" + screen.getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value has no effect.
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen " + n + ": " + screen.getName() + " -> " + file.getAbsolutePath());
            intent = shadowOf(activity).getNextStartedActivity();
            // a screen that closed without starting another (a full-screen ad among them) gives
            // the one beneath back, unless that one finished meanwhile
            while (intent == null && open.size() > 1 && open.peek().get().isFinishing()) {
                // The closing screen pauses, then the one beneath resumes, then the closed one
                // stops. The next top resumes before the old one stops.
                ActivityController<? extends Activity> closed = open.pop().pause();
                if (!open.peek().get().isFinishing()) {
                    open.peek().restart().resume();
                }
                closed.stop().destroy();
                runTheClock();
                intent = shadowOf(open.peek().get()).getNextStartedActivity();
            }
        }
    }

    /** The app's timers (the splash delay among them) and background answers get their time. */
    private static void runTheClock() throws InterruptedException {
        // 50 rounds of 100 ms move the looper's clock five seconds, with about half a second of
        // real time for background threads.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }
}
