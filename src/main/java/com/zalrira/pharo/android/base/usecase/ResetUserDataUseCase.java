/*
 * Clears the stored user session: buildUseCaseObservable needs the session provider from slot 4,
 * then clears obsolete preference keys and overwrites the session with an empty, logged-out holder
 * before emitting a success event. initDataProviders attaches a logging observer to that provider,
 * and release detaches it and frees the slot. The incoming bundle is not read.
 */
package com.zalrira.pharo.android.base.usecase;

import android.os.Bundle;

import com.zalrira.pharo.android.Preferences;
import com.zalrira.pharo.android.base.dataprovider.holder.SessionHolder;
import com.zalrira.pharo.android.base.events.data.ReadyDataEvent;
import com.zalrira.pharo.android.util.Logger;
import com.pelvaren.core.dataprovider.DataProvider;
import com.pelvaren.core.events.base.EventBase;
import com.pelvaren.core.usecase.UseCase;

import javax.inject.Inject;

import observers.DataHolderObserver;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <p>Class that reset user data on DB</p>
 */
public class ResetUserDataUseCase extends UseCase<ReadyDataEvent> {

    private static final String TAG = Logger.tagOf(ResetUserDataUseCase.class);

    // DataProviders
    protected DataProvider<SessionHolder> userDataProvider;

    // Observers
    private DataHolderObserver<SessionHolder> userObserver;

    @Inject
    public ResetUserDataUseCase() {
        super(Schedulers.io(), AndroidSchedulers.mainThread());
    }

    @Override
    protected Observable<ReadyDataEvent> buildUseCaseObservable(Bundle b) {
        // The DataProvider must be available
        if (userDataProvider == null) {
            return Observable.error(new IllegalStateException("Error during reading DataProvider!"));
        }

        // Preferences are cleared only after the provider check passes, and before the session
        // write.
        Preferences.clearObsoleteKeys();

        SessionHolder sessionHolder = new SessionHolder();
        // A new holder replaces the session with no auth state, token or credentials and marked
        // logged out; the status -1 is kept as it stands.
        sessionHolder.setStatus(-1);
        sessionHolder.setAuthState(null);
        sessionHolder.setToken(null);
        sessionHolder.setCredentials(null);
        sessionHolder.setLoggedIn(false);

        userDataProvider.put(sessionHolder);
        ReadyDataEvent resultEvent = EventBase.obtainSuccess(ReadyDataEvent.class);
        // Success is emitted whenever the provider exists; this code checks no result from put.
        return Observable.just(resultEvent);
    }

    @Override
    protected void initDataProviders() {
        // Prepare the DataProviders
        this.userDataProvider = (DataProvider<SessionHolder>) acquireDataProvider(4);
        // Start observe the DataProviders
        if (userDataProvider != null) {
            userDataProvider.addObserver(userObserver);
        }
    }

    @Override
    public void release() {
        // Base release runs first, then the observer is removed and slot 4 released even if the
        // provider was null.
        super.release();
        if (userDataProvider != null) {
            userDataProvider.removeObserver(userObserver);
        }
        releaseDataProvider(4);
    }

    @Override
    protected void createObservers() {
        userObserver = new DataHolderObserver<SessionHolder>() {

            @Override
            public void onNext(SessionHolder current) {
                Logger.info(TAG, "UserDataHolder has changed");
            }
        };
    }

    static String getTag() {
        return TAG;
    }
}
