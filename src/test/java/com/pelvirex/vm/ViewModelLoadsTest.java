/*
 * Calls each offer view-model's load against the server and checks the three Response values it
 * publishes. check() handles the successful loads, and a direct observer handles a failing nearby
 * load. check() records every value of the model's output, waits until three have arrived and then
 * asserts exactly three. Those are loading true, then a Success whose items carry the expected
 * layout resource and titles in order, then loading false. The title function unwraps each item's
 * model, since the items wrap different model classes.
 */
package com.pelvirex.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.pelvirex.AppTestCase;
import com.pelvirex.R;
import com.pelvirex.data.model.Offer;
import com.pelvirex.data.model.OfferOfTheHour;
import com.pelvirex.data.model.Product;
import com.pelvirex.data.model.Response;
import com.pelvirex.ui.model.BaseItem;
import com.pelvirex.ui.model.OfferItem;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import retrofit2.HttpException;

/** The view-model loads no screen calls: each reports Progress(true), Success with the mapped rows, Progress(false). */
public class ViewModelLoadsTest extends AppTestCase {

    @Test
    public void loadsReportProgressThenTheMappedItems() {
        Application app = RuntimeEnvironment.getApplication();

        ExpireOfferViewModel expire = new ExpireOfferViewModel(app);
        // The string is the query the server filters or sorts by; expire-soon keeps the offers
        // that have not yet expired, soonest first.
        check(expire, () -> expire.loadOfferExpireSoon(-1, 0, "expire-soon"), R.layout.item_offer_sqaure, ViewModelLoadsTest::offer,
                "Cake festival", "Bread deal", "Croissant morning", "Phone sale");
        OnlineOfferViewModel online = new OnlineOfferViewModel(app);
        check(online, () -> online.loadOnlineOffers(-1, 0, "online"), R.layout.item_offer, ViewModelLoadsTest::offer,
                "Phone sale", "Cable bundle", "Croissant morning");
        OffersOfTheHourViewModel hour = new OffersOfTheHourViewModel(app);
        // Offer-of-the-hour items wrap an OfferOfTheHour, so the title comes from the offer in its
        // detail.
        check(hour, hour::loadOfferOfTheHour, R.layout.item_offer, item -> ((OfferOfTheHour) item).getDetail().getTitle(),
                "Cake festival");
        ProductViewModel products = new ProductViewModel(app);
        check(products, () -> products.loadProducts(1), R.layout.item_product_discount, item -> ((Product) item).getTitle(),
                "Bread", "Cake");
        PopularOfferViewModel popular = new PopularOfferViewModel(app);
        // top sorts all five offers by view count, most viewed first.
        check(popular, () -> popular.loadPopularOffers(-1, 0, "top"), R.layout.item_all_offer, ViewModelLoadsTest::offer,
                "Phone sale", "Cake festival", "Croissant morning", "Bread deal", "Cable bundle");
        InStoreOfferViewModel inStore = new InStoreOfferViewModel(app);
        // offline keeps only type 2 offers.
        check(inStore, () -> inStore.loadInStoreOffers(-1, 0, "offline"), R.layout.item_all_offer, ViewModelLoadsTest::offer,
                "Bread deal", "Cake festival");
    }

    @Test
    public void aFailedLoadIsReportedOnceWithItsOwnError() {
        NearbyViewModel nearby = new NearbyViewModel(RuntimeEnvironment.getApplication());
        List<Response<List<OfferItem>>> seen = new ArrayList<>();
        // Observing before the load makes sure the first Progress value lands in the list.
        nearby.getOutput().observeForever(seen::add);
        // The stand-in answers a location that is no "lat,lng" with a 400.
        nearby.loadNearbyOffer("north", "east", 5, RuntimeEnvironment.getApplication());
        waitFor("the failed load", () -> seen.size() >= 3);
        // Exactly three values arrive: Progress, Failure, Progress, with no Success among them.
        assertEquals(3, seen.size());
        // The Failure carries Retrofit's HttpException, whose code() is the HTTP status the server
        // answered with.
        assertEquals(400, ((HttpException) ((Response.Failure<?>) seen.get(1)).getError()).code());
        // Loading is switched off after a failure too.
        assertFalse(((Response.Progress<?>) seen.get(2)).getLoading());
    }

    private static String offer(Object item) {
        return ((Offer) item).getTitle();
    }

    private static <I extends BaseItem<?, ?>> void check(BaseViewModel<Response<List<I>>, ?> model, Supplier<?> load,
                                                        int layout, Function<Object, String> title, String... titles) {
        List<Response<List<I>>> seen = new ArrayList<>();
        // observeForever observes with no lifecycle owner, so values are recorded although no
        // screen is up.
        model.getOutput().observeForever(seen::add);
        load.get();
        // Waits for at least three values, then the size check below demands exactly three, so any
        // extra value published before the wait ends fails it.
        waitFor("the load of " + model.getClass().getSimpleName(), () -> seen.size() >= 3);
        String name = model.getClass().getSimpleName();
        assertEquals(name, 3, seen.size());
        assertTrue(name, ((Response.Progress<?>) seen.get(0)).getLoading());
        // Unchecked cast: the Success is taken to hold items of type I.
        List<I> items = ((Response.Success<List<I>>) seen.get(1)).getData();
        List<String> shown = new ArrayList<>();
        for (I item : items) {
            // Each item must carry the layout resource expected for this model.
            assertEquals(name, layout, item.getLayoutRes());
            shown.add(title.apply(item.getItem()));
        }
        assertEquals(name, List.of(titles), shown);
        assertFalse(name, ((Response.Progress<?>) seen.get(2)).getLoading());
    }
}
