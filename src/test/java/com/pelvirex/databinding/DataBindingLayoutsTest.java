/*
 * Checks that the data-binding mapper's layout table maps each entry to a binding class whose
 * simple name follows from the layout name. It reads the mapper's private static key map by
 * reflection and expects 27 entries. It then inflates each layout id through DataBindingUtil,
 * using an inflater taken from a LoginActivity, so that the layouts resolve the app's theme and
 * resources.
 */
package com.pelvirex.databinding;

import static org.junit.Assert.assertEquals;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import com.pelvirex.AppTestCase;
import com.pelvirex.ui.activity.LoginActivity;
import java.lang.reflect.Field;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;

public class DataBindingLayoutsTest extends AppTestCase {

    /** Every layout DataBinderMapperImpl knows inflates through DataBindingUtil into its own binding class. */
    @Test
    public void everyDataBoundLayoutInflatesIntoItsBinding() throws Exception {
        // Reading sKeys by reflection ties the test to the generated class and field names, so a
        // rename there makes Class.forName or getDeclaredField throw before any layout is
        // inflated.
        Field keys = Class.forName("android.databinding.DataBinderMapperImpl$InnerLayoutIdLookup").getDeclaredField("sKeys");
        keys.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, Integer> layouts = (Map<String, Integer>) keys.get(null);
        // Adding or removing a data-bound layout changes this count, so the count must follow such
        // a change.
        assertEquals(27, layouts.size());

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Map.Entry<String, Integer> layout : layouts.entrySet()) {
            // Keys look like "layout/<name>_0": for "layout/item_offer_sqaure_0", cutting the
            // prefix and the two-character suffix leaves "item_offer_sqaure".
            String name = layout.getKey().substring("layout/".length(), layout.getKey().length() - "_0".length());
            // A fresh FrameLayout parent lets layout params resolve, while attach false keeps the
            // view out of it. A layout that yields no binding fails with a null actual value, and
            // the layout name is the assertion message.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout.getValue(), new FrameLayout(activity), false);
            assertEquals(name, bindingName(name), binding == null ? null : binding.getClass().getSimpleName());
        }
    }

    /** item_offer_sqaure -> ItemOfferSqaureBinding. */
    private static String bindingName(String layout) {
        StringBuilder name = new StringBuilder();
        // The parts are joined without separators, so item, offer and sqaure become
        // ItemOfferSqaure before the suffix is added.
        for (String part : layout.split("_")) name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        return name.append("Binding").toString();
    }
}
