package com.pelvirex.data.model;

/**
 * Task on Offers, queued by the view model's runner thread.
 */
public class OfferTask extends Task<Offer> {
}
