/*
 * Supplies invoices through a single shared repository that passes getInvoices straight to the
 * remote invoice source and returns its Flowable unchanged. The instance is created lazily on the
 * first getInstance call.
 */
package com.pelvirex.data.source;

import android.support.annotation.NonNull;

import com.pelvirex.data.model.Invoice;
import com.pelvirex.data.source.local.LocalInvoiceDataSource;
import com.pelvirex.data.source.remote.RemoteInvoiceDataSource;
import com.pelvirex.misc.ResponseMapper;
import com.pelvirex.misc.RxMapper;

import io.reactivex.Flowable;

import java.util.List;

public final class InvoiceRepository extends Repository<String, Invoice> implements InvoiceDataSource {

    private static InvoiceRepository instance = null;

    @NonNull
    private final InvoiceDataSource localSource;
    @NonNull
    private final InvoiceDataSource remoteSource;

    private InvoiceRepository(@NonNull InvoiceDataSource localSource, @NonNull InvoiceDataSource remoteSource,
                              @NonNull ResponseMapper responseMapper, @NonNull RxMapper rxMapper) {
        super(responseMapper, rxMapper);
        this.localSource = localSource;
        this.remoteSource = remoteSource;
    }

    /**
     * Synchronized lazy creation: the first call wires in the local and remote invoice sources and
     * stores the mappers in the base class; afterwards the same instance comes back whatever
     * mappers are passed.
     */
    public static synchronized InvoiceRepository getInstance(@NonNull ResponseMapper responseMapper,
                                                             @NonNull RxMapper rxMapper) {
        if (instance == null) {
            InvoiceDataSource localDataSource = LocalInvoiceDataSource.getInstance();
            InvoiceDataSource remoteDataSource = RemoteInvoiceDataSource.getInstance();
            instance = new InvoiceRepository(localDataSource, remoteDataSource, responseMapper, rxMapper);
        }
        return instance;
    }

    @Override
    public Flowable<List<Invoice>> getInvoices() {
        // Nothing is kept between calls, so each call returns whatever the remote source returns
        // for that call.
        return remoteSource.getInvoices();
    }
}
