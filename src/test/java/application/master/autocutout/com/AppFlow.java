/*
 * Base class for Robolectric tests that walk the real screens: each helper performs one user step
 * and then runs the main looper, so its effects land before the next step. Started activities are
 * taken from the starting activity's shadow in order, so a test must consume each one, through
 * pick or next, in the order it was started. openEditor chains the steps: start button, picker
 * answer, tracing, done.
 */
package application.master.autocutout.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import application.master.autocutout.com.activity.EditActivity;
import application.master.autocutout.com.activity.FreeCropActivity;
import application.master.autocutout.com.activity.StartActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Drives the app's screens as a user does, from the start screen on.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppFlow {
    static final int PHOTO = Color.rgb(200, 60, 30);

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the main looper run until the condition holds, for at most five seconds.
     */
    static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // 250 rounds of 20 ms make the five seconds; on timeout it returns quietly, so callers
        // check the condition themselves.
        for (int i = 0; i < 250 && !condition.call(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
    }

    static StartActivity start() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    static File imageFile(int color, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // A fresh temp file per call, so two pictures never share a path.
        File file = File.createTempFile(name, ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Answers the picker that the activity has just opened with an image of that colour.
     */
    static void pick(Activity activity, int color) throws IOException {
        // getNextStartedActivity removes the intent it returns, so the following next() sees the
        // activity started after the picker.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        Uri image = Uri.fromFile(imageFile(color, "picked"));
        // The result reaches the activity's onActivityResult with the file URI as its data, as a
        // picker's answer would.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(image));
    }

    /**
     * Creates and shows the activity that the other one has just started.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume and makes the window visible; passing the intent
        // carries its extras.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same, and metaState 0 means no modifier keys.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Returns the event to the pool, so the view must not keep it.
        event.recycle();
        idle();
    }

    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    static void drag(View view, float x, float y, float dx, float dy) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2);
        touch(view, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(view, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    /**
     * Traces a closed diamond of radius r about the middle of the cut-out screen, then presses done.
     */
    static void traceAndCrop(FreeCropActivity crop, float r) {
        View view = crop.findViewById(R.id.crop_view);
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        // The down and three moves give four counted points, past the three that crop() needs; the
        // up closes the diamond back at its top.
        touch(view, MotionEvent.ACTION_DOWN, cx, cy - r);
        touch(view, MotionEvent.ACTION_MOVE, cx + r, cy);
        touch(view, MotionEvent.ACTION_MOVE, cx, cy + r);
        touch(view, MotionEvent.ACTION_MOVE, cx - r, cy);
        touch(view, MotionEvent.ACTION_UP, cx, cy - r);
        crop.findViewById(R.id.done).performClick();
    }

    /**
     * Start, pick a photo, cut a diamond out of it: the editor that opens.
     */
    static EditActivity openEditor() throws IOException {
        StartActivity start = start();
        start.findViewById(R.id.btn_start).performClick();
        pick(start, PHOTO);
        FreeCropActivity crop = next(start, FreeCropActivity.class);
        // A radius of 100 spans 200 view pixels across, which maps to fewer or more bitmap pixels
        // depending on the fit scale.
        traceAndCrop(crop, 100);
        return next(crop, EditActivity.class);
    }

    static Bitmap drawn(View view) {
        // Same size as the view, so pixel coordinates in the result match the view's.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
