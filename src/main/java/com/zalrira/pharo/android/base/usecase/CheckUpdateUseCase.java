/*
 * Decides whether the installed app needs an update and which language labels to use, and emits
 * the result as one ResponseEvent. buildUseCaseObservable checks the data providers and the
 * language-code argument. With network it calls the checkUpdate service and passes the reply to
 * handleCheckUpdateResponse; without network it builds the answer from stored values in
 * buildOfflineResult. Both paths turn two version numbers into an update code through
 * determineUpdateType, look up the language in the language provider, write the chosen locale and
 * labels version back into the app holder, and fill the event. The providers at indexes 0 and 1
 * exist only between initDataProviders and release, and createObservers must run first so that
 * real observers are registered.
 */
package com.zalrira.pharo.android.base.usecase;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalrira.pharo.android.AppConfig;
import com.zalrira.pharo.android.ItCBaseApplication;
import com.zalrira.pharo.android.Preferences;
import com.zalrira.pharo.android.base.dataprovider.AppDataProvider;
import com.zalrira.pharo.android.base.dataprovider.LanguageDataProvider;
import com.zalrira.pharo.android.base.dataprovider.OrganizationContentController;
import com.zalrira.pharo.android.base.dataprovider.holder.ResultHolder;
import com.zalrira.pharo.android.base.dataprovider.holder.SingleHolder;
import com.zalrira.pharo.android.base.model.db.Language;
import com.zalrira.pharo.android.base.model.network.LanguageInfo;
import com.zalrira.pharo.android.base.model.network.response.SettingsResponse;
import com.zalrira.pharo.android.base.network.PharoRxApi;
import com.zalrira.pharo.android.util.DeviceUtils;
import com.zalrira.pharo.android.util.Logger;
import com.zalrira.pharo.android.util.RxUtils;
import com.pelvaren.core.dataprovider.DataProvider;
import com.pelvaren.core.events.base.EventBase;
import com.pelvaren.core.usecase.UseCase;

import app.sync.events.ResponseEvent;
import observers.DataHolderObserver;
import app.organization.AppSetting;

