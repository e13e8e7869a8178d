/*
 * Loads invoices over HTTP with an OkHttp client whose interceptor adds content-type,
 * Authorization and Content-length headers to each request it sends. On its first call,
 * getInstance builds the Retrofit InvoiceService around that client. getInvoices unwraps each
 * InvoiceResponse into one emitted list.
 */
package com.pelvirex.data.source.remote;

import android.support.annotation.NonNull;

import com.pelvirex.data.model.Invoice;
import com.pelvirex.data.model.InvoiceResponse;
import com.pelvirex.data.source.InvoiceDataSource;
import com.pelvirex.misc.Constants;
import com.pelvirex.util.SharedPref;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.reactivestreams.Publisher;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RemoteInvoiceDataSource implements InvoiceDataSource {

    private static final String TAG = "RemoteInvoiceDataSource";

    private static RemoteInvoiceDataSource instance;
    private static OkHttpClient client;

    @NonNull
    private final InvoiceService service;

    private RemoteInvoiceDataSource(@NonNull InvoiceService service) {
        this.service = service;
    }

    public synchronized static RemoteInvoiceDataSource getInstance() {
        client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(@NonNull Chain chain) throws IOException {
                Request request = chain.request();
                Request authorizedRequest = request.newBuilder().addHeader("Content-type", " application/json")
                        .addHeader("Authorization", " JWT  " +
                                SharedPref.read("USER_TOKEN"))
                        .addHeader("Content-length", "0")
                        .build();

                // The rebuilt request goes on down the chain. OkHttp requests are immutable, so
                // the original request is left as it was.
                return chain.proceed(authorizedRequest);
            }
        }).build();


        if (instance == null) {
            // Attaching the client here is what routes every InvoiceService call through the
            // interceptor.
            Retrofit retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(Constants.INSTANCE.getApiUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();

            InvoiceService service = retrofit.create(InvoiceService.class);
            instance = new RemoteInvoiceDataSource(service);
        }
        return instance;
    }

    @Override
    public Flowable<List<Invoice>> getInvoices() {
        // Each InvoiceResponse yields at most one list; a response holding three invoices emits a
        // single list of those three, in order.
        return service.getInvoices()
                .flatMap(new Function<InvoiceResponse, Publisher<List<Invoice>>>() {
                    @Override
                    public Publisher<List<Invoice>> apply(InvoiceResponse invoiceResponse) throws Exception {
                        // When hasInvoices is false, the stream completes without emitting.
                        // Subscribers then see onComplete and no list at all, not an empty list.
                        if (invoiceResponse.hasInvoices()) {
                            return Flowable.fromIterable(invoiceResponse.getInvoices()).toList().toFlowable();
                        } else {
                            return Flowable.empty();
                        }
                    }
                });
    }
}
