package com.pelvirex.util;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * AppBarLayout behavior that ends a fling once the app bar can no longer move in the fling's
 * direction.
 */
public class AppBarLayoutBehavior extends AppBarLayout.Behavior {
    public AppBarLayoutBehavior() {
        super();
    }

    public AppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stops a non-touch (fling) nested scroll once the app bar has reached
     * the end of its range in the scroll direction.
     */
    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // Super runs first, so the offset checked afterwards already includes this scroll step.
        super.onNestedScroll(coordinatorLayout, abl, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        stopNestedScrollIfNeeded(dyUnconsumed, abl, target, type);
    }

    /**
     * For a non-touch scroll, stops nested scrolling when scrolling down while the
     * AppBarLayout is fully expanded, or scrolling up while it is fully collapsed.
     *
     * @param dyUnconsumed The vertical scroll distance
     * @param appBarLayout The AppBarLayout being scrolled
     * @param target       The View which the scroll event is tracking
     * @param type         The nested scroll type (touch or non-touch)
     */
    private void stopNestedScrollIfNeeded(int dyUnconsumed, AppBarLayout appBarLayout, View target, int type) {
        // Only non-touch scrolls are ever stopped here; a finger-driven scroll always passes
        // through.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            // The offset is 0 when fully expanded and minus the total scroll range when fully
            // collapsed; with a 300px range, collapsed is -300.
            int currentOffset = getTopAndBottomOffset();
            if ((dyUnconsumed < 0 && currentOffset == 0) ||
                    (dyUnconsumed > 0 && currentOffset == -appBarLayout.getTotalScrollRange())) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }

    /**
     * Applies the same check before the scroll is consumed, so an ongoing fling
     * is abandoned once the app bar can no longer move.
     */
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, appBarLayout, target, dx, dy, consumed, type);
        // Here the whole dy is checked, not only an unconsumed remainder.
        stopNestedScrollIfNeeded(dy, appBarLayout, target, type);
    }
}
