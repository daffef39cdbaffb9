/*
 * Declares the Retrofit HTTP endpoints of the remote service: login and password recovery,
 * installation listing, sync and version lookups, update checks, plan retrieval, and two reads
 * that follow a caller-supplied URL. Login and the HEAD request return Call objects that the
 * caller must execute itself, while the other methods return RxJava Observables. Most requests
 * send the language in Accept-Language; authorized ones add an Authorization header, and app-level
 * ones add an AppClientId header.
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

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

import rx.Observable;

public interface PharoApi {
    String HEADER_ACCEPT_LANGUAGE = "Accept-Language";
    String HEADER_AUTHORIZATION = "Authorization";
    String HEADER_APP_CLIENT_ID = "AppClientId";

    boolean FLAG_ENABLED = true;

    @POST("user/login")
    Call<UserResponse> login(@Header(HEADER_ACCEPT_LANGUAGE) String lang, @Body LoginRequest body);

    @HEAD
    Call<Void> headUrl(@Url String fileUrl);

    @POST("user/recovery")
    Observable<LoginResponse> recoverPassword(@Header(HEADER_ACCEPT_LANGUAGE) String lang, @Body UsernameRequest body);

    @GET("auth/installation")
    Observable<InstallationsResponse> getInstallation(@Header(HEADER_ACCEPT_LANGUAGE) String lang, @Header(HEADER_AUTHORIZATION) String authorization);

    @GET
    Observable<InstallationDetailResponse> getFromUrl(@Url String url);

    @GET
    Observable<SyncLabelsResponse> fetchFromUrl(@Url String url);

    /**
     * encoded = true inserts the id as given without percent-encoding, so characters such as '/'
     * in it become part of the path.
     */
    @GET("auth/installation/{id}/sync")
    Observable<InstallationDetailResponse> syncInstallation(@Header(HEADER_ACCEPT_LANGUAGE) String lang, @Header(HEADER_AUTHORIZATION) String authorization, @Path(value = "id", encoded = true) String installationId);

    @GET("app/checkupdate")
    Observable<SettingsResponse> checkUpdate(@Header(HEADER_ACCEPT_LANGUAGE) String lang, @Header(HEADER_APP_CLIENT_ID) String appClientId);

    @GET("installation/{id}/version")
    Observable<InstallationResponse> getInstallationVersion(@Header(HEADER_ACCEPT_LANGUAGE) String lang, @Path(value = "id", encoded = true) String installationId);

    @GET("installation/{id}/plan/{planId}")
    Observable<PlanResponse> getInstallationPlan(@Path(value = "planId", encoded = true) String planId, @Path(value = "id", encoded = true) String installationId, @Header(HEADER_APP_CLIENT_ID) String appClientId, @Header(HEADER_ACCEPT_LANGUAGE) String lang);
}
