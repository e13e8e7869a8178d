// Stand-in for FlexibleAdapter's FlexibleItemDecoration (eu.davidea), written from this app's callers.
package eu.davidea.flexibleadapter.common;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Spacing around the rows of the registered view types (a layout id, as FlexibleAdapter uses) in
 * a vertical list or grid: neighbouring rows and columns are one offset apart, and the outer edges
 * of the list get the same offset only when withEdge(true).
 */
public class FlexibleItemDecoration extends RecyclerView.ItemDecoration {

    private final float mDensity;
    /** View type to offset in pixels. */
    private final Map<Integer, Integer> mOffsets = new HashMap<>();
    private boolean mWithEdge;

    public FlexibleItemDecoration(@NonNull Context context) {
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    /** Gives rows of this view type an offset of offsetDp (in dp). */
    public FlexibleItemDecoration addItemViewType(@LayoutRes int viewType, int offsetDp) {
        mOffsets.put(viewType, Math.round(offsetDp * mDensity));
        return this;
    }

    /** Whether the outer edges of the list get the offset too. */
    public FlexibleItemDecoration withEdge(boolean withEdge) {
        mWithEdge = withEdge;
        return this;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return;
        }
        Integer offset = mOffsets.get(adapter.getItemViewType(position));
        if (offset == null) {
            return;
        }

        int spanCount = 1;
        int column = 0;
        int row = position;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            spanCount = grid.getSpanCount();
            column = lookup.getSpanIndex(position, spanCount);
            row = lookup.getSpanGroupIndex(position, spanCount);
        }

        // Columns share the width equally: the gaps between them (and at the side edges when
        // wanted) are split across the cells.
        if (mWithEdge) {
            outRect.left = offset - column * offset / spanCount;
            outRect.right = (column + 1) * offset / spanCount;
            outRect.top = row == 0 ? offset : 0;
            outRect.bottom = offset;
        } else {
            outRect.left = column * offset / spanCount;
            outRect.right = offset - (column + 1) * offset / spanCount;
            outRect.top = row == 0 ? 0 : offset;
            outRect.bottom = 0;
        }
    }
}
