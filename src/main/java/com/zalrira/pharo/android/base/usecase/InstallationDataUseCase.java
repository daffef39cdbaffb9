/*
 * Reads the order list from the database data provider and returns it in an OrderListDataEvent.
 * initDataProviders acquires provider index 2 and attaches the logging observer made by
 * createObservers; release undoes both. Without a provider, buildUseCaseObservable returns an
 * error Observable instead of reading.
 */
package com.zalrira.pharo.android.base.usecase;

import android.os.Bundle;

import com.zalrira.pharo.android.base.dataprovider.InstallationDataProvider;
import com.zalrira.pharo.android.base.dataprovider.holder.DbHolder;
import com.zalrira.pharo.android.base.events.data.OrderListDataEvent;
import com.zalrira.pharo.android.util.Logger;
import com.pelvaren.core.dataprovider.DataProvider;
import com.pelvaren.core.events.base.EventBase;
import com.pelvaren.core.usecase.UseCase;

import javax.inject.Inject;
import observers.DataHolderObserver;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InstallationDataUseCase extends UseCase<OrderListDataEvent> {

    private final static String logTag = Logger.tagOf(InstallationDataUseCase.class);

    protected DataProvider<DbHolder> dataProvider;

    private DataHolderObserver<DbHolder> dataObserver;

    @Inject
    public InstallationDataUseCase() {

        super(Schedulers.io(), AndroidSchedulers.mainThread());
    }


    /**
     * Specifies how build Use case Observable.
     */
    @Override
    protected Observable<OrderListDataEvent> buildUseCaseObservable(Bundle data) {

        // Check the DataProvider
        if (dataProvider == null) {
            return Observable.error(new IllegalStateException("Error during reading DataProvider!"));
        }

        // Make an action on DataProvider to retrieve data
        Bundle bundle = InstallationDataProvider.createActionBundle(10);
        // get is called here, while the Observable is being built, not inside it on subscription.
        // Its holder is then emitted once through Observable.just.
        DbHolder orderHolder = dataProvider.get(bundle);

        // Prepare Use case Result Event
        OrderListDataEvent resultEvent = EventBase.obtain(OrderListDataEvent.class);
        // The list is passed on as the holder returns it, so an empty list reaches the event
        // unchanged.
        resultEvent.setOrders(orderHolder.getOrders());

        // Return Use case Result
        return Observable.just(resultEvent);
    }

    /**
     * Index 2 here must match the index released in release.
     */
    @Override
    protected void initDataProviders() {

        // Request the DataProvider
        dataProvider = acquireDataProvider(2);

        // Observe the DataProvider changes
        if (dataProvider != null) {
            dataProvider.addObserver(dataObserver);
        }
    }

    /**
     * The observer is detached before the provider index is released.
     */
    @Override
    public void release() {
        super.release();

        // Unobserve the DataProvider changes
        if (dataProvider != null) {

            dataProvider.removeObserver(dataObserver);
        }

        // Release the DataProvider content
        releaseDataProvider(2);
    }

    @Override protected void createObservers() {

        dataObserver = new DataHolderObserver<DbHolder>() {
            @Override
            public void onNext(DbHolder object) {
                Logger.info(logTag, "InstallationDataHolder has changed");
            }
        };
    }

}
