/*
 * Binds one view holder of each Home and Search adapter to two items in turn, as a RecyclerView
 * does with a recycled row, and checks that nothing from the first item is left. Every adapter
 * gets a themed context and a RecyclerView parent with a linear layout manager, so its rows can be
 * inflated. Offers and categories are built from short JSON strings with Gson.
 */
package com.pelvirex.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;
import com.google.gson.Gson;
import com.pelvirex.AppTestCase;
import com.pelvirex.R;
import com.pelvirex.data.model.Category;
import com.pelvirex.data.model.Offer;
import com.pelvirex.data.model.OfferType;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Home's sections and Search's lists bind a holder again to other data, as a list does with a row scrolled away. */
public class RecycledRowsTest extends AppTestCase {

    @Test
    public void aRowBoundAgainShowsNothingOfItsEarlierData() {
        // Wrapping the application in AppTheme gives inflated layouts the theme attributes they
        // resolve.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
        Gson gson = new Gson();
        // An offer with an empty images list, used both inside a section and as a search result.
        Offer imageless = gson.fromJson("{\"title\": \"Phone sale\", \"images\": []}", Offer.class);

        // Home: a section without offers on the row of a section with offers.
        OfferType online = new OfferType();
        online.setOfferType("Online Offers");
        online.setArrayList(List.of(imageless));
        OfferType inStore = new OfferType();
        inStore.setOfferType("In Store Offers ");
        // The second section gets an empty offer list, the case bound second onto the same holder.
        inStore.setArrayList(new ArrayList<>());
        VerticalRecyclerViewAdapter sections = new VerticalRecyclerViewAdapter(context, List.of(online, inStore));
        VerticalRecyclerViewAdapter.VerticalRecyclerViewHolder section = sections.onCreateViewHolder(parent, 0);
        sections.onBindViewHolder(section, 0);
        sections.onBindViewHolder(section, 1);
        // After the empty section, the holder's main layout is hidden and its inner list has no
        // adapter, rather than keeping the first section's.
        assertEquals(View.GONE, section.lytMain.getVisibility());
        assertNull(section.rvHorizontal.getAdapter());

        // Search: a category without children on the row of a category with children.
        List<Category> featured = List.of(
                gson.fromJson("{\"id\": 1, \"title\": \"Food\", \"children\": [{\"id\": 2, \"title\": \"Bakery\"}]}", Category.class),
                gson.fromJson("{\"id\": 3, \"title\": \"Travel\", \"children\": []}", Category.class));
        VerticalCategoryAdapter categories = new VerticalCategoryAdapter(context, featured);
        VerticalCategoryAdapter.VerticalRecyclerViewHolder category = categories.onCreateViewHolder(parent, 0);
        categories.onBindViewHolder(category, 0);
        categories.onBindViewHolder(category, 1);
        // The title switches to Travel and, as Travel has no children, the inner list's adapter is
        // cleared.
        assertEquals("Travel", category.tvTitle.getText().toString());
        assertNull(category.rvHorizontal.getAdapter());

        // Search: a result whose offer has no image at all still shows its card.
        HorizontalRecyclerViewAdapter results = new HorizontalRecyclerViewAdapter(context, List.of(imageless));
        RecyclerView.ViewHolder card = results.onCreateViewHolder(parent, 0);
        // Binding must not fail on the empty image list; the card still shows the title.
        results.onBindViewHolder((HorizontalRecyclerViewAdapter.HorizontalViewHolder) card, 0);
        assertEquals("Phone sale", ((TextView) card.itemView.findViewById(R.id.text_offer_name)).getText().toString());
    }
}
