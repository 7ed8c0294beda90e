/*
 * Holds the given array as is, without copying, and leaves the look of each item to a subclass's
 * bind, with one inflated layout per item. Each bind attaches a fresh click handler that captures
 * the item's current string, so a recycled view always hands on the value it now shows.
 */
package application.master.autocutout.com.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A list of strings for the text dialog, one item view each; a tap on an item hands its string to
 * the OnRecyclerViewItemClickListener.
 */
public abstract class StringListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String[] values;
    private final int itemLayout;
    /**
     * Package-visible so subclasses can reach resources such as assets.
     */
    final Context context;
    private OnRecyclerViewItemClickListener onItemClickListener;

    StringListAdapter(String[] values, Context context, int itemLayout) {
        this.values = values;
        this.context = context;
        this.itemLayout = itemLayout;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Shows the value on its item view.
     */
    abstract void bind(View item, String value);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass is enough to hold the view.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(itemLayout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final String value = values[position];
        bind(holder.itemView, value);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so it may be set after the items are bound.
                onItemClickListener.onItemClick(view, value);
            }
        });
    }

    @Override
    public int getItemCount() {
        return values.length;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String value);
    }
}
