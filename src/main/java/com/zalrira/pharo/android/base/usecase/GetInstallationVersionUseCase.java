/*
 * Builds, for one installation and language code, the list of supported languages, marking which
 * are stored locally and which have newer versions online. buildUseCaseObservable validates the
 * Bundle made by createBundle. When connected, it calls the network API and maps the response
 * through buildInstallationVersionResult. Offline, it goes straight to buildLocalResult, which
 * rebuilds the list from the database alone. A non-OK network response also falls back to
 * buildLocalResult. Both paths wrap the list in a PayloadListEvent, and only the network path also
 * attaches the installation contract as the response.
 */
package com.zalrira.pharo.android.base.usecase;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalrira.pharo.android.AppConfig;
import com.zalrira.pharo.android.ItCBaseApplication;
import com.zalrira.pharo.android.base.dataprovider.DbQueries;
import com.zalrira.pharo.android.base.model.db.SupportedLanguage;
import com.zalrira.pharo.android.base.model.network.Configuration2;
import com.zalrira.pharo.android.base.model.network.Contract;
import com.zalrira.pharo.android.base.model.network.Language;
import com.zalrira.pharo.android.base.model.network.response.InstallationResponse;
import com.zalrira.pharo.android.base.network.PharoRxApi;
import com.zalrira.pharo.android.util.DeviceUtils;
import com.zalrira.pharo.android.util.Logger;
import com.zalrira.pharo.android.util.RxUtils;
import com.pelvaren.core.events.base.EventBase;
import com.pelvaren.core.usecase.UseCase;

