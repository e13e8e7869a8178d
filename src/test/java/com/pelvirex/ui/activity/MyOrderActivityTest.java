package com.pelvirex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TableLayout;
import com.pelvirex.AppTestCase;
import com.pelvirex.R;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MyOrderActivityTest extends AppTestCase {

    @Test
    public void showsTheSignedInCustomersInvoicesAndRefreshes() throws Exception {
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        TableLayout table = activity.findViewById(R.id.tableInvoices);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefresh);

        // Not signed in: the stand-in answers 401, the spinner stops and no table is built.
        waitFor("the refused load to end", () -> !swipe.isRefreshing());
        assertEquals(0, table.getChildCount());

        // A signed-in user without invoices (sam, staff): the load ends with no rows.
        signIn("sam", "sam123");
        refresh(swipe);
        assertTrue(swipe.isRefreshing());
        waitFor("the empty load to end", () -> !swipe.isRefreshing());
        assertEquals(0, table.getChildCount());

        signIn("alice", "alice123");
        refresh(swipe);
        waitFor("alice's invoices", () -> texts(table).contains("Order Cancelled"));
        List<String> shown = texts(table);
        assertEquals("Inv.#", shown.get(0));
        assertTrue(shown.containsAll(List.of("1", "400.00", "40.00", "360.00", "Dec 01,2026 10.00 AM", "Pending")));
        assertTrue(shown.containsAll(List.of("2", "100.00", "10.00", "90.00", "Paid")));
        assertTrue(shown.containsAll(List.of("3", "200.00", "0.00", "Order Cancelled")));
        assertFalse(swipe.isRefreshing());

        // A new bill shows after a refresh, and the table is rebuilt rather than appended to.
        int rows = table.getChildCount();
        submitBill(101, 37);
        refresh(swipe);
        waitFor("the new bill", () -> texts(table).contains("1850.00"));
        assertEquals(rows + 2, table.getChildCount());
        assertEquals(1, Collections.frequency(texts(table), "Inv.#"));
    }
}
