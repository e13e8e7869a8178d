// Stand-in for autoimageslider's SliderView (com.smarteist.autoimageslider), written from this app's callers.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * One image slide for a SliderLayout; its image is loaded from a URL with Picasso.
 */
public class SliderView extends ImageView {

    public SliderView(Context context) {
        super(context);
    }

    public void setImageUrl(String imageUrl) {
        Picasso.with(getContext()).load(imageUrl).into(this);
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        setScaleType(scaleType);
    }

    /** The listener is told when this slide is clicked. */
    public void setOnSliderClickListener(final OnSliderClickListener listener) {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSliderClick(SliderView.this);
            }
        });
    }

    public interface OnSliderClickListener {
        void onSliderClick(SliderView sliderView);
    }
}