import app.sync.events.PayloadListEvent;
import javax.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetInstallationVersionUseCase extends UseCase<PayloadListEvent> {
    private static final String TAG = Logger.tagOf(GetInstallationVersionUseCase.class);
    public static final String LANGUAGE_CODE_KEY = "GetInstallationVersionUC.LanguageCode";
    public static final String INSTALLATION_ID_KEY = "GetInstallationVersionUC.InstallationId";

    /**
     * Network client injected by the constructor; it is used only on the connected path.
     */
    private PharoRxApi networkApi;

    @Inject
    public GetInstallationVersionUseCase(PharoRxApi networkApi) {
        super(Schedulers.io(), AndroidSchedulers.mainThread());
        this.networkApi = networkApi;
    }

    public static Bundle createBundle(String languageCode, String installationId) {
        Bundle bundle = new Bundle(2);
        bundle.putString(LANGUAGE_CODE_KEY, languageCode);
        bundle.putString(INSTALLATION_ID_KEY, installationId);
        return bundle;
    }

    /**
     * Returns true only for a non-null Bundle whose language code and installation id are both
     * non-empty; an empty string counts as missing.
     */
    private boolean hasRequiredParams(Bundle bundle) {
        if (bundle == null) {
            return false;
        }
        if (TextUtils.isEmpty(bundle.getString(LANGUAGE_CODE_KEY, null))) {
            return false;
        }
        return !TextUtils.isEmpty(bundle.getString(INSTALLATION_ID_KEY, null));
    }

    @Override
    protected Observable<PayloadListEvent> buildUseCaseObservable(Bundle bundle) {
        // Missing parameters are delivered as an error Observable rather than thrown, so they
        // reach the subscriber's error path.
        if (!hasRequiredParams(bundle)) {
            return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
        }
        final String languageCode = bundle.getString(LANGUAGE_CODE_KEY);
        final String installationId = bundle.getString(INSTALLATION_ID_KEY);
        // Connectivity decides the source: offline requests never touch the API and receive the
        // database-only result at once.
        if (DeviceUtils.isNetworkConnected(ItCBaseApplication.getAppContext())) {
            // The installation id is passed on as the configuration id for the fallback, so a
            // failed response still yields the stored list for the same installation.
            return RxUtils.applySchedulers(networkApi.getInstallationVersion(languageCode, installationId).map(installationResponse -> buildInstallationVersionResult(installationId, installationResponse)), this);
        }
        return Observable.just(buildLocalResult(installationId));
    }

    /**
     * Annotates each supported language in the response in place, comparing it with database rows,
     * and returns that same list. A null installation leaves the contract null and the list empty,
     * giving an event with no payloads.
     */
    private PayloadListEvent buildInstallationVersionResult(String configurationId, InstallationResponse installationResponse) {
        // A non-OK response is logged and replaced by the database-only result, which carries no
        // contract.
        if (!installationResponse.isOk()) {
            Logger.warn(TAG, installationResponse.getTechnicalMessage());
            return buildLocalResult(configurationId);
        }
        Contract contract = null;
        List<Configuration2.SupportedLanguage> supportedLanguageList = null;
        if (installationResponse.getInstallation() != null) {
            contract = installationResponse.getInstallation().getContract();
            supportedLanguageList = installationResponse.getInstallation().getSupportedLanguages();
        }
        if (supportedLanguageList == null) {
            supportedLanguageList = new ArrayList<>(0);
        }
        // Computed once for all languages. It is true only when the response names an installation
        // whose configuration id already exists in the local database.
        final boolean installationAvailable = installationResponse.getInstallation() != null
                && DbQueries.findInstallation(installationResponse.getInstallation().getConfigurationId()) != null;
        final int supportedLanguageListSize = supportedLanguageList.size();
        for (int i = 0; i < supportedLanguageListSize; i++) {
            Configuration2.SupportedLanguage supportedLanguage = supportedLanguageList.get(i);
            final String supportedLanguageLocale = supportedLanguage.getLanguage() != null ? supportedLanguage.getLanguage().getLocale() : null;
            final int supportedLanguageLabelsVersion = supportedLanguage.getLanguage() != null ? supportedLanguage.getLanguage().getLabelsVersion() : -1;
            // A language counts as valid only with a non-empty locale and a labels version other
            // than -1; a missing Language object yields null and -1, so it fails this test.
            if (!TextUtils.isEmpty(supportedLanguageLocale) && supportedLanguageLabelsVersion != -1) {
                supportedLanguage.setInstallationAvailable(installationAvailable);
                // The lookup is keyed by configuration id plus locale and decides whether this
                // language's installation data is already stored.
                SupportedLanguage dbSupportedLanguage = DbQueries.findSupportedLanguage(installationResponse.getInstallation().getConfigurationId(), supportedLanguageLocale);
                final boolean supportedLanguageAvailable = dbSupportedLanguage != null;
                supportedLanguage.setInstallationUpdateAvailable(supportedLanguageAvailable);
                // When pendingRequestCount is exactly 1, every valid language is flagged for
                // update whatever the versions. Otherwise the flag needs a stored row with a lower
                // online version: stored 3 against online 5 gives true, and 5 against 5 gives
                // false.
                if (AppConfig.pendingRequestCount == 1) {
                    supportedLanguage.setInstallationSupportedLanguageUpdateAvailable(true);
                } else {
                    if (supportedLanguageAvailable) {
                        supportedLanguage.setInstallationSupportedLanguageUpdateAvailable(dbSupportedLanguage.getOnlineVersion() < supportedLanguage.getOnlineVersion());
                    } else {
                        supportedLanguage.setInstallationSupportedLanguageUpdateAvailable(false);
                    }
                }
                // Separately checks whether labels for this locale are stored. The stored labels
                // version is cast to long before the comparison, so stored 2 against online 4
                // flags a labels update.
                com.zalrira.pharo.android.base.model.db.Language dbSupportedLanguageLanguage = DbQueries.findContentValueByKey(supportedLanguageLocale);
                final boolean languageAvailable = dbSupportedLanguageLanguage != null;
                supportedLanguage.setLabelsLocalizationAvailable(languageAvailable);
                if (languageAvailable) {
                    supportedLanguage.setLabelsLocalizationUpdateAvailable((long) dbSupportedLanguageLanguage.getLabelsVersion() < supportedLanguage.getLanguage().getLabelsVersion());
                } else {
                    supportedLanguage.setLabelsLocalizationUpdateAvailable(false);
                }
            } else {
                // an invalid SupportedLanguage stops the processing of the remaining elements
                Logger.warn(TAG, "Found invalid SupportedLanguage! Skip at the next one...");
                break;
            }
        }
        // Entries after an invalid one still go into the payload, just without any flags set.
        PayloadListEvent payloadListEvent = EventBase.create(PayloadListEvent.class);
        payloadListEvent.setPayloads(supportedLanguageList);
        payloadListEvent.setResponse(contract);
        return payloadListEvent;
    }

    /**
     * Rebuilds the supported language list purely from the database for the given configuration
     * id; this serves as the offline and failure fallback. A null or empty query result gives an
     * event with an empty payload list and no response.
     */
    public PayloadListEvent buildLocalResult(String configurationId) {
        List<SupportedLanguage> dbSupportedLanguageList;
        com.zalrira.pharo.android.base.model.db.Language dbSupportedLanguageLanguage;
        List<Configuration2.SupportedLanguage> supportedLanguageList = new ArrayList<>(0);
        dbSupportedLanguageList = DbQueries.getSupportedLanguages(configurationId);
        if (dbSupportedLanguageList != null && !dbSupportedLanguageList.isEmpty()) {
            final int dbSupportedLanguageListSize = dbSupportedLanguageList.size();
            for (int i = 0; i < dbSupportedLanguageListSize; i++) {
                SupportedLanguage dbSupportedLanguage = dbSupportedLanguageList.get(i);
                // Each stored language is joined with its labels row, looked up by locale, to fill
                // the nested Language object.
                dbSupportedLanguageLanguage = DbQueries.findContentValueByKey(dbSupportedLanguage.getLocale());
                Configuration2.SupportedLanguage supportedLanguage = new Configuration2.SupportedLanguage();
                supportedLanguage.setDefault(dbSupportedLanguage.isActive());
                supportedLanguage.setOnlineDate(dbSupportedLanguage.getOnlineDate());
                supportedLanguage.setOnlineVersion(dbSupportedLanguage.getOnlineVersion());
                Language supportedLanguageLanguage = new Language();
                supportedLanguageLanguage.setCountryCode(dbSupportedLanguageLanguage.getCountryCode());
                supportedLanguageLanguage.setDescription(dbSupportedLanguageLanguage.getLocaleDescription());
                supportedLanguageLanguage.setDescriptionEn(dbSupportedLanguageLanguage.getLocaleDescriptionEn());
                supportedLanguageLanguage.setLabelsVersion(dbSupportedLanguageLanguage.getLabelsVersion());
                supportedLanguageLanguage.setLocale(dbSupportedLanguageLanguage.getLocale());
                supportedLanguage.setLanguage(supportedLanguageLanguage);
                // Offline flags are fixed: every stored language is marked as installed, stored
                // and labelled, and neither the supported-language nor the labels update flag is
                // ever set.
                supportedLanguage.setInstallationAvailable(true);
                supportedLanguage.setInstallationUpdateAvailable(true);
                supportedLanguage.setInstallationSupportedLanguageUpdateAvailable(false);
                supportedLanguage.setLabelsLocalizationAvailable(true);
                supportedLanguage.setLabelsLocalizationUpdateAvailable(false);
                supportedLanguageList.add(supportedLanguage);
            }
        }
        PayloadListEvent payloadListEvent = EventBase.create(PayloadListEvent.class);
        payloadListEvent.setPayloads(supportedLanguageList);
        return payloadListEvent;
    }
}
