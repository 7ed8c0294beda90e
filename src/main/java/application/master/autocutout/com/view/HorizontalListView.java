/*
 * Keeps one child per adapter item, rebuilt in onLayout whenever the adapter reports a change, and
 * places the children left to right from x = 0. Scrolling uses the view's own scroll offset, moved
 * by a GestureDetector and always clamped so the row's right end never passes the view's right
 * edge. Children stay in adapter order, so a child's index is its position.
 */
package application.master.autocutout.com.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays its adapter's items out side by side in one row, which a finger scrolls sideways. A tap on
 * an item calls the OnItemClickListener with its position. Each item keeps a view of its own, which
 * the adapter binds again when its data changes: the lists shown are short.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private boolean dataChanged;
    private int contentWidth;
    private final GestureDetector gestureDetector;
    /**
     * Both callbacks only mark the data dirty and ask for layout; the children are rebuilt in the
     * next onLayout.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Taking the down is needed for the detector to go on to report scrolls and taps.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous x minus the current one, so a finger moving 30 px left
                // raises scrollX by 30 and the items follow it left.
                scrollTo(clamp(getScrollX() + (int) distanceX), 0);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Adding the scroll turns a screen x into the content x that the children's bounds
                // use.
                int x = (int) e.getX() + getScrollX();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()) {
                        return performItemClick(child, i, adapter.getItemId(i));
                    }
                }
                return false;
            }
        });
        // Quick taps are item clicks each, never a double tap.
        gestureDetector.setOnDoubleTapListener(null);
    }

    private int clamp(int scrollX) {
        // With five 120 px items in a 400 px view, contentWidth is 600 and scroll stays in 0..200;
        // when the items are narrower than the view, the upper bound is negative and scroll stays
        // 0.
        return Math.max(0, Math.min(scrollX, contentWidth - getWidth()));
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        removeAllViewsInLayout();
        adapter.registerDataSetObserver(observer);
        // Rebuilds at once through the same path as a data change.
        observer.onChanged();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        View child = getChildAt(position);
        if (child != null) {
            scrollTo(clamp(child.getLeft()), 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            dataChanged = false;
            View[] old = new View[getChildCount()];
            for (int i = 0; i < old.length; i++) {
                old[i] = getChildAt(i);
            }
            removeAllViewsInLayout();
            for (int i = 0; i < adapter.getCount(); i++) {
                // The child at the same index is handed back as convertView, so an adapter that
                // reuses it keeps one view per position.
                View child = adapter.getView(i, i < old.length ? old[i] : null, this);
                LayoutParams params = child.getLayoutParams();
                addViewInLayout(child, -1, params != null ? params : generateDefaultLayoutParams(), true);
            }
        }
        int x = 0;
        int heightSpec = MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = child.getLayoutParams();
            // A fixed width is given exactly and other widths are measured with no limit; height
            // follows the view's height under the child's own params.
            child.measure(getChildMeasureSpec(MeasureSpec.UNSPECIFIED, 0, params.width),
                    getChildMeasureSpec(heightSpec, 0, params.height));
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        contentWidth = x;
        // Re-clamping keeps the scroll valid after the row has shrunk.
        scrollTo(clamp(getScrollX()), 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
