/*
 * Runs the app under Robolectric and saves a picture of it rather than checking anything. JUnit
 * calls the single launch method, which resolves the launcher entry from the manifest and builds
 * that class through setup(). It then lets the main looper idle for about a second and draws the
 * decor view into a bitmap. The only output is the PNG in target and its printed absolute path.
 */
package application.master.autocutout.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, not a test: Robolectric is the host. Starts the activity that the manifest marks
 * MAIN/LAUNCHER, lets the main looper run for a moment, and writes what the screen shows to a PNG.
 * Run it with: mvn test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Limiting the intent to this app's package makes resolveActivity return the app's own
        // launcher entry; when nothing matches it returns null and the next line throws.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ActivityInfo launcher = app.getPackageManager().resolveActivity(main, 0).activityInfo;
        // The explicit component makes the intent name the same class that buildActivity is given
        // below.
        main.setClassName(launcher.packageName, launcher.name);
        // setup() drives create, start, postCreate, resume and visible, so the decor view is laid
        // out before it is drawn.
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.name).asSubclass(Activity.class), main).setup().get();
        // Fifty rounds of idling plus a 20 ms sleep let posted and delayed work on the main looper
        // reach the screen before the capture.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a zero width or height makes
        // createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        File png = new File("target/start-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Start screen: " + png);
    }
}
