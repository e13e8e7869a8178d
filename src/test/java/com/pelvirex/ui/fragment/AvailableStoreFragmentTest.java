/*
 * Checks the stores tab and the discount screens its grids lead to, and that a store page whose
 * view is recreated reacts to one view-model answer only once. grid waits until the shown
 * fragment's list has two shops with two laid-out rows. tap clicks a row and returns the activity
 * that click started, and assertOpens checks the started screen and the shop id sent as the "id"
 * extra.
 */
package com.pelvirex.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.pelvirex.AppTestCase;
import com.pelvirex.R;
import com.pelvirex.data.model.Response;
import com.pelvirex.ui.activity.DecisionActivity;
import com.pelvirex.ui.activity.GetMyDiscountActivity;
import com.pelvirex.ui.activity.MainActivity;
import com.pelvirex.ui.activity.MakeMyDiscount;
import com.pelvirex.vm.StoreViewModel;
import java.io.IOException;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Stores: the store grids and the discount screens they lead to. */
public class AvailableStoreFragmentTest extends AppTestCase {

    @Test
    public void storesLeadToTheDiscountScreensOfTheTappedShop() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_stores);
        RecyclerView grid = grid(main);
        assertTrue(texts(grid).containsAll(java.util.Arrays.asList("Corner Bakery", "Gadget Hub")));

        // Stores item: a tap opens DecisionActivity, whose buttons open both screens for that shop.
        Intent decision = tap(main, grid, 1);
        assertEquals(DecisionActivity.class.getName(), decision.getComponent().getClassName());
        DecisionActivity activity = Robolectric.buildActivity(DecisionActivity.class, decision).setup().get();
        activity.findViewById(R.id.btn_make_discount).performClick();
        // DecisionActivity passes the shop id it received on to both screens.
        assertOpens(MakeMyDiscount.class, 2, shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.btn_get_discount).performClick();
        assertOpens(GetMyDiscountActivity.class, 2, shadowOf(activity).getNextStartedActivity());

        // AvailableStoreFragment: "Discount" opens MakeMyDiscount, no argument GetMyDiscountActivity.
        show(main, AvailableStoreFragment.newInstance("Discount"));
        assertOpens(MakeMyDiscount.class, 1, tap(main, grid(main), 0));
        show(main, new AvailableStoreFragment());
        // Without an argument the same grid's tap opens GetMyDiscountActivity instead.
        assertOpens(GetMyDiscountActivity.class, 2, tap(main, grid(main), 1));
    }

    @Test
    public void aPageShownAgainHandlesEachAnswerOnce() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Make my discount, then Home (its view goes), then Make my discount again (a new view).
        for (int page : new int[]{3, 0, 3}) {
            FragmentTabLayout.viewPager.setCurrentItem(page, false);
            // Idling after each switch lets the pager finish one page change before the next.
            shadowOf(Looper.getMainLooper()).idle();
        }
        Fragment stores = null;
        for (Fragment page : main.getSupportFragmentManager().findFragmentById(R.id.container).getChildFragmentManager().getFragments())
            if (page instanceof MakeMyDiscountFragment) stores = page;
        // Resetting clears the toast count, so only toasts from the failure below are counted.
        ShadowToast.reset();
        ViewModelProviders.of(stores).get(StoreViewModel.class).getInput().onNext(new Response.Failure<>(new IOException("offline")));
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one toast: an observer kept from the earlier view would show a second.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    private static void show(MainActivity main, Fragment fragment) {
        // The commit runs later, so grid waits for the new fragment's view before reading it.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /** The store grid of the shown screen, once the stand-in's two shops are in it. */
    private static RecyclerView grid(MainActivity main) {
        // A one-element array lets the lambda hand back the grid it found.
        RecyclerView[] grid = new RecyclerView[1];
        waitFor("the two shops", () -> {
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container);
            View view = shown == null ? null : shown.getView();
            grid[0] = view == null ? null : list(view);
            // Two laid-out children are required as well as two items, so
            // findViewHolderForAdapterPosition in tap finds a holder.
            return grid[0] != null && grid[0].getAdapter().getItemCount() == 2 && grid[0].getChildCount() == 2;
        });
        return grid[0];
    }

    private static Intent tap(MainActivity main, RecyclerView grid, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which grid's
        // wait prevents.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, int shopId, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The default of -1 makes a missing id extra fail the check.
        assertEquals(shopId, intent.getIntExtra("id", -1));
    }
}
