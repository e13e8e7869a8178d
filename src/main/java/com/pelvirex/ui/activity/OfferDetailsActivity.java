/*
 * Shows one offer's details on a single screen, taking the offer from the launching Intent.
 * onCreate first binds every view in initView. It then prefers an offer-of-the-hour extra and
 * falls back to a plain offer extra; both branches fill the same views, and their image URLs go
 * through getImageUrls into setupSlider's banner adapter. For a plain offer with a non-empty link,
 * a web detail screen is started on top while this screen is still filled in. The share text opens
 * a system chooser with fixed text.
 */
package com.pelvirex.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvirex.R;
import com.pelvirex.data.model.Image;
import com.pelvirex.data.model.Offer;
import com.pelvirex.data.model.OfferOfTheHour;
import com.pelvirex.ok.service.PicassoImageLoadingService;
import com.pelvirex.ui.adapter.BannerSliderAdapter;
import com.pelvirex.util.DateUtils;
import com.pelvirex.util.Glider;
import com.pelvirex.util.TimeUtils;
import com.smarteist.autoimageslider.SliderLayout;
import com.smarteist.autoimageslider.SliderView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ss.com.bannerslider.Slider;

public class OfferDetailsActivity extends AppCompatActivity {
    /**
     * Banner slider that receives a BannerSliderAdapter in setupSlider; it gets no adapter when
     * the offer carries no image list.
     */
    private Slider slider;
    /**
     * offerPriceTk and offerSalePriceTk are made visible only when the matching price string is
     * non-empty.
     */
    private TextView textViewTitle, textViewPrice, textViewSalePrice, textViewCategory, textViewShop, textViewUpdatedDate, textViewPostedByName,
            textViewViewCount, textViewLikeCount, textViewShare, textViewDescription, offerPriceTk, offerSalePriceTk;
    private ImageView imageViewShopUrl, imageViewPostedBy;
    private SliderLayout sliderLayout;
    /**
     * Show the first branch's address parts, each prefixed with a label such as "City : ".
     */
    private TextView textViewBranchAddress, textViewCity, textViewZip, textViewCountry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_details);
        // The up arrow is enabled only when the theme provides an action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Must run before any setText below, since it assigns every view field and registers the
        // slider's image loader.
        initView();
        // An offer-of-the-hour extra wins, so when both extras are present the plain offer is
        // ignored; the getter reads the Intent again on each call.
        if (getOfferOfTheHour() != null) {
            OfferOfTheHour offerOfTheHour = getOfferOfTheHour();
            // getImageUrls calls size() on the image list, so it runs only when getDetail()
            // reports a non-null list.
            if (offerOfTheHour.getDetail().getImages() != null) {
                List<String> imageUrls = getImageUrls(offerOfTheHour);
                setupSlider(imageUrls);
            }
            textViewTitle.setText(offerOfTheHour.getDetail().getTitle());

            textViewTitle.setText(offerOfTheHour.getDetail().getTitle());
            if (!TextUtils.isEmpty(offerOfTheHour.getDetail().getPrice())) {
                // Prices arrive as strings and are shown as whole numbers by truncation, e.g.
                // "499.99" becomes 499; the regular price is drawn struck through, the sale price
                // plainly.
                Integer price = Double.valueOf(offerOfTheHour.getDetail().getPrice()).intValue();
                textViewPrice.setText(String.valueOf(price));
                textViewPrice.setPaintFlags(textViewPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                offerPriceTk.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(offerOfTheHour.getDetail().getSalePrice())) {
                Integer salePrice = Double.valueOf(offerOfTheHour.getDetail().getSalePrice()).intValue();
                textViewSalePrice.setText(String.valueOf(salePrice));
                offerSalePriceTk.setVisibility(View.VISIBLE);

            }
            // Category, shop and author strings are set as given; TextView shows a null value as
            // empty text.
            textViewCategory.setText(offerOfTheHour.getDetail().getCategory());
            textViewShop.setText(offerOfTheHour.getDetail().getShop());
            textViewPostedByName.setText(offerOfTheHour.getDetail().getAuthor());
            DateUtils.printDifference(DateUtils.getFormattedDate(offerOfTheHour.getDetail().getUpdatedAt()), DateUtils.getCurrentDate());

            // createdAt is read as local time in this pattern; DateFormat.parse(String) stops
            // after the seconds and ignores any trailing text such as a zone suffix.
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date d1 = null;
            try {
                d1 = f.parse(offerOfTheHour.getDetail().getCreatedAt());


                // Formatting to MM/dd/yyyy HH:mm:ss and parsing back gives the same instant to the
                // second, so date1 equals d1, and the time-ago text is computed from it.
                DateFormat format2 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                String date3 = format2.format(d1);
                Date date1 = format2.parse(date3);
                long currentTimeMillis = System.currentTimeMillis();
                Date currentDate = new Date(currentTimeMillis);
                String date2 = format2.format(currentDate);
                long mills = currentDate.getTime() - date1.getTime();
                String finalTime = TimeUtils.getTimeAgo(date1.getTime(), this);
                // The updated-date view keeps its layout text when TimeUtils returns an empty
                // string or parsing fails, since the exception is only printed.
                if (!TextUtils.isEmpty(finalTime)) {
                    textViewUpdatedDate.setText(finalTime);
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Appends " Viewed" to the count, e.g. 12 becomes "12 Viewed".
            textViewViewCount.setText(String.valueOf(offerOfTheHour.getDetail().getViewed()) + " Viewed");
            // The description is HTML; Html.fromHtml turns its markup into styled text.
            textViewDescription.setText(Html.fromHtml(offerOfTheHour.getDetail().getDescription()));
            // Only the first branch is shown; a null or empty list leaves the four branch views
            // unchanged.
            if (offerOfTheHour.getDetail().getBranches() != null) {
                if (offerOfTheHour.getDetail().getBranches().size() != 0) {
                    textViewBranchAddress.setText("Address : " + offerOfTheHour.getDetail().getBranches().get(0).getAddress());
                    textViewCity.setText("City : " + offerOfTheHour.getDetail().getBranches().get(0).getCity());
                    textViewZip.setText("Zip Code : " + offerOfTheHour.getDetail().getBranches().get(0).getZip());
                    textViewCountry.setText("Country : " + offerOfTheHour.getDetail().getBranches().get(0).getCountry());

                }
            }

            // The shop logo fills both the shop image and the posted-by image, each drawn through
            // Glider.circleShow.
            Glider.circleShow(offerOfTheHour.getDetail().getShopLogoUrl(), imageViewShopUrl);
            Glider.circleShow(offerOfTheHour.getDetail().getShopLogoUrl(), imageViewPostedBy);


        } else {
            // Reached only when there is no offer-of-the-hour extra; if the offer extra is also
            // absent, the views keep their layout contents.
            Offer offer = getOffer();
            if (offer != null) {


                // As for an offer of the hour, the slider gets an adapter only when the image list exists.
                if (offer.getImages() != null) {
                    final List<String> imageUrls = getImageUrls(offer);
                    setupSlider(imageUrls);
                }
                // startActivity does not stop this method, so the views below are still filled
                // while the web screen opens on top; the link travels in the "WEB_LINK" extra.
                if (!TextUtils.isEmpty(offer.getLink())) {

                    Intent intent = new Intent(this, WebDetailActivity.class);
                    intent.putExtra("WEB_LINK", offer.getLink());
                    startActivity(intent);
                }
                textViewTitle.setText(offer.getTitle());
                if (!TextUtils.isEmpty(offer.getPrice())) {
                    Integer price = Double.valueOf(offer.getPrice()).intValue();
                    textViewPrice.setText(String.valueOf(price));
                    textViewPrice.setPaintFlags(textViewPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    offerPriceTk.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(offer.getSalePrice())) {
                    Integer salePrice = Double.valueOf(offer.getSalePrice()).intValue();
                    textViewSalePrice.setText(String.valueOf(salePrice));
                    offerSalePriceTk.setVisibility(View.VISIBLE);

                }
                textViewCategory.setText(offer.getCategory());
                textViewShop.setText(offer.getShop());
                textViewPostedByName.setText(offer.getAuthor());
                DateUtils.printDifference(DateUtils.getFormattedDate(offer.getUpdatedAt()), DateUtils.getCurrentDate());

                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                Date d1 = null;
                try {
                    d1 = f.parse(offer.getCreatedAt());


                    DateFormat format2 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                    String date3 = format2.format(d1);
                    Date date1 = format2.parse(date3);
                    long currentTimeMillis = System.currentTimeMillis();
                    Date currentDate = new Date(currentTimeMillis);
                    String date2 = format2.format(currentDate);
                    long mills = currentDate.getTime() - date1.getTime();
                    String finalTime = TimeUtils.getTimeAgo(date1.getTime(), this);
                    if (!TextUtils.isEmpty(finalTime)) {
                        // Unlike the offer-of-the-hour branch, ages over 30 days are shown in
                        // 30-day months. The cast applies to dayAgo before the division, so 75
                        // days gives 75 / 30 = 2 and "2 months ago"; 30 days or fewer keep
                        // TimeUtils' text.
                        long dayAgo = TimeUtils.getDayAgo(date1.getTime(), this);
                        if (dayAgo > 30) {
                            int month = (int) dayAgo / 30;
                            textViewUpdatedDate.setText(month + " months ago");
                        } else {
                            textViewUpdatedDate.setText(finalTime);
                        }

                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                textViewViewCount.setText(String.valueOf(offer.getViewed()) + " Viewed");
                textViewDescription.setText(Html.fromHtml(offer.getDescription()));


                // Only the first branch is shown, and only when the list is non-empty.
                if (offer.getBranches().size() != 0) {
                    textViewBranchAddress.setText("Address : " + offer.getBranches().get(0).getAddress());
                    textViewCity.setText("City : " + offer.getBranches().get(0).getCity());
                    textViewZip.setText("Zip Code : " + offer.getBranches().get(0).getZip());
                    textViewCountry.setText("Country : " + offer.getBranches().get(0).getCountry());

                }

                Glider.circleShow(offer.getShopLogoUrl(), imageViewShopUrl);
                Glider.circleShow(offer.getShopLogoUrl(), imageViewPostedBy);

            }
        }
    }

    /**
     * Collects each Image's URL in list order; an empty image list yields an empty list rather
     * than null. Callers check that getImages() is non-null first, since size() is called on it.
     */
    private List<String> getImageUrls(Offer offer) {
        List<String> urls = new ArrayList<>();
        if (offer.getImages().size() != 0) {
            List<Image> images = offer.getImages();
            if (images != null) {
                for (int i = 0; i < images.size(); i++) {
                    urls.add(images.get(i).getImage());
                }
            } else {
                return null;
            }

        }
        return urls;
    }

    @Nullable
    private List<String> getImageUrls(OfferOfTheHour offerOfTheHour) {
        List<String> urls = new ArrayList<>();
        if (offerOfTheHour.getDetail().getImages().size() != 0) {
            List<Image> images = offerOfTheHour.getDetail().getImages();
            if (images != null) {
                for (int i = 0; i < images.size(); i++) {
                    urls.add(images.get(i).getImage());
                }
            } else {
                return null;
            }

        }
        return urls;
    }

    /**
     * A null list leaves the slider without an adapter, while an empty list still gets one; the
     * first slide is selected after the adapter is set.
     */
    private void setupSlider(List<String> imageUrls) {
        if (imageUrls == null) {
            return;
        }
        slider.setAdapter(new BannerSliderAdapter(this, imageUrls));
        slider.setSelectedSlide(0);
    }

    /**
     * Adds one center-cropped SliderView per image to sliderLayout, in list order; clicking any
     * slide passes 10000000 to the layout's setScrollTimeInSec.
     */
    private void setSliderViews(Offer offer) {
        List<Image> images = offer.getImages();
        if (images != null) {
            for (int i = 0; i < images.size(); i++) {
                SliderView sliderView = new SliderView(this);
                sliderView.setImageUrl(images.get(i).getImage());
                sliderView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
                sliderView.setOnSliderClickListener(new SliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(SliderView sliderView) {
                        sliderLayout.setScrollTimeInSec(10000000);
                    }
                });
                sliderLayout.addSliderView(sliderView);
            }

        }

    }

    /**
     * Same as the Offer overload, reading the images from getDetail().
     */
    private void setSliderViews(OfferOfTheHour offerOfTheHour) {
        List<Image> images = offerOfTheHour.getDetail().getImages();
        if (images != null) {
            for (int i = 0; i < images.size(); i++) {
                SliderView sliderView = new SliderView(this);
                sliderView.setImageUrl(images.get(i).getImage());
                sliderView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
                sliderView.setOnSliderClickListener(new SliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(SliderView sliderView) {
                        sliderLayout.setScrollTimeInSec(10000000);
                    }
                });
                sliderLayout.addSliderView(sliderView);
            }

        }

    }

    private void initView() {
        slider = findViewById(R.id.banner_slider);
        // Registers a Picasso-based image loading service with the banner slider library; this
        // runs before setupSlider sets any adapter.
        Slider.init(new PicassoImageLoadingService(this));
        textViewTitle = findViewById(R.id.textView_offerName);
        textViewPrice = findViewById(R.id.textView_price);
        textViewSalePrice = findViewById(R.id.textView_sale_price);
        offerPriceTk = findViewById(R.id.text_offer_price_tk);
        offerSalePriceTk = findViewById(R.id.text_offer_sale_price_tk);
        textViewCategory = findViewById(R.id.textView_categoryName);
        textViewShop = findViewById(R.id.textView_shop_name);
        textViewPostedByName = findViewById(R.id.tv_posted_by_name);
        textViewUpdatedDate = findViewById(R.id.textView_updateDate);
        textViewViewCount = findViewById(R.id.tv_view);
        textViewLikeCount = findViewById(R.id.tv_like);
        textViewShare = findViewById(R.id.tv_share);
        // Tapping the share text opens the share chooser built in shareOffer.
        textViewShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareOffer();
            }
        });
        textViewDescription = findViewById(R.id.description);
        imageViewShopUrl = findViewById(R.id.imageView_shop);
        imageViewPostedBy = findViewById(R.id.iv_posted_by);
        textViewBranchAddress = findViewById(R.id.tv_branch_address);
        textViewCity = findViewById(R.id.tv_city);
        textViewZip = findViewById(R.id.tv_zip);
        textViewCountry = findViewById(R.id.tv_county);

    }

    /**
     * Returns the Parcelable under "offerDetails", or null when there is no Intent or no such
     * extra.
     */
    private Offer getOffer() {
        Intent intent = getIntent();
        if (intent != null) {
            return intent.getParcelableExtra("offerDetails");
        }
        return null;
    }

    /**
     * Returns the Parcelable under "offerOfTheHourDetails", or null when there is no Intent or no
     * such extra.
     */
    private OfferOfTheHour getOfferOfTheHour() {
        Intent intent = getIntent();
        if (intent != null) {
            return intent.getParcelableExtra("offerOfTheHourDetails");
        }
        return null;
    }

    /**
     * Reads "offerType", defaulting to 0 when the Intent or the extra is absent.
     */
    private int getOfferType() {
        Intent intent = getIntent();
        if (intent != null) {
            return intent.getIntExtra("offerType", 0);
        }
        return 0;
    }

    /**
     * The up arrow enabled in onCreate behaves like the back button; other items go to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Sends plain text with a fixed subject and a store link through a system chooser; any
     * exception from building or starting the Intent is caught and dropped.
     */
    private void shareOffer() {
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, "Offer ");
            String sAux = "\nLet me recommend you this application\n\n";
            sAux = sAux + "https://play.google.com/store/apps/details?id=the.package.id \n\n";
            i.putExtra(Intent.EXTRA_TEXT, sAux);
            startActivity(Intent.createChooser(i, "choose one"));
        } catch (Exception e) {

        }
    }

}
