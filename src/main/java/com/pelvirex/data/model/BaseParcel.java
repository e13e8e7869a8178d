package com.pelvirex.data.model;

/**
 * Common base of the models that UiTask carries (Category, Invoice, Offer, OfferOfTheHour,
 * Store).
 */
public abstract class BaseParcel {
}
