/*
 * Checks MainActivity's home page under Robolectric: the five offer sections and two banner slides
 * it loads, the deal card and the details screen it opens, the view-all links, and what happens
 * offline or when a section request fails. The first test reads the sections through
 * VerticalRecyclerViewAdapter and waits on item and child counts, since the sections arrive
 * asynchronously. The second test installs interceptors with intercept() to fail chosen requests,
 * once while the screen is up and once after it is destroyed, and then counts toasts.
 */
package com.pelvirex.ui.fragment;

import static com.google.common.util.concurrent.Uninterruptibles.sleepUninterruptibly;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import com.pelvirex.AppTestCase;
import com.pelvirex.R;
import com.pelvirex.data.model.Offer;
import com.pelvirex.data.model.OfferType;
import com.pelvirex.ui.activity.InStoreOfferActivity;
import com.pelvirex.ui.activity.MainActivity;
import com.pelvirex.ui.activity.OfferDetailsActivity;
import com.pelvirex.ui.activity.PopularOfferActivity;
import com.pelvirex.ui.adapter.VerticalRecyclerViewAdapter;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class HomeFragmentTest extends AppTestCase {

    @Test
    public void loadsTheSectionsInOrderOpensOffersAndFullListsAndStaysEmptyOffline() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The home page is the first child fragment of the pager's host fragment in the container.
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.container)
                .getChildFragmentManager().getFragments().get(0);
        RecyclerView sections = home.getView().findViewById(R.id.recyclerView);
        VerticalRecyclerViewAdapter adapter = (VerticalRecyclerViewAdapter) sections.getAdapter();
        waitFor("the five sections", () -> adapter.getItemCount() == 5);
        // The banner slider holds its slides in a RecyclerView as its first child.
        RecyclerView slides = (RecyclerView) ((ViewGroup) home.getView().findViewById(R.id.banner_slider1)).getChildAt(0);
        waitFor("the two banner slides", () -> slides.getAdapter() != null && slides.getAdapter().getItemCount() == 2);

        List<String> shown = new ArrayList<>();
        for (OfferType type : adapter.getmArrayList()) {
            List<String> titles = new ArrayList<>();
            for (Offer offer : type.getArrayList()) titles.add(offer.getTitle());
            // The label is trimmed so that padding around a section name does not affect the
            // comparison.
            shown.add(type.getOfferType().trim() + ": " + titles);
        }
        // The lists follow the server's query handling. Online and in-store keep offers of type 1
        // and 2, and popular sorts by views, most viewed first. Expire-soon drops offers whose
        // expire_at is not after now, counting an absent one as the epoch, and orders the rest
        // soonest first, which leaves out Cable bundle.
        assertEquals("[Deal of this hour: [Cake festival], In Store Offers: [Bread deal, Cake festival], "
                + "Online Offers: [Phone sale, Cable bundle, Croissant morning], "
                + "Popular Offers: [Phone sale, Cake festival, Croissant morning, Bread deal, Cable bundle], "
                + "Offers Expire Soon: [Cake festival, Bread deal, Croissant morning, Phone sale]]", shown.toString());

        // The deal of the hour shows its prices on its card and on the details screen it opens.
        waitFor("the deal row laid out", () -> sections.getChildCount() > 0
                && ((RecyclerView) sections.getChildAt(0).findViewById(R.id.rvHorizontal)).getChildCount() > 0);
        // The first row is the deal of the hour, and its horizontal list must be laid out before a
        // card can be read or clicked.
        View dealCard = ((RecyclerView) sections.getChildAt(0).findViewById(R.id.rvHorizontal)).getChildAt(0);
        // containsAll ignores order and any other texts. The message lists every text found, so a
        // failure shows what was on the card.
        assertTrue(texts(dealCard).toString(), texts(dealCard).containsAll(List.of("Cake festival", "Corner Bakery", "500", "350")));
        dealCard.findViewById(R.id.cardView).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(OfferDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen is built from the captured intent, so it reads only what the card put
        // into its extras.
        OfferDetailsActivity detailsScreen = Robolectric.buildActivity(OfferDetailsActivity.class, details).setup().get();
        List<String> detailTexts = texts(detailsScreen.getWindow().getDecorView());
        assertTrue(detailTexts.toString(), detailTexts.containsAll(List.of("Cake festival", "500", "350", "Corner Bakery")));

        // Each click is checked against the next started activity at once, with no wait, so these
        // links start their activities synchronously.
        home.getView().findViewById(R.id.view_all__popular_offer).performClick();
        assertEquals(PopularOfferActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        home.getView().findViewById(R.id.view_all_in_store).performClick();
        assertEquals(InStoreOfferActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Offline, coming back to the screen clears the sections, requests nothing and says why.
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // pause and resume run the resume path again, which now finds no network.
        controller.pause().resume();
        waitFor("the offline toast", () -> activity.getString(R.string.offline_msg).equals(ShadowToast.getTextOfLatestToast()));
        // Checked after the toast, by which time the sections have been cleared.
        assertEquals(0, adapter.getItemCount());
        // The old rows leave the screen too, so scrolling finds no stale position.
        waitFor("the rows gone", () -> sections.getChildCount() == 0);
        // Passes as long as scrollBy does not throw.
        sections.scrollBy(0, 200);
    }

    @Test
    public void aFailedSectionRequestSaysSoOnlyWhileTheScreenIsThere() throws Exception {
        // The in-store request fails: the network message, and the chain ends after the deal of the hour.
        intercept(chain -> {
            // The in-store section asks with query=offline, the value the server filters on for
            // type 2 offers. Only that request fails; the others reach the server.
            if ("offline".equals(chain.request().url().queryParameter("query"))) return UNREACHABLE.intercept(chain);
            return chain.proceed(chain.request());
        });
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("the network message", () -> NETWORK_MESSAGE.equals(ShadowToast.getTextOfLatestToast()));
        Fragment home = controller.get().getSupportFragmentManager().findFragmentById(R.id.container)
                .getChildFragmentManager().getFragments().get(0);
        // Only the deal of the hour loaded before the failure, and nothing after it was requested.
        assertEquals(1, ((RecyclerView) home.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // The deal of the hour fails once the screen is gone: nothing is shown, nothing breaks.
        intercept(chain -> {
            // The delay makes the failure arrive after the destroy below, not while the screen is
            // up.
            sleepUninterruptibly(300, MILLISECONDS);
            return UNREACHABLE.intercept(chain);
        });
        // Cleared so that the count below sees only toasts from after the destroy.
        ShadowToast.reset();
        // resume starts a reload whose requests now fail after 300 ms, and the activity is
        // destroyed before that.
        controller.pause().resume().pause().stop().destroy();
        // 600 ms is twice the interceptor's delay, so the failure has come back before the main
        // looper is drained.
        sleepUninterruptibly(600, MILLISECONDS);
        // Runs anything the failure posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /**
     * The exact text the app toasts when a request fails on the network.
     */
    private static final String NETWORK_MESSAGE = "Something went wrong please check your network connection";
}
