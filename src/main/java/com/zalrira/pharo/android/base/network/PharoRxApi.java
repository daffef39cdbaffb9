/*
 * Declares the reactive operations callers use against the remote service: the same login,
 * recovery, installation, sync, update-check, version and plan requests as the Retrofit interface
 * in this package, each returning an RxJava Observable, plus a content-length query and the base
 * URL. Parameters carry no HTTP annotations, so an implementation decides how each one maps to
 * headers, paths and bodies. Argument order matches the Retrofit methods, including planId first
 * for the plan request.
 */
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

import rx.Observable;

public interface PharoRxApi {
    Observable<UserResponse> login(String lang, LoginRequest body);

    Observable<Long> getContentLength(String fileUrl);

    Observable<LoginResponse> recoverPassword(String lang, UsernameRequest body);

    Observable<InstallationsResponse> getInstallation(String lang, String authorization);

    Observable<InstallationDetailResponse> getFromUrl(String url);

    Observable<SyncLabelsResponse> fetchFromUrl(String url);

    Observable<InstallationDetailResponse> syncInstallation(String lang, String authorization, String installationId);

    Observable<SettingsResponse> checkUpdate(String lang, String appClientId);

    Observable<InstallationResponse> getInstallationVersion(String lang, String installationId);

    /**
     * The only member that is a plain synchronous getter; every other method returns an
     * Observable.
     */
    String getBaseUrl();

    Observable<PlanResponse> getInstallationPlan(String planId, String installationId, String appClientId, String lang);
}
