/*
 * Reads the installations array into AppConfiguration objects, the type InstallationDetailResponse
 * uses for a single one; a missing key leaves the list null rather than empty.
 */
package com.zalrira.pharo.android.base.model.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelvaren.core.model.network.response.BaseResponse;
import com.zalrira.pharo.android.base.model.network.AppConfiguration;

import java.util.List;

/**
 * Answer of auth/installation: the installations the user may open.
 */
public class InstallationsResponse extends BaseResponse {

    @Expose
    @SerializedName("installations")
    private List<AppConfiguration> installations;

    public List<AppConfiguration> getInstallations() {
        return installations;
    }
}
