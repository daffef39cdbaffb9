/*
 * Looks up one monitored region by id through the database data provider and returns it in a
 * StatusDataEvent. Callers pass the id through createBundle. buildUseCaseObservable returns an
 * error when the provider was not acquired or the id is null or empty. Otherwise it builds a
 * region-query bundle, reads the holder synchronously and emits its order. initDataProviders
 * acquires provider index 2 with its observer, and release frees both.
 */
package com.zalrira.pharo.android.base.usecase;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalrira.pharo.android.base.dataprovider.InstallationDataProvider;
import com.zalrira.pharo.android.base.dataprovider.holder.DbHolder;
import com.zalrira.pharo.android.base.events.data.StatusDataEvent;
import com.zalrira.pharo.android.util.Logger;
import com.pelvaren.core.dataprovider.DataProvider;
import com.pelvaren.core.events.base.EventBase;
import com.pelvaren.core.usecase.UseCase;

import javax.inject.Inject;
import observers.DataHolderObserver;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MonitoredRegionUseCase extends UseCase<StatusDataEvent> {

    private final static  String MONITORED_REGION_ID_KEY = "RetrieveMonitoredRegionUC.Bundle.MonitoredRegionId";

    private final static String logTag = Logger.tagOf(MonitoredRegionUseCase.class);

    protected DataProvider<DbHolder> dataProvider;

    private DataHolderObserver<DbHolder> dataObserver;

    /**
     * This is the only writer of the private id key. An empty id is rejected later: for example,
     * createBundle("") makes buildUseCaseObservable return the "Missing monitored region id!"
     * error.
     */
    public static Bundle createBundle(String regionId) {
        Bundle bundle = new Bundle(1);
        bundle.putString(MONITORED_REGION_ID_KEY, regionId);
        return bundle;
    }

    @Inject
    public MonitoredRegionUseCase() {

        super(Schedulers.io(), AndroidSchedulers.mainThread());
    }


    /**
     * Specifies how build Use case Observable.
     */
    @Override
    protected Observable<StatusDataEvent> buildUseCaseObservable(Bundle data) {

        if (dataProvider == null) {
            return Observable.error(new IllegalStateException("Error during reading DataProvider!"));
        }

        if (!hasMonitoredRegionId(data)) {
            return Observable.error(new IllegalArgumentException("Missing monitored region id!"));
        }

        // The id is copied into the provider's own query bundle together with the action 11; the
        // caller's bundle is not passed on.
        Bundle bundle = InstallationDataProvider.createMonitoredRegionBundle(
                11,
                data.getString(MONITORED_REGION_ID_KEY));
        DbHolder orderHolder = dataProvider.get(bundle);

        // Prepare Use case Result Event
        StatusDataEvent resultEvent = EventBase.obtain(StatusDataEvent.class);
        // Whatever the holder's getOrder returns is forwarded as it is.
        resultEvent.setOrder(orderHolder.getOrder());

        // Return Use case Result
        return Observable.just(resultEvent);
    }

    /**
     * Acquires the same index 2 that release frees, and observes it only when acquisition returned
     * a provider.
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
     * TextUtils.isEmpty covers both a missing key, where getString returns null, and an empty
     * string.
     */
    private boolean hasMonitoredRegionId(Bundle data) {
        return data != null && !TextUtils.isEmpty(data.getString(MONITORED_REGION_ID_KEY));
    }
}
