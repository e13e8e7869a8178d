/*
 * Opens the main screen on its second page, the list of all offers, and checks the order of the
 * five offers. It then checks filtering by the search view, opening details from a row, and
 * recovery from a failed load through retry. page finds the fragment among the child fragments of
 * the one in R.id.container, and the failure is pushed into that page's view model input through
 * ResponseMapper.
 */
package com.pelvirex.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import com.pelvirex.AppTestCase;
import com.pelvirex.R;
import com.pelvirex.data.model.Offer;
import com.pelvirex.misc.ResponseMapper;
import com.pelvirex.ui.activity.MainActivity;
import com.pelvirex.ui.activity.OfferDetailsActivity;
import com.pelvirex.vm.OffersViewModel;
import java.io.IOException;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AllOfferFragmentTest extends AppTestCase {

    @Test
    public void listsEveryOfferFiltersOpensDetailsAndRetriesAfterAFailure() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // FragmentTabLayout.viewPager is a static field, read here directly; page 1 holds the
        // all-offers list.
        FragmentTabLayout.viewPager.setCurrentItem(1);
        Fragment page = page(activity, AllOfferFragment.class);
        View root = page.getView();
        RecyclerView list = list(root);
        waitFor("every offer", () -> list.getAdapter().getItemCount() == 5);
        assertEquals("[Croissant morning, Cable bundle, Phone sale, Cake festival, Bread deal]", titles(list).toString());

        SearchView search = root.findViewById(R.id.search_view);
        search.setQuery("bakery", false);
        // Filtering takes effect with no wait: each assertion follows setQuery directly, and
        // "TECH" in capitals still keeps two offers.
        assertEquals("[Croissant morning, Cake festival, Bread deal]", titles(list).toString());
        search.setQuery("TECH", false);
        assertEquals("[Cable bundle, Phone sale]", titles(list).toString());
        search.setQuery("", false);
        // An empty query brings back all five offers.
        assertEquals(5, list.getAdapter().getItemCount());

        waitFor("the rows laid out", () -> list.getChildCount() > 0);
        // With the filter cleared, the first laid-out row is the first offer of the full order,
        // Croissant morning.
        list.getChildAt(0).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(OfferDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Croissant morning", ((Offer) details.getParcelableExtra("offerDetails")).getTitle());

        // A failed call hides the list behind the offline message; retry brings the list back.
        OffersViewModel viewModel = ViewModelProviders.of(page).get(OffersViewModel.class);
        // A failure pushed into the view model's input must hide the list and show the offline
        // message.
        new ResponseMapper().failed(viewModel.getInput(), new IOException("offline"));
        waitFor("the failed view", () -> list.getVisibility() == View.GONE && texts(root).contains(activity.getString(R.string.offline_msg)));
        root.findViewById(R.id.failed_retry).performClick();
        waitFor("the list again", () -> list.getVisibility() == View.VISIBLE && !texts(root).contains(activity.getString(R.string.offline_msg)));
        assertEquals(5, list.getAdapter().getItemCount());
    }

    private static Fragment page(MainActivity activity, Class<?> type) {
        // The condition is always true, so this wait ends the first time waitFor checks it.
        waitFor(type.getSimpleName(), () -> true);
        for (Fragment f : activity.getSupportFragmentManager().findFragmentById(R.id.container).getChildFragmentManager().getFragments())
            if (type.isInstance(f)) return f;
        // If no child fragment has the type, the test fails with its simple name.
        throw new AssertionError("no " + type.getSimpleName());
    }
}
