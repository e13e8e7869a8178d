/*
 * Switches MainActivity's bottom navigation to Latest and checks the list it loads, its search
 * filter and its pull-to-refresh, with the newest offer first.
 */
package com.pelvirex.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import com.pelvirex.AppTestCase;
import com.pelvirex.R;
import com.pelvirex.ui.activity.MainActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LatestFragmentTest extends AppTestCase {

    @Test
    public void showsTheNewestOffersFirstFiltersAndRefreshes() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_latest);
        // The container swaps to LatestFragment after the selection, so the test waits for it
        // rather than reading it at once.
        waitFor("the latest screen", () -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LatestFragment);
        View root = activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        RecyclerView list = list(root);
        waitFor("the latest offers", () -> list.getAdapter().getItemCount() == 5);
        assertEquals("[Croissant morning, Phone sale, Cake festival, Bread deal, Cable bundle]", titles(list).toString());

        SearchView search = root.findViewById(R.id.search_view);
        // Checked with no wait, so the filter runs over the items already in the adapter; "gadget"
        // matches two of them.
        search.setQuery("gadget", false);
        assertEquals("[Phone sale, Cable bundle]", titles(list).toString());
        search.setQuery("no such offer", false);
        assertEquals(0, list.getAdapter().getItemCount());
        // An empty query brings back all five items.
        search.setQuery("", false);
        assertEquals(5, list.getAdapter().getItemCount());

        // A pull loads the list again and the spinner stops when it is in.
        SwipeRefreshLayout swipe = root.findViewById(R.id.swipeRefresh);
        refresh(swipe);
        // Still refreshing right after the pull shows that the reload is asynchronous. The count
        // afterwards shows the reload replaced the items rather than appending to them.
        assertTrue(swipe.isRefreshing());
        waitFor("the refreshed list", () -> !swipe.isRefreshing());
        assertEquals(5, list.getAdapter().getItemCount());
    }
}
