/*
 * Drives MainActivity's four-page tab pager under Robolectric to check three things: when the
 * Nearby page asks for fine location, what it lists once allowed, and what the store page opens.
 * The tests move between pages through the static FragmentTabLayout.viewPager or by clicking tab
 * views. They then poll with waitFor until page() finds the fragment with a view, or until its
 * list holds the expected items. Permission grants and the last GPS location are set on
 * Robolectric shadows first. answer() then feeds the dialog's result back into the activity, so
 * the granted path already sees both.
 */
package com.pelvirex.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import com.pelvirex.AppTestCase;
import com.pelvirex.R;
import com.pelvirex.ui.activity.MainActivity;
import com.pelvirex.ui.activity.MakeMyDiscount;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class FragmentTabLayoutTest extends AppTestCase {

    @Test
    public void fourPagesNearbyAroundTheLastLocationAndTheStoreGridOpensMakeMyDiscount() throws Exception {
        // setup() takes the activity through create, start and resume, so the pager and its
        // adapter exist before the first assertion.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(4, FragmentTabLayout.viewPager.getAdapter().getCount());
        // On All offers the pager builds Nearby beside it, unseen: it asks for nothing and says nothing.
        FragmentTabLayout.viewPager.setCurrentItem(1);
        waitFor("the unseen nearby page", () -> page(activity, NearbyFragment.class) != null);
        // Both nulls show that the page built off screen has neither asked for location nor shown
        // a toast, so the request waits until the page is actually shown.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertNull(ShadowToast.getTextOfLatestToast());

        // Shown, it asks, and once allowed it lists the offers around the last known location.
        FragmentTabLayout.viewPager.setCurrentItem(2);
        waitFor("the permission request", () -> shadowOf(activity).getLastRequestedPermission() != null);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Coarse location is granted as well, although only fine was requested. The grants go on
        // the application shadow, so permission checks made after answer() succeed.
        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.application.getSystemService(Context.LOCATION_SERVICE);
        // Four offers lie within the radius of this point. The server's nearby() keeps only offers
        // with numeric coordinates inside the radius, which leaves out Cable bundle, the fifth
        // offer the other lists show.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(23.78, 90.41));
        answer(activity, PackageManager.PERMISSION_GRANTED);
        waitFor("the nearby page", () -> page(activity, NearbyFragment.class) != null);
        // The view and list are captured once and reused by the refreshes below, which holds only
        // while the pager keeps this Nearby instance alive.
        View nearby = page(activity, NearbyFragment.class).getView();
        RecyclerView nearbyList = list(nearby);
        waitFor("the offers within 10 km", () -> nearbyList.getAdapter().getItemCount() == 4);
        assertEquals("[Bread deal, Croissant morning, Cake festival, Phone sale]", titles(nearbyList).toString());

        // Far from every offer the list empties and the spinner stops.
        SwipeRefreshLayout swipe = nearby.findViewById(R.id.swipeRefresh);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(0, 0));
        // The refresh reads the last known location again, so changing it on the shadow is enough
        // to change what is requested.
        refresh(swipe);
        waitFor("the empty result", () -> !swipe.isRefreshing() && nearbyList.getAdapter().getItemCount() == 0);

        // Without a known location nothing is loaded and a toast says why.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        refresh(swipe);
        // Checked with no wait: without a location no request is made, so the toast is already up
        // once refresh() returns.
        assertEquals(activity.getString(R.string.no_location_msg), ShadowToast.getTextOfLatestToast());

        FragmentTabLayout.viewPager.setCurrentItem(3);
        waitFor("the store page", () -> page(activity, MakeMyDiscountFragment.class) != null);
        List<Class<?>> pages = new ArrayList<>();
        // getItem is the adapter's factory. Only the classes are compared, so the check holds
        // whether it returns new fragments or kept ones.
        for (int i = 0; i < 4; i++)
            pages.add(((FragmentPagerAdapter) FragmentTabLayout.viewPager.getAdapter()).getItem(i).getClass());
        assertEquals(List.of(HomeFragment.class, AllOfferFragment.class, NearbyFragment.class, MakeMyDiscountFragment.class), pages);
        RecyclerView stores = list(page(activity, MakeMyDiscountFragment.class).getView());
        // The item count alone is not enough, because performClick below needs the second child
        // laid out.
        waitFor("the store grid", () -> stores.getAdapter().getItemCount() == 2 && stores.getChildCount() == 2);
        stores.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MakeMyDiscount.class.getName(), opened.getComponent().getClassName());
        // The -1 default tells a missing extra apart from a real id; the second store in the grid
        // carries id 2.
        assertEquals(2, opened.getIntExtra("id", -1));
    }

    @Test
    public void nearbyTappedStraightFromHomeAsksWhenCreatedShownAndNotAgainAfterADenial() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ViewGroup tabs = (ViewGroup) ((TabLayout) activity.findViewById(R.id.tabs)).getChildAt(0);
        // The tab strip is the TabLayout's first child and holds one view per tab. Jumping from
        // page 0 to 2 creates Nearby already shown, unlike the first test, where it was built
        // beside page 1.
        tabs.getChildAt(2).performClick();
        waitFor("the permission request", () -> shadowOf(activity).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest denied = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, denied.requestedPermissions[0]);
        // Denied, the dialog does not open again when the activity comes back.
        answer(activity, PackageManager.PERMISSION_DENIED);
        controller.pause().resume();
        // assertSame proves that no new request object was made on resume, not merely one with the
        // same permission.
        assertSame(denied, shadowOf(activity).getLastRequestedPermission());

        // Back on Home and straight to Nearby again, it asks anew; allowed, it lists around the last location.
        tabs.getChildAt(0).performClick();
        tabs.getChildAt(2).performClick();
        // Comparing identity with the denied request tells the new request apart, even though it
        // asks for the same permission.
        waitFor("the second request", () -> shadowOf(activity).getLastRequestedPermission() != denied);
        // Only fine location is granted here, which is enough for the granted path.
        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.application.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(23.78, 90.41));
        answer(activity, PackageManager.PERMISSION_GRANTED);
        // There is no wait for page(): after the tap Nearby is the shown page with a view, or else
        // this throws a NullPointerException.
        RecyclerView nearbyList = list(page(activity, NearbyFragment.class).getView());
        waitFor("the offers within 10 km", () -> nearbyList.getAdapter().getItemCount() == 4);
    }

    /**
     * Answers the permission dialog as the system does, through the activity's result.
     */
    private static void answer(MainActivity activity, int result) {
        // The pending permission dialog is the intent the activity started for result.
        // receiveResult matches the result to that intent's request code.
        Intent dialog = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The framework turns a permission request's result carrying these two extras into
        // onRequestPermissionsResult. One name with one result code matches the single
        // fine-location request.
        shadowOf(activity).receiveResult(dialog, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.ACCESS_FINE_LOCATION})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result}));
    }

    private static Location location(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    private static Fragment page(MainActivity activity, Class<?> type) {
        // Searches the pages held by the container fragment's child fragment manager. A fragment
        // counts only once its view exists, so null means it is not yet created and callers poll
        // with waitFor.
        for (Fragment f : activity.getSupportFragmentManager().findFragmentById(R.id.container).getChildFragmentManager().getFragments())
            if (type.isInstance(f) && f.getView() != null) return f;
        return null;
    }
}
