/*
 * Loads the stored entries of one installation for a content type and emits them as a list in a
 * DbEntryListEvent. createArguments packs the installation id, the content-type name and a numeric
 * content type. buildUseCaseObservable validates the provider and the arguments, picks one of two
 * query bundles from the type name, asks provider index 2 for the holder and copies its accounts
 * into a new event. The provider is acquired in initDataProviders after createObservers has built
 * the logging observer, and is released in release.
 */
package com.zalrira.pharo.android.base.usecase;

import android.os.Bundle;

import com.zalrira.pharo.android.base.dataprovider.InstallationDataProvider;
import com.zalrira.pharo.android.base.dataprovider.holder.DbHolder;
import com.zalrira.pharo.android.base.events.data.DbEntryListEvent;
import com.zalrira.pharo.android.util.Logger;
import com.pelvaren.core.dataprovider.DataProvider;
import com.pelvaren.core.events.base.EventBase;
import com.pelvaren.core.usecase.UseCase;

import observers.DataHolderObserver;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RetrieveInstallationHomeContentsUseCase extends UseCase<DbEntryListEvent> {

    private static final String TAG = Logger.tagOf(RetrieveInstallationHomeContentsUseCase.class);
    /**
     * Set only by initDataProviders; null before that or when acquisition fails.
     */
    protected DataProvider<DbHolder> installationDataProvider;
    private DataHolderObserver<DbHolder> installationDataObserver;


    /* Argument keys */
    private static final String INSTALLATION_ID_KEY = "RetrieveInstallationHomeContentsUC.Bundle.InstallationId";
    private static final String CONTENT_TYPE_NAME_KEY = "RetrieveInstallationHomeContentsUC.Bundle.Installation.ContentType.IdentifierName";
    private static final String CONTENT_TYPE_KEY = "RetrieveInstallationHomeContentsUC.Bundle.Installation.ContentType";

    /**
     * contentType is used only when the name is "UNMANAGED"; for any other name it is stored but
     * never read.
     */
    public static Bundle createArguments(String installationId, String contentTypeName, int contentType) {
        final Bundle bundle = new Bundle(3);
        bundle.putString(INSTALLATION_ID_KEY, installationId);
        bundle.putString(CONTENT_TYPE_NAME_KEY, contentTypeName);
        bundle.putInt(CONTENT_TYPE_KEY, contentType);
        return bundle;
    }


    @Override
    protected Observable<DbEntryListEvent> buildUseCaseObservable(Bundle bundle) {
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
        final String contentTypeName = bundle.getString(CONTENT_TYPE_NAME_KEY);
        // Bundle.getInt gives 0 when the key is missing, and hasRequiredArguments does not check
        // this key.
        final int contentType = bundle.getInt(CONTENT_TYPE_KEY);
        Bundle installationBundle;
        // The match ignores letter case, so "unmanaged" also qualifies. That case builds an
        // excluding bundle with action 12, the four identifiers below and contentType; any other
        // name builds a content-type bundle with action 4 and no numeric type.
        if (contentTypeName != null && contentTypeName.compareToIgnoreCase("UNMANAGED") == 0) {
            ArrayList<String> output = new ArrayList<>();
            output.add("home_presentation");
            output.add("home_preview");
            output.add("contacts");
            output.add("sponsor");
            installationBundle = InstallationDataProvider.createExcludingBundle(12, installationId, output, contentType);
        } else {
            installationBundle = InstallationDataProvider.createContentTypeBundle(4, installationId, contentTypeName);
        }
        // The provider is queried while the observable is built, not on subscription.
        DbHolder dbHolder = installationDataProvider.get(installationBundle);

        //creating the observable...
        DbEntryListEvent event = EventBase.create(DbEntryListEvent.class);
        event.setDbEntries(dbHolder.getAccounts());
        return Observable.just(event);
    }

    private boolean hasRequiredArguments(Bundle bundle) {
        // Requires a non-null id and type name; the numeric type is optional and then reads as 0.
        return (bundle != null && bundle.get(INSTALLATION_ID_KEY) != null && bundle.get(CONTENT_TYPE_NAME_KEY) != null);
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
                Logger.info(RetrieveInstallationHomeContentsUseCase.getTag(), "InstallationDataHolder has changed");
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
    public RetrieveInstallationHomeContentsUseCase() {
        // Passes an I/O scheduler and the Android main-thread scheduler to the UseCase base.
        super(Schedulers.io(), AndroidSchedulers.mainThread());
    }


    static String getTag() {
        return TAG;
    }
}
