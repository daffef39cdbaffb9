/*
 * Keeps two shared providers in step for a labels sync. Id 0 holds app locale metadata as
 * ResultHolder, and id 1 holds stored languages as SingleHolder. buildUseCaseObservable checks
 * both providers and the bundle, then picks a path by network state. Online, it builds a labels
 * URL from the API base URL and the injected template, and maps the fetched response through
 * storeLabelsResponse. Offline, it calls loadOfflineLabels synchronously. The online path always
 * stores the fetched Language with status -1. When the application language should change, both
 * paths put the app metadata with status -1 and then the language again with status -2.
 */
package com.zalrira.pharo.android.base.usecase;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalrira.pharo.android.AppConfig;
import com.zalrira.pharo.android.ItCBaseApplication;
import com.zalrira.pharo.android.base.dataprovider.AppDataProvider;
import com.zalrira.pharo.android.base.dataprovider.DbQueries;
import com.zalrira.pharo.android.base.dataprovider.LanguageDataProvider;
import com.zalrira.pharo.android.base.dataprovider.holder.ResultHolder;
import com.zalrira.pharo.android.base.dataprovider.holder.SingleHolder;
import com.zalrira.pharo.android.base.model.network.Language;
import com.zalrira.pharo.android.base.model.network.response.SyncLabelsResponse;
import com.zalrira.pharo.android.base.network.PharoRxApi;
import com.zalrira.pharo.android.util.DeviceUtils;
import com.zalrira.pharo.android.util.Logger;
import com.zalrira.pharo.android.util.RxUtils;
import com.pelvaren.core.dataprovider.DataProvider;
import com.pelvaren.core.events.base.EventBase;
import com.pelvaren.core.usecase.UseCase;

import app.sync.events.TokenEvent;
import javax.inject.Inject;
import observers.DataHolderObserver;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Call the service layer to sync Labels for a given {@code Language}, store them
 * and update the application language if requested. When the device is offline the
 * stored Labels are used, depending on the {@code languageUpdateType}.
 * A {@link TokenEvent} is returned.
 */
public class SyncLabelsUseCase extends UseCase<TokenEvent> {
    private static final String tag = Logger.tagOf(SyncLabelsUseCase.class);

    //region Bundle Keys
    public static final String bucketKey = "SyncLabelsUC.Bucket";
    public static final String languageKey = "SyncLabelsUC.Language";
    public static final String languageUpdateTypeKey = "SyncLabelsUC.LanguageUpdateType";
    public static final String shouldUpdateApplicationLanguageKey = "SyncLabelsUC.ShouldUpdateApplicationLanguage";
    //endregion

    private String labelsUrlTemplate;
    private PharoRxApi apiClient;

    protected DataProvider<ResultHolder> appDataProvider;
    protected DataProvider<SingleHolder> languageDataProvider;

    private DataHolderObserver<ResultHolder> appDataObserver;
    private DataHolderObserver<SingleHolder> languageDataObserver;

    @Inject
    public SyncLabelsUseCase(PharoRxApi apiClient, String labelsUrlTemplate) {
        // labelsUrlTemplate is injected as a plain String and supplies the part of each labels URL
        // after the base URL.
        super(Schedulers.io(), AndroidSchedulers.mainThread());
        this.apiClient = apiClient;
        this.labelsUrlTemplate = labelsUrlTemplate;
    }

    private String buildLabelsUrl(String baseUrl, String urlTemplate, String bucket, String locale, String version) {
        // [bucket] is replaced only in the base URL, and [locale] and [version_file] only in the
        // template. String.replace swaps every occurrence. The builder is presized to the raw
        // lengths, which only affects capacity. Example: base "h/[bucket]/" with bucket "b1", and
        // template "[locale]/v[version_file].json" with locale "en" and version "3", gives
        // "h/b1/en/v3.json".
        StringBuilder url = new StringBuilder(baseUrl.length() + urlTemplate.length() + bucket.length() + locale.length() + version.length());
        url.append(baseUrl.replace("[bucket]", bucket)).append(urlTemplate.replace("[locale]", locale).replace("[version_file]", version));
        return String.valueOf(url);
    }

    public static Bundle createBundle(String bucket, Language language, int languageUpdateType, boolean shouldUpdateApplicationLanguage) {
        // Capacity 4 matches the four keys. The update type is an int, so its absence can only be
        // detected through the default used in isValidBundle.
        Bundle bundle = new Bundle(4);
        bundle.putString(bucketKey, bucket);
        bundle.putParcelable(languageKey, language);
        bundle.putInt(languageUpdateTypeKey, languageUpdateType);
        bundle.putBoolean(shouldUpdateApplicationLanguageKey, shouldUpdateApplicationLanguage);

        return bundle;
    }

