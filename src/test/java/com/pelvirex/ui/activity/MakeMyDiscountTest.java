/*
 * Walks MakeMyDiscount for shop 1. Its two products load into one list, taps on them build a bill
 * with totals and a discount in a second list, and taps on bill rows take items back. Submit is
 * then tried offline, signed out, signed in with the server unreachable, and finally with the
 * server reachable. The last step reads the server's invoices through a direct OkHttp call that
 * carries the stored token.
 */
package com.pelvirex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvirex.AppTestCase;
import com.pelvirex.R;
import com.pelvirex.misc.Constants;
import com.pelvirex.util.Constant;
import com.pelvirex.util.SharedPref;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Make my discount, opened as the store grids open it (extra "id" = the shop). */
public class MakeMyDiscountTest extends AppTestCase {

    @Test
    public void buildsABillFromTheShopsProductsAndSubmitsIt() throws Exception {
        MakeMyDiscount activity = Robolectric.buildActivity(MakeMyDiscount.class,
                new Intent().putExtra("id", 1)).setup().get();
        RecyclerView products = activity.findViewById(R.id.recyclerView_product);
        RecyclerView bill = activity.findViewById(R.id.recyclerView_discount);
        waitFor("the shop's products", () -> products.getChildCount() == 2);
        // Each product row shows its code, name and price, giving six texts for two rows.
        assertEquals(Arrays.asList("101", "Bread", "50.0", "102", "Cake", "300.0"), texts(products));

        // Bread 50 (10 %) twice, Cake 300 (20 %) once; then one Bread and the Cake taken back.
        tap(products, 0);
        tap(products, 0);
        tap(products, 1);
        // A bill row shows position, code, name, quantity and line total, so two Bread taps make
        // one row with quantity 2 and 100.0.
        assertEquals(Arrays.asList("1", "101", "Bread", "2", "100.0", "2", "102", "Cake", "1", "300.0"), texts(bill));
        // Total is 2×50 + 300 = 400; the discount is 10 % of 100 plus 20 % of 300, which is 10 +
        // 60 = 70; the amount to pay is 400 − 70 = 330.
        assertTotals(activity, "Total Price : 400 BDT", "Need to Pay : 330 BDT", "Discount Price : 70 BDT");
        // Tapping row 0 takes one Bread back, from 2 to 1. The Cake, still at position 1 with
        // quantity 1, then leaves the bill entirely, giving 50 total, a 5 discount and 45 to pay.
        tap(bill, 0);
        tap(bill, 1);
        assertEquals(Arrays.asList("1", "101", "Bread", "1", "50.0"), texts(bill));
        assertTotals(activity, "Total Price : 50 BDT", "Need to Pay : 45 BDT", "Discount Price : 5 BDT");
        // One more Bread makes the bill 2 Bread worth 100, which is what the final invoice check
        // expects.
        tap(products, 0);

        // Offline: the offline message, nothing sent.
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Clearing the active network makes the activity see itself offline; the saved NetworkInfo
        // is put back right after so later submits reach the network.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.findViewById(R.id.btnSubmitBill).performClick();
        assertEquals(activity.getString(R.string.offline_msg), ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // Not signed in: 401, "Please Login First" and the sign-in screen.
        activity.findViewById(R.id.btnSubmitBill).performClick();
        assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());
        // The toast is read after the sign-in screen is checked, and both come from the same 401
        // answer.
        assertEquals("Please Login First", ShadowToast.getTextOfLatestToast());

        // Signed in but the server unreachable: the failure is shown and nothing opens.
        signIn("sam", "sam123");
        // The unreachable interception covers only this submit and is cleared with intercept(null)
        // before the reachable one.
        intercept(UNREACHABLE);
        activity.findViewById(R.id.btnSubmitBill).performClick();
        waitFor("the failure", () -> "Failed to connect to the server".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        intercept(null);

        // Reachable: the invoice is created (2 Bread = 100, 10 % off) and MainActivity opens.
        activity.findViewById(R.id.btnSubmitBill).performClick();
        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
        // Invoice fields are compared as strings: store 1, net 100.00, discount 10.00 (10 % of
        // 100) and 90.00 to pay.
        assertTrue(invoices().contains(Arrays.asList("1", "100.00", "10.00", "90.00")));
    }

    private static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // This waits until every adapter item has a bound child view, so the next
        // findViewHolderForAdapterPosition finds its row.
        waitFor("the bill rows", () -> list.getChildCount() == list.getAdapter().getItemCount());
    }

    private static void assertTotals(MakeMyDiscount activity, String... totals) {
        // The ids follow the order of the totals arguments: total price, amount to pay, discount.
        int[] ids = {R.id.tv_total_amount, R.id.tv_need_to_pay, R.id.tv_discount_amount};
        for (int i = 0; i < ids.length; i++)
            assertEquals(totals[i], ((TextView) activity.findViewById(ids[i])).getText().toString());
    }

    /** The signed-in user's invoices from GET invoice/: store, net price, discount, to pay. */
    private static List<List<String>> invoices() throws Exception {
        // Authenticated calls carry the token with a "JWT " prefix, the same scheme the app's
        // signed-in requests send.
        Request request = new Request.Builder().url(Constants.INSTANCE.getApiUrl() + "invoice/")
                .header("Authorization", "JWT " + SharedPref.read(Constant.USER_TOKEN)).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        List<List<String>> invoices = new ArrayList<>();
        // Only the "results" array of the response body is read, and each invoice becomes a list
        // of four strings.
        for (JsonElement e : new JsonParser().parse(body).getAsJsonObject().getAsJsonArray("results")) {
            JsonObject i = e.getAsJsonObject();
            invoices.add(Arrays.asList(i.get("store").getAsString(), i.get("net_price").getAsString(),
                    i.get("discount").getAsString(), i.get("discount_price").getAsString()));
        }
        return invoices;
    }
}
