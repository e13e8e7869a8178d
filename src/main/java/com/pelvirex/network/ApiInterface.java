package com.pelvirex.network;

import com.pelvirex.data.model.BillAmountResponse;
import com.pelvirex.data.model.Category;
import com.pelvirex.data.model.InvoiceStorePanel;
import com.pelvirex.data.model.ItemGetDiscount;
import com.pelvirex.data.model.ItemSubmitBill;
import com.pelvirex.data.model.ItemSubmitBillReasponse;
import com.pelvirex.data.model.LoginResponse;
import com.pelvirex.data.model.OfferResponse;
import com.pelvirex.data.model.ProductResponse;
import com.pelvirex.data.model.SliderItemResponse;
import com.pelvirex.data.model.StoreItem;
import com.pelvirex.data.model.StorePanelResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The API calls made with ApiClient. Paths are relative to the base URL (no leading slash).
 * The public calls go through ApiClient.getClient(); sign-in-only ones (invoice-on-discount-code/,
 * invoice/, store-invoice/) through ApiClient.getRetrofit().
 */
public interface ApiInterface {

    /** Offers of one kind: query is online, offline, top, latest or expire-soon. */
    @GET("offer/")
    Call<OfferResponse> getOffers(@Query("limit") int limit,
                                  @Query("offset") int offset,
                                  @Query("query") String query);

    /** Offers of a category or of one of its children. */
    @GET("offer/")
    Call<OfferResponse> getCategoryOffers(@Query("limit") int limit,
                                          @Query("offset") int offset,
                                          @Query("category") int categoryId);

    /** Offers whose title, shop, category or description contain the text. */
    @GET("offer/")
    Call<OfferResponse> getOfferByKeyword(@Query("search") String query);

    /** Read as offers: each item's offer fields sit in its detail. */
    @GET("offer-of-the-hour/")
    Call<OfferResponse> getOfferOfTheHour();

    @GET("slider/")
    Call<SliderItemResponse> getSliderResponse();

    @GET("featured-category/")
    Call<List<Category>> getFeaturedCategory();

    @GET("product/")
    Call<ProductResponse> getProductByShopId(@Query("shop_id") int shopId);

    @POST("invoice-on-discount-code/")
    Call<BillAmountResponse> sendBillAmount(@Body ItemGetDiscount itemGetDiscount);

    @POST("invoice/")
    Call<ItemSubmitBillReasponse> submitBillAmount(@Body ItemSubmitBill itemSubmitBill);

    /** Invoices of the staff user's shop; status is all or 0/1/2, customer -1 means all. */
    @GET("store-invoice/")
    Call<StorePanelResponse> getCustomerOrder(@Query("status") String status,
                                              @Query("search") String search,
                                              @Query("customer") int customerId,
                                              @Query("page") int page,
                                              @Query("offset") int offset,
                                              @Query("limit") int limit);

    /** Marks one invoice paid (status 1) or cancelled (status 2). */
    @PATCH("store-invoice/{id}/")
    Call<InvoiceStorePanel> sendStatus(@Path("id") int id, @Body StoreItem storeItem);

    @FormUrlEncoded
    @POST("api-token-auth/")
    Call<LoginResponse> login(@Field("username") String username,
                              @Field("password") String password);
}
