package com.pelvirex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import com.pelvirex.AppTestCase;
import com.pelvirex.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Get my discount, opened as the store screens open it (extra "id" = the shop). */
public class GetMyDiscountActivityTest extends AppTestCase {

    /** A bill number no other test claims. */
    private static final String BILL_NUMBER = "140714";

    @Test
    public void claimsTheShopsDiscountCode() throws Exception {
        GetMyDiscountActivity activity = Robolectric.buildActivity(GetMyDiscountActivity.class,
                new Intent().putExtra("id", 1)).setup().get();

        // Empty fields name themselves in the code's order: code, bill number, amount.
        send(activity, "", "", "");
        assertEquals("Enter The Code You Have", ShadowToast.getTextOfLatestToast());
        send(activity, "SAVE10", "", "");
        assertEquals("Enter The Bill Number", ShadowToast.getTextOfLatestToast());
        send(activity, "SAVE10", BILL_NUMBER, "");
        assertEquals("Enter The Bill Amount", ShadowToast.getTextOfLatestToast());
        // An amount too large for a whole number asks again and sends nothing.
        send(activity, "SAVE10", BILL_NUMBER, "99999999999");
        assertEquals("Enter The Bill Number And Amount As Whole Numbers", ShadowToast.getTextOfLatestToast());

        // Not signed in: 401 opens the sign-in screen.
        send(activity, "SAVE10", BILL_NUMBER, "1000");
        assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());

        // A wrong code: the error body's detail, no screen change.
        signIn("sam", "sam123");
        send(activity, "NOPE", BILL_NUMBER, "1000");
        waitFor("the error detail", () -> "Invalid discount code".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The shop's code: the server's detail, then MainActivity.
        send(activity, "SAVE10", BILL_NUMBER, "1000");
        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
        assertEquals("Discount of 10% applied: pay 900.00", ShadowToast.getTextOfLatestToast());
    }

    private static void send(GetMyDiscountActivity activity, String code, String billNumber, String amount) {
        ((EditText) activity.findViewById(R.id.edt_code)).setText(code);
        ((EditText) activity.findViewById(R.id.edt_bill_number)).setText(billNumber);
        ((EditText) activity.findViewById(R.id.edt_bill_amount)).setText(amount);
        activity.findViewById(R.id.btn_get_discount).performClick();
    }
}
