/*
 * Grid layout manager that sets its span count from the available space divided by a fixed column
 * width. setColumnWidth only marks the width as changed, and the next layout pass does the recount
 * and clears the flag.
 */
package model;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutoFitGridLayoutManager extends GridLayoutManager {

    private int columnWidth;
    /**
     * Starts true so the first layout pass computes the spans.
     */
    private boolean columnWidthChanged = true;

    public AutoFitGridLayoutManager(Context context, int columnWidth) {
        // Starts with one span until a layout pass measures the space.
        super(context, 1);
        setColumnWidth(columnWidth);
    }

    public void setColumnWidth(int newColumnWidth) {
        // Zero, negative and unchanged widths are ignored, so they never trigger a recount.
        if (newColumnWidth > 0 && newColumnWidth != columnWidth) {
            columnWidth = newColumnWidth;
            columnWidthChanged = true;
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int width;
        if (columnWidthChanged && columnWidth > 0) {
            if (getOrientation() == LinearLayoutManager.VERTICAL) {
                // Vertical grids spread columns across the width and horizontal grids across the
                // height, with padding removed in both cases.
                width = getWidth() - getPaddingRight() - getPaddingLeft();
            } else {
                width = getHeight() - getPaddingTop() - getPaddingBottom();
            }
            // For example, 1080 px of space and 300 px columns give 3 spans; space narrower than
            // one column still gives 1.
            int spanCount = Math.max(1, width / columnWidth);
            setSpanCount(spanCount);
            columnWidthChanged = false;
        }
        super.onLayoutChildren(recycler, state);
    }
}
