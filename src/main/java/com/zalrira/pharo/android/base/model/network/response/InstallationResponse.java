/*
 * Reads the installation key into Configuration2, a different type from the AppConfiguration that
 * InstallationDetailResponse reads under the same key; the getter returns null if the key is
 * absent.
 */
package com.zalrira.pharo.android.base.model.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelvaren.core.model.network.response.BaseResponse;
import com.zalrira.pharo.android.base.model.network.Configuration2;

/**
 * Answer of installation/{id}/version: the installation's contract and languages with versions.
 */
public class InstallationResponse extends BaseResponse {

    @Expose
    @SerializedName("installation")
    private Configuration2 installation;

    public Configuration2 getInstallation() {
        return installation;
    }
}
