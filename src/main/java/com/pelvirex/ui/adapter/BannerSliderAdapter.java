/*
 * Supplies the banner slider library with slides from a list of image URLs: the slide count is the
 * list size, and each position is bound to the URL at that index.
 */
package com.pelvirex.ui.adapter;

import android.content.Context;

import java.util.List;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public class BannerSliderAdapter extends SliderAdapter {
    List<String> imageList;
    private Context mContext;

    public BannerSliderAdapter(Context mContext, List<String> imageList) {
        this.mContext = mContext;
        this.imageList = imageList;
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    @Override
    public void onBindImageSlide(int position, ImageSlideViewHolder viewHolder) {
        // position indexes imageList directly, so it must be below getItemCount().
        final String url = imageList.get(position);
        for(int i = 0; i < imageList.size(); i++){
            viewHolder.bindImageSlide(url);
        }

    }
}
