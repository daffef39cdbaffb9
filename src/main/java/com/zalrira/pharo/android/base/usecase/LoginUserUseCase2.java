/*
 * Sends a language code and an email to the API's recoverPassword call and turns the reply into a
 * BareEvent. createBundle packs the two inputs, buildUseCaseObservable checks them, wraps the
 * email in a UsernameRequest and maps the response through toEvent, and RxUtils.applySchedulers
 * attaches the scheduling to the result.
 */
package com.zalrira.pharo.android.base.usecase;

import android.os.Bundle;

import com.zalrira.pharo.android.base.events.BaseResponseEvent;
import com.zalrira.pharo.android.base.model.network.request.UsernameRequest;
import com.zalrira.pharo.android.base.model.network.response.LoginResponse;
import com.zalrira.pharo.android.base.network.PharoRxApi;
import com.zalrira.pharo.android.util.Logger;
import com.zalrira.pharo.android.util.RxUtils;
import com.pelvaren.core.events.base.EventBase;
import com.pelvaren.core.usecase.UseCase;

import javax.inject.Inject;

import app.sync.events.BareEvent;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginUserUseCase2 extends UseCase<BareEvent> {

    public static final String BUNDLE_LANGUAGE_CODE = "LoginUserUC.Bundle.LanguageCode";
    /**
     * Private, so outside callers can set the email only through createBundle.
     */
    private static final String BUNDLE_EMAIL = "LoginUserUC.Bundle.Email";

    private static final String TAG = Logger.tagOf(LoginUserUseCase2.class);

    private PharoRxApi apiClient;

    @Inject
    public LoginUserUseCase2(PharoRxApi apiClient) {
        super(Schedulers.io(), AndroidSchedulers.mainThread());
        this.apiClient = apiClient;
    }

    public static Bundle createBundle(String languageCode, String email) {
        Bundle b = new Bundle(2);
        b.putString(BUNDLE_LANGUAGE_CODE, languageCode);
        b.putString(BUNDLE_EMAIL, email);
        return b;
    }

    @Override
    protected Observable<BareEvent> buildUseCaseObservable(Bundle b) {
        // Check the input data to the UseCase, if some parameter is missing or malformed then notify it
        if (!isValidBundle(b)) {
            // A null bundle or either missing key is reported as an error on the stream instead of
            // being thrown.
            return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
        }

        String languageCode = b.getString(BUNDLE_LANGUAGE_CODE);
        String email = b.getString(BUNDLE_EMAIL);

        UsernameRequest request = new UsernameRequest();
        // The email is sent as the request's username.
        request.setUsername(email);
        Observable<BareEvent> loginObservable = apiClient.recoverPassword(languageCode, request)
                .map(response -> toEvent(response));

        // Apply multithreading logic
        return RxUtils.applySchedulers(loginObservable, this);
    }

    private boolean isValidBundle(Bundle b) {
        // Only presence is checked, so empty strings pass.
        return b != null &&
                b.get(BUNDLE_LANGUAGE_CODE) != null &&
                b.get(BUNDLE_EMAIL) != null;
    }

    private static BareEvent toEvent(LoginResponse response) {
        // An ok response becomes a plain success event; otherwise
        // BaseResponseEvent.createFromResponse builds the event from the failed response.
        if (response.isOk()) {
            return EventBase.obtainSuccess(BareEvent.class);
        } else {
            return BaseResponseEvent.createFromResponse(BareEvent.class, response);
        }
    }
}
