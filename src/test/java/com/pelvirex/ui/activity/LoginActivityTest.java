/*
 * Signs in through LoginActivity against the API. A wrong password leaves the activity open with
 * the server's refusal text and no stored token. The right password finishes the activity and
 * stores the user name, the staff flag and the token in SharedPref. The token is then shown to
 * work by a Retrofit call to the staff orders endpoint built from ApiClient.
 */
package com.pelvirex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;
import com.pelvirex.AppTestCase;
import com.pelvirex.R;
import com.pelvirex.network.ApiClient;
import com.pelvirex.network.ApiInterface;
import com.pelvirex.util.Constant;
import com.pelvirex.util.SharedPref;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends AppTestCase {

    @Test
    public void refusesAWrongPairAndStoresTheTokenOfARightOne() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText name = activity.findViewById(R.id.edt_user_name);
        EditText password = activity.findViewById(R.id.edt_password);
        TextView message = activity.findViewById(R.id.tv_login_message);

        name.setText("sam");
        password.setText("wrong");
        activity.findViewById(R.id.btn_login).performClick();
        // The refusal arrives asynchronously, so the test waits for non-empty text before
        // comparing it.
        waitFor("the refusal", () -> message.getText().length() > 0);
        assertEquals("Unable to log in with provided credentials.", message.getText().toString());
        assertFalse(activity.isFinishing());
        // null here means no token was written by the refused attempt.
        assertNull(SharedPref.read(Constant.USER_TOKEN));

        password.setText("sam123");
        activity.findViewById(R.id.btn_login).performClick();
        waitFor("the sign-in", activity::isFinishing);
        assertEquals("sam", SharedPref.read(Constant.USER_NAME));
        // The staff flag is read back as the string "true", since SharedPref.read returns the
        // stored text.
        assertEquals("true", SharedPref.read(Constant.IS_STORE_STUF));

        // The stored token is what the authenticated calls send: the staff path now answers.
        assertTrue(SharedPref.read(Constant.USER_TOKEN).length() > 0);
        // The call runs synchronously with execute and only isSuccessful is checked, so any 2xx
        // answer passes whatever the body holds.
        assertTrue(ApiClient.getRetrofit().create(ApiInterface.class)
                .getCustomerOrder("all", "", -1, 1, 0, 0).execute().isSuccessful());
    }
}
