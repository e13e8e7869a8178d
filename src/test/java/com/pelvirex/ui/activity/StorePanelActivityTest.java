/*
 * Checks the store panel as a staff user and as a customer. In the first test alice submits two
 * bills with unique net prices, then sam opens the panel and marks one paid and one cancelled. The
 * statuses must survive rebinding and the reload that follows a pause and resume. The second test
 * expects a permission toast for alice and a connection-failure toast when the server cannot be
 * reached. row lays the list out at a fixed size before searching its rows by net price, and
 * status reads the status label only while it is visible.
 */
package com.pelvirex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.pelvirex.AppTestCase;
import com.pelvirex.R;
import com.pelvirex.network.ApiClient;
import java.util.List;
import okhttp3.OkHttpClient;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class StorePanelActivityTest extends AppTestCase {

    @Test
    public void staffMarksOrdersPaidAndCancelled() throws Exception {
        // Two bills of alice's at shop 1, with amounts no other test uses.
        signIn("alice", "alice123");
        submitBill(101, 41);   // net 2050.00
        submitBill(101, 43);   // net 2150.00
        // Signing in as sam only after both bills are sent means the panel loads under sam's
        // account while alice's bills exist.
        signIn("sam", "sam123");

        ActivityController<StorePanelActivity> controller = Robolectric.buildActivity(StorePanelActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        // Both new rows must be bound before their buttons can be clicked.
        waitFor("the shop's orders", () -> row(list, "2050.00") != null && row(list, "2150.00") != null);
        assertEquals(View.GONE, controller.get().findViewById(R.id.progress).getVisibility());
        // Earlier orders are listed too, such as alice's with 400.00 gross and 360.00 net.
        assertTrue(texts(list).containsAll(List.of("alice", "400.00", "360.00")));
        assertTrue(texts(list).contains("Customer Paid"));   // invoice 2 of shop 1 is paid

        View paid = row(list, "2050.00");
        View cancelled = row(list, "2150.00");
        // Both rows are fetched before either click, since a click may rebind the rows.
        paid.findViewById(R.id.btn_paid).performClick();
        cancelled.findViewById(R.id.btn_cancel).performClick();
        // The rows are found again each time: bound anew, as after scrolling away and back, they
        // still show the sent statuses.
        waitFor("the sent statuses", () -> status(row(list, "2050.00")).equals("Customer Paid")
                && status(row(list, "2150.00")).equals("Order Cancelled"));
        // Once a status is sent, the button that sent it is hidden.
        assertEquals(View.GONE, row(list, "2050.00").findViewById(R.id.btn_paid).getVisibility());
        assertEquals(View.GONE, row(list, "2150.00").findViewById(R.id.btn_cancel).getVisibility());
        // notifyDataSetChanged rebinds every row, so the statuses must come from the adapter's
        // data and not just from the clicked views.
        list.getAdapter().notifyDataSetChanged();
        assertEquals("Customer Paid", status(row(list, "2050.00")));
        assertEquals("Order Cancelled", status(row(list, "2150.00")));

        // The statuses were stored: the screen shows them again when it reloads on resume.
        controller.pause().resume();
        waitFor("the reload", () -> list.getAdapter() != null && status(row(list, "2050.00")).equals("Customer Paid")
                && status(row(list, "2150.00")).equals("Order Cancelled"));
    }

    @Test
    public void customerGetsNoOrdersAndIsToldWhy() throws Exception {
        signIn("alice", "alice123");
        StorePanelActivity activity = Robolectric.buildActivity(StorePanelActivity.class).setup().get();
        // The Retrofit call factory is cast to OkHttpClient so the test can wait until its
        // dispatcher runs no calls, meaning the refused call has returned.
        OkHttpClient client = (OkHttpClient) ApiClient.getRetrofit().callFactory();
        waitFor("the refused call", () -> client.dispatcher().runningCallsCount() == 0);
        // Idling the main looper runs the delivered callback before the view and toast checks.
        shadowOf(Looper.getMainLooper()).idle();
        // A refused call leaves the list without an adapter.
        assertNull(((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter());
        assertEquals("You do not have permission to perform this action.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());

        // Unreachable, the screen says so and stops its progress too.
        intercept(UNREACHABLE);
        // With the UNREACHABLE interceptor installed, a fresh panel must report the failure by
        // toast and hide its progress view.
        ActivityController<StorePanelActivity> offline = Robolectric.buildActivity(StorePanelActivity.class).setup();
        waitFor("the failure", () -> "Failed to connect to the server".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, offline.get().findViewById(R.id.progress).getVisibility());
    }

    /** The shown row with this net price, or null. */
    private static View row(RecyclerView list, String netPrice) {
        // Measuring and laying out at 1920 by 4000 pixels makes the list create and bind child
        // views for its current data; the search below only sees laid-out children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1920, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (netPrice.equals(((TextView) row.findViewById(R.id.tv_product_net_price)).getText().toString())) return row;
        }
        return null;
    }

    private static String status(View row) {
        TextView status = row.findViewById(R.id.tv_status);
        // A hidden status counts as "", so a status check fails instead of matching stale text
        // left in the view.
        return status.getVisibility() == View.VISIBLE ? status.getText().toString() : "";
    }
}
