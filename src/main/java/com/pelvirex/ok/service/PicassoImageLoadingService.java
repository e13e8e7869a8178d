/*
 * Adapts the banner slider's image-loading hook to Picasso. Each overload starts a Picasso request
 * with the stored context and sends the result into the given ImageView.
 */
package com.pelvirex.ok.service;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import ss.com.bannerslider.ImageLoadingService;

public class PicassoImageLoadingService implements ImageLoadingService {
      // We need to use Context to load image, that's the only thing you need.

       public Context context;

    public  PicassoImageLoadingService(Context context) {
        this.context = context;
    }
    @Override
    public void loadImage(String url, ImageView imageView) {
        Picasso.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(int resource, ImageView imageView) {
        Picasso.with(context).load(resource).into(imageView);
    }

    @Override
    public void loadImage(String url, int placeHolder, int errorDrawable, ImageView imageView) {
        // The placeholder shows while the URL loads, and errorDrawable replaces it if the load
        // fails.
        Picasso.with(context).load(url).placeholder(placeHolder).error(errorDrawable).into(imageView);
    }
}
