package com.pelvirex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.pelvirex.AppTestCase;
import com.pelvirex.R;
import com.pelvirex.data.model.Response;
import com.pelvirex.vm.InStoreOfferViewModel;
import java.io.IOException;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** In-store offers, opened as HomeFragment's "view all" opens it (no extras). */
public class InStoreOfferActivityTest extends AppTestCase {

    @Test
    public void listsEveryInStoreOfferAndRetriesAfterAFailure() throws Exception {
        ActivityController<InStoreOfferActivity> controller = Robolectric.buildActivity(InStoreOfferActivity.class).setup();
        InStoreOfferActivity activity = controller.get();
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipeRefreshLyt);
        RecyclerView list = list(refresh);
        waitFor("the in-store offers", () -> list.getAdapter().getItemCount() > 0);
        // Every offline (type 2) offer: the first one too.
        assertEquals(Arrays.asList("Bread deal", "Cake festival"), titles(list));

        // A pull loads the list again.
        refresh(refresh);
        assertTrue(refresh.isRefreshing());
        waitFor("the refreshed list", () -> !refresh.isRefreshing());
        // So does a pull while a load runs: the spinner stops.
        resumeAndPull(controller, refresh);
        assertTrue(refresh.isRefreshing());
        waitFor("the list loaded again", () -> !refresh.isRefreshing());

        // A failed load (offline) shows the failure view; a pull that succeeds shows the list again.
        InStoreOfferViewModel model = ViewModelProviders.of(activity).get(InStoreOfferViewModel.class);
        model.getInput().onNext(new Response.Failure<>(new IOException("offline")));
        waitFor("the failure view", () -> list.getVisibility() == View.GONE);
        refresh(refresh);
        waitFor("the list after a pull", () -> list.getVisibility() == View.VISIBLE);

        // So does retry, tapped on the failure view.
        model.getInput().onNext(new Response.Failure<>(new IOException("offline")));
        waitFor("the failure view", () -> list.getVisibility() == View.GONE);
        assertTrue(texts(activity.findViewById(R.id.failed_retry).getRootView())
                .contains(activity.getString(R.string.offline_msg)));
        activity.findViewById(R.id.failed_retry).performClick();
        assertTrue(refresh.isRefreshing());
        waitFor("the reload", () -> !refresh.isRefreshing());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, ((View) activity.findViewById(R.id.failed_retry).getParent()).getVisibility());
        assertEquals(2, titles(list).size());
    }
}