    private TokenEvent storeLabelsResponse(Language language, boolean shouldUpdateApplicationLanguage, SyncLabelsResponse labelsResponse) {
        // Logs the whole response on every successful fetch.
        Logger.info(tag, labelsResponse.toString());

        String locale = labelsResponse.getLocale();
        int labelsVersion = labelsResponse.getOnlineVersion();

        /* store the Language with its Labels */
        SingleHolder holder = new SingleHolder();
        // The network Language is converted to its db model and given the response labels as
        // translations. The stored language therefore holds the freshly fetched labels.
        com.zalrira.pharo.android.base.model.db.Language updatedLanguage = DbQueries.ModelConverter.toDbValue(language);
        updatedLanguage.setTranslations(DbQueries.ModelConverter.toDbItems(labelsResponse.getLabels(), updatedLanguage));
        holder.setVisit(updatedLanguage);
        holder.setStatus(-1);
        // This first put with status -1 happens whether or not the application language is to be
        // updated.
        languageDataProvider.put(holder);

        if (shouldUpdateApplicationLanguage) {
            /* locale metadata */
            ResultHolder appHolder = appDataProvider.get(AppDataProvider.createActionBundle(1));
            appHolder.setDetail(locale);
            appHolder.setRetryCount(labelsVersion);
            appHolder.setStatus(-1);
            appDataProvider.put(appHolder);

            /* dispatch the Language again with the update status */
            holder.setStatus(-2);
            // The same language holder is put a second time with status -2. This happens only
            // after the app metadata has been written.
            languageDataProvider.put(holder);
        }

        // Example: a response with locale "de" and online version 7, with the flag true, yields
        // token "de", retries 7 and secure true.
        TokenEvent event = EventBase.obtainSuccess(TokenEvent.class);
        event.setToken(locale);
        event.setRetries(labelsVersion);
        event.setSecure(shouldUpdateApplicationLanguage);

        return event;
    }

    private boolean isValidBundle(Bundle bundle) {
        // The bucket must be non-empty. The language must be present, with a non-empty locale and
        // a labels version other than -1. An update type must be present. -999 serves as the
        // default, so a stored -999 counts as missing.
        if (bundle == null) {
            return false;
        }

        if (TextUtils.isEmpty(bundle.getString(bucketKey, null))) {
            return false;
        }

        Language language = bundle.getParcelable(languageKey);
        if (language == null) {
            return false;
        }

        if (TextUtils.isEmpty(language.getLocale()) || language.getLabelsVersion() == -1) {
            return false;
        }

        return bundle.getInt(languageUpdateTypeKey, -999) != -999;
    }

    @Override
    protected Observable<TokenEvent> buildUseCaseObservable(Bundle bundle) {
        if (appDataProvider == null || languageDataProvider == null) {
            return Observable.error(new IllegalStateException("Error during reading DataProvider!"));
        }

        if (!isValidBundle(bundle)) {
            return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
        }

        // The flag defaults to false when absent. The update type is known to be present after
        // validation.
        final boolean shouldUpdateApplicationLanguage = bundle.getBoolean(shouldUpdateApplicationLanguageKey);
        final int languageUpdateType = bundle.getInt(languageUpdateTypeKey);
        Language language = bundle.getParcelable(languageKey);
        String bucket = bundle.getString(bucketKey, null);
        String locale = language.getLocale();
        int versionFile = language.getLabelsVersion();

        // Connectivity is checked when the observable is built, not when it is subscribed.
        if (DeviceUtils.isNetworkConnected(ItCBaseApplication.getAppContext())) {
            final Language languageM = language;

            // The version file is the labels version as decimal text, for example 12 becomes "12".
            String labelsUrl = buildLabelsUrl(apiClient.getBaseUrl(), labelsUrlTemplate, bucket, locale, String.valueOf(versionFile));
            // A failed fetch reaches the subscriber as an Observable error. The offline fallback
            // to stored labels is used only when no network is detected.
            return RxUtils.applySchedulers(apiClient.fetchFromUrl(labelsUrl)
                    .map(labelsResponse -> storeLabelsResponse(languageM, shouldUpdateApplicationLanguage, labelsResponse)), this);
        } else {
            /* try to load the Labels from previous version */
            return Observable.just(loadOfflineLabels(language, languageUpdateType, shouldUpdateApplicationLanguage));
        }
    }

    @Override
    protected void initDataProviders() {
        // Ids 0 and 1 must match the releaseDataProvider call in release.
        appDataProvider = acquireDataProvider(0);
        // A null provider stays null so buildUseCaseObservable reports the IllegalStateException.
        if (appDataProvider != null) {
            appDataProvider.addObserver(appDataObserver);
        }

        // Acquired even if id 0 failed. Both must be non-null for the use case to run.
        languageDataProvider = acquireDataProvider(1);
        if (languageDataProvider != null) {
            languageDataProvider.addObserver(languageDataObserver);
        }
    }

    @Override
    protected void createObservers() {
        appDataObserver = new DataHolderObserver<ResultHolder>() {
            @Override
            public void onNext(ResultHolder holder) {
                // Only logs. The use case itself never reacts to provider changes.
                Logger.info(tag, "AppDataProvide has changed");
            }
        };

        languageDataObserver = new DataHolderObserver<SingleHolder>() {
            @Override
            public void onNext(SingleHolder holder) {
                // Only logs, including the two puts this use case makes per update.
                Logger.info(tag, "LanguageDataProvider has changed");
            }
        };
    }

