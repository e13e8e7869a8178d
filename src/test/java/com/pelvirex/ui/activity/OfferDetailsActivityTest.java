/*
 * Checks that the offer details screen shows the fields of an offer fetched through the app's API
 * client. It also checks that its share button starts a chooser wrapping a send intent, and that
 * an offer with a web link starts the web screen during setup. detailsOf builds each launch intent
 * by picking the fetched offer by title and passing the whole intent through a Parcel, so the
 * screen receives an unparcelled Offer just as it would from another screen; text reads a view's
 * shown string.
 */
package com.pelvirex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;
import com.pelvirex.AppTestCase;
import com.pelvirex.R;
import com.pelvirex.data.model.Offer;
import com.pelvirex.network.ApiClient;
import com.pelvirex.network.ApiInterface;
import org.junit.Test;
import org.robolectric.Robolectric;

public class OfferDetailsActivityTest extends AppTestCase {

    @Test
    public void showsTheOfferSharesItAndOpensItsLink() throws Exception {
        OfferDetailsActivity details = Robolectric.buildActivity(OfferDetailsActivity.class, detailsOf("Bread deal")).setup().get();
        // The banner slider's first child is its RecyclerView, and the Bread deal offer is
        // expected to give it two banner items.
        assertEquals(2, ((RecyclerView) ((ViewGroup) details.findViewById(R.id.banner_slider)).getChildAt(0)).getAdapter().getItemCount());
        assertEquals("Bread deal", text(details, R.id.textView_offerName));
        assertEquals("60", text(details, R.id.textView_price));
        assertEquals("45", text(details, R.id.textView_sale_price));
        assertEquals("Corner Bakery", text(details, R.id.textView_shop_name));
        assertEquals("Bakery", text(details, R.id.textView_categoryName));
        assertEquals("baker", text(details, R.id.tv_posted_by_name));
        // The update date is shown relative to now, so only its " ago" suffix is stable enough to
        // check.
        assertTrue(text(details, R.id.textView_updateDate).endsWith(" ago"));
        assertEquals("50 Viewed", text(details, R.id.tv_view));
        assertEquals("Fresh bread daily.", text(details, R.id.description).trim());
        assertEquals("Address : 1 Mill Road", text(details, R.id.tv_branch_address));
        // Bread deal has no link, so setup starts nothing; this also leaves the started-activity
        // queue empty, so the next read after the share click is the chooser.
        assertNull("no link, no web page", shadowOf(details).getNextStartedActivity());

        details.findViewById(R.id.tv_share).performClick();
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent in its EXTRA_INTENT extra, which is what holds
        // the action and text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("recommend"));

        // An offer with a link and no branches: the web page opens, the address keeps its label.
        OfferDetailsActivity linked = Robolectric.buildActivity(OfferDetailsActivity.class, detailsOf("Phone sale")).setup().get();
        // No click comes before this read: the linked offer starts WebDetailActivity during setup,
        // passing its link under "WEB_LINK".
        Intent web = shadowOf(linked).getNextStartedActivity();
        assertEquals(WebDetailActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://gadget.example/phones", web.getStringExtra("WEB_LINK"));
        assertEquals("Phone sale", text(linked, R.id.textView_offerName));
        // With no branches, the address view keeps the plain label from resources, with nothing
        // appended.
        assertEquals(linked.getString(R.string.details_address), text(linked, R.id.tv_branch_address));

        // An offer with no image list at all opens with its details.
        Intent noImages = detailsOf("Bread deal");
        // This Offer was read back from a parcelled intent, so clearing its images changes only
        // this copy, which is then put back under the same key.
        Offer bare = noImages.getParcelableExtra("offerDetails");
        bare.setImages(null);
        OfferDetailsActivity plain = Robolectric.buildActivity(OfferDetailsActivity.class, noImages.putExtra("offerDetails", bare)).setup().get();
        assertEquals("Bread deal", text(plain, R.id.textView_offerName));
    }

    /** The intent a list sends for the offer, its extras parcelled as between two screens. */
    private static Intent detailsOf(String title) throws Exception {
        // Offer stays null if no title matches; if several match, the last one in the list wins.
        Offer offer = null;
        for (Offer o : ApiClient.getClient().create(ApiInterface.class).getOffers(-1, 0, null).execute().body().getOffers())
            if (title.equals(o.getTitle())) offer = o;
        Intent intent = new Intent().putExtra("offerDetails", offer);
        // Writing the intent and rewinding to position 0 before reading makes createFromParcel
        // rebuild it from the start; recycle hands the parcel back once the copy exists.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return delivered;
    }

    private static String text(OfferDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
