// Stand-in for BannerSlider's ImageSlideViewHolder (ss.com.bannerslider), written from this app's callers.
package ss.com.bannerslider.viewholder;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import ss.com.bannerslider.ImageLoadingService;

/**
 * Holds the ImageView of one slide.
 */
public class ImageSlideViewHolder extends RecyclerView.ViewHolder {

    private final ImageView imageView;
    private final ImageLoadingService imageLoadingService;

    /**
     * @param imageLoadingService the service registered with Slider.init
     */
    public ImageSlideViewHolder(ImageView imageView, ImageLoadingService imageLoadingService) {
        super(imageView);
        this.imageView = imageView;
        this.imageLoadingService = imageLoadingService;
    }

    /** Loads the image at the URL into the slide. */
    public void bindImageSlide(String imageUrl) {
        imageLoadingService.loadImage(imageUrl, imageView);
    }
}
