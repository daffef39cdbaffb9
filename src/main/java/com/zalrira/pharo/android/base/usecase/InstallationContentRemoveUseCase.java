/*
 * Removes a content item from its monitored region through the database data provider and reports
 * the outcome in an ActionDataEvent. initDataProviders acquires the provider and attaches the
 * observer built in createObservers; release detaches it and frees the same index.
 * buildUseCaseObservable returns an error if that provider was never set or the bundle lacks
 * content. Incomplete content or a missing region instead produces a failed event.
 */
package com.zalrira.pharo.android.base.usecase;

import android.os.Bundle;

import com.zalrira.pharo.android.base.dataprovider.DbQueries;
import com.zalrira.pharo.android.base.dataprovider.holder.DbHolder;
import com.zalrira.pharo.android.base.events.data.ActionDataEvent;
import com.zalrira.pharo.android.base.model.db.MonitoredRegion;
import com.zalrira.pharo.android.base.model.db.Content;
import com.zalrira.pharo.android.util.CollectionUtils;
import com.zalrira.pharo.android.util.Logger;
import com.pelvaren.core.dataprovider.DataProvider;
import com.pelvaren.core.events.base.EventBase;
import com.pelvaren.core.usecase.UseCase;

import javax.inject.Inject;
import observers.DataHolderObserver;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InstallationContentRemoveUseCase extends UseCase<ActionDataEvent> {

    private final static  String CONTENT_KEY = "RemoveContentFromMonitoredRegionUC.Bundle.Content";

    private final static String logTag = Logger.tagOf(InstallationContentRemoveUseCase.class);

    protected DataProvider<DbHolder> dataProvider;

    private DataHolderObserver<DbHolder> dataObserver;

    public static Bundle createBundle(Content content) {
        Bundle bundle = new Bundle(1);
        bundle.putParcelable(CONTENT_KEY, content);
        return bundle;
    }

    @Inject
    public InstallationContentRemoveUseCase() {

        super(Schedulers.io(), AndroidSchedulers.mainThread());
    }


    /**
     * Specifies how build Use case Observable.
     */
    @Override
    protected Observable<ActionDataEvent> buildUseCaseObservable(Bundle data) {

        if (dataProvider == null) {
            return Observable.error(new IllegalStateException("Error during reading DataProvider!"));
        }

        if(!hasContent(data)) {
            return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
        }

        // hasContent has already checked that this entry is non-null. isComplete decides whether
        // the removal goes ahead.
        Content content = data.getParcelable(CONTENT_KEY);
        if (!content.isComplete()) {
            return Observable.just(EventBase.obtainFailed(ActionDataEvent.class));
        }

        MonitoredRegion order = content.getAuthor();

        if(order == null) {
            return Observable.just(EventBase.obtainFailed(ActionDataEvent.class));
        }

        // This holder is built only to carry status, publication and region into
        // dataProvider.put. Nothing else keeps it.
        DbHolder fakeOrderHolder = new DbHolder();
        fakeOrderHolder.setStatus(-3);
        fakeOrderHolder.setAccount(content);
        fakeOrderHolder.setOrder(order);
        // The region's items are read only after put returns, so whether the region is then
        // deleted depends on its state after the removal.
        dataProvider.put(fakeOrderHolder);

        // The id is read before any deletion so the event can still name the region afterwards.
        String orderId = order.getIdentifier();
        // A region whose item list is null or empty is deleted with DbQueries.deleteModel, and the
        // event reports confirmed as true. Otherwise the region is kept and confirmed is false.
        boolean deleteOrder = CollectionUtils.isNullOrEmpty(order.getItems());
        if(deleteOrder) {
            DbQueries.deleteModel(order, false);
        }

        // Prepare Use case Result Event
        ActionDataEvent resultEvent = EventBase.obtain(ActionDataEvent.class);
        resultEvent.setContact(content.getMeta());
        resultEvent.setAction(orderId);
        resultEvent.setConfirmed(deleteOrder);

        // Return Use case Result
        return Observable.just(resultEvent);
    }

    /**
     * Acquires provider index 2 and registers dataObserver. A null provider leaves the field null,
     * so buildUseCaseObservable then fails with IllegalStateException.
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
     * The base release runs first; then the observer is removed and index 2, the one
     * initDataProviders acquired, is released.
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

    /**
     * Returns true when the bundle exists and the content key maps to a non-null value.
     */
    private boolean hasContent(Bundle data) {
        return data != null && data.get(CONTENT_KEY) != null;
    }
}