import java.util.Date;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckUpdateUseCase extends UseCase<ResponseEvent> {

    private static final String TAG = Logger.tagOf(CheckUpdateUseCase.class);
    /**
     * Index 0 provider whose holder stores the update data: getMessage, getStatusCode,
     * getErrorCode and getTimestamp are read as message body, important version, critical version
     * and last update time.
     */
    protected DataProvider<ResultHolder> appDataProvider;
    /**
     * Index 1 provider whose holder carries a stored Language in its visit slot, looked up by
     * locale.
     */
    protected DataProvider<SingleHolder> languageDataProvider;
    private DataHolderObserver<ResultHolder> appDataObserver;
    private DataHolderObserver<SingleHolder> languageDataObserver;
    /**
     * Remote API used only on the online path; set once by the injected constructor.
     */
    private PharoRxApi updateService;

    /**
     * Bundle key for the language code; createArguments writes it and isValidBundle requires a
     * non-empty value under it.
     */
    private static final String LANGUAGE_CODE_KEY = "CheckUpdateUC.LanguageCode";

    /**
     * 1000·60·60·24·7 = 604,800,000, which still fits in int arithmetic before being widened to
     * long.
     */
    private static final long UPDATE_CHECK_INTERVAL = 1000 * 60 * 60 * 24 * 7; // 7 days in ms


    /**
     * Packs the only argument this use case reads; a null or empty code later makes
     * buildUseCaseObservable emit IllegalArgumentException.
     */
    public static Bundle createArguments(String languageCode) {
        Bundle b = new Bundle(1);
        b.putString(LANGUAGE_CODE_KEY, languageCode);
        return b;
    }

    private boolean isValidBundle(Bundle bundle) {
        if (bundle != null) {
            String languageCode = bundle.getString(LANGUAGE_CODE_KEY, null);
            return !TextUtils.isEmpty(languageCode);
        } else {
            return false;
        }
    }

    @Override
    protected Observable<ResponseEvent> buildUseCaseObservable(Bundle bundle) {
        // The providers are set only in initDataProviders, and every later step dereferences
        // them.
        if (appDataProvider == null || languageDataProvider == null) {
            // illegal state
            return Observable.error(new IllegalStateException("Error during reading DataProvider!"));
        }
        // Argument errors are delivered through the returned observable rather than thrown, so
        // subscribers receive them in onError.
        if (!isValidBundle(bundle)) {
            return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
        }

        final String languageCode = bundle.getString(LANGUAGE_CODE_KEY);

        // Network state is read once, when the observable is built, not when it is subscribed.
        if (DeviceUtils.isNetworkConnected(ItCBaseApplication.getAppContext())) {
            //se c'è una connessione di rete carica i dati dal server...

            //l'installation id viene passato solo se non ci sono richieste pendenti
            String uuid = AppConfig.pendingRequestCount == 0 ? Preferences.getInstallationId() : null;
            // handleCheckUpdateResponse runs once per emitted reply and writes to both providers
            // while it builds the event.
            return RxUtils.applySchedulers(updateService.checkUpdate(languageCode, uuid).map(settingsResponse -> handleCheckUpdateResponse(languageCode, settingsResponse)), this);
        } else {
            //carica i valori offline recuperati da db
            return Observable.just(buildOfflineResult(languageCode));
        }
    }

    /**
     * Merges a successful reply with the organization settings into the stored app holder, chooses
     * the language and builds the event. A reply that is not ok is handled exactly like being
     * offline.
     */
    private ResponseEvent handleCheckUpdateResponse(String languageCode, SettingsResponse settingsResponse) {
        // Stays false unless organization settings are present and the stored critical version
        // equals the one just read.
        boolean cached = false;
        if (!settingsResponse.isOk()) {
            //the checkUpdate service did not respond successfully: fall back to the stored data
            Logger.warn(TAG, settingsResponse.getTechnicalMessage());
            return buildOfflineResult(languageCode);
        }

        //The service call responded successfully...
        //Getting values from offline data
        ResultHolder holder = appDataProvider.get(AppDataProvider.createActionBundle(1));
        // Stored values are the starting point; each is kept unless the organization settings
        // supply a replacement.
        String messageBody = holder.getMessage();
        int versionImportant = holder.getStatusCode();
        int versionCritical = holder.getErrorCode();
        long lastUpdateTime = holder.getTimestamp();

        //Loading the organization settings
        AppSetting settings = OrganizationContentController.INSTANCE.getSettings();

        //updating data taking values from the settings
        if (settings != null && settings.getConfiguration().getApp() != null) {
            //[0] message body
            if (!TextUtils.isEmpty(settings.getConfiguration().getApp().getUpdate_title())) {
                // Only a non-empty title replaces the stored message, and below only non-null
                // version numbers replace the stored ones, while the update time is reset to now
                // whenever this block runs.
                messageBody = settings.getConfiguration().getApp().getUpdate_title();
            }
            //[1] last update time
            lastUpdateTime = new Date().getTime();
            //[2] version important
            if (settings.getConfiguration().getApp().getVersion_important() != null) {
                versionImportant = settings.getConfiguration().getApp().getVersion_important();
            }
            //[3] version critical
            if (settings.getConfiguration().getApp().getVersion_critical() != null) {
                versionCritical = settings.getConfiguration().getApp().getVersion_critical();
            }

            // Compares the critical version stored before this call with the one about to be
            // stored: stored 42 and settings 42 give true, settings 43 gives false.
            cached = holder.getErrorCode() == versionCritical;

            //persisting changes
            holder.setMessage(messageBody);
            holder.setErrorCode(versionCritical);
            holder.setStatusCode(versionImportant);
            holder.setTimestamp(lastUpdateTime);
            holder.setStatus(-1);
            appDataProvider.put(holder);
        }

        //Now I compare data with the last received data and update the response object
        int code = determineUpdateType(versionCritical, versionImportant);

        //checking language
        String locale = (settingsResponse.getLanguage() != null && settingsResponse.getLanguage().getLocale() != null) ? settingsResponse.getLanguage().getLocale() : languageCode;
        // Ends as 0 when the stored labels are current, 1 when the reply announces a newer labels
        // version, 2 when the locale is not stored locally; it becomes the event's retries.
        int verifyRetries = 0;
        SingleHolder holder2 = languageDataProvider.get(LanguageDataProvider.createLanguageBundle(1, locale));
        Language dbLanguage = holder2.getVisit();
        // The locale comparison rejects a stored language that does not match the requested locale
        // and sends it to the default-language branch.
        if (dbLanguage != null && locale.equals(dbLanguage.getLocale())) {
            //[0] language is already present locally and is coherent...
            int currentVersion = dbLanguage.getLabelsVersion();
            //check if I need to retrieve a new version
            int expectedVersion = settingsResponse.getLanguage() != null && settingsResponse.getLanguage().getLabelsVersion() != 0 ? settingsResponse.getLanguage().getLabelsVersion() : dbLanguage.getLabelsVersion();
            // A reply labels version of 0 falls back to the stored version, so only a nonzero,
            // higher value counts: stored 4 and reply 5 give 1, reply 0 gives 0.
            if (currentVersion < expectedVersion) {
                verifyRetries = 1;
            }
            //updating holder
            holder = appDataProvider.get(AppDataProvider.createActionBundle(1));
            // The app holder is fetched again after the earlier put, then gets the locale in its
            // detail and the labels version in its retry count.
            holder.setDetail(dbLanguage.getLocale());
            holder.setRetryCount(dbLanguage.getLabelsVersion());
            holder.setTimestamp(new Date().getTime());
            holder.setStatus(-1);
            appDataProvider.put(holder);
            holder2.setStatus(-2);
            holder2.setVisit(dbLanguage);
            languageDataProvider.put(holder2);
        } else {
            // The requested locale is absent or mismatched, so the event reports 2 whether or not
            // a default language is found.
            verifyRetries = 2;
            //[1] not present or not coherent..
            //check default locale...
            String defaultLocale = AppConfig.CRASH_REPORTING_ENABLED && !TextUtils.isEmpty(AppConfig.DEFAULT_LANGUAGE) ? AppConfig.DEFAULT_LANGUAGE : "en";
            // The default locale is AppConfig.DEFAULT_LANGUAGE only when CRASH_REPORTING_ENABLED
            // is set and that value is non-empty; otherwise it is "en".
            SingleHolder defLangHolder = languageDataProvider.get(LanguageDataProvider.createLanguageBundle(1, defaultLocale));
            Language defLang = defLangHolder.getVisit();
            // If the default language is missing too, nothing is written and the event still
            // carries the reply's language info.
            if (defLang != null) {
                //default language is present..
                //updating holder
                ResultHolder defHolder = appDataProvider.get(AppDataProvider.createActionBundle(1));
                defHolder.setDetail(defLang.getLocale());
                defHolder.setRetryCount(defLang.getLabelsVersion());
                defHolder.setTimestamp(new Date().getTime());
                defHolder.setStatus(-1);
                appDataProvider.put(defHolder);
                defLangHolder.setStatus(-2);
                defLangHolder.setVisit(defLang);
                languageDataProvider.put(defLangHolder);
            }
        }

        //sending response object
        ResponseEvent response = EventBase.create(ResponseEvent.class);
        // The code here is 0, 1 or 2; the online path never yields 3 because it does not go
        // through resolveUpdateStatus.
        response.setCode(code);
        response.setBody(messageBody);
        response.setCached(cached);
        response.setRetries(verifyRetries);
        // The language info comes straight from the reply, so it is null when the reply carries
        // none.
        response.setKind(settingsResponse.getLanguage());

        return response;
    }

    /**
     * Acquires index 0 and then index 1; a null from acquireDataProvider leaves that field null,
     * which makes buildUseCaseObservable emit IllegalStateException.
     */
    @Override
    protected void initDataProviders() {
        //register DataProviders...
        appDataProvider = acquireDataProvider(0);
        // Indexes 0 and 1 must match the releaseDataProvider calls. The observer fields come
        // from createObservers; if it has not run yet, null is added.
        if (appDataProvider != null) {
            // add DataProvider observer..
            appDataProvider.addObserver(appDataObserver);
        }
        languageDataProvider = acquireDataProvider(1);
        if (languageDataProvider != null) {
            // add DataProvider observer..
            languageDataProvider.addObserver(languageDataObserver);
        }
    }

    @Override
    protected void createObservers() {
        // Both observers only log a line when their provider reports a change; they hold no state.
        appDataObserver = new DataHolderObserver<ResultHolder>() {
            @Override
            public void onNext(ResultHolder dataHolder) {
                Logger.info(CheckUpdateUseCase.getTag(), "AppDataProvide has changed");
            }
        };

        languageDataObserver = new DataHolderObserver<SingleHolder>() {
            @Override
            public void onNext(SingleHolder dataHolder) {
                Logger.info(CheckUpdateUseCase.getTag(), "LanguageDataProvider has changed");
            }
        };
    }

    @Override
    public void release() {
        // The base release runs before the observers are detached, and releaseDataProvider is
        // called for both indexes even when acquisition returned null.
        super.release();
        if (appDataProvider != null) {
            appDataProvider.removeObserver(appDataObserver);
        }
        releaseDataProvider(0);

        if (languageDataProvider != null) {
            languageDataProvider.removeObserver(languageDataObserver);
        }
        releaseDataProvider(1);
    }

    @Inject
    public CheckUpdateUseCase(PharoRxApi service) {
        // Passes an I/O scheduler and the Android main-thread scheduler to the UseCase base.
        super(Schedulers.io(), AndroidSchedulers.mainThread());
        this.updateService = service;
    }

    /**
     * Builds the event from previously stored values only. The update code also goes through
     * resolveUpdateStatus, so a holder that was never updated yields 3, and the event is always
     * marked cached.
     */
    public ResponseEvent buildOfflineResult(String languageCode) {
        //Getting values stored previously
        ResultHolder holder = appDataProvider.get(AppDataProvider.createActionBundle(1));
        String messageBody = holder.getMessage();
        int versionImportant = holder.getStatusCode();
        int versionCritical = holder.getErrorCode();
        long lastUpdateTime = holder.getTimestamp();
        //Now I compare data with the last received data and update the response object
        int code = resolveUpdateStatus(versionCritical, versionImportant, lastUpdateTime);

        //checking language
        String locale = languageCode;
        // Stays 0 when either the requested or the default language is stored; it becomes 3 only
        // when both are missing.
        int verifyRetries = 0;
        SingleHolder holder2 = languageDataProvider.get(LanguageDataProvider.createLanguageBundle(1, locale));
        Language dbLanguage = holder2.getVisit();
        // The same locale match as on the online path; here no labels-version comparison is made,
        // since there is no reply to compare with.
        if (dbLanguage != null && locale.equals(dbLanguage.getLocale())) {
            //[0] language is already present locally and is coherent..
            //updating holder
            holder = appDataProvider.get(AppDataProvider.createActionBundle(1));
            holder.setDetail(dbLanguage.getLocale());
            holder.setRetryCount(dbLanguage.getLabelsVersion());
            holder.setTimestamp(new Date().getTime());
            holder.setStatus(-1);
            appDataProvider.put(holder);
            holder2.setStatus(-2);
            holder2.setVisit(dbLanguage);
            languageDataProvider.put(holder2);
            //setting language for response object
            locale = languageCode;
        } else {
            //[1] not present or not coherent..
            //check if I have default configuration
            Logger.info(TAG, "Device is OFFLINE. Unable to reach checkUpdate API, use default locale...");
            // Same default-locale rule as the online path; locale is switched back to languageCode
            // if the default language is found.
            locale = AppConfig.CRASH_REPORTING_ENABLED && !TextUtils.isEmpty(AppConfig.DEFAULT_LANGUAGE) ? AppConfig.DEFAULT_LANGUAGE : "en";
            SingleHolder defLangHolder = languageDataProvider.get(LanguageDataProvider.createLanguageBundle(1, locale));
            // From here dbLanguage refers to the default language, so the labels version put into
            // the event comes from it.
            dbLanguage = defLangHolder.getVisit();
            if (dbLanguage != null) {
                //updating holder
                holder = appDataProvider.get(AppDataProvider.createActionBundle(1));
                holder.setDetail(dbLanguage.getLocale());
                holder.setRetryCount(dbLanguage.getLabelsVersion());
                holder.setTimestamp(new Date().getTime());
                holder.setStatus(-1);
                appDataProvider.put(holder);
                defLangHolder.setStatus(-2);
                defLangHolder.setVisit(dbLanguage);
                languageDataProvider.put(defLangHolder);
                //setting language for response object
                locale = languageCode;
            } else {
                //[2] default locale is not present for some reason...
                verifyRetries = 3;
                Logger.info(TAG, "Default locale has not been set before! Unable to load language configuration...");
            }
        }
        //sending response object
        ResponseEvent response = EventBase.create(ResponseEvent.class);
        response.setCode(code);
        response.setBody(messageBody);
        response.setCached(true);
        response.setRetries(verifyRetries);
        LanguageInfo language = new LanguageInfo();
        language.setLocale(locale);
        // Example: requested "it" missing and default "en" stored with labels version 7 give
        // locale "it" and version 7; with "en" missing too, the event gets locale "en" and version
        // 0.
        language.setLabelsVersion(dbLanguage != null ? dbLanguage.getLabelsVersion() : 0);
        response.setKind(language);
        return response;
    }


    /**
     * Adds the first-launch case on top of determineUpdateType: any code other than 2 becomes 3
     * when the stored update time is 0. Versions 0 and 0 with time 0 give 3, while a code of 2
     * stays 2.
     */
    private int resolveUpdateStatus(int optionalVersion, int mandatoryVersion, long lastUpdateTime) {
        int updateCode = determineUpdateType(optionalVersion, mandatoryVersion);

        //Adding extra controls for startup updates...
        boolean extraFirstLaunchStuff = false;
        if (updateCode != 2) {
            if (lastUpdateTime == 0) {
                extraFirstLaunchStuff = true;
            }
        }

        if (extraFirstLaunchStuff) {
            updateCode = 3;
            Logger.info(TAG, "This is the first app launch. Need a network connection to evaluate update availability.");
        }
        return updateCode;
    }

    /**
     * Package-level access so the anonymous observers can log with this class's tag.
     */
    static String getTag() {
        return TAG;
    }

    // update codes: 0 no update, 1 optional, 2 mandatory, 3 unknown until a network check is done
    private int determineUpdateType(int optionalVersion, int mandatoryVersion) {
        //Check if ALL the versions are ZERO (default value) we can always return no-update
        if (optionalVersion <= 0 && mandatoryVersion <= 0) return 0;

        //Checking currentAppVersion
        int updateCode = 0;
        // The version name becomes a number by dropping its dots: "1.2.3" becomes 123, so a
        // version number above 123 triggers an update. A name with other characters throws
        // NumberFormatException and leaves the code at 0.
        String c = DeviceUtils.getVersionName(ItCBaseApplication.getAppContext());
        if (!TextUtils.isEmpty(c)) {
            try {
                int current = Integer.parseInt(c.replace(".", ""));
                // The second argument is checked first, so when both exceed the current version
                // the result is 2, not 1.
                if (mandatoryVersion > current) {
                    updateCode = 2;
                    Logger.info(TAG, "Found new update MANDATORY [currentVersion: " + current + ", newVersion:" + mandatoryVersion + "]");
                } else if (optionalVersion > current) {
                    updateCode = 1;
                    Logger.info(TAG, "Found new update OPTIONAL [currentVersion: " + current + ", newVersion:" + optionalVersion + "]");
                }
            } catch (NumberFormatException e) {
                Logger.warn(TAG, "Error during parse app version name: " + e.getMessage());
            }
        }
        return updateCode;
    }


}
