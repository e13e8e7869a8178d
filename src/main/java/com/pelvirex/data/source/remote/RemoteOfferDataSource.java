/*
 * Fetches offers over HTTP through one lazily built Retrofit OfferService and turns each wrapped
 * response into a list. Every method takes the same two steps. First it calls the matching service
 * endpoint with its arguments unchanged. Then it flatMaps the response, so a response that reports
 * offers yields exactly one list and a response that reports none yields nothing, meaning
 * subscribers must also handle completion with no item. The offer-of-the-hour call follows the
 * same rule with its own response type.
 */
package com.pelvirex.data.source.remote;

import android.support.annotation.NonNull;

import com.pelvirex.data.model.Offer;
import com.pelvirex.data.model.OfferOfTheHour;
import com.pelvirex.data.model.OfferOfTheHourResponse;
import com.pelvirex.data.model.OfferResponse;
import com.pelvirex.data.source.OfferDataSource;
import com.pelvirex.misc.Constants;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.List;

import org.reactivestreams.Publisher;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RemoteOfferDataSource implements OfferDataSource {
    private static final String TAG = "RemoteOfferDataSource";
    private static RemoteOfferDataSource instance;

    @NonNull
    private final OfferService service;

    private RemoteOfferDataSource(@NonNull OfferService service) {
        this.service = service;
    }

    /**
     * Synchronized lazy creation: the first caller builds Retrofit with the base URL from
     * Constants, Gson and the RxJava2 adapter, and every later caller gets this instance and
     * service. No OkHttp client is set here, so these requests carry none of the headers that the
     * invoice source adds.
     */
    public synchronized static RemoteOfferDataSource getInstance() {
        if (instance == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Constants.INSTANCE.getApiUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();

            OfferService service = retrofit.create(OfferService.class);
            instance = new RemoteOfferDataSource(service);
        }
        return instance;
    }

    @Override
    public Flowable<List<Offer>> getLatestOffers(int limit, int offset, String ordering) {
        // Paging follows limit and offset, with ordering passed through as ord. For example, limit
        // 10 with offset 20 requests the third page of ten.
        return service.getLatestOffers(limit, offset, ordering).
                flatMap(new Function<OfferResponse, Publisher<List<Offer>>>() {
                    @Override
                    public Publisher<List<Offer>> apply(OfferResponse offerResponse) throws Exception {
                        // hasOffers picks the branch, so getOffers is read only when offers are
                        // reported. fromIterable followed by toList then rebuilds them into one
                        // list, in the order the response holds them.
                        if (offerResponse.hasOffers()) {
                            return Flowable.fromIterable(offerResponse.getOffers()).toList().toFlowable();
                        } else {
                            // Flowable.empty completes at once with no item, so the stream ends
                            // after the single response without delivering a list, not even an
                            // empty one.
                            return Flowable.empty();
                        }
                    }
                });
    }

    @Override
    public Flowable<List<Offer>> getTopOffers(int limit, int offset, String query) {
        // Sent as the query parameter, not as ord. The empty case completes without emitting, as
        // in getLatestOffers.
        return service.getTopOffers(limit, offset, query).
                flatMap(new Function<OfferResponse, Publisher<List<Offer>>>() {
                    @Override
                    public Publisher<List<Offer>> apply(OfferResponse offerResponse) throws Exception {
                        if (offerResponse.hasOffers()) {
                            return Flowable.fromIterable(offerResponse.getOffers()).toList().toFlowable();
                        } else {
                            return Flowable.empty();
                        }
                    }
                });
    }

    @Override
    public Flowable<List<Offer>> getOnlineOffers(int limit, int offset, String query) {
        // Offers are emitted once as a list, and an empty response completes with no emission.
        return service.getOnlineOffers(limit, offset, query).
                flatMap(new Function<OfferResponse, Publisher<List<Offer>>>() {
                    @Override
                    public Publisher<List<Offer>> apply(OfferResponse offerResponse) throws Exception {
                        if (offerResponse.hasOffers()) {
                            return Flowable.fromIterable(offerResponse.getOffers()).toList().toFlowable();
                        } else {
                            return Flowable.empty();
                        }
                    }
                });
    }

    @Override
    public Flowable<List<Offer>> getOfflineOffers(int limit, int offset, String query) {
        // The empty response handling matches getLatestOffers.
        return service.getOfflineOffers(limit, offset, query).
                flatMap(new Function<OfferResponse, Publisher<List<Offer>>>() {
                    @Override
                    public Publisher<List<Offer>> apply(OfferResponse offerResponse) throws Exception {
                        if (offerResponse.hasOffers()) {
                            return Flowable.fromIterable(offerResponse.getOffers()).toList().toFlowable();
                        } else {
                            return Flowable.empty();
                        }
                    }
                });
    }

    @Override
    public Flowable<List<Offer>> getNearbyOffers(String query, String current_position, double range) {
        // Sends query, current_position and range as query, current_location and radius, with no
        // paging. range is a double, so 2.5 goes out as radius=2.5, and the position string is
        // passed on exactly as given.
        return service.getNearbyOffers(query, current_position, range).
                flatMap(new Function<OfferResponse, Publisher<List<Offer>>>() {
                    @Override
                    public Publisher<List<Offer>> apply(OfferResponse offerResponse) throws Exception {
                        if (offerResponse.hasOffers()) {
                            return Flowable.fromIterable(offerResponse.getOffers()).toList().toFlowable();
                        } else {
                            return Flowable.empty();
                        }
                    }
                });
    }

    /**
     * Sends only the query value, with no limit or offset, so the request carries no paging
     * parameters. The same hasOffers rule decides between one list and no emission.
     */
    @Override
    public Flowable<List<Offer>> getOffers(String query) {
        return service.getOffers(query).
                flatMap(new Function<OfferResponse, Publisher<List<Offer>>>() {
                    @Override
                    public Publisher<List<Offer>> apply(OfferResponse offerResponse) throws Exception {
                        if (offerResponse.hasOffers()) {
                            return Flowable.fromIterable(offerResponse.getOffers()).toList().toFlowable();
                        } else {
                            return Flowable.empty();
                        }
                    }
                });
    }

    /**
     * Calls offer/ with no parameters at all. A response that reports no offers completes without
     * emitting, rather than giving an empty list.
     */
    @Override
    public Flowable<List<Offer>> getAllOffer() {
        return service.getAllOffer().
                flatMap(new Function<OfferResponse, Publisher<List<Offer>>>() {
                    @Override
                    public Publisher<List<Offer>> apply(OfferResponse offerResponse) throws Exception {
                        if (offerResponse.hasOffers()) {
                            return Flowable.fromIterable(offerResponse.getOffers()).toList().toFlowable();
                        } else {
                            return Flowable.empty();
                        }
                    }
                });

    }

    @Override
    public Flowable<List<Offer>> getOfferExpireSoon(int limit, int offset, @NonNull String query) {
        return service.getExpireSoonOffer(limit, offset, query)
                .flatMap(new Function<OfferResponse, Publisher<List<Offer>>>() {
                    @Override
                    public Publisher<List<Offer>> apply(OfferResponse offerResponse) throws Exception {
                        if (offerResponse.hasOffers()) {
                            return Flowable.fromIterable(offerResponse.getOffers()).toList().toFlowable();
                        } else {
                            return Flowable.empty();
                        }
                    }
                });
    }


    /**
     * Uses the separate offer-of-the-hour/ endpoint and OfferOfTheHourResponse, yet keeps the same
     * rule. When hasOffers is true it emits one List<OfferOfTheHour>, and when it is false the
     * stream completes without emitting.
     */
    @Override
    public Flowable<List<OfferOfTheHour>> getOfferOfTheHour() {
        return service.getOfferOfTheHour().
                flatMap(new Function<OfferOfTheHourResponse, Publisher<List<OfferOfTheHour>>>() {
                    @Override
                    public Publisher<List<OfferOfTheHour>> apply(OfferOfTheHourResponse response) throws Exception {
                        if (response.hasOffers()) {
                            return Flowable.fromIterable(response.getOffers()).toList().toFlowable();
                        } else {
                            return Flowable.empty();
                        }
                    }
                });
    }
}
