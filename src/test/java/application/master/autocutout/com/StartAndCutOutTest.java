/*
 * Follows the path from launcher to editor: the manifest's launcher resolves to StartActivity,
 * Start plus a picked photo loads Util.bitmap and opens FreeCropActivity, and a traced outline
 * becomes the editor's photo. Util.bitmap is the static handoff between these screens, so the
 * tests read it after each step to see what the next screen received. Pressing Done with no trace
 * must leave it untouched. The gallery tab repeats the pick-and-crop round and adds a second
 * cut-out.
 */
package application.master.autocutout.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import application.master.autocutout.com.activity.EditActivity;
import application.master.autocutout.com.activity.FreeCropActivity;
import application.master.autocutout.com.activity.StartActivity;
import application.master.autocutout.com.other.Util;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class StartAndCutOutTest extends AppFlow {

    @Test
    public void launcherOpensTheStartScreenWithItsTwoButtons() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0).activityInfo;
        // The manifest's MAIN/LAUNCHER entry must be StartActivity.
        assertEquals(StartActivity.class.getName(), launcher.name);

        StartActivity start = start();
        assertEquals("Start", ((Button) start.findViewById(R.id.btn_start)).getText().toString());
        assertEquals("My Creation", ((Button) start.findViewById(R.id.btn_mycreation)).getText().toString());
        // isShown also requires every ancestor to be visible.
        assertTrue(start.findViewById(R.id.btn_mycreation).isShown());
    }

    @Test
    public void pickedPhotoIsLoadedAndOpensTheCutOutScreen() throws Exception {
        StartActivity start = start();
        start.findViewById(R.id.btn_start).performClick();
        pick(start, Color.BLUE);

        // Util.bitmap keeps the picked image's width of 100, with blue at its centre (50, 50).
        assertEquals(100, Util.bitmap.getWidth());
        assertEquals(Color.BLUE, Util.bitmap.getPixel(50, 50));
        // next checks that the crop screen was the activity started.
        next(start, FreeCropActivity.class);
    }

    @Test
    public void tracedOutlineBecomesTheEditorsPhoto() throws Exception {
        EditActivity editor = openEditor();

        // The 100 px photo fills the screen's width, so the diamond's 200 screen px are fewer of its own.
        Bitmap cut = Util.bitmap;
        // For example, on a 480 px wide screen 200 × 100 / 480 gives about 41.7 px, and the checks
        // allow ±2.
        float expected = 200f * 100 / editor.getResources().getDisplayMetrics().widthPixels;
        assertEquals(expected, cut.getWidth(), 2);
        assertEquals(expected, cut.getHeight(), 2);
        assertEquals(PHOTO, cut.getPixel(cut.getWidth() / 2, cut.getHeight() / 2));
        // A diamond leaves the corners of its bounding box outside, so pixels near opposite
        // corners must be fully transparent.
        assertEquals(0, Color.alpha(cut.getPixel(1, 1)));
        assertEquals(0, Color.alpha(cut.getPixel(cut.getWidth() - 2, cut.getHeight() - 2)));

        RelativeLayout photos = (RelativeLayout) editor.findViewById(R.id.rel_img);
        assertEquals(1, photos.getChildCount());
        // assertSame requires the editor to show the very bitmap object held in Util.bitmap.
        assertSame(cut, ((BitmapDrawable) ((ImageView) photos.getChildAt(0)).getDrawable()).getBitmap());
    }

    @Test
    public void doneWithoutAnOutlineAsksForOneAndKeepsThePhoto() throws Exception {
        StartActivity start = start();
        start.findViewById(R.id.btn_start).performClick();
        pick(start, PHOTO);
        FreeCropActivity crop = next(start, FreeCropActivity.class);
        Bitmap photo = Util.bitmap;

        crop.findViewById(R.id.done).performClick();
        assertEquals("Trace around the part to keep first", ShadowToast.getTextOfLatestToast());
        // Util.bitmap must still point to the bitmap that was picked.
        assertSame(photo, Util.bitmap);
        assertFalse(crop.isFinishing());
    }

    @Test
    public void galleryTabAddsAnotherCutOutThenStartOpensTheEditorAgain() throws Exception {
        EditActivity editor = openEditor();
        editor.findViewById(R.id.ll_gallery).performClick();
        pick(editor, Color.GREEN);
        FreeCropActivity crop = next(editor, FreeCropActivity.class);
        traceAndCrop(crop, 60);

        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The crop's OK result is handed to the editor by hand.
        shadowOf(editor).receiveResult(crop.getIntent(), Activity.RESULT_OK, null);
        RelativeLayout photos = (RelativeLayout) editor.findViewById(R.id.rel_img);
        assertEquals(2, photos.getChildCount());
        // The new cut-out is the second child, on top of the first.
        assertSame(Util.bitmap, ((BitmapDrawable) ((ImageView) photos.getChildAt(1)).getDrawable()).getBitmap());
        assertEquals(Color.GREEN, Util.bitmap.getPixel(Util.bitmap.getWidth() / 2, Util.bitmap.getHeight() / 2));

        // The flag was used up: a new start from the start screen opens the editor again.
        EditActivity again = openEditor();
        // A visible frame list is what a freshly opened editor shows.
        assertEquals(View.VISIBLE, again.findViewById(R.id.hlv_frame).getVisibility());
    }
}
