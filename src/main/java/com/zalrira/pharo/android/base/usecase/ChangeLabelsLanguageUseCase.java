/*
 * Switches the labels language to a requested locale by working through two data providers held in
 * slots 0 and 1. buildUseCaseObservable checks both providers and the locale bundle, stores a
 * placeholder language entry, reads the stored language back by locale, and only if one is found
 * moves the messaging subscription and writes the locale and labels version into the app holder.
 * initDataProviders and createObservers set up the providers and their logging observers, and
 * release detaches them; a provider left null makes buildUseCaseObservable emit an error instead
 * of running.
 */
package com.zalrira.pharo.android.base.usecase;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalrira.pharo.android.base.dataprovider.AppDataProvider;
import com.zalrira.pharo.android.base.dataprovider.LanguageDataProvider;
import com.zalrira.pharo.android.base.dataprovider.holder.ResultHolder;
import com.zalrira.pharo.android.base.dataprovider.holder.SingleHolder;
import com.zalrira.pharo.android.base.events.data.PlainDataEvent;
import com.zalrira.pharo.android.base.model.db.Language;
import com.zalrira.pharo.android.messaging.ItcFirebaseMessagingService;
import com.zalrira.pharo.android.util.LocaleUtils;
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
 * <p>Use case that changes the labels language to the given locale</p>
 */
public class ChangeLabelsLanguageUseCase extends UseCase<PlainDataEvent> {

    /**
     * Key for the locale string; createBundle fills it and isValidBundle rejects a missing or
     * empty value.
     */
    public static final String BUNDLE_LOCALE = "ChangeLabelsLanguageUC.Locale";

    private static final String TAG = Logger.tagOf(ChangeLabelsLanguageUseCase.class);

    // DataProviders
    protected DataProvider<ResultHolder> appDataProvider;
    protected DataProvider<SingleHolder> languageDataProvider;

    // Observers
    private DataHolderObserver<ResultHolder> appObserver;
    /**
     * Both observers only log changes; they are attached in initDataProviders and removed in
     * release.
     */
    private DataHolderObserver<SingleHolder> languageObserver;

    @Inject
    public ChangeLabelsLanguageUseCase() {
        super(Schedulers.io(), AndroidSchedulers.mainThread());
    }

    @Override
    protected Observable<PlainDataEvent> buildUseCaseObservable(Bundle b) {
        // The DataProviders must be available
        final DataProvider appProvider = appDataProvider;
        final DataProvider languageProvider = languageDataProvider;
        if (appProvider != null && languageProvider != null) {
            // Check the input data to the UseCase, if some parameter is missing or malformed then notify it
            if (!isValidBundle(b)) {
                // Bad input is emitted as an error on the stream rather than thrown, so
                // subscribers receive it in onError.
                return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
            }
            final String newLocale = b.getString(BUNDLE_LOCALE);

            // Create fake entity to be observed
            Language entity = new Language();
            entity.setLocale(newLocale);
            SingleHolder holder = new SingleHolder();
            holder.setVisit(entity);
            // The status value -2 is passed as it stands; the same value is set on the app holder
            // below.
            holder.setStatus(-2);
            // The placeholder is stored before the lookup, which then reads by the same locale.
            this.languageDataProvider.put(holder);

            // Look up the language
            b = LanguageDataProvider.createLanguageBundle(1, newLocale);
            // The bundle parameter is replaced here, so later code no longer sees the caller's
            // bundle.
            holder = this.languageDataProvider.get(b);

            // A null visit means no stored language matches the locale; that path writes nothing
            // beyond the placeholder above and ends in a failure event.
            if (holder.getVisit() != null) {
                // Unsubscribe the current language from firebase
                ItcFirebaseMessagingService.unsubscribeFromLanguage(LocaleUtils.getSavedLanguage());

                // Get other instances of holders
                ResultHolder appHolder = (ResultHolder) appProvider.get(AppDataProvider.createActionBundle(1));
                // The app holder takes the locale as its detail and the language's labels version
                // as its retry count; LoadAppLanguageUseCase later reads this detail to find the
                // language.
                appHolder.setDetail(holder.getVisit().getLocale());
                appHolder.setRetryCount(holder.getVisit().getLabelsVersion());
                appHolder.setStatus(-2);
                this.appDataProvider.put(appHolder);

                // Subscribe the new language to firebase
                ItcFirebaseMessagingService.subscribeToLanguage(LocaleUtils.getSavedLanguage());

                // Obtain event
                return Observable.just((PlainDataEvent) EventBase.obtainSuccess(PlainDataEvent.class));
            } else {
                Logger.warn(TAG, "Language on DB not found! Language cannot be changed to locale " + newLocale);
                // Obtain event
                return Observable.just((PlainDataEvent) EventBase.obtainFailure(PlainDataEvent.class));
            }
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
            // Each provider is observed only if it was acquired; a null provider is left for
            // buildUseCaseObservable to report.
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
        // Base release runs first, then each observer is removed and its slot released even when
        // its provider was null.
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

    private boolean isValidBundle(Bundle b) {
        if (b == null) {
            return false;
        }
        String locale = b.getString(BUNDLE_LOCALE, null);
        // Null and empty locales both fail this check.
        return !TextUtils.isEmpty(locale);
    }

    static String getTag() {
        // Exposes the log tag to code in the same package.
        return TAG;
    }

    /**
     * Return a {@link Bundle} with the {@link #BUNDLE_LOCALE} key defined to the given <code>locale</code> value
     *
     * @param locale the desired locale to be changed to
     * @return {@link Bundle}
     */
    public static Bundle createBundle(String locale) {
        Bundle b = new Bundle(1);
        b.putString(BUNDLE_LOCALE, locale);
        return b;
    }
}
