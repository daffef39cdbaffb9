/*
 * Its single field is sent under the JSON key username and stays null until setUsername is called.
 */
package com.zalrira.pharo.android.base.model.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of user/recovery.
 */
public class UsernameRequest {

    @Expose
    @SerializedName("username")
    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