    @Override
    public void release() {
        // Each provider has its observer removed before its id is released. Both ids are released
        // even when acquisition returned null.
        super.release();

        /* unsubscribe DataHolderObservers */
        if (appDataProvider != null) {
            appDataProvider.removeObserver(appDataObserver);
        }
        releaseDataProvider(0);

        if (languageDataProvider != null) {
            languageDataProvider.removeObserver(languageDataObserver);
        }
        releaseDataProvider(1);
    }

    /**
     * Starts from a failure event and replaces it only when a stored Language is found. With
     * update type 1 it reads the stored language for the requested locale. Otherwise, when
     * CRASH_REPORTING_ENABLED is true, it reads the one for AppConfig.DEFAULT_LANGUAGE. In every
     * other case it returns the failure. A null language falls back to the empty string as its
     * locale.
     */
    public TokenEvent loadOfflineLabels(Language language, int languageUpdateType, boolean shouldUpdateApplicationLanguage) {
        String locale;
        TokenEvent event = EventBase.obtainFailure(TokenEvent.class);

        if (language != null) {
            locale = language.getLocale();
        } else {
            locale = "";
        }

        // Example: type 1 with locale "fr" reads the stored "fr" language and reports that
        // language's stored labels version, not the one in the bundle.
        if (languageUpdateType == 1) {
            Logger.info(tag, "Device is OFFLINE. Unable to reach labelsSync API, fallback to previous locale version [locale: " + locale + "]");

            /* read the stored Language for the requested locale */
            SingleHolder languageHolder = languageDataProvider.get(LanguageDataProvider.createLanguageBundle(1, locale));
            com.zalrira.pharo.android.base.model.db.Language previousLanguage = languageHolder.getVisit();
            // Metadata is written only when a stored language exists and the caller asked to
            // update the application language.
            if (previousLanguage != null) {
                if (shouldUpdateApplicationLanguage) {
                /* update locale metadata */
                    ResultHolder preferencesHolder = appDataProvider.get(AppDataProvider.createActionBundle(1));
                    preferencesHolder.setDetail(locale);
                    preferencesHolder.setRetryCount(previousLanguage.getLabelsVersion());
                    preferencesHolder.setStatus(-1);
                    appDataProvider.put(preferencesHolder);

                    /* dispatch the stored Language with the update status */
                    languageHolder.setStatus(-2);
                    // The stored holder is put back with status -2, after the metadata, as on the
                    // online path.
                    languageDataProvider.put(languageHolder);
                }

                event = EventBase.obtainSuccess(TokenEvent.class);
                event.setToken(locale);
                event.setRetries(previousLanguage.getLabelsVersion());
                event.setSecure(shouldUpdateApplicationLanguage);
            } else {
                Logger.info(tag, "Previous locale labels version not found! Unable to fallback language [locale: " + AppConfig.DEFAULT_LANGUAGE + "]");
            }

        } else if (AppConfig.CRASH_REPORTING_ENABLED) {
            Logger.info(tag, "Device is OFFLINE. Unable to reach labelsSync API, fallback to default locale [" + AppConfig.DEFAULT_LANGUAGE + "]");

                /* read the stored Language for the default locale */
            SingleHolder languageHolder = languageDataProvider.get(LanguageDataProvider.createLanguageBundle(1, AppConfig.DEFAULT_LANGUAGE));
            com.zalrira.pharo.android.base.model.db.Language previousLanguage = languageHolder.getVisit();
            if (previousLanguage != null) {
                if (shouldUpdateApplicationLanguage) {
                /* update locale metadata */
                    ResultHolder preferencesHolder = appDataProvider.get(AppDataProvider.createActionBundle(1));
                    preferencesHolder.setDetail(previousLanguage.getLocale());
                    preferencesHolder.setRetryCount(previousLanguage.getLabelsVersion());
                    preferencesHolder.setStatus(-1);
                    appDataProvider.put(preferencesHolder);

                    /* dispatch the stored Language with the update status */
                    languageHolder.setStatus(-2);
                    languageDataProvider.put(languageHolder);
                }

                // A success event here reports the default language, so callers can tell the
                // fallback from the token.
                event = EventBase.obtainSuccess(TokenEvent.class);
                event.setToken(previousLanguage.getLocale());
                event.setRetries(previousLanguage.getLabelsVersion());
                event.setSecure(shouldUpdateApplicationLanguage);
            } else {
                Logger.info(tag, "Default locale has not been set before! Unable to load language [locale: " + AppConfig.DEFAULT_LANGUAGE + "]");
            }
        } else {
            // No stored language is read, and the failure event is returned.
            Logger.info(tag, "Device is OFFLINE. No default locale for this app. Return back a failure status...");
        }

        // Still the failure event created at the start when no branch found a stored language.
        return event;
    }
}
