// Stand-in for autoimageslider's SliderLayout (com.smarteist.autoimageslider), written from this app's callers.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds image slides filling the layout; the slide added last is the one shown. Slides do not
 * advance by themselves, so the scroll interval is not used.
 */
public class SliderLayout extends FrameLayout {

    public SliderLayout(Context context) {
        super(context);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollTimeInSec(int scrollTimeInSec) {
    }

    /** Shows the slide's image over the whole layout. */
    public void addSliderView(SliderView sliderView) {
        addView(sliderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
