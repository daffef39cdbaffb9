/*
 * Logs a user in against the remote API and publishes the resulting session to a shared data
 * provider. createBundle packs a language code, username, password and remember flag.
 * buildUseCaseObservable validates them, sends a LoginRequest via apiClient.login, and maps each
 * response through handleLoginResponse. An ok response stores a SessionHolder with status -1 on
 * provider id 4 and yields a success ModelEvent carrying the User. Any other response becomes a
 * BaseResponseEvent. The provider and its logging observer are acquired in initDataProviders and
 * dropped in release.
 */
package com.zalrira.pharo.android.base.usecase;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.zalrira.pharo.android.Preferences;
import com.zalrira.pharo.android.base.dataprovider.holder.SessionHolder;
import com.zalrira.pharo.android.base.events.BaseResponseEvent;
import com.zalrira.pharo.android.base.model.network.User;
import com.zalrira.pharo.android.base.model.network.request.LoginRequest;
import com.zalrira.pharo.android.base.model.network.response.UserResponse;
import com.zalrira.pharo.android.base.network.PharoRxApi;
import com.zalrira.pharo.android.util.Logger;
import com.zalrira.pharo.android.util.RxUtils;
import com.pelvaren.core.dataprovider.DataProvider;
import com.pelvaren.core.events.base.EventBase;
import com.pelvaren.core.usecase.UseCase;

import app.sync.events.ModelEvent;
import javax.inject.Inject;
import observers.DataHolderObserver;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

import java.util.Locale;

public class LoginUserUseCase extends UseCase<ModelEvent> {
    private static final String tag = Logger.tagOf(LoginUserUseCase.class);

    /* Bearer auth prefix */
    public static final String bearerPrefix = "Bearer";

    //region Observables
    private DataHolderObserver<SessionHolder> userDataObserver;

    //endregion
    private PharoRxApi apiClient;
    protected DataProvider<SessionHolder> userDataProvider;

    //region Bundle keys
    public static final String languageCodeKey = "LoginUserUC.Bundle.LanguageCode";
    private static final String usernameKey = "LoginUserUC.Bundle.Username";
    private static final String passwordKey = "LoginUserUC.Bundle.Password";
    private static final String rememberCredentialsKey = "LoginUserUC.Bundle.RememberCredentials";
    //endregion

    @Inject
    public LoginUserUseCase(PharoRxApi apiClient) {
        // Work is subscribed on the io scheduler and observed on the Android main thread. The API
        // client is the only injected dependency.
        super(Schedulers.io(), AndroidSchedulers.mainThread());
        this.apiClient = apiClient;
    }

    private String stripBearerPrefix(String token) {
        if (!TextUtils.isEmpty(token)) {
            token = token.replace(bearerPrefix, "");
            token = token.replace(bearerPrefix.toLowerCase(Locale.US), "");
            token = token.replace(bearerPrefix.toUpperCase(Locale.US), "");
            token = token.trim();
        }

        return token;
    }

    public static Bundle createBundle(String languageCode, String username, String password, boolean rememberCredentials) {
        // Capacity 4 matches the four keys. rememberCredentials is a primitive and so is always
        // written, which is why isValidBundle does not check it.
        Bundle bundle = new Bundle(4);
        bundle.putString(languageCodeKey, languageCode);
        bundle.putString(usernameKey, username);
        bundle.putString(passwordKey, password);
        bundle.putBoolean(rememberCredentialsKey, rememberCredentials);

        return bundle;
    }

    private boolean isValidBundle(Bundle bundle) {
        // Only null is rejected, so empty strings for the language code, username or password pass
        // validation.
        return bundle != null && bundle.get(languageCodeKey) != null &&
                bundle.get(usernameKey) != null && bundle.get(passwordKey) != null;
    }

    private ModelEvent handleLoginResponse(String username, String password, boolean rememberCredentials, UserResponse userResponse) {
        // A response that is not ok skips all local state changes. It is converted directly into
        // an event by BaseResponseEvent.createFromResponse.
        if (userResponse.isOk()) {
            User user = userResponse.getUser();

            String lastUsername = Preferences.getLastUserUsername();
            // If the last stored username is absent or differs from the returned user's, obsolete
            // preference keys are cleared before the new session is stored. The same user logging
            // in again keeps them.
            if (lastUsername == null || !lastUsername.equals(user.getUsername())) {
                /* a different user than the last one logged in */
                Preferences.clearObsoleteKeys();
            }

            SessionHolder holder = new SessionHolder();
            holder.setStatus(-1);
            holder.setAuthState(user);
            // The token is the response's data field, passed on as the response gives it.
            holder.setToken(userResponse.getData());
            holder.setCredentials(Pair.create(username, password));
            // loggedIn follows the remember flag, not the outcome of the call. The username and
            // password pair is stored in the holder either way.
            holder.setLoggedIn(rememberCredentials);
            // Stored before the success event is returned, so the provider already holds the
            // session when subscribers receive the event.
            userDataProvider.put(holder);

            ModelEvent event = EventBase.obtainSuccess(ModelEvent.class);
            event.setModel(user);
            return event;
        }

        return BaseResponseEvent.createFromResponse(ModelEvent.class, userResponse);
    }

    @Override
    protected Observable<ModelEvent> buildUseCaseObservable(Bundle bundle) {
        if (userDataProvider == null) {
            return Observable.error(new IllegalStateException("Error during reading DataProvider!"));
        }

        if (!isValidBundle(bundle)) {
            return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
        }

        final String languageCode = bundle.getString(languageCodeKey);
        final String username = bundle.getString(usernameKey);
        final String password = bundle.getString(passwordKey);
        // Defaults to false when absent, though createBundle always writes it.
        final boolean rememberCredentials = bundle.getBoolean(rememberCredentialsKey, false);

        final LoginRequest credentials = new LoginRequest();
        credentials.setUsername(username);
        credentials.setPassword(password);

        // Network errors from login bypass map and reach the subscriber as Observable errors. Only
        // emitted responses go through handleLoginResponse.
        return RxUtils.applySchedulers(apiClient.login(languageCode, credentials)
                .map(userResponse -> handleLoginResponse(username, password, rememberCredentials, userResponse)), this);
    }

    @Override
    protected void initDataProviders() {
        // Id 4 must match the releaseDataProvider call in release.
        userDataProvider = acquireDataProvider(4);
        // A null provider stays null, so buildUseCaseObservable reports the IllegalStateException.
        if (userDataProvider != null) {
            userDataProvider.addObserver(userDataObserver);
        }
    }

    @Override
    protected void createObservers() {
        userDataObserver = new DataHolderObserver<SessionHolder>() {
            @Override
            public void onNext(SessionHolder data) {
                // Only logs. Session changes made elsewhere do not affect this use case.
                Logger.info(tag, "UserDataHolder has changed");
            }
        };
    }

    @Override
    public void release() {
        // The base release runs first. The observer is then detached before id 4 is released.
        super.release();

        if (userDataProvider != null) {
            userDataProvider.removeObserver(userDataObserver);
        }
        // Released even when acquisition returned null, matching the unconditional acquire.
        releaseDataProvider(4);
    }
}
