/*
 * Adapter that shows one sticker per entry. Each Integer in the list is a drawable resource id,
 * set straight onto the row's ImageView. Rows are recycled through a ViewHolder kept in the view's
 * tag.
 */
package application.master.autocutout.com.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import application.master.autocutout.com.R;

import java.util.ArrayList;

public class StickerAdapter extends BaseAdapter {
    private Activity activity;
    ArrayList<Integer> frameList = new ArrayList<Integer>();
    int width;
    private static LayoutInflater inflater = null;
    int selectedposition;

    public StickerAdapter(Activity a, ArrayList<Integer> frameList) {

        activity = a;
        this.frameList = frameList;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public int getCount() {
        return frameList.size();
    }

    /**
     * Returns the index; use it to look up the resource id in frameList.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup parent) {

        width = activity.getResources().getDisplayMetrics().widthPixels;

        
        ViewHolder holder;
        // Inflated against the parent for its layout params but not attached; the AdapterView does
        // the attaching.
        if (view == null) {

            view = LayoutInflater.from(activity).inflate(
                    R.layout.item_sticker, parent, false);

            holder = new ViewHolder();

            holder.image = (ImageView) view.findViewById(R.id.item_sticker);

            view.setTag(holder);

        } else
            holder = (ViewHolder) view.getTag();

        // Each value must be a drawable id; the image is replaced on every bind, so a recycled row
        // shows its new sticker.
        holder.image.setImageResource(frameList.get(position));

        System.gc();
        return view;

    }

    static class ViewHolder {
        ImageView image;

    }

    /**
     * Stores the index and returns it; getView never reads selectedposition, so this has no effect
     * on what is drawn.
     */
    public int selectedPosition(int arg1) {
        selectedposition = arg1;
        return arg1;

    }

}
