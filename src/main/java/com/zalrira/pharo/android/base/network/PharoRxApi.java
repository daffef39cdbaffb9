package com.zalrira.pharo.android.base.network;

import com.zalrira.pharo.android.base.model.network.request.LoginRequest;
import com.zalrira.pharo.android.base.model.network.request.UsernameRequest;
import com.zalrira.pharo.android.base.model.network.response.InstallationDetailResponse;
import com.zalrira.pharo.android.base.model.network.response.InstallationResponse;
import com.zalrira.pharo.android.base.model.network.response.InstallationsResponse;
import com.zalrira.pharo.android.base.model.network.response.LoginResponse;
import com.zalrira.pharo.android.base.model.network.response.PlanResponse;
import com.zalrira.pharo.android.base.model.network.response.SettingsResponse;
import com.zalrira.pharo.android.base.model.network.response.SyncLabelsResponse;
import com.zalrira.pharo.android.base.model.network.response.UserResponse;

import rx.g_2;

/**
 * Same calls as PharoApi, but taking plain arguments and returning g_2 for every call, including
 * login and the HEAD request.
 */
public interface PharoRxApi {
    g_2<UserResponse> login(String lang, LoginRequest body);

    /**
     * Takes the same fileUrl argument as PharoApi.headUrl but yields a Long.
     */
    g_2<Long> getContentLength(String fileUrl);

    g_2<LoginResponse> recoverPassword(String lang, UsernameRequest body);

    g_2<InstallationsResponse> getInstallation(String lang, String authorization);

    g_2<InstallationDetailResponse> getFromUrl(String url);

    g_2<SyncLabelsResponse> fetchFromUrl(String url);

    g_2<InstallationDetailResponse> syncInstallation(String lang, String authorization, String installationId);

    g_2<SettingsResponse> checkUpdate(String lang, String appClientId);

    g_2<InstallationResponse> getInstallationVersion(String lang, String installationId);

    /**
     * Has no counterpart in PharoApi.
     */
    String getBaseUrl();

    /**
     * Same argument order as PharoApi.getInstallationPlan: planId comes before installationId.
     */
    g_2<PlanResponse> getInstallationPlan(String planId, String installationId, String appClientId, String lang);
}
