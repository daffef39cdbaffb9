/*
 * Keeps one process-wide SessionHolder and serves it through a DataProvider. fetchData creates the
 * shared holder on first use and, when asked with action 1, loads the last saved username and
 * password into it. updateData replaces the holder, brings the saved credentials in Preferences in
 * line with it, and notifies listeners. FETCH_ON_SUBSCRIBE emits whatever holder is cached when a
 * subscriber arrives, so it emits null until fetchData or updateData has run. The cache is a
 * static field, so every instance of this provider shares it.
 */
package com.zalrira.pharo.android.base.dataprovider;

import android.os.Bundle;
import android.util.Pair;

import com.zalrira.pharo.android.Preferences;
import com.zalrira.pharo.android.base.dataprovider.holder.SessionHolder;
import com.zalrira.pharo.android.base.model.network.User;
import com.pelvaren.core.dataprovider.DataProvider;

import rx.Observable;
import rx.Subscriber;

public class UserDataProvider extends DataProvider<SessionHolder> {
    /**
     * Bundle key that fetchData reads; createActionBundle is the matching writer.
     */
    private static final String FILTER_ACTION_KEY = "UserDataProvider.Filters.Action";

    @Override
    public SessionHolder fetchData(Bundle bundle) {
        // Creating the holder here means fetchData never returns null, even before any updateData
        // call.
        if (cachedHolder == null) {
            cachedHolder = new SessionHolder();
        }

        // Action 1 restores the last stored credentials
        if (bundle != null && 1 == bundle.getInt(FILTER_ACTION_KEY)) {
            String username = Preferences.getLastUserUsername();
            String password = Preferences.getLastUserPassword();

            // Replaces any credentials the shared holder already had.
            cachedHolder.setCredentials(Pair.create(username, password));
        }

        return cachedHolder;
    }

    @Override
    public void updateData(SessionHolder model) {
        // A null model is stored as given, so the next fetchData builds a fresh empty holder.
        cachedHolder = model;

        if (model != null) {
            int status = model.getStatus();
            User authState = model.getAuthState();

            // Saved credentials change only when the status is SESSION_INVALID. They are written
            // when the holder also has an auth state, is logged in and has credentials; otherwise
            // both saved values are removed. Any other status leaves Preferences untouched.
            if (status == SessionHolder.SESSION_INVALID) {
                if (authState != null && model.getLoggedIn() && model.getCredentials() != null) {
                    Preferences.setLastUserUsername(model.getCredentials().first);
                    Preferences.setLastUserPassword(model.getCredentials().second);
                } else {
                    Preferences.removeLastUserUsername();
                    Preferences.removeLastUserPassword();
                }
            }
        }

        // This runs for a null model too, so listeners hear of every replacement.
        notifyDataChanged();
    }

    public void deleteData(Bundle bundle) {

    }

    public UserDataProvider(Observable.OnSubscribe<SessionHolder> onSubscribe) {
        super(onSubscribe);
    }

    /**
     * For example, createActionBundle(1) makes fetchData restore the saved credentials; any other
     * value only returns the cached holder.
     */
    public static Bundle createActionBundle(int flags) {
        Bundle bundle = new Bundle(1);
        bundle.putInt(FILTER_ACTION_KEY, flags);
        return bundle;
    }

    private static SessionHolder cachedHolder;

    /**
     * The isUnsubscribed check means a subscriber that has already left gets neither onNext nor
     * onCompleted.
     */
    public static final Observable.OnSubscribe<SessionHolder> FETCH_ON_SUBSCRIBE = new Observable.OnSubscribe<SessionHolder>() {
        @Override
        public void call(Subscriber<? super SessionHolder> o) {
            if (!o.isUnsubscribed()) {
                o.onNext(getCachedHolder());
                o.onCompleted();
            }
        }
    };

    private static SessionHolder getCachedHolder() {
        return cachedHolder;
    }
}
