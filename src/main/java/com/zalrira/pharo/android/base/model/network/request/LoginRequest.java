/*
 * Both fields carry @Expose and @SerializedName, so the JSON keys stay username and password
 * whatever the Java fields are called; an instance starts with both null until the setters fill
 * them.
 */
package com.zalrira.pharo.android.base.model.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of user/login.
 */
public class LoginRequest {

    @Expose
    @SerializedName("username")
    private String username;

    @Expose
    @SerializedName("password")
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
