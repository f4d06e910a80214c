/*
 * Places every adapter item in one row, each child exactly as wide as its layout params and as
 * tall as the view, and handles sideways drags and taps. onLayout creates all children once and
 * stores the total row width in contentWidth. The gesture listener reads contentWidth to limit
 * scrolling and maps a tap back to a child index. setAdapter drops the children so the next layout
 * rebuilds them. No views are recycled: every item stays a child.
 */
package solution.photoanimation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays its adapter's items side by side, each as wide as its layout params say, scrolls
 * sideways and reports a tapped item to the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    public ListAdapter adapter;
    public int contentWidth;
    public final GestureDetector gestureDetector;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown is required, or the detector ignores the rest of the
                // gesture and no scroll or tap arrives.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Example: a 1000-pixel row in a 400-pixel view gives maxScroll 600; a row
                // narrower than the view gives 0, so it cannot scroll.
                int maxScroll = Math.max(0, contentWidth - getWidth());
                scrollTo(Math.max(0, Math.min(maxScroll, getScrollX() + (int) distanceX)), 0);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Converts the touch from view space into content space, because children are
                // placed from 0 whatever the scroll offset.
                int x = (int) e.getX() + getScrollX();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()) {
                        // The child index equals the adapter position because children are added
                        // in adapter order and never reordered.
                        return performItemClick(child, i, adapter.getItemId(i));
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        // Children are built only when none exist, so later layouts reuse them; a change in the
        // adapter's count is seen only after setAdapter clears them.
        if (getChildCount() == 0) {
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                addViewInLayout(child, -1, child.getLayoutParams(), true);
            }
        }
        int height = bottom - top;
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // layoutParams.width is used as an exact pixel size, so every item must supply a fixed
            // width.
            child.measure(MeasureSpec.makeMeasureSpec(child.getLayoutParams().width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            child.layout(x, 0, x + child.getMeasuredWidth(), height);
            x += child.getMeasuredWidth();
        }
        // The sum of all child widths, read by onScroll for its limit; it stays 0 until the first
        // layout.
        contentWidth = x;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes through the detector, and its return value decides whether the rest of
        // the gesture is delivered here.
        return gestureDetector.onTouchEvent(event);
    }
}
