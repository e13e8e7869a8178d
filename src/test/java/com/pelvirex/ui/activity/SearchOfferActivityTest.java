/*
 * Drives the search screen as opened from the main screen's search menu item. Typed keywords, the
 * offer-type spinner and the category picker each narrow the two-column result grid, a tapped
 * result opens the details screen, and an empty category or a lost network is reported by toast.
 * shownTitles reads offer names from the laid-out rows and returns an empty list unless every
 * adapter item has a row, so a grid caught mid-update never matches an expected list.
 */
package com.pelvirex.ui.activity;

import static com.google.common.util.concurrent.Uninterruptibles.sleepUninterruptibly;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import com.pelvirex.AppTestCase;
import com.pelvirex.R;
import com.pelvirex.data.model.Offer;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SearchOfferActivityTest extends AppTestCase {

    @Test
    public void searchesByKeywordTypeAndCategoryAndOpensAResult() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_search);
        // The search screen is built from the very intent the menu click started, so it gets
        // whatever the main screen put in it.
        SearchOfferActivity search = Robolectric.buildActivity(SearchOfferActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView results = search.findViewById(R.id.recycler_view);
        assertEquals(2, ((GridLayoutManager) results.getLayoutManager()).getSpanCount());

        // The answer to "Phone" comes late, after the one to "Bakery" typed next: the later word's results stay.
        intercept(chain -> {
            // Only requests whose search parameter equals "phone" are held for 500 ms, so the
            // reply to the first keyword arrives after the reply to the second.
            if ("phone".equals(chain.request().url().queryParameter("search"))) sleepUninterruptibly(500, MILLISECONDS);
            return chain.proceed(chain.request());
        });
        ((EditText) search.findViewById(R.id.edt_search)).setText("Phone");
        ((EditText) search.findViewById(R.id.edt_search)).setText("Bakery");
        waitFor("keyword results", () -> shownTitles(results).equals(List.of("Bread deal", "Cake festival", "Croissant morning")));
        // Sleeping 800 ms outlasts the 500 ms hold, so the late reply has come in before the list
        // is checked again; it must still show Bakery's results.
        sleepUninterruptibly(800, MILLISECONDS);
        waitFor("no later change", () -> shownTitles(results).equals(List.of("Bread deal", "Cake festival", "Croissant morning")));
        // Clearing the interceptor lets every later request through without delay.
        intercept(null);

        ((Spinner) search.findViewById(R.id.spinner_offer_type)).setSelection(3);
        // Choosing spinner position 3 replaces the keyword results with these three offers, in
        // this order.
        waitFor("online offers", () -> shownTitles(results).equals(List.of("Phone sale", "Cable bundle", "Croissant morning")));

        RecyclerView picker = search.findViewById(R.id.recycler_offer_category);
        // The button opens the featured category picker, whose names appear only once they have
        // loaded.
        search.findViewById(R.id.btn_offer_category).performClick();
        waitFor("featured categories", () -> texts(picker).containsAll(List.of("Food", "Bakery", "Travel")));
        tap(picker, "Bakery");
        // Picking a category hides the picker and puts the chosen name on the button.
        assertEquals(View.GONE, picker.getVisibility());
        assertEquals("Bakery", ((TextView) search.findViewById(R.id.btn_offer_category)).getText().toString());
        waitFor("Bakery offers", () -> shownTitles(results).equals(List.of("Bread deal", "Croissant morning")));

        tap(results, "Croissant morning");
        // The tapped result starts OfferDetailsActivity with its Offer under "offerDetails", the
        // key the details screen reads.
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals(OfferDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Croissant morning", ((Offer) details.getParcelableExtra("offerDetails")).getTitle());

        // A category without offers says so over an empty grid.
        search.findViewById(R.id.btn_offer_category).performClick();
        waitFor("featured categories again", () -> texts(picker).contains("Travel"));
        tap(picker, "Travel");
        // The toast text is compared exactly, spelling included.
        waitFor("the no-offer message", () -> "There are no offers availabe right now".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, results.getAdapter().getItemCount());

        // Offline, typing only says so.
        shadowOf((ConnectivityManager) search.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((EditText) search.findViewById(R.id.edt_search)).setText("Phone");
        assertEquals(search.getString(R.string.offline_msg), ShadowToast.getTextOfLatestToast());
        assertEquals(0, results.getAdapter().getItemCount());
    }

    private static List<String> shownTitles(RecyclerView results) {
        List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < results.getChildCount(); i++)
            titles.add(((TextView) results.getChildAt(i).findViewById(R.id.text_offer_name)).getText().toString());
        // Example: with 3 adapter items but only 2 rows laid out, the result is an empty list
        // rather than two titles; a missing adapter also gives an empty list.
        return results.getAdapter() == null || results.getAdapter().getItemCount() != titles.size() ? List.of() : titles;
    }
}
