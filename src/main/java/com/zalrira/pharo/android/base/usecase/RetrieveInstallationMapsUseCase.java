/*
 * Reads the categories of one installation from a shared data provider and emits them in a success
 * CategoryListDataEvent. The installation id string arrives through createBundle.
 * buildUseCaseObservable rejects a missing provider or id, builds a query bundle with
 * InstallationDataProvider.createInstallationBundle, passing 5 and the id, and reads a DbHolder
 * synchronously. The logging observer made in createObservers is registered on provider id 2 in
 * initDataProviders and removed in release.
 */
package com.zalrira.pharo.android.base.usecase;

import android.os.Bundle;

import com.zalrira.pharo.android.base.dataprovider.InstallationDataProvider;
import com.zalrira.pharo.android.base.dataprovider.holder.DbHolder;
import com.zalrira.pharo.android.base.events.data.CategoryListDataEvent;
import com.zalrira.pharo.android.util.Logger;
import com.pelvaren.core.dataprovider.DataProvider;
import com.pelvaren.core.events.base.EventBase;
import com.pelvaren.core.usecase.UseCase;

import javax.inject.Inject;

import observers.DataHolderObserver;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Get Installation Categories from the installation data provider
 *
 */
public class RetrieveInstallationMapsUseCase extends UseCase<CategoryListDataEvent> {
    private static final String tag = Logger.tagOf(RetrieveInstallationMapsUseCase.class);

    //region Bundle Keys
    private static final String installationIdKey = "RetrieveInstallationMapsUC.Bundle.InstallationId";
    //endregion

    protected DataProvider<DbHolder> installationDataProvider;
    /**
     * Must be assigned in createObservers before initDataProviders registers it; otherwise null is
     * what gets added to the provider.
     */
    private DataHolderObserver<DbHolder> installationObserver;

    @Inject
    public RetrieveInstallationMapsUseCase() {
        // Takes no injected dependencies. Work is subscribed on the io scheduler and observed on
        // the Android main thread.
        super(Schedulers.io(), AndroidSchedulers.mainThread());
    }

    /**
     * Bundle Creator
     *
     * @param bucket id of the installation
     */
    public static Bundle createBundle(String bucket) {
        // Capacity 1 matches the single key. The id is stored as a plain String.
        Bundle bundle = new Bundle(1);
        bundle.putString(installationIdKey, bucket);

        return bundle;
    }

    private boolean isValidBundle(Bundle bundle) {
        // Only null is rejected, so an empty id passes and is sent to the provider as is.
        return bundle != null && bundle.get(installationIdKey) != null;
    }

    @Override
    protected Observable<CategoryListDataEvent> buildUseCaseObservable(Bundle bundle) {
        // Checked first so a use case whose provider was never acquired fails through the stream
        // instead of throwing.
        if (installationDataProvider == null) {
            return Observable.error(new IllegalStateException("Error during reading DataProvider!"));
        }

        if (!isValidBundle(bundle)) {
            return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
        }

        DbHolder holder;
        Bundle dataBundle = InstallationDataProvider.createInstallationBundle(5, bundle.getString(installationIdKey));
        // The read happens while the observable is built. The event therefore carries the
        // categories as they were at that moment.
        holder = installationDataProvider.get(dataBundle);

        CategoryListDataEvent event = EventBase.obtainSuccess(CategoryListDataEvent.class);
        // This path produces no failure event. The holder's categories are handed to the event as
        // returned.
        event.setCategories(holder.getCategories());

        return Observable.just(event);
    }

    @Override
    protected void initDataProviders() {
        // Id 2 must match the releaseDataProvider call in release.
        installationDataProvider = acquireDataProvider(2);
        if (installationDataProvider != null) {
            // A null provider stays null so buildUseCaseObservable reports the
            // IllegalStateException.
            installationDataProvider.addObserver(installationObserver);
        }
    }

    @Override
    protected void createObservers() {
        installationObserver = new DataHolderObserver<DbHolder>() {
            @Override
            public void onNext(DbHolder holder) {
                // Only logs. Provider changes do not refresh an event already emitted.
                Logger.info(tag, "InstallationDataHolder has changed");
            }
        };
    }

    @Override
    public void release() {
        // The base release runs first. The observer is then detached before the id is given back.
        super.release();

        /* unsubscribe DataHolderObservers */
        if (installationDataProvider != null) {
            installationDataProvider.removeObserver(installationObserver);
        }

        // Runs even when acquireDataProvider returned null, so a failed init is still released.
        releaseDataProvider(2);
    }
}
