package com.pelvirex.data.enums;

/**
 * Events a view model hands to its screen once (see SingleLiveEvent). No event is sent yet.
 */
public enum Event {
}
