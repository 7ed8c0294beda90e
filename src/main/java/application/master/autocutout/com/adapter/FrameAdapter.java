/*
 * Adapter over FrameModel entries that shows each frame's thumbnail and marks one row with bg_1
 * and the rest with bg_2. selectPosition sets the marked index, and getView reads it on each bind.
 */
package application.master.autocutout.com.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import application.master.autocutout.com.R;
import application.master.autocutout.com.model.FrameModel;

import java.util.ArrayList;

public class FrameAdapter extends BaseAdapter {
	ArrayList<FrameModel> frames;
	private ViewHolder viewholder;
	private int selectedpos;
	Context context;
	private LayoutInflater inflater;

	public FrameAdapter(Context context, ArrayList<FrameModel> frames) {
		this.context = context;
		this.frames = frames;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return frames.size();
	}

	public Object getItem(int position) {
		// Unlike the other adapters here, this returns the FrameModel itself.
		return frames.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		// Recycled views are reused, but their child views are looked up again on each bind.
		if(view == null){
			view = inflater.inflate(R.layout.item_frame, null);
		}
		ImageView img_theme = (ImageView) view.findViewById(R.id.img_theme);
		LinearLayout ll_theme = (LinearLayout) view.findViewById(R.id.fram_layout);

		// The thumbnail is decoded from its resource id every time a row is bound.
		int drawableId = frames.get(position).getThumbId();
		img_theme.setImageBitmap(BitmapFactory.decodeResource(
				context.getResources(), drawableId));

		// selectedpos starts at 0, so the first frame is marked until selectPosition is called.
		if (selectedpos == position) {
			ll_theme.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_1));

		} else {
			ll_theme.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_2));
		}
		return view;
	}
	

	/**
	 * Does not notify the adapter; the new mark appears only after the list redraws.
	 */
	public void selectPosition(int position) {
		selectedpos = position;

	}
	public class ViewHolder {
		ImageView img_gallery;
	}
}
