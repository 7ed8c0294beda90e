/*
 * Sets each sample's typeface from its asset path, loading the font again on every bind; the item
 * layout's root must be a TextView, or the cast in bind fails.
 */
package application.master.autocutout.com.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import application.master.autocutout.com.R;

/**
 * Font samples from asset paths ("fonts/..."); a tap hands on the font's path.
 */
public class FontAdapter extends StringListAdapter {

    public FontAdapter(String[] fontPaths, Context context) {
        super(fontPaths, context, R.layout.item_font);
    }

    @Override
    void bind(View item, String fontPath) {
        ((TextView) item).setTypeface(Typeface.createFromAsset(context.getAssets(), fontPath));
    }
}
