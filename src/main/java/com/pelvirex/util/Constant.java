/*
 * Shared string constants: a Firebase base URL with a users path built from it, Firebase location
 * and property names, and user-related key strings whose values match their own names.
 */
package com.pelvirex.util;

public class Constant {
    public static final String FIREBASE_URL = "INCLUDE YOUR FIREBASE URL HERE";
    /**
     * Built from FIREBASE_URL, so changing the base also changes this value.
     */
    public static final String FIREBASE_URL_USERS = FIREBASE_URL + "/users";
    public static final String FIREBASE_LOCATION_USERS = "users";
    public static final String FIREBASE_PROPERTY_TIMESTAMP = "timestamp";
    public static final String USER_NAME = "USER_NAME";
    public static final String USER_TOKEN = "USER_TOKEN";
    public static final String USER_TOKEN_EXPIRE = "USER_TOKEN_EXPIRE";
    public static final String IS_STORE_STUF = "IS_STORE_STUF";

}
