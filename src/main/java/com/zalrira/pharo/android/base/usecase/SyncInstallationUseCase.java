/*
 * Starts a sync of the installation for one supported language through ServiceBridge, using the
 * session token from data provider 4, and reports the result as a SyncInstallationEvent.
 * createBundle stores the language and the contract as Parcelables. buildUseCaseObservable
 * validates them and reads the installation id from Preferences. It then either emits an empty
 * event or triggers the sync and emits a full one. initDataProviders attaches the logging observer
 * from createObservers, so that call must come first. release detaches the observer and releases
 * provider 4.
 */
package com.zalrira.pharo.android.base.usecase;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalrira.pharo.android.AppConfig;
import com.zalrira.pharo.android.Preferences;
import com.zalrira.pharo.android.base.dataprovider.holder.SessionHolder;
import com.zalrira.pharo.android.base.model.network.Configuration2;
import com.zalrira.pharo.android.base.model.network.Contract;
import com.zalrira.pharo.android.util.Logger;
import com.zalrira.pharo.android.util.ServiceBridge;
import com.pelvaren.core.dataprovider.DataProvider;
import com.pelvaren.core.events.base.EventBase;
import com.pelvaren.core.usecase.UseCase;

import events.SyncInstallationEvent;
import javax.inject.Inject;
import observers.DataHolderObserver;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SyncInstallationUseCase extends UseCase<SyncInstallationEvent> {
    public final static String INSTALLATION_SUPPORTED_LANGUAGE_KEY = "SyncInstallationUC.Bundle.InstallationSupportedLanguage";
    public final static String CONTRACT_KEY = "SyncInstallationUC.Bundle.Contract";
    private final static String TAG = Logger.tagOf(SyncInstallationUseCase.class);
    /**
     * Session provider, set only when acquireDataProvider(4) returns one; its holder supplies the
     * token passed to the sync.
     */
    protected DataProvider<SessionHolder> dataProvider;
    private DataHolderObserver<SessionHolder> dataHolderObserver;

    /**
     * Only the supported language is required, so a null contract still passes validation.
     */
    public static Bundle createBundle(Configuration2.SupportedLanguage installationSupportedLanguage, Contract contract) {
        Bundle bundle = new Bundle(1);
        bundle.putParcelable(INSTALLATION_SUPPORTED_LANGUAGE_KEY, installationSupportedLanguage);
        bundle.putParcelable(CONTRACT_KEY, contract);
        return bundle;
    }

    @Override
    protected Observable<SyncInstallationEvent> buildUseCaseObservable(Bundle bundle) {
        if (dataProvider == null) {
            return Observable.error(new IllegalStateException("Error during reading DataProvider!"));
        } else if (!hasRequiredParams(bundle)) {
            return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
        }
        Configuration2.SupportedLanguage installationSupportedLanguage = bundle.getParcelable(INSTALLATION_SUPPORTED_LANGUAGE_KEY);
        Contract contract = bundle.getParcelable(CONTRACT_KEY);
        final String installationSupportedLanguageLocale = installationSupportedLanguage.getLanguage() != null ? installationSupportedLanguage.getLanguage().getLocale() : null;
        final String installationId = Preferences.getInstallationId();
        // The supported language's URL is what the sync receives as the contract code.
        final String contractCode = installationSupportedLanguage.getUrl();
        // Any of these conditions yields an empty event with no sync: a missing locale, a missing
        // installation id, or an empty contract code while pendingRequestCount is 0. With any
        // other count, an empty contract code is allowed.
        if (TextUtils.isEmpty(installationSupportedLanguageLocale) || TextUtils.isEmpty(installationId) || (AppConfig.pendingRequestCount == 0 && TextUtils.isEmpty(contractCode))) {
            return Observable.just(EventBase.createEmpty(SyncInstallationEvent.class));
        }
        // The token comes from the holder returned by get(null) and is read at the moment the
        // Observable is built.
        ServiceBridge.syncInstallation(installationSupportedLanguageLocale, installationId, contractCode, dataProvider.get(null).getToken());
        return Observable.just(EventBase.create(SyncInstallationEvent.class));
    }

    @Override
    protected void initDataProviders() {
        dataProvider = acquireDataProvider(4);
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
        // Provider id 4 here must match the id acquired in initDataProviders.
        releaseDataProvider(4);
    }

    @Inject
    public SyncInstallationUseCase() {
        super(Schedulers.io(), AndroidSchedulers.mainThread());
    }

    static String getTag() {
        return TAG;
    }

    /**
     * Only the supported language entry is checked here; its locale and URL are checked later in
     * buildUseCaseObservable.
     */
    private boolean hasRequiredParams(Bundle bundle) {
        return bundle != null && bundle.get(INSTALLATION_SUPPORTED_LANGUAGE_KEY) != null;
    }

    @Override
    protected void createObservers() {
        dataHolderObserver = new DataHolderObserver<SessionHolder>() {
            @Override
            public void onNext(SessionHolder sessionHolder) {
                Logger.info(getTag(), "UserDataHolder has changed");
            }
        };
    }
}
