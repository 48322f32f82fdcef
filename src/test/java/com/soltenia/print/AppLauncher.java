/*
 * Walks the app's screens in order in a single Robolectric run. It starts the launch activity,
 * lets it settle, and draws its window into a PNG under target/screens. It then takes the next
 * activity that screen started and repeats until none is left. Files are numbered by step, so
 * their order matches the walk.
 */
package com.soltenia.print;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: the host's part of a phone. Robolectric creates the Application
 * from the manifest; this starts the launcher activity, follows each activity the app starts,
 * and saves a picture of each screen under target/screens. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File("target/screens");
        dir.mkdirs();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // n numbers the files; the loop ends when getNextStartedActivity returns null.
        for (int n = 1; intent != null; n++) {
            // The cast is unchecked because the class is loaded by the name in the intent's
            // component.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Idling the main looper 100 times with 20 ms sleeps gives about two seconds of real
            // time for posted work and other threads to finish before drawing.
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            View screen = activity.getWindow().getDecorView();
            // Native graphics mode gives the decor view real pixels to draw, so the bitmap is
            // sized to the laid-out window.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // A first screen of type MainActivity, for example, is saved as 1-MainActivity.png.
            File file = new File(dir, n + "-" + type.getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("[launcher] " + type.getName() + " -> " + file);
            intent = shadowOf(app).getNextStartedActivity();
        }
    }
}
