/*
 * Exercises the text dialog that the editor's text tool opens. Typing, font, colour, shadow and
 * alignment each change the preview TextView, and Done turns it into a StickerView in the frame.
 * openTextDialog clicks the tool and takes Robolectric's latest dialog. tapListItem clicks a row
 * of the dialog's single RecyclerView, whose adapter is swapped by the font and colour buttons.
 */
package application.master.autocutout.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import application.master.autocutout.com.activity.EditActivity;
import application.master.autocutout.com.adapter.ColorAdapter;
import application.master.autocutout.com.view.StickerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TextDialogTest extends AppFlow {

    static Dialog openTextDialog(EditActivity editor) {
        editor.findViewById(R.id.iv_text).performClick();
        idle();
        // getLatestDialog returns the dialog shown most recently, which is this one because the
        // click just opened it.
        return ShadowDialog.getLatestDialog();
    }

    static void tapListItem(Dialog dialog, int position) {
        // Idling lets the RecyclerView lay out its rows; findViewHolderForAdapterPosition returns
        // null for a row that is not laid out.
        idle();
        ((RecyclerView) dialog.findViewById(R.id.rvtext)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void typedTextWithFontColourShadowAndAlignmentBecomesATextSticker() throws Exception {
        EditActivity editor = openEditor();
        Dialog dialog = openTextDialog(editor);
        TextView text = (TextView) dialog.findViewById(R.id.afltext);
        ((EditText) dialog.findViewById(R.id.edtext)).setText("Hello");
        // Text typed in the EditText must show up in the preview.
        assertEquals("Hello", text.getText().toString());

        dialog.findViewById(R.id.ivchangefont).performClick();
        // The font list has three entries.
        assertEquals(3, ((RecyclerView) dialog.findViewById(R.id.rvtext)).getAdapter().getItemCount());
        tapListItem(dialog, 0);
        // Measures the word's width in font 0; font 1 must give a width at least 0.5 px different.
        float monoWidth = text.getPaint().measureText("Hello");
        tapListItem(dialog, 1);
        assertNotEquals(monoWidth, text.getPaint().measureText("Hello"), 0.5);

        dialog.findViewById(R.id.ivchangecolor).performClick();
        assertTrue(((RecyclerView) dialog.findViewById(R.id.rvtext)).getAdapter() instanceof ColorAdapter);
        tapListItem(dialog, 2);
        // Colour row 2 must be #e60012.
        assertEquals(Color.parseColor("#e60012"), text.getCurrentTextColor());

        dialog.findViewById(R.id.ivcircle).performClick();
        // The circle button toggles a shadow of radius 1.6 on and off.
        assertEquals(1.6f, text.getShadowRadius(), 0.01);
        dialog.findViewById(R.id.ivcircle).performClick();
        assertEquals(0, text.getShadowRadius(), 0.01);

        int[] cycle = {Gravity.LEFT, Gravity.RIGHT, Gravity.CENTER_HORIZONTAL};
        // Three presses step through left, right and centre; the mask drops the vertical gravity
        // bits before comparing.
        for (int gravity : cycle) {
            dialog.findViewById(R.id.ivalign).performClick();
            assertEquals(gravity, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        }

        dialog.findViewById(R.id.done).performClick();
        assertFalse(dialog.isShowing());
        ViewGroup frame = (ViewGroup) editor.findViewById(R.id.frm_main);
        // The sticker is added as frm_main's last child, on top of the earlier ones.
        assertTrue(frame.getChildAt(frame.getChildCount() - 1) instanceof StickerView);
    }

    @Test
    public void emptyTextOnlyToastsAndCloseDismisses() throws Exception {
        EditActivity editor = openEditor();
        ViewGroup frame = (ViewGroup) editor.findViewById(R.id.frm_main);
        // Child count before the dialog, to show that an empty Done adds nothing.
        int children = frame.getChildCount();
        Dialog dialog = openTextDialog(editor);

        dialog.findViewById(R.id.done).performClick();
        // Done with empty text only shows a toast; the dialog stays open.
        assertEquals("Please Add Text...", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(children, frame.getChildCount());

        // Close dismisses the dialog without adding a sticker.
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
    }
}
