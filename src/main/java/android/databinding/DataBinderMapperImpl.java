/*
 * Maps layout resource ids and root-view tags to binding classes for the Android data binding
 * framework. The single-view getDataBinder first checks that the layout id is one of the 27 values
 * in InnerLayoutIdLookup, then requires the view's tag to equal that layout's "layout/<name>_0"
 * string before it builds the matching binding. getLayoutId does the reverse, turning a tag back
 * into a layout id, and convertBrIdToString turns small integer ids into variable-name strings
 * through InnerBrLookup. Both tables are static and filled once, by static initializers that run
 * when their holder class is first used, so all instances share them and nothing here changes them
 * afterward.
 */
package android.databinding;

import android.util.SparseArray;
import android.view.View;

import com.pelvirex.R;
import com.pelvirex.databinding.ActivityCategoryBinding;
import com.pelvirex.databinding.ActivityDiscountBinding;
import com.pelvirex.databinding.ActivityGetMyDiscountBinding;
import com.pelvirex.databinding.ActivityInStoreOfferBinding;
import com.pelvirex.databinding.ActivityPopularOfferBinding;
import com.pelvirex.databinding.FffffBinding;
import com.pelvirex.databinding.FragmentAllOfferBinding;
import com.pelvirex.databinding.FragmentAvailableStoreAsWebBinding;
import com.pelvirex.databinding.FragmentAvailableStoreBinding;
import com.pelvirex.databinding.FragmentCategoryBinding;
import com.pelvirex.databinding.FragmentHomeBinding;
import com.pelvirex.databinding.FragmentHomeLatestBinding;
import com.pelvirex.databinding.FragmentHomeTestBinding;
import com.pelvirex.databinding.FragmentLatestBinding;
import com.pelvirex.databinding.FragmentMyDiscountBinding;
import com.pelvirex.databinding.FragmentOfferOfTheHourBinding;
import com.pelvirex.databinding.IncludeNoItemBinding;
import com.pelvirex.databinding.IncludeNoNetworkBinding;
import com.pelvirex.databinding.ItemAllOfferBinding;
import com.pelvirex.databinding.ItemCategoryBinding;
import com.pelvirex.databinding.ItemLatestOfferBinding;
import com.pelvirex.databinding.ItemListBinding;
import com.pelvirex.databinding.ItemOfferBinding;
import com.pelvirex.databinding.ItemOfferSqaureBinding;
import com.pelvirex.databinding.ItemProductDiscountBinding;
import com.pelvirex.databinding.ItemSelectedDiscountProductBinding;
import com.pelvirex.databinding.TestLytBinding;

import java.util.HashMap;

@SuppressWarnings({"unchecked","deprecation","unused"})
class DataBinderMapperImpl extends DataBinderMapper {
  // Holds no state; every lookup goes through the static holder classes, so any number of
  // instances behave the same.
  public DataBinderMapperImpl() {
  }

