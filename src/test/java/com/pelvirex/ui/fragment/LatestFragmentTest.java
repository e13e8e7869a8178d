package com.pelvirex.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import com.pelvirex.AppTestCase;
import com.pelvirex.R;
import com.pelvirex.ui.activity.MainActivity;
import com.pelvirex.ui.adapter.OfferAdapter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LatestFragmentTest extends AppTestCase {

    @Test
    public void showsTheNewestOffersFirstFiltersAndRefreshes() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_latest);
        waitFor("the latest screen", () -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LatestFragment);
        View root = activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        RecyclerView list = list(root);
        waitFor("the latest offers", () -> list.getAdapter().getItemCount() == 5);
        assertEquals("[Croissant morning, Phone sale, Cake festival, Bread deal, Cable bundle]", titles(list).toString());

        SearchView search = root.findViewById(R.id.search_view);
        search.setQuery("gadget", false);
        assertEquals("[Phone sale, Cable bundle]", titles(list).toString());
        search.setQuery("no such offer", false);
        assertEquals(0, list.getAdapter().getItemCount());
        search.setQuery("", false);
        assertEquals(5, list.getAdapter().getItemCount());

        // A pull loads the list again and the spinner stops when it is in.
        SwipeRefreshLayout swipe = root.findViewById(R.id.swipeRefresh);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertTrue(swipe.isRefreshing());
        waitFor("the refreshed list", () -> !swipe.isRefreshing());
        assertEquals(5, list.getAdapter().getItemCount());
    }

    private static List<String> titles(RecyclerView list) {
        OfferAdapter adapter = (OfferAdapter) list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) titles.add(adapter.getItem(i).getItem().getTitle());
        return titles;
    }

    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }
}
