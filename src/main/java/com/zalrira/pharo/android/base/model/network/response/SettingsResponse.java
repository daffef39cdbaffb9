/*
 * Adds the language object to BaseResponse, parsed as LanguageInfo, which declares nothing beyond
 * Language; a missing language key leaves the getter returning null.
 */
package com.zalrira.pharo.android.base.model.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelvaren.core.model.network.response.BaseResponse;
import com.zalrira.pharo.android.base.model.network.LanguageInfo;

/**
 * Answer of app/checkupdate: the labels language and its version.
 */
public class SettingsResponse extends BaseResponse {

    @Expose
    @SerializedName("language")
    private LanguageInfo language;

    public LanguageInfo getLanguage() {
        return language;
    }
}
