/*
 * Extends the BaseResponse envelope with the user object and the data string, both read-only once
 * Gson fills them; either is null when the answer omits its key.
 */
package com.zalrira.pharo.android.base.model.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelvaren.core.model.network.response.BaseResponse;
import com.zalrira.pharo.android.base.model.network.User;

/**
 * Answer of user/login: the user and, in data, the session token.
 */
public class UserResponse extends BaseResponse {

    @Expose
    @SerializedName("user")
    private User user;

    @Expose
    @SerializedName("data")
    private String data;

    public User getUser() {
        return user;
    }

    public String getData() {
        return data;
    }
}
