// Stand-in for BannerSlider's ImageLoadingService (ss.com.bannerslider), written from this app's callers.
package ss.com.bannerslider;

import android.support.annotation.DrawableRes;
import android.widget.ImageView;

/**
 * Loads slide images into their views; registered once through Slider.init.
 */
public interface ImageLoadingService {

    void loadImage(String url, ImageView imageView);

    void loadImage(@DrawableRes int resource, ImageView imageView);

    void loadImage(String url, @DrawableRes int placeHolder, @DrawableRes int errorDrawable,
                   ImageView imageView);
}
