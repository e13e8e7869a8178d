/*
 * Slides a BottomNavigationView out of view while nested content scrolls down and back in while it
 * scrolls up. onLayoutChild records the view's height. onStartNestedScroll accepts only vertical
 * scrolls, and onNestedScroll then animates translationY to that height or back to 0, depending on
 * the sign of the consumed vertical distance.
 */
package com.pelvirex.util;

import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.view.View;

public class BottomNavigationViewBehavior extends CoordinatorLayout.Behavior<BottomNavigationView> {
    /**
     * Holds 0 until the first layout pass, so a scroll before then animates to a translation of 0.
     */
    private int height;

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, BottomNavigationView child, int layoutDirection) {
        // get the height of bottom navigation view.
        height = child.getHeight();
        // The height is read before the parent lays the child out, so it reflects the size from
        // the previous layout pass.
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull BottomNavigationView child,
                               @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                               int type) {
        // child: the bottom navigation view
        if (dyConsumed > 0) {
            // down direction
            slideDown(child);
        } else if (dyConsumed < 0) {
            // up direction
            slideUp(child);
        }
    }

    private void slideUp(BottomNavigationView child) {
        child.clearAnimation();
        // Both directions use the same 200 ms duration. Translating to 0 restores the view's
        // laid-out position.
        child.animate().translationY(0).setDuration(200);
    }

    private void slideDown(BottomNavigationView child) {
        child.clearAnimation();
        // Moving down by the full height of the view takes it out of its laid-out area.
        child.animate().translationY(height).setDuration(200);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, BottomNavigationView child,
                                       @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes,
                                       int type) {
        // only react to vertical nested scrolling.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }
}
