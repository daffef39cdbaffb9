package com.zalrira.pharo.android.base.usecase;

import android.os.Bundle;

import com.zalrira.pharo.android.base.dataprovider.AppDataProvider;
import com.zalrira.pharo.android.base.dataprovider.holder.ResultHolder;
import com.zalrira.pharo.android.base.events.data.HolderEvent;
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
 * Reads app data from the provider with id 0 and emits it in a HolderEvent. The input Bundle is
 * ignored.
 */
public class AppDataUseCase extends UseCase<HolderEvent> {

    private final static String logTag = Logger.tagOf(AppDataUseCase.class);

    protected DataProvider<ResultHolder> dataProvider;

    private DataHolderObserver<ResultHolder> dataObserver;

    @Inject
    public AppDataUseCase() {

        super(Schedulers.io(), AndroidSchedulers.mainThread());
    }


    /**
     * Specifies how build Use case Observable.
     */
    @Override
    protected Observable<HolderEvent> buildUseCaseObservable(Bundle data) {

        // Check the DataProvider
        if (dataProvider == null) {
            return Observable.error(new IllegalStateException("Error during reading DataProvider!"));
        }

        // Make an action on DataProvider to retrieve data
        Bundle dataBundle = AppDataProvider.createActionBundle(1);
        // The provider is read synchronously while the observable is being built, not on
        // subscription.
        ResultHolder holder = dataProvider.get(dataBundle);

        // Prepare Use case Result Event
        HolderEvent resultEvent = EventBase.obtain(HolderEvent.class);
        // The holder is passed on exactly as get returned it, with no null check.
        resultEvent.setHolder(holder);

        // Return Use case Result
        return Observable.just(resultEvent);
    }

    /**
     * The id 0 requested here must match releaseDataProvider(0) in release(), or the provider is
     * never released.
     */
    @Override
    protected void initDataProviders() {

        // Request the DataProvider
        dataProvider = acquireDataProvider(0);

        // Observe the DataProvider changes
        if (dataProvider != null) {
            dataProvider.addObserver(dataObserver);
        }
    }

    /**
     * The observer is detached before provider 0 is released, so the released provider no longer
     * notifies this use case.
     */
    @Override
    public void release() {
        super.release();

        // Unobserve the DataProvider changes
        if (dataProvider != null) {

            dataProvider.removeObserver(dataObserver);
        }

        // Release the DataProvider content
        releaseDataProvider(0);
    }

    @Override protected void createObservers() {

        // This observer only logs changes. It does not re-emit data to subscribers.
        dataObserver = new DataHolderObserver<ResultHolder>() {
            @Override
            public void onNext(ResultHolder object) {

                Logger.info(logTag, "AppDataProvider has changed");
            }
        };
    }

}
