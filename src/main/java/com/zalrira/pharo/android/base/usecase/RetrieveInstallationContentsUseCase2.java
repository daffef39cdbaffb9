/*
 * Reads the contents of one installation, filtered by content type, favorites and main-content
 * flag, and emits them in a RefreshableListEvent. initDataProviders acquires database provider 2
 * and registers the observer built by createObservers, so createObservers has to run first for a
 * non-null observer to be attached. release detaches that observer and releases the same provider.
 * buildUseCaseObservable needs the provider and a Bundle from createBundle. It queries
 * synchronously and sorts the result unless main content filtering is on.
 */
package com.zalrira.pharo.android.base.usecase;

import android.os.Bundle;

import com.zalrira.pharo.android.base.dataprovider.InstallationDataProvider;
import com.zalrira.pharo.android.base.dataprovider.holder.DbHolder;
import com.zalrira.pharo.android.base.events.data.RefreshableListEvent;
import com.zalrira.pharo.android.base.model.db.Content;
import com.zalrira.pharo.android.util.CollectionUtils;
import com.zalrira.pharo.android.util.Logger;
import com.zalrira.pharo.android.util.RxUtils;
import com.pelvaren.core.dataprovider.DataProvider;
import com.pelvaren.core.events.base.EventBase;
import com.pelvaren.core.usecase.UseCase;

import javax.inject.Inject;

import observers.DataHolderObserver;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RetrieveInstallationContentsUseCase2 extends UseCase<RefreshableListEvent> {
    private final static String INSTALLATION_ID_KEY = "RetrieveInstallationContentsUC.Bundle.InstallationId";
    private final static String CONTENT_TYPE_KEY = "RetrieveInstallationContentsUC.Bundle.Installation.ContentType.Type";
    private final static String FILTER_FAVORITE_ENABLED_KEY = "RetrieveInstallationContentsUC.Bundle.Installation.Content.FilterFavoriteEnabled";
    private final static String FILTER_MAIN_CONTENT_ENABLED_KEY = "RetrieveInstallationContentsUC.Bundle.Installation.Content.FilterMainContentEnabled";
    private final static String TAG = Logger.tagOf(RetrieveInstallationContentsUseCase2.class);
    /**
     * Holder provider, set only by initDataProviders; buildUseCaseObservable and release both test
     * it for null.
     */
    protected DataProvider<DbHolder> dataProvider;
    private DataHolderObserver<DbHolder> dataHolderObserver;

    /**
     * Stores all four inputs, but only the installation id is checked later; the type and the
     * filters fall back to 0 and false when absent.
     */
    public static Bundle createBundle(String installationId, int contentType, boolean filterFavoriteEnabled, boolean filterMainContentEnabled) {
        Bundle bundle = new Bundle(4);
        bundle.putString(INSTALLATION_ID_KEY, installationId);
        bundle.putInt(CONTENT_TYPE_KEY, contentType);
        bundle.putBoolean(FILTER_FAVORITE_ENABLED_KEY, filterFavoriteEnabled);
        bundle.putBoolean(FILTER_MAIN_CONTENT_ENABLED_KEY, filterMainContentEnabled);
        return bundle;
    }

    @Override
    protected Observable<RefreshableListEvent> buildUseCaseObservable(Bundle bundle) {
        // dataProvider is set only by initDataProviders. When it is absent, the failure is
        // delivered as an error Observable instead of being thrown.
        if (dataProvider == null) {
            return Observable.error(new IllegalStateException("Error during reading DataProvider!"));
        } else if (!hasRequiredParams(bundle)) {
            return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
        }
        final String installationId = bundle.getString(INSTALLATION_ID_KEY);
        final int currentContentType = bundle.getInt(CONTENT_TYPE_KEY, 0);
        final boolean filterFavoriteEnabled = bundle.getBoolean(FILTER_FAVORITE_ENABLED_KEY, false);
        final boolean filterMainContentEnabled = bundle.getBoolean(FILTER_MAIN_CONTENT_ENABLED_KEY, false);
        // The filters are passed unchanged to the provider's content query. The read happens
        // synchronously while the Observable is built, not when it is subscribed.
        Bundle contentBundle = InstallationDataProvider.createContentBundle(3, installationId, currentContentType, filterFavoriteEnabled, filterMainContentEnabled);
        DbHolder dbHolder = dataProvider.get(contentBundle);
        List<Content> accounts = dbHolder.getAccounts();
        List<Content> contents = accounts;
        // Sorting runs through an Observable with Content.ORDER_COMPARATOR, and
        // toBlocking().single() waits for the sorted list so the method can still return a plain
        // value. With the filter on, or with a null or empty list, the provider's order is kept.
        if (!filterMainContentEnabled && CollectionUtils.isNotEmpty(accounts)) {
            // Contents are sorted only when the main content filter is disabled
            contents = RxUtils.applySchedulers(Observable.from(accounts).toSortedList(Content.ORDER_COMPARATOR::compare), this).toBlocking().single();
        }
        RefreshableListEvent refreshableListEvent = EventBase.create(RefreshableListEvent.class);
        refreshableListEvent.setDbEntries(contents);
        // The refreshed flag simply mirrors the favorite filter input.
        refreshableListEvent.setRefreshed(filterFavoriteEnabled);
        return Observable.just(refreshableListEvent);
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
        // The observer is detached only if a provider was acquired, but releaseDataProvider(2) is
        // called either way.
        super.release();
        if (dataProvider != null) {
            dataProvider.removeObserver(dataHolderObserver);
        }
        releaseDataProvider(2);
    }

    @Inject
    public RetrieveInstallationContentsUseCase2() {
        super(Schedulers.io(), AndroidSchedulers.mainThread());
    }

    static String getTag() {
        return TAG;
    }

    /**
     * Only the presence of the installation id is checked, whatever its type; an empty string
     * passes.
     */
    private boolean hasRequiredParams(Bundle bundle) {
        return bundle != null && bundle.get(INSTALLATION_ID_KEY) != null;
    }

    @Override
    protected void createObservers() {
        // The observer only logs holder changes; it neither reruns the query nor emits a new
        // event.
        dataHolderObserver = new DataHolderObserver<DbHolder>() {
            @Override
            public void onNext(DbHolder dbHolder) {
                Logger.info(getTag(), "InstallationDataHolder has changed");
            }
        };
    }
}
