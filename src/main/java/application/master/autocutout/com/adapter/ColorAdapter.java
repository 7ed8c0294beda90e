/*
 * Fills each swatch's background with its parsed colour; Color.parseColor throws
 * IllegalArgumentException on a string it cannot read, so every entry must be valid.
 */
package application.master.autocutout.com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import application.master.autocutout.com.R;

/**
 * Swatches of "#rrggbb" colours; a tap hands on the colour's string.
 */
public class ColorAdapter extends StringListAdapter {

    public ColorAdapter(String[] colours, Context context) {
        super(colours, context, R.layout.item_color);
    }

    @Override
    void bind(View item, String colour) {
        item.setBackgroundColor(Color.parseColor(colour));
    }
}
