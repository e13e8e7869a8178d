/*
 * Checks MainActivity's navigation. It opens on FragmentTabLayout, whose first child fragment
 * lists five home sections. Each bottom-navigation item puts its own fragment into the container,
 * and each options-menu item starts its own activity. Both loops pair an id array with a class
 * array by index, so each pair of arrays must keep the same length and order.
 */
package com.pelvirex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import com.pelvirex.AppTestCase;
import com.pelvirex.R;
import com.pelvirex.ui.fragment.AvailableStoreAsWebFragment;
import com.pelvirex.ui.fragment.CategoryFragment;
import com.pelvirex.ui.fragment.FeaturedCategoryFragment;
import com.pelvirex.ui.fragment.FragmentTabLayout;
import com.pelvirex.ui.fragment.LatestFragment;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestCase {

    @Test
    public void opensOnHomeAndReachesEveryScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for the home list also lets its data load finish before the navigation is
        // changed.
        waitFor("the five home sections", () -> homeSections(activity) == 5);
        assertTrue(current(activity) instanceof FragmentTabLayout);

        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        int[] items = {R.id.navigation_latest, R.id.navigation_categories, R.id.navigation_featured, R.id.navigation_stores};
        Class<?>[] screens = {LatestFragment.class, CategoryFragment.class, FeaturedCategoryFragment.class, AvailableStoreAsWebFragment.class};
        for (int i = 0; i < items.length; i++) {
            navigation.setSelectedItemId(items[i]);
            waitFor("screen " + i, () -> true);
            assertEquals(screens[i], current(activity).getClass());
        }

        int[] menu = {R.id.action_search, R.id.action_my_orders, R.id.action_store_panel, R.id.action_sign_in};
        Class<?>[] opened = {SearchOfferActivity.class, MyOrderActivity.class, StorePanelActivity.class, LoginActivity.class};
        for (int i = 0; i < menu.length; i++) {
            shadowOf(activity).clickMenuItem(menu[i]);
            // getNextStartedActivity hands back each recorded start once, so every menu click is
            // matched with the intent it just caused.
            assertEquals(opened[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static int homeSections(MainActivity activity) {
        // The home list is expected in the first child fragment of the tab layout, so this needs
        // the tab layout to have added its first page.
        Fragment home = current(activity).getChildFragmentManager().getFragments().get(0);
        return ((RecyclerView) home.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private static Fragment current(MainActivity activity) {
        // The visible screen is whichever fragment currently sits in the container id.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
