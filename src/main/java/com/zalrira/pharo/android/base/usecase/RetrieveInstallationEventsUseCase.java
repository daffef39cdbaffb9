/*
 * Loads the tags stored for one installation from database provider 2 and emits them as the notes
 * of a DbNoteListEvent. initDataProviders acquires that provider and registers the logging
 * observer made by createObservers, so createObservers has to run first. release removes the
 * observer and releases the same provider id. buildUseCaseObservable returns an error Observable
 * when the provider is absent or when the Bundle from createBundle lacks an installation id.
 */
package com.zalrira.pharo.android.base.usecase;

import android.os.Bundle;

import com.zalrira.pharo.android.base.dataprovider.InstallationDataProvider;
import com.zalrira.pharo.android.base.dataprovider.holder.DbHolder;
import com.zalrira.pharo.android.base.events.data.DbNoteListEvent;
import com.zalrira.pharo.android.util.Logger;
import com.pelvaren.core.dataprovider.DataProvider;
import com.pelvaren.core.events.base.EventBase;
import com.pelvaren.core.usecase.UseCase;

import javax.inject.Inject;
import observers.DataHolderObserver;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RetrieveInstallationEventsUseCase extends UseCase<DbNoteListEvent> {
    private final static String INSTALLATION_ID_KEY = "RetrieveInstallationEventsUC.Bundle.InstallationId";
    private final static String TAG = Logger.tagOf(RetrieveInstallationEventsUseCase.class);
    protected DataProvider<DbHolder> dataProvider;
    private DataHolderObserver<DbHolder> dataHolderObserver;

    public static Bundle createBundle(String installationId) {
        Bundle bundle = new Bundle(1);
        bundle.putString(INSTALLATION_ID_KEY, installationId);
        return bundle;
    }

    @Override
    protected Observable<DbNoteListEvent> buildUseCaseObservable(Bundle bundle) {
        // Failures are returned as Observables, not thrown, so callers see them through onError.
        if (dataProvider == null) {
            return Observable.error(new IllegalStateException("Error during reading DataProvider!"));
        } else if (!hasRequiredParams(bundle)) {
            return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
        }
        final String installationId = bundle.getString(INSTALLATION_ID_KEY);
        // The provider read runs synchronously while the Observable is built, and 9 is passed to
        // createInstallationBundle as given.
        DbHolder dbHolder = dataProvider.get(InstallationDataProvider.createInstallationBundle(9, installationId));
        DbNoteListEvent dbNoteListEvent = EventBase.create(DbNoteListEvent.class);
        dbNoteListEvent.setNotes(dbHolder.getTags());
        return Observable.just(dbNoteListEvent);
    }

    @Override
    protected void initDataProviders() {
        // Provider id 2 must match the id released in release.
        dataProvider = acquireDataProvider(2);
        if (dataProvider != null) {
            dataProvider.addObserver(dataHolderObserver);
        }
    }

    @Override
    public void release() {
        super.release();
        if (dataProvider != null) {
            dataProvider.removeObserver(dataHolderObserver);
        }
        releaseDataProvider(2);
    }

    @Inject
    public RetrieveInstallationEventsUseCase() {
        super(Schedulers.io(), AndroidSchedulers.mainThread());
    }

    static String getTag() {
        return TAG;
    }

    /**
     * Any non-null value under the key passes, including an empty string.
     */
    private boolean hasRequiredParams(Bundle bundle) {
        return bundle != null && bundle.get(INSTALLATION_ID_KEY) != null;
    }

    @Override
    protected void createObservers() {
        dataHolderObserver = new DataHolderObserver<DbHolder>() {
            @Override
            public void onNext(DbHolder dbHolder) {
                Logger.info(getTag(), "InstallationDataHolder has changed");
            }
        };
    }
}
