package com.pelvirex;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apistub.ApiServer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.pelvirex.data.model.ItemSubmitBill;
import com.pelvirex.data.model.Offer;
import com.pelvirex.data.model.SubmitBill;
import com.pelvirex.misc.Constants;
import com.pelvirex.network.ApiClient;
import com.pelvirex.network.ApiInterface;
import com.pelvirex.ui.model.BaseItem;
import com.pelvirex.util.Constant;
import com.pelvirex.util.SharedPref;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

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

    /** Makes every new call through ApiClient fail as it does when the server is unreachable. */
    protected static final Interceptor UNREACHABLE = chain -> {
        throw new ConnectException("Failed to connect to the server");
    };

    @After
    public void stopIntercepting() throws Exception {
        intercept(null);
    }

    /** Every new call made through ApiClient first passes the interceptor; null restores the app's own clients. */
    protected static void intercept(Interceptor interceptor) throws Exception {
        Retrofit through = interceptor == null ? null : new Retrofit.Builder().baseUrl(Constants.INSTANCE.getApiUrl())
                .client(new OkHttpClient.Builder().addInterceptor(interceptor).build())
                .addConverterFactory(GsonConverterFactory.create()).build();
        for (String name : new String[]{"client", "retrofit"}) {
            Field field = ApiClient.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, through);
        }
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

    /** Creates a bill of the signed-in user at shop 1 through the app's own bill call. */
    protected static void submitBill(int product, int quantity) throws Exception {
        SubmitBill line = new SubmitBill();
        line.setProduct(product);
        line.setQuantity(quantity);
        ItemSubmitBill bill = new ItemSubmitBill();
        bill.setItems(List.of(line));
        bill.setStore(1);
        assertTrue(ApiClient.getRetrofit().create(ApiInterface.class).submitBillAmount(bill).execute().isSuccessful());
    }

    /** Refreshes as a pull does: through the listener the screen registered. */
    protected static void refresh(SwipeRefreshLayout swipe) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** Pulls while the load that a resume starts still waits for the io scheduler; then the loads run. */
    protected static void resumeAndPull(ActivityController<?> controller, SwipeRefreshLayout swipe) throws Exception {
        List<Runnable> held = new ArrayList<>();
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(held::add));
        try {
            controller.pause().resume();
            refresh(swipe);
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        held.forEach(task -> new Thread(task).start());
    }

    /** The titles of the offers an offer list holds, in order. */
    protected static List<String> titles(RecyclerView list) {
        FlexibleAdapter<?> adapter = (FlexibleAdapter<?>) list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++)
            titles.add(((BaseItem<Offer, ?>) adapter.getItem(i)).getItem().getTitle());
        return titles;
    }

    /** The first RecyclerView under a view. */
    protected static RecyclerView list(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /** The screen an activity starts next, once it has started one. */
    protected static Intent next(Activity activity) {
        waitFor("the next screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps the nearest clickable view around the text shown under root. */
    protected static void tap(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /** The first TextView under a view that shows the text. */
    protected static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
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
