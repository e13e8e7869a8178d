/*
 * Read-only holder that Gson fills from the sign-in answer; it has no setters.
 */
package com.pelvirex.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of api-token-auth/: {"token", "username", "is_store_staff"}.
 */
public class LoginResponse {

    private String token;
    private String username;
    /**
     * Stays false when the key is missing from the JSON.
     */
    @SerializedName("is_store_staff")
    private boolean storeStaff;

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public boolean isStoreStaff() {
        return storeStaff;
    }
}
