package com.pelvirex.misc

/**
 * App-wide values. The vals are not const, so Java reads them through getters on INSTANCE.
 */
object Constants {
    /**
     * Base URL of the API for Retrofit; the services use relative paths, so it ends with "/".
     * The system property "pelvirex.api.url" overrides the default.
     */
    val apiUrl: String = System.getProperty("pelvirex.api.url", "http://localhost:8000/")

    /**
     * Intent-extra key of an id. The receiving screens read the literal "id", so it must stay "id".
     */
    val id = "id"

    /**
     * Intent-extra key of a category title.
     */
    val categoryTitle = "categoryTitle"
}
