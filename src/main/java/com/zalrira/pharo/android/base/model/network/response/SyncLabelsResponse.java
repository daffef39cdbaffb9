/*
 * The three fields are filled by Gson and only read through getters. onlineVersion is a primitive
 * int, so a file without that key yields 0 instead of null.
 */
package com.zalrira.pharo.android.base.model.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelvaren.core.model.network.response.BaseResponse;
import com.zalrira.pharo.android.base.model.network.KeyValuePair;

import java.util.List;

/**
 * A labels file of one locale, from storage.
 */
public class SyncLabelsResponse extends BaseResponse {

    @Expose
    @SerializedName("locale")
    private String locale;

    @Expose
    @SerializedName("onlineVersion")
    private int onlineVersion;

    @Expose
    @SerializedName("labels")
    private List<KeyValuePair> labels;

    public String getLocale() {
        return locale;
    }

    public int getOnlineVersion() {
        return onlineVersion;
    }

    public List<KeyValuePair> getLabels() {
        return labels;
    }

    @Override
    public String toString() {
        // Prints the label count instead of the labels, with a null list shown as 0; a file for es
        // at version 3 with 120 labels prints SyncLabelsResponse{locale='es', onlineVersion=3,
        // labels=120}.
        return "SyncLabelsResponse{locale='" + locale + "', onlineVersion=" + onlineVersion
                + ", labels=" + (labels != null ? labels.size() : 0) + "}";
    }
}
