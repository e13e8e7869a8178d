/*
 * Feeds a pager with one page per SliderItem in the list it is given. instantiateItem inflates
 * slidingimages_layout, gives the item's location to Glider.showWithPlaceholder, tags the page's
 * main frame with the item, adds the page to the container and returns the page view itself as the
 * page's key. isViewFromObject matches a page to that key by equality, and destroyItem removes it
 * from the container. The adapter is the click listener for every page frame, and onClick reads
 * the tagged item back.
 */
package com.pelvirex.ui.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.pelvirex.R;
import com.pelvirex.data.model.SliderItem;
import com.pelvirex.util.Glider;

import java.util.List;

/**
 * SlidingImageAdapter extends PagerAdapter
 */
public class SlidingImageAdapter extends PagerAdapter implements View.OnClickListener {

    /**
     * The caller's list is stored as given; getCount reads its size on each call, so the page
     * count follows its current length.
     */
    private List<SliderItem> items;

    private LayoutInflater inflater;

    private Context context;

    private ImageButton ivMyList;


    /**
     * SlidingImageAdapter Constructor
     */
    public SlidingImageAdapter(Context context, List<SliderItem> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false);
        FrameLayout layoutMain = (FrameLayout) imageLayout.findViewById(R.id.lyt_main);
        final ImageView imageView = imageLayout.findViewById(R.id.image);
        imageView.requestFocus();

        layoutMain.setOnClickListener(this);

        // items.get throws IndexOutOfBoundsException for a position outside 0 to size minus 1.
        SliderItem itemResponse = items.get(position);
        // A null item still yields a page, but with no image request and no tag, so taps on it end
        // at onClick's null check.
        if(itemResponse != null) {

            Glider.showWithPlaceholder(imageView,itemResponse.getLocation());
            layoutMain.setTag(itemResponse);

        }
        // Index 0 puts the page first among the container's children; the returned view is the key
        // later passed to isViewFromObject and destroyItem.
        view.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Equality with the key works because instantiateItem returns the page view itself.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager saves no state for this adapter, and restoreState ignores
        // whatever it receives.
        return null;
    }

    @Override
    public void onClick(View view) {
        // The tag is the SliderItem set in instantiateItem; a page built from a null item has no
        // tag and returns here.
        SliderItem itemResponse = (SliderItem) view.getTag();
        if(itemResponse == null){
            return;
        }
        view.getId();
    }

}
