/*
 * Shared setup for list screens: styles a SwipeRefreshLayout and binds its listener, wires a
 * RecyclerView with adapter, layout manager, animator and at most one decoration, and shows long
 * Snackbars; setSwipe and setRecycler do nothing when the view is null.
 */
package com.pelvirex.util;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dbugstudio.frame.ui.adapter.SmartAdapter;
import com.pelvirex.R;

public final class ViewUtil {

    private ViewUtil() {
    }

    public static void setSwipe(SwipeRefreshLayout swipeLayout, SwipeRefreshLayout.OnRefreshListener listener) {
        if (swipeLayout != null) {
            // The refresh spinner cycles through these three color resources.
            swipeLayout.setColorSchemeResources(
                    R.color.colorPrimary, R.color.colorAccent,
                    R.color.colorPrimaryDark);
            swipeLayout.setOnRefreshListener(listener);
        }
    }

    /**
     * 未指定ItemAnimator时，关闭DefaultItemAnimator的change动画，
     * 避免notifyItemChanged时条目闪烁。
     */
    public static void setRecycler(RecyclerView recyclerView, SmartAdapter adapter,
                                   RecyclerView.LayoutManager layoutManager,
                                   RecyclerView.ItemAnimator itemAnimator,
                                   RecyclerView.ItemDecoration itemDecoration) {
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(layoutManager);
            // Tells RecyclerView that adapter changes don't alter its own size, so it can skip
            // re-measuring itself on item updates.
            recyclerView.setHasFixedSize(true);
            if (itemAnimator != null) {
                recyclerView.setItemAnimator(itemAnimator);
            } else {
                ((DefaultItemAnimator) (recyclerView.getItemAnimator()))
                        .setSupportsChangeAnimations(false);
            }

            // Adding only when no decoration exists keeps repeated calls on the same view from
            // stacking duplicate decorations.
            if (itemDecoration != null && recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(itemDecoration);
            }
        }
    }

    @NonNull
    public static void showSnackbar(@NonNull View view, @StringRes int message) {
        // The int overload takes a string resource id; both overloads show the message for
        // Snackbar's long duration.
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    @NonNull
    public static void showSnackbar(@NonNull View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public static void blink(TextView textView, int times, int delay) {
        //TODO 文字闪烁效果
    }
}
