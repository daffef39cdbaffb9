/*
 * Builds one Retrofit proxy of PharoApi in the constructor and answers each PharoRxApi method from
 * it, so every call shares one OkHttp client with its 30-second timeouts and its optional
 * Basic-auth interceptor. Most methods return the proxy's own Observable unchanged. login and
 * getContentLength instead wrap a plain Call in execute, which sends it on subscription and turns
 * a non-2xx answer into an HttpException before the body or headers are read. getBaseUrl does no
 * network work and returns a configured default.
 */
package network;

import com.zalrira.pharo.android.RemoteConfig;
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
import com.zalrira.pharo.android.base.network.BooleanGsonFactory;
import com.zalrira.pharo.android.base.network.PharoApi;
import com.zalrira.pharo.android.base.network.PharoRxApi;

import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;

/**
 * The app's PharoRxApi: a Retrofit client of PharoApi at serverUrl + apiVersion + "/", with RxJava 1
 * calls and Gson that reads booleans leniently. Storage files are fetched by absolute URL.
 */
public class RetrofitApiClient implements PharoRxApi {

    /**
     * Used for the connect, read and write timeouts alike; each is a separate 30-second limit, not
     * a total budget for a whole call.
     */
    private static final int TIMEOUT_SECONDS = 30;

    /**
     * The generated proxy is built once in the constructor and shared by every method below.
     */
    private final PharoApi api;

    /**
     * serverUrl must parse as an HTTP or HTTPS URL: HttpUrl.get throws IllegalArgumentException
     * when credentials are given, and Retrofit's baseUrl rejects it as well.
     */
    public RetrofitApiClient(String serverUrl, final String username, final String password, String apiVersion) {
        OkHttpClient.Builder clientBuilder = defaultClientBuilder();
        // Basic credentials go on requests to the server's host that carry no Authorization of
        // their own; absolute URLs on other hosts get none.
        if (username != null && !username.isEmpty()) {
            // A null password is sent as an empty one, so user "user" with no password still gets
            // a Basic header for "user:".
            final String credentials = Credentials.basic(username, password != null ? password : "");
            // Only the host name is compared, not the scheme or port, so any URL on that host name
            // receives the credentials.
            final String serverHost = HttpUrl.get(serverUrl).host();
            // A request that already carries an Authorization header keeps it; the interceptor
            // neither replaces it nor adds a second one.
            clientBuilder.addInterceptor(chain -> chain.request().header(PharoApi.HEADER_AUTHORIZATION) != null
                    || !serverHost.equals(chain.request().url().host())
                    ? chain.proceed(chain.request())
                    : chain.proceed(chain.request().newBuilder().header(PharoApi.HEADER_AUTHORIZATION, credentials).build()));
        }
        String baseUrl = serverUrl.endsWith("/") ? serverUrl : serverUrl + "/";
        // A null or empty version leaves the base at the server URL plus its slash.
        if (apiVersion != null && !apiVersion.isEmpty()) {
            baseUrl += apiVersion + "/";
        }
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(clientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create(BooleanGsonFactory.createGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(PharoApi.class);
    }

    /**
     * Public and returns a new builder on each call, so interceptors added to one client do not
     * reach another.
     */
    public static OkHttpClient.Builder defaultClientBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
    }

    /** Runs a plain call when subscribed; a non-2xx answer ends in HttpException. */
    private static <T> Observable<Response<T>> execute(final Call<T> call) {
        // fromCallable defers the request until subscription, and an IOException from execute or
        // the HttpException below reaches onError. A Retrofit Call runs only once, so a second
        // subscription to the same Observable throws instead of sending the request again.
        return Observable.fromCallable(() -> {
            Response<T> response = call.execute();
            if (!response.isSuccessful()) {
                // The HttpException keeps the response, so a subscriber can read its status code
                // and error body.
                throw new HttpException(response);
            }
            return response;
        });
    }

    @Override
    public Observable<UserResponse> login(String lang, LoginRequest body) {
        // The body is read only after execute has checked for a 2xx status.
        return execute(api.login(lang, body)).map(Response::body);
    }

    /** The size the server gives for the file, or 0 when it gives none. */
    @Override
    public Observable<Long> getContentLength(String fileUrl) {
        // A HEAD request returns headers only. "Content-Length: 2048" gives 2048L. A missing
        // header gives 0, and a non-numeric value makes parseLong throw NumberFormatException,
        // which map passes to onError.
        return execute(api.headUrl(fileUrl)).map(response -> {
            String length = response.headers().get("Content-Length");
            return length != null ? Long.parseLong(length) : 0L;
        });
    }

    @Override
    public Observable<LoginResponse> recoverPassword(String lang, UsernameRequest body) {
        // Passed through unchanged, so non-2xx answers are reported by the RxJava call adapter,
        // not by execute.
        return api.recoverPassword(lang, body);
    }

    @Override
    public Observable<InstallationsResponse> getInstallation(String lang, String authorization) {
        return api.getInstallation(lang, authorization);
    }

    @Override
    public Observable<InstallationDetailResponse> getFromUrl(String url) {
        // Credentials are added to this absolute URL only when its host equals the server's host.
        return api.getFromUrl(url);
    }

    @Override
    public Observable<SyncLabelsResponse> fetchFromUrl(String url) {
        return api.fetchFromUrl(url);
    }

    @Override
    public Observable<InstallationDetailResponse> syncInstallation(String lang, String authorization, String installationId) {
        return api.syncInstallation(lang, authorization, installationId);
    }

    @Override
    public Observable<SettingsResponse> checkUpdate(String lang, String appClientId) {
        return api.checkUpdate(lang, appClientId);
    }

    @Override
    public Observable<InstallationResponse> getInstallationVersion(String lang, String installationId) {
        return api.getInstallationVersion(lang, installationId);
    }

    /** Storage base URL, with its [bucket] placeholder. */
    @Override
    public String getBaseUrl() {
        // Returned without using the network or the server URL given to the constructor.
        return RemoteConfig.Defaults.STORAGE_BASE_URL;
    }

    @Override
    public Observable<PlanResponse> getInstallationPlan(String planId, String installationId, String appClientId, String lang) {
        return api.getInstallationPlan(planId, installationId, appClientId, lang);
    }
}
