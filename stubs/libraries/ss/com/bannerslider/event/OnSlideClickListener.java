// Stand-in for BannerSlider's OnSlideClickListener (ss.com.bannerslider), written from this app's callers.
package ss.com.bannerslider.event;

/**
 * Told the position of a clicked slide.
 */
public interface OnSlideClickListener {

    void onSlideClick(int position);
}
