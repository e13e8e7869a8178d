/*
 * Declares the Retrofit calls for offers. Every call except getOfferOfTheHour targets offer/ and
 * gets its reply wrapped in OfferResponse, so those calls differ only in which query parameters
 * they attach.
 */
package com.pelvirex.data.source.remote;

import com.pelvirex.data.model.OfferOfTheHourResponse;
import com.pelvirex.data.model.OfferResponse;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OfferService {

    /**
     * Paged by limit and offset, with the ordering string sent under ord. For example, limit 10
     * with offset 20 asks for the third page of ten.
     */
    @GET("offer/")
    Flowable<OfferResponse> getLatestOffers(@Query("limit") int limit,
                                            @Query("offset") int offset,
                                            @Query("ord") String ordering);

    /**
     * The top, online, offline and expire-soon calls share this exact shape and send their string
     * as query rather than ord, so for equal arguments they build the same request.
     */
    @GET("offer/")
    Flowable<OfferResponse> getTopOffers(@Query("limit") int limit,
                                         @Query("offset") int offset,
                                         @Query("query") String query);

    @GET("offer/")
    Flowable<OfferResponse> getOnlineOffers(@Query("limit") int limit,
                                            @Query("offset") int offset,
                                            @Query("query") String query);


    @GET("offer/")
    Flowable<OfferResponse> getOfflineOffers(@Query("limit") int limit,
                                             @Query("offset") int offset,
                                             @Query("query") String query);


    /**
     * Nothing here is paged. Because range is a double, 2.5 is sent as radius=2.5.
     */
    @GET("offer/")
    Flowable<OfferResponse> getNearbyOffers(@Query("query") String query,
                                            @Query("current_location") String current_position,
                                            @Query("radius") double range);


    @GET("offer/")
    Flowable<OfferResponse> getOffers(@Query("query") String orderby);

    @GET("offer/")
    Flowable<OfferResponse> getAllOffer();


    @GET("offer-of-the-hour/")
    Flowable<OfferOfTheHourResponse> getOfferOfTheHour();

    @GET("offer/")
    Flowable<OfferResponse> getExpireSoonOffer(@Query("limit") int limit,
                                               @Query("offset") int offset,
                                               @Query("query") String query);
}
