/*
 * Runs one provider action per execution and emits one EmptyDataEvent, reading nothing from the
 * bundle. createObservers builds a logging observer, initDataProviders acquires provider index 3
 * and attaches that observer, buildUseCaseObservable acts on the provider, and release detaches
 * and releases it. Building before initDataProviders, or after a failed acquisition, emits
 * IllegalStateException.
 */
package com.zalrira.pharo.android.base.usecase;

import android.os.Bundle;

import com.zalrira.pharo.android.base.dataprovider.holder.ContentHolder;
import com.zalrira.pharo.android.base.events.data.EmptyDataEvent;
import com.zalrira.pharo.android.util.Logger;
import com.pelvaren.core.dataprovider.DataProvider;
import com.pelvaren.core.events.base.EventBase;
import com.pelvaren.core.usecase.UseCase;

import observers.DataHolderObserver;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Clears the exploration tree that provider index 3 holds, so the next request builds it again,
 * and reports through EmptyDataEvent.
 */
public class ExplorationUseCase extends UseCase<EmptyDataEvent> {

    private static final String TAG = Logger.tagOf(ExplorationUseCase.class);
    protected DataProvider<ContentHolder> explorationDataProvider;
    private DataHolderObserver<ContentHolder> explorationDataObserver;

    @Inject
    public ExplorationUseCase() {
        // Passes an I/O scheduler and the Android main-thread scheduler to the UseCase base.
        super(Schedulers.io(), AndroidSchedulers.mainThread());
    }

    @Override
    protected Observable<EmptyDataEvent> buildUseCaseObservable(Bundle bundle) {
        // A local copy lets the null check and the clearData call see the same reference.
        DataProvider<ContentHolder> provider = this.explorationDataProvider;
        if (provider == null) {
            return Observable.error(new IllegalStateException("Error during reading DataProvider!"));
        }

        EmptyDataEvent event;
        // clearData is called with null arguments. A cleared provider yields a newly created event;
        // otherwise the event comes from EventBase.get.
        if (provider.clearData(null)) {
            // clearData runs while the observable is built, so the clearing happens before any
            // subscriber receives the event.
            event = EventBase.create(EmptyDataEvent.class);
        } else {
            event = EventBase.get(EmptyDataEvent.class);
        }
        return Observable.just(event);
    }

    @Override
    protected void initDataProviders() {
        explorationDataProvider = acquireDataProvider(3);
        // Index 3 must match releaseDataProvider(3); the observer field comes from
        // createObservers.
        if (explorationDataProvider != null) {
            // add DataProvider observer..
            explorationDataProvider.addObserver(explorationDataObserver);
        }
    }

    @Override
    protected void createObservers() {
        explorationDataObserver = new DataHolderObserver<ContentHolder>() {
            @Override
            public void onNext(ContentHolder dataHolder) {
                // Only logs; the observer keeps no state.
                Logger.info(ExplorationUseCase.getTag(), "ExplorationViewHolder has changed");
            }
        };
    }


    @Override
    public void release() {
        // The base release runs first, and releaseDataProvider(3) runs even when acquisition
        // returned null.
        super.release();
        if (explorationDataProvider != null) {
            explorationDataProvider.removeObserver(explorationDataObserver);
        }
        releaseDataProvider(3);
    }

    static String getTag() {
        return TAG;
    }
}
