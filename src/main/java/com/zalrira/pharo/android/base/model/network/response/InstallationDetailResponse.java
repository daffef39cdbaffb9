/*
 * Adds one field to the BaseResponse envelope, read from the JSON key installation into an
 * AppConfiguration; the getter returns null when the answer has no such key.
 */
package com.zalrira.pharo.android.base.model.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelvaren.core.model.network.response.BaseResponse;
import com.zalrira.pharo.android.base.model.network.AppConfiguration;

/**
 * A whole installation, from the sync endpoint or its public file in storage.
 */
public class InstallationDetailResponse extends BaseResponse {

    @Expose
    @SerializedName("installation")
    private AppConfiguration installation;

    public AppConfiguration getInstallation() {
        return installation;
    }
}
