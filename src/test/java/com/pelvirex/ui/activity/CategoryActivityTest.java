/*
 * Drives category browsing against the API the app reaches. The categories tab lists Food, Tech
 * and Travel, and tapping Tech starts CategoryActivity with its id and title; that activity then
 * lists only the Tech offers. The featured tab lists Food and Travel without Tech, and tapping
 * Travel opens a CategoryActivity that shows the no-item view. Each recorded intent is handed to a
 * newly built CategoryActivity, because Robolectric records started activities rather than
 * launching them.
 */
package com.pelvirex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import com.pelvirex.AppTestCase;
import com.pelvirex.R;
import com.pelvirex.misc.Constants;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;

public class CategoryActivityTest extends AppTestCase {

    @Test
    public void categoryGridsOpenTheCategoryOffersOrTheNoItemView() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView navigation = main.findViewById(R.id.navigation);

        navigation.setSelectedItemId(R.id.navigation_categories);
        waitFor("all categories", () -> screen(main).containsAll(List.of("Food", "Tech", "Travel")));
        Intent tech = tap(main, "Tech");
        // Tech's id in the data the server returns is 2, and the fallback 0 would mean the extra
        // was never set.
        assertEquals(2, tech.getIntExtra(Constants.INSTANCE.getId(), 0));
        assertEquals("Tech", tech.getStringExtra(Constants.INSTANCE.getCategoryTitle()));

        CategoryActivity offers = Robolectric.buildActivity(CategoryActivity.class, tech).setup().get();
        View root = offers.findViewById(android.R.id.content);
        waitFor("the Tech offers", () -> texts(root).containsAll(List.of("Phone sale", "Cable bundle")));
        // Bread deal is not a Tech offer, so its absence shows the list is filtered by the
        // category sent.
        assertFalse(texts(root).contains("Bread deal"));
        assertEquals("Tech", offers.getSupportActionBar().getTitle());

        navigation.setSelectedItemId(R.id.navigation_featured);
        waitFor("featured categories", () -> screen(main).containsAll(List.of("Food", "Travel")));
        assertFalse(screen(main).contains("Tech"));
        Intent travel = tap(main, "Travel");

        CategoryActivity none = Robolectric.buildActivity(CategoryActivity.class, travel).setup().get();
        View noItem = none.findViewById(R.id.no_item_message);
        // Visibility is checked on the message's parent, the container the activity shows or
        // hides, not on the message itself.
        waitFor("the no-item view", () -> ((View) noItem.getParent()).getVisibility() == View.VISIBLE);
        assertTrue(texts(none.findViewById(android.R.id.content)).contains(noItem.getResources().getString(R.string.label_no_item)));
    }

    private static List<String> screen(MainActivity main) {
        // Reads whatever fragment is in the container, so the result follows the currently
        // selected tab.
        return texts(main.getSupportFragmentManager().findFragmentById(R.id.container).getView());
    }

    /** Taps the grid cell showing the text and returns the screen it starts. */
    private static Intent tap(MainActivity main, String text) {
        // The view-level tap is followed by taking the intent Robolectric recorded.
        // getNextStartedActivity removes that intent, so each call sees only the start caused by
        // this tap.
        tap(main.getSupportFragmentManager().findFragmentById(R.id.container).getView(), text);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
