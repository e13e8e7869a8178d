/*
 * Serves discount lookups through one shared repository whose single query forwards the code, bill
 * number, bill amount and store id to the remote discount source and returns its String result as
 * is. The instance is built on the first getInstance call and reused after that.
 */
package com.pelvirex.data.source;

import android.support.annotation.NonNull;

import com.pelvirex.data.source.local.LocalGetDiscountDataSource;
import com.pelvirex.data.source.remote.RemoteGetDiscountDataSource;
import com.pelvirex.misc.ResponseMapper;
import com.pelvirex.misc.RxMapper;

import io.reactivex.Flowable;

public final class GetMyDiscountRepository extends Repository<String, String> implements GetDiscountDataSource {

    private static GetMyDiscountRepository instance = null;

    @NonNull
    private final GetDiscountDataSource localSource;
    /**
     * Typed as the concrete remote class rather than the interface, because the call it serves,
     * getDiscountResponse, is not a method of GetDiscountDataSource.
     */
    @NonNull
    private final RemoteGetDiscountDataSource remoteSource;

    private GetMyDiscountRepository(@NonNull GetDiscountDataSource localSource, @NonNull RemoteGetDiscountDataSource remoteSource,
                                    @NonNull ResponseMapper responseMapper, @NonNull RxMapper rxMapper) {
        super(responseMapper, rxMapper);
        this.localSource = localSource;
        this.remoteSource = remoteSource;
    }

    /**
     * Only the first caller's mappers are kept; arguments passed on later calls are ignored.
     */
    public static synchronized GetMyDiscountRepository getInstance(@NonNull ResponseMapper responseMapper,
                                                  @NonNull RxMapper rxMapper) {
        if (instance == null) {
            GetDiscountDataSource localDataSource = LocalGetDiscountDataSource.getInstance();
            RemoteGetDiscountDataSource remoteDataSource = RemoteGetDiscountDataSource.getInstance();
            instance = new GetMyDiscountRepository(localDataSource, remoteDataSource, responseMapper, rxMapper);
        }
        return instance;
    }

    @Override
    public Flowable<String> getMyDiscount(String discountCode,String billNo,String billAmt,int storeID) {
        return remoteSource.getDiscountResponse(discountCode,billNo,billAmt,storeID);
    }

}
