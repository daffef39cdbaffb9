/*
 * Looks up one stored entry for an installation and a content identifier and emits it inside a
 * DbEntryEvent. Callers pack both ids with createArguments; buildUseCaseObservable checks that the
 * provider was acquired and both keys are present, asks provider index 2 for the matching holder,
 * and copies its account into a new event. Provider index 2 is acquired in initDataProviders and
 * released in release, and createObservers must run first so the logging observer exists when it
 * is attached.
 */
package com.zalrira.pharo.android.base.usecase;

import android.os.Bundle;

import com.zalrira.pharo.android.base.dataprovider.InstallationDataProvider;
import com.zalrira.pharo.android.base.dataprovider.holder.DbHolder;
import com.zalrira.pharo.android.base.events.data.DbEntryEvent;
import com.zalrira.pharo.android.util.Logger;
import com.pelvaren.core.dataprovider.DataProvider;
import com.pelvaren.core.events.base.EventBase;
import com.pelvaren.core.usecase.UseCase;

import observers.DataHolderObserver;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RetrieveInstallationContentsUseCase extends UseCase<DbEntryEvent> {

    private static final String TAG = Logger.tagOf(RetrieveInstallationContentsUseCase.class);
    /**
     * Set only by initDataProviders; null before that or when acquisition fails.
     */
    protected DataProvider<DbHolder> installationDataProvider;
    private DataHolderObserver<DbHolder> installationDataObserver;


    /* Argument keys */
    private static final String INSTALLATION_ID_KEY = "RetrieveInstallationContentsUC.Bundle.InstallationId";
    private static final String CONTENT_IDENTIFIER_KEY = "RetrieveInstallationContentsUC.Bundle.Installation.Content.Identifier";

    public static Bundle createArguments(String installationId, String contentIdentifier) {
        final Bundle bundle = new Bundle(2);
        bundle.putString(INSTALLATION_ID_KEY, installationId);
        bundle.putString(CONTENT_IDENTIFIER_KEY, contentIdentifier);
        return bundle;
    }


    @Override
    protected Observable<DbEntryEvent> buildUseCaseObservable(Bundle bundle) {
        // Errors are returned as failing observables rather than thrown, so they reach subscribers
        // through onError.
        if (installationDataProvider == null) {
            // illegal state
            return Observable.error(new IllegalStateException("Error during reading DataProvider!"));
        }

        //check the bundle
        if (!hasRequiredArguments(bundle)) {
            return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
        }

        final String installationId = bundle.getString(INSTALLATION_ID_KEY);
        final String contentIdentifier = bundle.getString(CONTENT_IDENTIFIER_KEY);

        // Both identifiers go into the request bundle together with action code 2.
        Bundle installationBundle = InstallationDataProvider.createContentIdentifierBundle(2, installationId, contentIdentifier);
        // The provider is queried while the observable is built, so the event holds the data as
        // read at that moment, not at subscription.
        DbHolder dbHolder = installationDataProvider.get(installationBundle);

        //creating the observable...
        DbEntryEvent event = EventBase.create(DbEntryEvent.class);
        event.setDbEntry(dbHolder.getAccount());
        return Observable.just(event);
    }

    private boolean hasRequiredArguments(Bundle bundle) {
        // Only checks that both keys map to non-null values, so empty strings pass.
        return (bundle != null && bundle.get(INSTALLATION_ID_KEY) != null && bundle.get(CONTENT_IDENTIFIER_KEY) != null);
    }


    @Override
    protected void initDataProviders() {
        //register DataProviders...
        installationDataProvider = acquireDataProvider(2);
        // Index 2 must match releaseDataProvider(2); the observer field comes from
        // createObservers.
        if (installationDataProvider != null) {
            // add DataProvider observer..
            installationDataProvider.addObserver(installationDataObserver);
        }
    }

    @Override
    protected void createObservers() {
        installationDataObserver = new DataHolderObserver<DbHolder>() {
            @Override
            public void onNext(DbHolder dataHolder) {
                Logger.info(RetrieveInstallationContentsUseCase.getTag(), "InstallationDataHolder has changed");
            }
        };
    }

    @Override
    public void release() {
        // The base release runs first, and releaseDataProvider(2) runs even when acquisition
        // returned null.
        super.release();
        if (installationDataProvider != null) {
            installationDataProvider.removeObserver(installationDataObserver);
        }
        releaseDataProvider(2);
    }

    @Inject
    public RetrieveInstallationContentsUseCase() {
        // Passes an I/O scheduler and the Android main-thread scheduler to the UseCase base.
        super(Schedulers.io(), AndroidSchedulers.mainThread());
    }


    static String getTag() {
        return TAG;
    }
}
