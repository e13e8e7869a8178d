/*
 * Hosts one fragment at a time in R.id.container. Each bottom-navigation selection builds a new
 * fragment and replaces the current one, and the home item falls through to FragmentTabLayout. The
 * toolbar menu only starts other activities and never touches the container. CoordinatorLayout
 * behaviours for the bottom bar and the app bar are attached in code rather than in the layout.
 */
package com.pelvirex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.pelvirex.R;
import com.pelvirex.ui.fragment.AvailableStoreAsWebFragment;
import com.pelvirex.ui.fragment.CategoryFragment;
import com.pelvirex.ui.fragment.FeaturedCategoryFragment;
import com.pelvirex.ui.fragment.FragmentTabLayout;
import com.pelvirex.ui.fragment.LatestFragment;
import com.pelvirex.util.AppBarLayoutBehavior;
import com.pelvirex.util.BottomNavigationViewBehavior;

/**
 * The launcher: a toolbar, the top-level screens behind a bottom navigation, and an options menu
 * for search, orders, the store panel and sign-in.
 */
public class MainActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // The casts below assume the navigation bar and app bar are direct children of a
        // CoordinatorLayout; any other parent's params would throw ClassCastException.
        BottomNavigationView navigation = findViewById(R.id.navigation);
        ((CoordinatorLayout.LayoutParams) navigation.getLayoutParams()).setBehavior(new BottomNavigationViewBehavior());
        ((CoordinatorLayout.LayoutParams) findViewById(R.id.app_bar).getLayoutParams()).setBehavior(new AppBarLayoutBehavior());
        // The listener must be set before the setSelectedItemId call below, because that call
        // fires the first onNavigationItemSelected and puts the home fragment in place.
        navigation.setOnNavigationItemSelectedListener(this);
        // A recreated activity keeps the fragment the manager restored.
        if (savedInstanceState == null)
            navigation.setSelectedItemId(R.id.navigation_home);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Every selection creates a new fragment instance, so a page does not keep its state after
        // the user leaves it and comes back.
        Fragment fragment;
        switch (item.getItemId()) {
            case R.id.navigation_latest:
                fragment = new LatestFragment();
                break;
            case R.id.navigation_categories:
                fragment = CategoryFragment.newInstance();
                break;
            case R.id.navigation_featured:
                fragment = FeaturedCategoryFragment.newInstance();
                break;
            case R.id.navigation_stores:
                fragment = new AvailableStoreAsWebFragment();
                break;
            // The default covers navigation_home and any other id, so an unmatched id still shows
            // the tabbed page.
            default:
                fragment = new FragmentTabLayout();
                break;
        }
        // replace removes the fragment currently in the container, and with no back-stack entry,
        // Back leaves the activity instead of returning to the previous page.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        // Returning true lets the bar show the tapped item as selected.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu whose item ids are handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each action only starts its screen; sign-in state is not checked here, so the orders and
        // store panel screens open even without a stored token.
        switch (item.getItemId()) {
            case R.id.action_search:
                startActivity(new Intent(this, SearchOfferActivity.class));
                return true;
            case R.id.action_my_orders:
                startActivity(new Intent(this, MyOrderActivity.class));
                return true;
            case R.id.action_store_panel:
                startActivity(new Intent(this, StorePanelActivity.class));
                return true;
            case R.id.action_sign_in:
                startActivity(new Intent(this, LoginActivity.class));
                return true;
        }
        // Any unmatched id, such as the home or up button, goes to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
