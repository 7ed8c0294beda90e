/*
 * Covers saving a composition, the share screen and the my-creation gallery, all built on the
 * Glob.Edit_Folder_name folder under external storage. saved writes a flat-coloured 60×40 JPEG
 * there with a chosen modified time, so the gallery's ordering can be checked. assertNear allows
 * ±8 per channel because JPEG changes colours slightly. Screens are reached by clicks followed by
 * next, and results go back to the opener by hand through receiveResult.
 */
package application.master.autocutout.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import application.master.autocutout.com.SplashExit.activities.MyCreationActivity;
import application.master.autocutout.com.SplashExit.activities.ShareActivity;
import application.master.autocutout.com.activity.EditActivity;
import application.master.autocutout.com.activity.StartActivity;
import application.master.autocutout.com.other.Glob;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SaveShareCreationsTest extends AppFlow {

    static File folder() {
        return new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name);
    }

    static File saved(String name, int color, long modified) throws Exception {
        // The result of mkdirs is ignored, since it is false when the folder already exists.
        folder().mkdirs();
        File file = new File(folder(), name);
        Bitmap picture = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG stays lossy even at quality 100, which is why comparisons use assertNear.
            picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The modified time is set after writing, because writing would overwrite it.
        file.setLastModified(modified);
        return file;
    }

    static void assertNear(int expected, int actual) {
        // Compares red, green and blue each to within 8; alpha is not compared.
        assertEquals(Color.red(expected), Color.red(actual), 8);
        assertEquals(Color.green(expected), Color.green(actual), 8);
        assertEquals(Color.blue(expected), Color.blue(actual), 8);
    }

    static MyCreationActivity openMyCreation() {
        StartActivity start = start();
        start.findViewById(R.id.btn_mycreation).performClick();
        return next(start, MyCreationActivity.class);
    }

    @Test
    public void saveWritesTheCompositionAndBackFromShareClosesTheEditor() throws Exception {
        final EditActivity editor = openEditor();
        // Frame entry 2 puts bg2 behind the photo, which the saved picture is checked for below.
        EditorTest.tapItem(editor, R.id.hlv_frame, 2);
        View frame = editor.findViewById(R.id.frm_main);
        editor.findViewById(R.id.iv_save).performClick();
        // Polls until the editor has started an activity; peek leaves it queued for next() below.
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);

        // urlForShareImage is a static path that the save leaves behind.
        File file = new File(EditActivity.urlForShareImage);
        assertEquals(folder(), file.getParentFile());
        Bitmap picture = BitmapFactory.decodeFile(file.getPath());
        // The saved picture must be as wide as frm_main.
        assertEquals(frame.getWidth(), picture.getWidth());
        int photoMiddle = ((ImageView) ((android.view.ViewGroup) editor.findViewById(R.id.rel_img)).getChildAt(0)).getWidth() / 2;
        // Reads the saved picture at the photo's centre, using half its width for both coordinates
        // as the editor tests do.
        assertNear(PHOTO, picture.getPixel(photoMiddle, photoMiddle));
        // 3 px in from the bottom-right corner, where the photo does not reach, the colour must
        // match bg2's top-left pixel.
        assertNear(BitmapFactory.decodeResource(editor.getResources(), R.drawable.bg2).getPixel(0, 0),
                picture.getPixel(picture.getWidth() - 3, picture.getHeight() - 3));

        ShareActivity share = next(editor, ShareActivity.class);
        share.findViewById(R.id.iv_back).performClick();
        assertTrue(share.isFinishing());
        // The share screen's result code is forwarded to the editor by hand, and the editor must
        // finish on it.
        shadowOf(editor).receiveResult(share.getIntent(), shadowOf(share).getResultCode(), null);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aSaveThatCannotWriteStaysInTheEditorAndSaysSo() throws Exception {
        folder().getParentFile().mkdirs();
        // A plain file where the folder belongs stops the folder from being created, so the save
        // must fail; createNewFile is true only if nothing was there.
        assertTrue(folder().createNewFile());
        EditActivity editor = openEditor();
        editor.findViewById(R.id.iv_save).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        // null means the editor started no share screen.
        assertNull(shadowOf(editor).peekNextStartedActivity());
    }

    @Test
    public void shareScreenShowsThePictureAndSendsIt() throws Exception {
        File file = saved("20260101_120000.jpeg", Color.BLUE, 1_000_000L);
        MyCreationActivity creations = openMyCreation();
        GridView grid = (GridView) creations.findViewById(R.id.grid_creation);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ShareActivity share = next(creations, ShareActivity.class);

        Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_share_image)).getDrawable()).getBitmap();
        // A width of 60, the saved width, shows that the picture is displayed without scaling.
        assertEquals(60, shown.getWidth());
        assertNear(Color.BLUE, shown.getPixel(30, 20));

        share.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void myCreationListsSavedPicturesNewestFirst() throws Exception {
        saved("b.jpeg", Color.RED, 1_000_000L);
        // The green file has the later modified time, 2,000,000 ms against 1,000,000 ms.
        File newest = saved("a.jpeg", Color.GREEN, 2_000_000L);
        MyCreationActivity creations = openMyCreation();
        GridView grid = (GridView) creations.findViewById(R.id.grid_creation);
        assertEquals(2, grid.getAdapter().getCount());
        // The adapter's items are the File objects themselves, so equals compares paths.
        assertEquals(newest, grid.getAdapter().getItem(0));
        assertNotNull(((ImageView) grid.getChildAt(0)).getDrawable());
        assertEquals(View.GONE, creations.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void myCreationWithoutAFolderOpensEmpty() {
        // The test relies on starting from storage with no folder.
        assertTrue(!folder().exists());
        MyCreationActivity creations = openMyCreation();
        assertEquals(0, ((GridView) creations.findViewById(R.id.grid_creation)).getCount());
        assertEquals(View.VISIBLE, creations.findViewById(R.id.tv_empty).getVisibility());
    }
}
