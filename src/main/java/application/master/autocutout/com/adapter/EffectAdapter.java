/*
 * Adapter that shows one preview per effect. Each row draws the same effect_thumb image, then
 * applies the Effects method chosen by its position, marking the selected row with bg_1 and the
 * others with bg_2. The Integer list only sets how many rows there are; its values are never read.
 * selectedPosition stores the highlight index, which getView uses on the next bind.
 */
package application.master.autocutout.com.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import application.master.autocutout.com.R;
import application.master.autocutout.com.view.Effects;

import java.util.ArrayList;

public class EffectAdapter extends BaseAdapter {
	private Activity activity;
	ArrayList<Integer> frameList = new ArrayList<Integer>();
	int width;
	private static LayoutInflater inflater = null;
	/**
	 * Starts at 0, so the first row is highlighted until selectedPosition is called.
	 */
	int selectedposition;

	public EffectAdapter(Activity a, ArrayList<Integer> frameList) {

		activity = a;
		this.frameList = frameList;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public int getCount() {
		return frameList.size();
	}

	/**
	 * Returns the index, not a list value.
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
		// A row is inflated and its holder tagged only when no view is passed in; a recycled view
		// gives back its holder from the tag.
		if (view == null) {

			view = LayoutInflater.from(activity).inflate(
					R.layout.item_effect1, parent, false);

			holder = new ViewHolder();

			holder.thumb = (ImageView) view.findViewById(R.id.effect_thumb);
			holder.llEffect = (LinearLayout) view.findViewById(R.id.ll_effect);

			view.setTag(holder);

		} else
			holder = (ViewHolder) view.getTag();
		
		// The base image is set again on every bind, so a recycled view does not keep the previous
		// row's picture before its effect is applied.
		holder.thumb.setImageResource(R.drawable.effect_thumb);
		if (selectedposition == position) {
			holder.llEffect.setBackgroundResource(R.drawable.bg_1);
		} else {
			holder.llEffect.setBackgroundResource(R.drawable.bg_2);
		}

		// The position-to-effect map is not sequential: position 3 uses applyEffect22, 8 uses
		// applyEffect21, 11 uses applyEffect20 and 13 uses applyEffect19. Positions past 18 get no
		// effect call.
		if (position == 0) {
			Effects.applyEffectNone(holder.thumb);
		} else if(position == 1){
			Effects.applyEffect1(holder.thumb);
		} else if(position == 2){
			Effects.applyEffect2(holder.thumb);
		} else if(position == 3){
			Effects.applyEffect22(holder.thumb);
		} else if(position == 4){
			Effects.applyEffect4(holder.thumb);
		} else if(position == 5){
			Effects.applyEffect5(holder.thumb);
		} else if(position == 6){
			Effects.applyEffect6(holder.thumb);
		} else if(position == 7){
			Effects.applyEffect7(holder.thumb);
		} else if(position == 8){
			Effects.applyEffect21(holder.thumb);
		} else if(position == 9){
			Effects.applyEffect9(holder.thumb);
		}else if(position == 10){
			Effects.applyEffect10(holder.thumb);
		} else if(position == 11){
			Effects.applyEffect20(holder.thumb);
		} else if(position == 12){
			Effects.applyEffect12(holder.thumb);
		} else if(position == 13){
			Effects.applyEffect19(holder.thumb);
		} else if(position == 14){
			Effects.applyEffect14(holder.thumb);
		} else if(position == 15){
			Effects.applyEffect15(holder.thumb);
		} else if(position == 16){
			Effects.applyEffect16(holder.thumb);
		} else if(position == 17){
			Effects.applyEffect17(holder.thumb);
		} else if(position == 18){
			Effects.applyEffect18(holder.thumb);
		}

		System.gc();
		return view;

	}

	static class ViewHolder {
		ImageView thumb;
		LinearLayout llEffect;
	}

	/**
	 * Only records the index and returns it; the adapter does not notify itself, so the highlight
	 * moves only when the list is redrawn.
	 */
	public int selectedPosition(int arg1) {
		selectedposition = arg1;
		return arg1;

	}

}
