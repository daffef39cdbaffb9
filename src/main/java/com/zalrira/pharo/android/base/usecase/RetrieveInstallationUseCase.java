package com.zalrira.pharo.android.base.usecase;

import android.os.Bundle;

import com.zalrira.pharo.android.base.dataprovider.InstallationDataProvider;
import com.zalrira.pharo.android.base.dataprovider.holder.DbHolder;
import com.zalrira.pharo.android.base.events.data.ModelDataEvent;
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
 * <p>Class that retrieves the installation from DB</p>
 */
public class RetrieveInstallationUseCase extends UseCase<ModelDataEvent> {

    /**
     * Tag used by the change-log observer below and exposed to the package through getTag().
     */
    private static final String TAG = Logger.tagOf(RetrieveInstallationUseCase.class);

    // Params
    private static final String BUNDLE_INSTALLATION_ID = "RetrieveInstallationUC.Bundle.InstallationId";

    // DataProviders
    protected DataProvider<DbHolder> installationDataProvider;

    // Observers
    private DataHolderObserver<DbHolder> installationObserver;

    @Inject
    public RetrieveInstallationUseCase() {
        super(Schedulers.io(), AndroidSchedulers.mainThread());
    }

    /**
     * A missing provider or a bad bundle ends as an error. Otherwise the read runs synchronously
     * while the observable is built, not when it is subscribed, and a single success event is
     * emitted.
     */
    @Override
    protected Observable<ModelDataEvent> buildUseCaseObservable(Bundle b) {
        // The DataProvider must be available
        if (installationDataProvider == null) {
            return Observable.error(new IllegalStateException("Error during reading DataProvider!"));
        }
        // Check the input data to the UseCase, if some parameter is missing or malformed then notify it
        if (!isValidBundle(b)) {
            return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
        }
        // Create bundle
        b = InstallationDataProvider.createInstallationBundle(1, b.getString(BUNDLE_INSTALLATION_ID));
        // b now holds the lookup bundle built from the caller's id with 1 as first argument; the
        // caller's bundle is not passed to the provider.
        DbHolder installationEntity = installationDataProvider.get(b);
        ModelDataEvent resultEvent = EventBase.obtainSuccess(ModelDataEvent.class);
        // The event carries the holder's entity, not the holder itself.
        resultEvent.setEntity(installationEntity.getEntity());
        return Observable.just(resultEvent);
    }

    /**
     * Return a {@link Bundle} with the {@link #BUNDLE_INSTALLATION_ID} key defined to the given <code>id</code> value
     *
     * @param id the non null id of the installation
     * @return {@link Bundle}
     */
    public static Bundle createBundle(String id) {
        // Capacity 1 matches the single key stored.
        Bundle b = new Bundle(1);
        b.putString(BUNDLE_INSTALLATION_ID, id);
        return b;
    }

    /**
     * Provider slot 2 is acquired here and released in release(); both sides must use the same
     * index.
     */
    @Override
    protected void initDataProviders() {
        // Prepare the DataProviders
        this.installationDataProvider = (DataProvider<DbHolder>) acquireDataProvider(2);
        // Start observe the DataProviders
        if (installationDataProvider != null) {
            installationDataProvider.addObserver(installationObserver);
        }
    }

    @Override
    protected void createObservers() {
        installationObserver = new DataHolderObserver<DbHolder>() {

            @Override
            public void onNext(DbHolder current) {
                Logger.info(TAG, "InstallationDataHolder has changed");
            }
        };
    }

    @Override
    public void release() {
        super.release();
        if (installationDataProvider != null) {
            installationDataProvider.removeObserver(installationObserver);
        }
        // The slot is released even when acquisition returned null and nothing was unregistered.
        releaseDataProvider(2);
    }

    /**
     * Only presence is checked: any non-null value under the key passes, and getString then yields
     * null if that value is not a String.
     */
    private boolean isValidBundle(Bundle b) {
        return b != null &&
                b.get(BUNDLE_INSTALLATION_ID) != null;
    }

    static String getTag() {
        return TAG;
    }
}