  // Returns a new binding for a registered layout whose root tag matches. It returns null for an
  // unregistered id, throws RuntimeException for a null tag and throws IllegalArgumentException
  // for a wrong tag. For example, layoutId item_offer with tag "layout/item_offer_0" yields an
  // ItemOfferBinding, while the same id with tag "layout/item_list_0" throws.
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Only layouts with a generated binding are looked up; others yield null without a tag check
    if(InnerLayoutIdLookup.sKeys.containsValue(layoutId)) {
      // The tag is read only after the membership check, so a view with no tag whose layout is
      // unregistered gets null instead of an exception.
      final Object tag = view.getTag();
      // A null tag is rejected before the switch, so each case can compare against its string
      // without a null check on the tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The case labels are the same 27 layout ids stored in InnerLayoutIdLookup, and each case
      // either returns or throws. As a result no registered id falls through to the final null.
      switch(layoutId) {
        case  R.layout.activity_category: {
          // The literal is placed first in equals, so a tag that is not a String simply fails the
          // match and leads to the throw below.
          if ("layout/activity_category_0".equals(tag)) {
            return new ActivityCategoryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_category is invalid. Received: " + tag);
        }
        case  R.layout.activity_discount: {
          if ("layout/activity_discount_0".equals(tag)) {
            return new ActivityDiscountBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_discount is invalid. Received: " + tag);
        }
        case  R.layout.activity_get_my_discount: {
          if ("layout/activity_get_my_discount_0".equals(tag)) {
            return new ActivityGetMyDiscountBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_get_my_discount is invalid. Received: " + tag);
        }
        case  R.layout.activity_in_store_offer: {
          if ("layout/activity_in_store_offer_0".equals(tag)) {
            return new ActivityInStoreOfferBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_in_store_offer is invalid. Received: " + tag);
        }
        case  R.layout.activity_popular_offer: {
          if ("layout/activity_popular_offer_0".equals(tag)) {
            return new ActivityPopularOfferBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_popular_offer is invalid. Received: " + tag);
        }
        // The name fffff is used as it stands, here and in the lookup table; the tag must be
        // exactly "layout/fffff_0".
        case  R.layout.fffff: {
          if ("layout/fffff_0".equals(tag)) {
            return new FffffBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fffff is invalid. Received: " + tag);
        }
        case  R.layout.fragment_all_offer: {
          if ("layout/fragment_all_offer_0".equals(tag)) {
            return new FragmentAllOfferBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_offer is invalid. Received: " + tag);
        }
        case  R.layout.fragment_available_store: {
          if ("layout/fragment_available_store_0".equals(tag)) {
            return new FragmentAvailableStoreBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_available_store is invalid. Received: " + tag);
        }
        case  R.layout.fragment_available_store_as_web: {
          if ("layout/fragment_available_store_as_web_0".equals(tag)) {
            return new FragmentAvailableStoreAsWebBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_available_store_as_web is invalid. Received: " + tag);
        }
        case  R.layout.fragment_category: {
          if ("layout/fragment_category_0".equals(tag)) {
            return new FragmentCategoryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
        }
        case  R.layout.fragment_home: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  R.layout.fragment_home_latest: {
          if ("layout/fragment_home_latest_0".equals(tag)) {
            return new FragmentHomeLatestBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_latest is invalid. Received: " + tag);
        }
        case  R.layout.fragment_home_test: {
          if ("layout/fragment_home_test_0".equals(tag)) {
            return new FragmentHomeTestBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_test is invalid. Received: " + tag);
        }
        case  R.layout.fragment_latest: {
          if ("layout/fragment_latest_0".equals(tag)) {
            return new FragmentLatestBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_latest is invalid. Received: " + tag);
        }
        case  R.layout.fragment_my_discount: {
          if ("layout/fragment_my_discount_0".equals(tag)) {
            return new FragmentMyDiscountBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_discount is invalid. Received: " + tag);
        }
        case  R.layout.fragment_offer_of_the_hour: {
          if ("layout/fragment_offer_of_the_hour_0".equals(tag)) {
            return new FragmentOfferOfTheHourBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_offer_of_the_hour is invalid. Received: " + tag);
        }
        case  R.layout.include_no_item: {
          if ("layout/include_no_item_0".equals(tag)) {
            return new IncludeNoItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_no_item is invalid. Received: " + tag);
        }
        case  R.layout.include_no_network: {
          if ("layout/include_no_network_0".equals(tag)) {
            return new IncludeNoNetworkBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_no_network is invalid. Received: " + tag);
        }
        case  R.layout.item_all_offer: {
          if ("layout/item_all_offer_0".equals(tag)) {
            return new ItemAllOfferBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_all_offer is invalid. Received: " + tag);
        }
        case  R.layout.item_category: {
          if ("layout/item_category_0".equals(tag)) {
            return new ItemCategoryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
        }
        case  R.layout.item_latest_offer: {
          if ("layout/item_latest_offer_0".equals(tag)) {
            return new ItemLatestOfferBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_latest_offer is invalid. Received: " + tag);
        }
        case  R.layout.item_list: {
          if ("layout/item_list_0".equals(tag)) {
            return new ItemListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_list is invalid. Received: " + tag);
        }
        case  R.layout.item_offer: {
          if ("layout/item_offer_0".equals(tag)) {
            return new ItemOfferBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_offer is invalid. Received: " + tag);
        }
        // The spelling sqaure must match the key in InnerLayoutIdLookup character for character,
        // or the tag check here will fail.
        case  R.layout.item_offer_sqaure: {
          if ("layout/item_offer_sqaure_0".equals(tag)) {
            return new ItemOfferSqaureBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_offer_sqaure is invalid. Received: " + tag);
        }
        case  R.layout.item_product_discount: {
          if ("layout/item_product_discount_0".equals(tag)) {
            return new ItemProductDiscountBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_product_discount is invalid. Received: " + tag);
        }
        case  R.layout.item_selected_discount_product: {
          if ("layout/item_selected_discount_product_0".equals(tag)) {
            return new ItemSelectedDiscountProductBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_selected_discount_product is invalid. Received: " + tag);
        }
        // This is the last registered layout; its tag follows the same "_0" suffix rule as every
        // other case.
        case  R.layout.test_lyt: {
          if ("layout/test_lyt_0".equals(tag)) {
            return new TestLytBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for test_lyt is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from InnerLayoutIdLookup, because every case in the
    // switch above returns or throws.
    return null;
  }

  // This overload for several root views always returns null, whatever views and layoutId are
  // passed.
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  // Returns 0 both for a null tag and for an unknown tag, so callers get 0 whenever there is no
  // mapping. For example, "layout/test_lyt_0" gives test_lyt's id, but "layout/test_lyt_1" gives
  // 0.
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The value is kept as an Integer and checked for null before unboxing; unboxing a missing
    // entry directly would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  // SparseArray.get returns null for a key it lacks. So 4 gives "items", while 8 or a negative id
  // gives null.
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  // Maps each root-view tag string to its layout id. getDataBinder uses its values as the set of
  // registered layouts, and getLayoutId uses its keys to find an id.
  private static class InnerLayoutIdLookup {
    /**
     * The capacity hint equals the number of entries put in the static block below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      // The order of insertion into the HashMap does not affect lookups. Each key is "layout/"
      // plus the layout name plus "_0", the same string that the matching switch case in
      // getDataBinder compares against.
      sKeys.put("layout/item_latest_offer_0", com.pelvirex.R.layout.item_latest_offer);
      sKeys.put("layout/item_all_offer_0", com.pelvirex.R.layout.item_all_offer);
      sKeys.put("layout/fffff_0", com.pelvirex.R.layout.fffff);
      sKeys.put("layout/fragment_category_0", com.pelvirex.R.layout.fragment_category);
      sKeys.put("layout/item_list_0", com.pelvirex.R.layout.item_list);
      sKeys.put("layout/activity_get_my_discount_0", com.pelvirex.R.layout.activity_get_my_discount);
      sKeys.put("layout/fragment_available_store_0", com.pelvirex.R.layout.fragment_available_store);
      sKeys.put("layout/item_offer_0", com.pelvirex.R.layout.item_offer);
      sKeys.put("layout/fragment_home_0", com.pelvirex.R.layout.fragment_home);
      sKeys.put("layout/activity_in_store_offer_0", com.pelvirex.R.layout.activity_in_store_offer);
      sKeys.put("layout/item_offer_sqaure_0", com.pelvirex.R.layout.item_offer_sqaure);
      sKeys.put("layout/item_selected_discount_product_0", com.pelvirex.R.layout.item_selected_discount_product);
      sKeys.put("layout/fragment_available_store_as_web_0", com.pelvirex.R.layout.fragment_available_store_as_web);
      sKeys.put("layout/activity_discount_0", com.pelvirex.R.layout.activity_discount);
      sKeys.put("layout/include_no_network_0", com.pelvirex.R.layout.include_no_network);
      sKeys.put("layout/fragment_home_test_0", com.pelvirex.R.layout.fragment_home_test);
      sKeys.put("layout/fragment_my_discount_0", com.pelvirex.R.layout.fragment_my_discount);
      sKeys.put("layout/fragment_latest_0", com.pelvirex.R.layout.fragment_latest);
      sKeys.put("layout/item_product_discount_0", com.pelvirex.R.layout.item_product_discount);
      sKeys.put("layout/item_category_0", com.pelvirex.R.layout.item_category);
      sKeys.put("layout/include_no_item_0", com.pelvirex.R.layout.include_no_item);
      sKeys.put("layout/fragment_home_latest_0", com.pelvirex.R.layout.fragment_home_latest);
      sKeys.put("layout/activity_category_0", com.pelvirex.R.layout.activity_category);
      sKeys.put("layout/test_lyt_0", com.pelvirex.R.layout.test_lyt);
      sKeys.put("layout/fragment_all_offer_0", com.pelvirex.R.layout.fragment_all_offer);
      sKeys.put("layout/activity_popular_offer_0", com.pelvirex.R.layout.activity_popular_offer);
      // This is the 27th entry, so the map size matches the count of switch cases in
      // getDataBinder.
      sKeys.put("layout/fragment_offer_of_the_hour_0", com.pelvirex.R.layout.fragment_offer_of_the_hour);
    }
  }

  // Maps the integer ids 0 through 7 to variable-name strings, for use by convertBrIdToString.
  private static class InnerBrLookup {
    /**
     * The capacity hint of 8 equals the number of entries added below, one for each key from 0 to
     * 7.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // Id 0 is reserved for "_all"; the named variables start at 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "categoryItems");
      sKeys.put(2, "inStoreItems");
      sKeys.put(3, "invoiceItems");
      sKeys.put(4, "items");
      sKeys.put(5, "popularItems");
      sKeys.put(6, "productItems");
      // From 1 to 7 the names are assigned in alphabetical order, so adding a name changes the ids
      // of the names that sort after it.
      sKeys.put(7, "storeItems");
    }
  }
}
