/*
 * Hosts a four-page ViewPager whose pages come from a FragmentPagerAdapter and whose titles come
 * from string resources. viewPager and int_items are static, so every instance shares them and
 * viewPager refers to the pager from the most recently created view.
 */
package com.pelvirex.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvirex.R;

public class FragmentTabLayout extends Fragment {

    public static ViewPager viewPager;
    /**
     * getCount returns this value, and getItem and getPageTitle only cover positions 0 to 3.
     * Raising it without adding matching cases makes them return null.
     */
    public static int int_items = 4 ;
    public static TabLayout tabLayout;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.fragment_tab_layout,container,false);

        viewPager = view.findViewById(R.id.viewpager);
        // getChildFragmentManager nests the page fragments under this fragment, so they are saved,
        // restored and destroyed along with it.
        viewPager.setAdapter(new MyAdapter(getChildFragmentManager()));

        return view;
    }

    /**
     * An inner class rather than a static one, so getPageTitle can call the outer fragment's
     * getResources().
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Return fragment with respect to Position .
         */

        @Override
        public Fragment getItem(int position)
        {
            // FragmentPagerAdapter calls getItem only when no fragment is already attached for
            // that position. Each call therefore builds a fresh page instead of reusing an old
            // one.
            switch (position){
                case 0 : return new HomeFragment();
                case 1 : return new AllOfferFragment();
                case 2 : return new NearbyFragment();
                case 3 : return new MakeMyDiscountFragment();
            }
            return null;
        }

        @Override
        public int getCount() {

            return int_items;

        }

        /**
         * This method returns the title of the tab according to the position.
         */

        @Override
        public CharSequence getPageTitle(int position) {

            // Position 0 gets the latest title, 1 top, 2 online and 3 offline, matching the pages
            // getItem builds at the same positions.
            switch (position){
                case 0 :
                    return getResources().getString(R.string.latest);
                case 1 :
                    return getResources().getString(R.string.top);
                case 2 :
                    return getResources().getString(R.string.online);
                case 3 :
                    return getResources().getString(R.string.offline);
            }
            return null;
        }
    }

}
