package com.pelvirex;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apistub.ApiServer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.pelvirex.network.ApiClient;
import com.pelvirex.network.ApiInterface;
import com.pelvirex.util.Constant;
import com.pelvirex.util.SharedPref;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app under Robolectric against the API stand-in, started once for the whole run with
 * the tests' own data (src/test/resources/api-data.json).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("pelvirex.api.url") == null) {
            try (InputStream in = AppTestCase.class.getResourceAsStream("/api-data.json")) {
                ApiServer server = ApiServer.start(0, new String(in.readAllBytes(), UTF_8));
                System.setProperty("pelvirex.api.url", server.baseUrl());
            }
        }
    }

    @After
    public void shutDownFresco() {
        Fresco.shutDown();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Signs in through the app's own sign-in call and stores the token as LoginActivity does. */
    protected static void signIn(String user, String password) throws Exception {
        String token = ApiClient.getClient().create(ApiInterface.class).login(user, password).execute().body().getToken();
        SharedPref.write(Constant.USER_TOKEN, token);
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }
}
