/*
 * Keeps one static ResultHolder shared by every instance and syncs it with Preferences in both
 * directions. fetchData creates the holder lazily and, for action 1, refills six of its fields
 * from Preferences. updateData replaces the holder, writes fields back according to the result's
 * status, and then notifies listeners. holderOnSubscribe emits whatever holder is cached at
 * subscribe time, so it emits null until fetchData or updateData has run once.
 */
package com.zalrira.pharo.android.base.dataprovider;

import android.os.Bundle;

import com.zalrira.pharo.android.Preferences;
import com.zalrira.pharo.android.base.dataprovider.holder.ResultHolder;
import com.pelvaren.core.dataprovider.DataProvider;

import rx.Observable;
import rx.Subscriber;

public class AppDataProvider extends DataProvider<ResultHolder> {

    /**
     * Bundle key for the action code that fetchData reads with getInt.
     */
    private static final String actionKey = "AppDataProvider.Filters.Action";
    /**
     * Static, so every AppDataProvider instance reads and replaces the same holder.
     */
    private static ResultHolder cachedHolder;

    public static Bundle createActionBundle(final int action) {
        Bundle bundle = new Bundle(1);
        bundle.putInt(actionKey, action);
        return bundle;
    }

    static ResultHolder getCachedHolder() {
        return cachedHolder;
    }

    public static final Observable.OnSubscribe<ResultHolder> holderOnSubscribe
            = new Observable.OnSubscribe<ResultHolder>() {
        @Override
        public void call(Subscriber<? super ResultHolder> subscriber) {
            // A subscriber that has already unsubscribed gets neither onNext nor onCompleted.
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(getCachedHolder());
                subscriber.onCompleted();
            }
        }
    };

    @Override
    public void prepareData(Bundle bundle) {
    }

    @Override
    public ResultHolder fetchData(Bundle bundle) {
        if (cachedHolder == null) {
            cachedHolder = new ResultHolder();
        }
        if (bundle != null) {
            // getInt returns 0 when the key is absent, so a bundle without an action returns the
            // cached holder unchanged.
            int action = bundle.getInt(actionKey);
            // reload the holder from the stored preferences
            if (1 == action) {
                // The field-to-preference pairs mirror status -1 in updateData, so values saved
                // there come back here in the same fields.
                cachedHolder.setErrorCode(Preferences.getCurrentVersion());
                cachedHolder.setStatusCode(Preferences.getUpdatingVersion());
                cachedHolder.setMessage(Preferences.getStoreUrl());
                cachedHolder.setDetail(Preferences.getLangLocale());
                cachedHolder.setRetryCount(Preferences.getLangVersion());
                cachedHolder.setTimestamp(Preferences.getLastCheckUpdateTimestamp());
            }
        }
        return cachedHolder;
    }

    @Override
    public void updateData(ResultHolder result) {
        // Assigned even when null; the next fetchData then starts from a fresh empty holder.
        cachedHolder = result;
        if (result != null) {
            // Status -1 persists all six fields, -2 persists only the locale and language version,
            // and any other status writes nothing.
            switch (result.getStatus()) {
                case -1:
                    Preferences.setCurrentVersion(result.getErrorCode());
                    Preferences.setUpdatingVersion(result.getStatusCode());
                    Preferences.setStoreUrl(result.getMessage());
                    Preferences.setLangLocale(result.getDetail());
                    Preferences.setLangVersion(result.getRetryCount());
                    Preferences.setLastCheckUpdateTimestamp(result.getTimestamp());
                    break;
                case -2:
                    Preferences.setLangLocale(result.getDetail());
                    Preferences.setLangVersion(result.getRetryCount());
                    break;
            }
        }
        // Runs for every call, including a null result.
        notifyDataChanged();
    }

    public AppDataProvider(Observable.OnSubscribe<ResultHolder> upstream) {
        super(upstream);
    }
}
