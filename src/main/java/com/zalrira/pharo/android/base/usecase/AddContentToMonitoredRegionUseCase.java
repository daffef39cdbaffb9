/*
 * Stores a Content as a DbHolder entry on a shared data provider, linked to the MonitoredRegion
 * whose identifier is joined from the content's Visit meta code, priority and count. Callers pack
 * the Content with createBundle. buildUseCaseObservable fails early when the provider or the
 * content is missing. Otherwise it emits one TitledDataEvent. The UseCase base is expected to call
 * createObservers before initDataProviders, so the logging observer exists when it is registered
 * on provider id 2. release removes that observer and gives back the same id.
 */
package com.zalrira.pharo.android.base.usecase;

import android.os.Bundle;

import com.zalrira.pharo.android.base.dataprovider.DbQueries;
import com.zalrira.pharo.android.base.dataprovider.holder.DbHolder;
import com.zalrira.pharo.android.base.events.data.TitledDataEvent;
import com.zalrira.pharo.android.base.model.db.MonitoredRegion;
import com.zalrira.pharo.android.base.model.db.Content;
import com.zalrira.pharo.android.base.model.db.Visit;
import com.zalrira.pharo.android.util.Logger;
import com.pelvaren.core.dataprovider.DataProvider;
import com.pelvaren.core.events.base.EventBase;
import com.pelvaren.core.usecase.UseCase;

import javax.inject.Inject;

import observers.DataHolderObserver;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class AddContentToMonitoredRegionUseCase extends UseCase<TitledDataEvent> {
    private static final String tag = Logger.tagOf(AddContentToMonitoredRegionUseCase.class);

    //region Bundle Keys
    private static final String contentKey = "AddContentToMonitoredRegionUC.Bundle.Content";
    //endregion

    protected DataProvider<DbHolder> monitoredRegionDataProvider;

    /**
     * Must be assigned in createObservers before initDataProviders registers it; otherwise null is
     * what gets added to the provider.
     */
    private DataHolderObserver<DbHolder> monitoredRegionObserver;

    /**
     * Takes no injected dependencies. Work is subscribed on the io scheduler and observed on the
     * Android main thread.
     */
    @Inject
    public AddContentToMonitoredRegionUseCase() {
        super(Schedulers.io(), AndroidSchedulers.mainThread());
    }

    /**
     * Bundle Creator
     *
     * @param content content to add to its monitored region
     */
    public static Bundle createBundle(Content content) {
        // Capacity 1 matches the single key. The Content goes in as a Parcelable and is read back
        // with getParcelable in buildUseCaseObservable.
        Bundle bundle = new Bundle(1);
        bundle.putParcelable(contentKey, content);

        return bundle;
    }

    private boolean isValidBundle(Bundle bundle) {
        // Only presence is checked here. Whether the Content is complete is tested later, and an
        // incomplete one yields a failure event rather than an error.
        return bundle != null && bundle.get(contentKey) != null;
    }

    @Override
    protected Observable<TitledDataEvent> buildUseCaseObservable(Bundle bundle) {
        // Checked before the bundle, so a use case whose provider was never acquired reports an
        // IllegalStateException through the stream instead of throwing.
        if (monitoredRegionDataProvider == null) {
            return Observable.error(new IllegalStateException("Error during reading DataProvider!"));
        }

        if (!isValidBundle(bundle)) {
            return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
        }

        DbHolder dbHolder;
        Content content = bundle.getParcelable(contentKey);
        // An incomplete Content is an expected outcome, so it is emitted as a failure event, not
        // as an Observable error.
        if (!content.isComplete()) {
            return Observable.just(EventBase.obtainFailure(TitledDataEvent.class));
        }

        Visit meta = content.getMeta();
        String identifier = MonitoredRegion.joinIdentifier(meta.getCode(), meta.getPriority(), meta.getCount());
        // A null identifier skips the lookup and the storage and falls through to the failure
        // event at the end.
        if (identifier != null) {
            MonitoredRegion order = DbQueries.findMonitoredRegion(identifier);
            // Reuses the stored region that has this identifier. Otherwise a fresh region with
            // only the identifier set is attached, so contents with the same code, priority and
            // count share one identifier.
            if (order == null) {
                order = new MonitoredRegion();
                order.setIdentifier(identifier);
            }

            dbHolder = new DbHolder();
            dbHolder.setStatus(-2);
            dbHolder.setAccount(content);
            dbHolder.setOrder(order);
            // The put happens while the observable is being built, not on subscription. The
            // provider is therefore updated before any subscriber sees the event.
            monitoredRegionDataProvider.put(dbHolder);

            TitledDataEvent event = EventBase.obtainSuccess(TitledDataEvent.class);
            // The event carries the meta's session token as its title and the region that was
            // found or created.
            event.setTitle(meta.getSessionToken());
            event.setOrder(order);

            return Observable.just(event);
        }

        return Observable.just(EventBase.obtainFailure(TitledDataEvent.class));
    }

    @Override
    protected void initDataProviders() {
        // Id 2 must match the releaseDataProvider call in release.
        monitoredRegionDataProvider = acquireDataProvider(2);
        // A null provider is left null, so buildUseCaseObservable later reports the
        // IllegalStateException.
        if (monitoredRegionDataProvider != null) {
            monitoredRegionDataProvider.addObserver(monitoredRegionObserver);
        }
    }

    @Override
    protected void createObservers() {
        monitoredRegionObserver = new DataHolderObserver<DbHolder>() {
            @Override
            public void onNext(DbHolder holder) {
                // Only logs. No use case state depends on provider changes.
                Logger.info(tag, "InstallationDataHolder has changed");
            }
        };
    }

    @Override
    public void release() {
        // The base release runs first. The observer is then detached before provider id 2 is given
        // back.
        super.release();

        /* unsubscribe DataHolderObservers */
        if (monitoredRegionDataProvider != null) {
            monitoredRegionDataProvider.removeObserver(monitoredRegionObserver);
        }

        // Released even when acquisition returned null, mirroring the unconditional acquire in
        // initDataProviders.
        releaseDataProvider(2);
    }
}
