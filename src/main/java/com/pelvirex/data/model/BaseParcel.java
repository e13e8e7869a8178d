package com.pelvirex.data.model;

import android.os.Parcelable;

/**
 * Common base of the models that travel in Intents and bound UiTask (Category, Invoice, Offer,
 * OfferOfTheHour, Store).
 */
public abstract class BaseParcel implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
