/*
 * Reads the current app language from two data providers and emits it as a single ResultDataEvent.
 * The app holder from slot 0 supplies the locale in its detail field, which is then used to look
 * up the language holder in slot 1; the caller's bundle is never read. initDataProviders,
 * createObservers and release manage the providers and their logging observers in the same way as
 * ChangeLabelsLanguageUseCase.
 */
package com.zalrira.pharo.android.base.usecase;

import android.os.Bundle;

import com.zalrira.pharo.android.base.dataprovider.AppDataProvider;
import com.zalrira.pharo.android.base.dataprovider.DbQueries;
import com.zalrira.pharo.android.base.dataprovider.LanguageDataProvider;
import com.zalrira.pharo.android.base.dataprovider.holder.ResultHolder;
import com.zalrira.pharo.android.base.dataprovider.holder.SingleHolder;
import com.zalrira.pharo.android.base.events.data.ResultDataEvent;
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
 * <p>Class that retrieves the language from DB and returns it in an event</p>
 */
public class LoadAppLanguageUseCase extends UseCase<ResultDataEvent> {

    private static final String TAG = Logger.tagOf(LoadAppLanguageUseCase.class);

    // DataProviders
    protected DataProvider<ResultHolder> appDataProvider;
    protected DataProvider<SingleHolder> languageDataProvider;

    // Observers
    private DataHolderObserver<ResultHolder> appObserver;
    private DataHolderObserver<SingleHolder> languageObserver;

    @Inject
    public LoadAppLanguageUseCase() {
        super(Schedulers.io(), AndroidSchedulers.mainThread());
    }

    @Override
    protected Observable<ResultDataEvent> buildUseCaseObservable(final Bundle b) {
        // The DataProviders must be available
        final DataProvider appProvider = appDataProvider;
        // Both providers must be acquired; if either is null the stream emits an
        // IllegalStateException instead.
        final DataProvider languageProvider = languageDataProvider;
        if (appProvider != null && languageProvider != null) {
            ResultHolder appHolder = (ResultHolder) appProvider.get(AppDataProvider.createActionBundle(1));
            // The locale comes from the app holder's detail field, the field
            // ChangeLabelsLanguageUseCase sets when a language change succeeds.
            SingleHolder languageHolder = (SingleHolder) languageProvider.get(LanguageDataProvider.createLanguageBundle(1, appHolder.getDetail()));

            ResultDataEvent resultEvent;
            // A found language yields a success event carrying both the entity and its network
            // form from DbQueries.ModelConverter.toNetworkValue; no match yields a failure event
            // that this code does not fill.
            if (languageHolder.getVisit() != null) {
                resultEvent = EventBase.obtainSuccess(ResultDataEvent.class);
                resultEvent.setVisit(languageHolder.getVisit());
                resultEvent.setRequest(DbQueries.ModelConverter.toNetworkValue(languageHolder.getVisit()));
            } else {
                resultEvent = EventBase.obtainFailure(ResultDataEvent.class);
            }
            // Both lookups run when this method is called rather than on subscription; the
            // finished event is only wrapped in Observable.just.
            return Observable.just(resultEvent);
        } else {
            return Observable.error(new IllegalStateException("Error during reading DataProvider!"));
        }
    }

    @Override
    protected void initDataProviders() {
        // Prepare the DataProviders
        this.appDataProvider = (DataProvider<ResultHolder>) acquireDataProvider(0);
        // Start observe the DataProviders
        if (appDataProvider != null) {
            // Observers are attached only to providers that were acquired, so a missing slot
            // leaves its field null.
            appDataProvider.addObserver(appObserver);
        }
        this.languageDataProvider = (DataProvider<SingleHolder>) acquireDataProvider(1);
        if (languageDataProvider != null) {
            languageDataProvider.addObserver(languageObserver);
        }
    }

    @Override
    protected void createObservers() {
        appObserver = new DataHolderObserver<ResultHolder>() {

            @Override
            public void onNext(ResultHolder current) {
                Logger.info(TAG, "AppDataProvide has changed");
            }
        };

        languageObserver = new DataHolderObserver<SingleHolder>() {

            @Override
            public void onNext(SingleHolder current) {
                Logger.info(TAG, "LanguageDataProvider has changed");
            }
        };
    }

    @Override
    public void release() {
        // Base release runs first; each slot is then released even if its provider was never
        // acquired.
        super.release();
        if (appDataProvider != null) {
            appDataProvider.removeObserver(appObserver);
        }
        releaseDataProvider(0);
        if (languageDataProvider != null) {
            languageDataProvider.removeObserver(languageObserver);
        }
        releaseDataProvider(1);
    }

    static String getTag() {
        // Exposes the log tag to code in the same package.
        return TAG;
    }
}
