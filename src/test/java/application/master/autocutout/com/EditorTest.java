/*
 * Drives the editor screen and checks each tool by what it visibly does: frame backgrounds and
 * colour picking, one- and two-finger gestures on the photo, the opacity and edge-fade bars,
 * stickers, colour effects and the back key. Every test opens the editor with openEditor, acts
 * through taps, drags or synthetic multi-touch events, then reads pixels, view transforms or
 * visibility. tapItem is also used by the save test, so its behaviour matters beyond this file.
 */
package application.master.autocutout.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import application.master.autocutout.com.activity.EditActivity;
import application.master.autocutout.com.view.StickerView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class EditorTest extends AppFlow {
    /**
     * Taps a list's item, first scrolling the list with a finger when the item is out of sight.
     */
    static void tapItem(EditActivity editor, int list, int position) {
        // Calls idle before measuring, so the positions read below come after any pending work it
        // runs.
        idle();
        ViewGroup row = (ViewGroup) editor.findViewById(list);
        View item = row.getChildAt(position);
        // The item's centre in the row's visible coordinates is its left edge plus half its width,
        // minus the row's scroll; for example, left 300 and width 100 with no scroll give 350,
        // which is off a 320 px row.
        float x = item.getLeft() + item.getWidth() / 2f - row.getScrollX();
        if (x < 0 || x > row.getWidth()) {
            // Drags from the row's middle by (middle − x), bringing the item's centre toward the
            // middle; in the example, a 320 px row is dragged from 160 by −190.
            drag(row, row.getWidth() / 2f, 30, row.getWidth() / 2f - x, 0);
            // Recomputed because the drag changed getScrollX.
            x = item.getLeft() + item.getWidth() / 2f - row.getScrollX();
        }
        tap(row, x, 30);
    }

    static ImageView photo(EditActivity editor, int index) {
        return (ImageView) ((ViewGroup) editor.findViewById(R.id.rel_img)).getChildAt(index);
    }

    static int backgroundPixel(EditActivity editor) {
        // Samples pixel (5, 5) of the background; the cast requires the background drawable to be
        // a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.iv_backgroundimg)).getDrawable()).getBitmap().getPixel(5, 5);
    }

    @Test
    public void frameEntriesSetTheirBackgroundAndEntryZeroTheChosenPhoto() throws Exception {
        EditActivity editor = openEditor();
        tapItem(editor, R.id.hlv_frame, 2);
        // Frame entry 2 must show the bg2 drawable, compared by one decoded pixel.
        assertEquals(BitmapFactory.decodeResource(editor.getResources(), R.drawable.bg2).getPixel(5, 5), backgroundPixel(editor));
        // The list is bound again, so the bg_1 highlight moves to the tapped entry.
        ViewGroup frames = (ViewGroup) editor.findViewById(R.id.hlv_frame);
        int selected = editor.getResources().getColor(R.color.colorAccent);
        assertEquals(selected, drawn(frames.getChildAt(2)).getPixel(1, 1));
        assertNotEquals(selected, drawn(frames.getChildAt(0)).getPixel(1, 1));

        tapItem(editor, R.id.hlv_frame, 0);
        // Entry 0 opens a colour pick instead, and the background becomes the flat colour handed
        // to pick.
        pick(editor, Color.YELLOW);
        assertEquals(Color.YELLOW, backgroundPixel(editor));
    }

    @Test
    public void oneFingerMovesThePhotoAndTwoScaleAndTurnIt() throws Exception {
        EditActivity editor = openEditor();
        View frame = editor.findViewById(R.id.frm_main);
        ImageView photo = photo(editor, 0);
        // c serves as both the x and the y of the first touch, half the photo's width.
        float c = photo.getWidth() / 2f;
        drag(frame, c, c, 30, 20);
        assertEquals(30, photo.getTranslationX(), 0.5);
        assertEquals(20, photo.getTranslationY(), 0.5);

        // Two fingers 20 px apart about the photo's middle end up 40 px apart and turned upright.
        float x = c + 30, y = c + 20;
        // ACTION_DOWN carries only the first finger; twoFingers builds one pointer and ignores the
        // second pair of coordinates.
        twoFingers(frame, MotionEvent.ACTION_DOWN, x - 10, y, x - 10, y);
        // Pointer index 1 is encoded in the action's index bits; the second finger lands 20 px
        // from the first on the same horizontal line.
        twoFingers(frame, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 10, y, x + 10, y);
        twoFingers(frame, MotionEvent.ACTION_MOVE, x, y - 20, x, y + 20);
        twoFingers(frame, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y - 20, x, y + 20);
        assertEquals(2, photo.getScaleX(), 0.05);
        assertEquals(2, photo.getScaleY(), 0.05);
        assertEquals(90, photo.getRotation(), 1);
        // Translation is unchanged because the fingers' midpoint never moved.
        assertEquals(30, photo.getTranslationX(), 1);
    }

    static void twoFingers(View view, int action, float x1, float y1, float x2, float y2) {
        // Only a bare ACTION_DOWN has one pointer; the mask strips the index bits so that
        // pointer-down and pointer-up with index 1 still count two.
        int count = (action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN ? 1 : 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids 0 and 1 match the pointer index encoded in the actions.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? x1 : x2;
            coords[i].y = i == 0 ? y1 : y2;
        }
        long now = SystemClock.uptimeMillis();
        // Both down and event time are now; metaState 0, buttonState 0, x and y precision 1, and
        // deviceId, edgeFlags, source and flags all 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        // Returns the obtained event to the pool once dispatch is done.
        event.recycle();
    }

    @Test
    public void adjustBarsSetTheNewestPhotosAlphaAndFadeItsEdges() throws Exception {
        EditActivity editor = openEditor();
        editor.findViewById(R.id.ll_adjust).performClick();
        assertTrue(editor.findViewById(R.id.ll_seekbar).isShown());
        ImageView photo = photo(editor, 0);

        ((SeekBar) editor.findViewById(R.id.seek_opacity)).setProgress(0);
        // Both checked points fit alpha = 0.3 + progress / 100: progress 0 gives 0.3 and progress
        // 70 gives 1.
        assertEquals(0.3f, photo.getAlpha(), 0.001);
        ((SeekBar) editor.findViewById(R.id.seek_opacity)).setProgress(70);
        assertEquals(1f, photo.getAlpha(), 0.001);

        // Kept from before the fade to compare with the bitmap read after the edge bar moves.
        Bitmap sharp = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        int y = sharp.getHeight() / 2, edge = 3;
        ((SeekBar) editor.findViewById(R.id.seek_sideblur)).setProgress(10);
        Bitmap faded = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        // At mid-height, 3 px in from the left edge, the pixel starts opaque and must fall below
        // half alpha after the fade, while the centre column stays opaque.
        assertEquals(255, Color.alpha(sharp.getPixel(edge, y)));
        assertTrue(Color.alpha(faded.getPixel(edge, y)) < 128);
        assertEquals(255, Color.alpha(faded.getPixel(sharp.getWidth() / 2, y)));
    }

    /**
     * Whether the sticker shows its red delete handle, which only edit mode draws.
     */
    static boolean inEdit(StickerView sticker, float cornerX, float cornerY) {
        // Casting to int truncates the corner, then the method samples 6 px up and left of it;
        // that point must lie inside the drawn sticker's bitmap.
        return drawn(sticker).getPixel((int) cornerX - 6, (int) cornerY - 6) == Color.RED;
    }

    @Test
    public void stickersAreAddedMovedEditedOneAtATimeAndDeleted() throws Exception {
        EditActivity editor = openEditor();
        editor.findViewById(R.id.iv_sticker).performClick();
        assertTrue(editor.findViewById(R.id.hlv_sticker).isShown());
        tapItem(editor, R.id.hlv_sticker, 0);
        tapItem(editor, R.id.hlv_sticker, 1);
        ViewGroup stickers = (ViewGroup) editor.findViewById(R.id.fl_sticker);
        assertEquals(2, stickers.getChildCount());
        StickerView first = (StickerView) stickers.getChildAt(0), second = (StickerView) stickers.getChildAt(1);
        // Both 96 px stickers start in the middle: their top-left corners are here.
        float left = stickers.getWidth() / 2f - 48, top = stickers.getHeight() / 2f - 48;
        // Only the newest sticker is in edit mode after both are added.
        assertFalse(inEdit(first, left, top));
        assertTrue(inEdit(second, left, top));

        // The newest lies on top and takes the drag; then a touch on the part of the first left
        // uncovered puts the first in edit mode.
        View frame = editor.findViewById(R.id.frm_main);
        // The drag starts at the two stickers' shared centre and moves the top one 40 px right, so
        // its corner is now at left + 40.
        drag(frame, left + 48, top + 48, 40, 0);
        assertTrue(inEdit(second, left + 40, top));
        // x = left + 20 lies on the first sticker (left to left + 96) but left of the moved second
        // one (left + 40 to left + 136).
        tap(frame, left + 20, top + 48);
        assertTrue(inEdit(first, left, top));
        assertFalse(inEdit(second, left + 40, top));

        // The tap hits the first sticker's delete handle at its top-left corner, which removes it,
        // so the second moves to index 0.
        tap(frame, left, top);
        assertEquals(1, stickers.getChildCount());
        assertEquals(second, stickers.getChildAt(0));

        editor.findViewById(R.id.iv_sticker).performClick();
        // This point lies inside the second sticker and puts it back in edit mode.
        tap(frame, left + 40, top + 20);
        // Its scale/turn handle, dragged twice as far from the middle and a quarter turn on,
        // doubles it and turns it: the delete handle's corner goes to the top right.
        float middleX = left + 88, middleY = top + 48;
        // The handle starts 48 px right of and below the middle and ends at offset (−96, 96):
        // twice as long and turned 90° clockwise. The same turn takes the top-left corner offset
        // (−48, −48) to (96, −96).
        drag(frame, middleX + 48, middleY + 48, -144, 48);
        assertTrue(inEdit(second, middleX + 96, middleY - 96));
        // A tap near the frame's bottom-right corner, away from every sticker, ends edit mode.
        tap(frame, frame.getWidth() - 5, frame.getHeight() - 5);
        assertFalse(inEdit(second, middleX + 96, middleY - 96));
    }

    @Test
    public void effectsRecolourTheNewestPhotoEachItsOwnWayAndEntryZeroRestoresIt() throws Exception {
        EditActivity editor = openEditor();
        editor.findViewById(R.id.iv_effect).performClick();
        ImageView photo = photo(editor, 0);
        // Half the width serves as both coordinates of the sampled pixel.
        int middle = photo.getWidth() / 2;
        Set<Integer> colours = new HashSet<>();
        colours.add(drawn(photo).getPixel(middle, middle));
        // Entries 1 to 17 must each give a centre colour not seen before; add returns false on a
        // repeat, and the message names the entry.
        for (int position = 1; position < 18; position++) {
            tapItem(editor, R.id.hlv_effect, position);
            assertTrue("effect " + position + " is like another", colours.add(drawn(photo).getPixel(middle, middle)));
        }
        tapItem(editor, R.id.hlv_effect, 0);
        // Entry 0 must restore exactly the PHOTO colour.
        assertEquals(PHOTO, drawn(photo).getPixel(middle, middle));
    }

    @Test
    public void backFirstHidesAnOpenPanelThenLeaves() throws Exception {
        EditActivity editor = openEditor();
        // After openEditor the frame list is visible, so the first back press hides it instead of
        // finishing.
        editor.onBackPressed();
        assertEquals(View.GONE, editor.findViewById(R.id.hlv_frame).getVisibility());
        assertFalse(editor.isFinishing());

        editor.findViewById(R.id.ll_adjust).performClick();
        // iv_back acts like back: it closes the seek bars rather than leaving.
        editor.findViewById(R.id.iv_back).performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.ll_seekbar).getVisibility());
        assertFalse(editor.isFinishing());

        // With no panel open, back finishes the editor.
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }
}
