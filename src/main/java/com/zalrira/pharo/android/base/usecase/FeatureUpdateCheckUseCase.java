/*
 * Decides whether the plan stored for an installation is current and, if not, fetches it over the
 * network, stores it and reports it in a ConnectionFilterEvent. Callers pack their inputs with
 * createBundle. buildUseCaseObservable validates the contract, stops with an error when there is
 * no network, and looks up the stored plan by installation id. A stored plan that needs no update
 * yields an event at once; otherwise getInstallationPlan is called and each reply goes through
 * handleResponse, which persists the plan and wraps it in a new Contract. The constructor sets
 * work to subscribe on the io scheduler and be observed on the main thread.
 */
package com.zalrira.pharo.android.base.usecase;

import android.os.Bundle;

import com.zalrira.pharo.android.AppConfig;
import com.zalrira.pharo.android.ItCBaseApplication;
import com.zalrira.pharo.android.Preferences;
import com.zalrira.pharo.android.base.dataprovider.InstallationProvider;
import com.zalrira.pharo.android.base.model.db.AppDatabase;
import com.zalrira.pharo.android.base.model.db.StoredPlan;
import com.zalrira.pharo.android.base.model.network.Configuration2.SupportedLanguage;
import com.zalrira.pharo.android.base.model.network.Contract;
import com.zalrira.pharo.android.base.model.network.Plan;
import com.zalrira.pharo.android.base.model.network.PlanKt;
import com.zalrira.pharo.android.base.model.network.response.PlanResponse;
import com.zalrira.pharo.android.base.network.PharoRxApi;
import com.zalrira.pharo.android.util.DeviceUtils;
import com.zalrira.pharo.android.util.Logger;
import com.zalrira.pharo.android.util.RxUtils;
import com.pelvaren.core.events.base.EventBase;
import com.pelvaren.core.usecase.UseCase;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import app.sync.events.ConnectionFilterEvent;
import javax.inject.Inject;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeatureUpdateCheckUseCase extends UseCase<ConnectionFilterEvent> {
    /**
     * These are the bundle keys. LANGUAGE_CODE_KEY is private, so outside code can set the
     * language code only through createBundle.
     */
    public final static String SUPPORTED_LANGUAGE_KEY = "CheckFeatureUpdateUC.supportedLanguage";
    public final static String CONTRACT_KEY = "CheckFeatureUpdateUC.Contract";
    public final static String INSTALLATION_ID_KEY = "CheckFeatureUpdateUC.InstallationId";
    public final static String UPDATE_KEY = "CheckFeatureUpdateUC.UPDATE";
    private final static String LANGUAGE_CODE_KEY = "CheckFeatureUpdateUC.LanguageCode";

    private final static String logTag = Logger.tagOf(FeatureUpdateCheckUseCase.class);

    private PharoRxApi networkApi;

    /**
     * Packs the five inputs that buildUseCaseObservable reads back. The contract must carry a plan
     * with a non-null plan id, or the use case ends in an IllegalArgumentException. The update
     * flag is only copied to the result event's enabled field and does not decide whether the
     * request is made.
     */
    public static Bundle createBundle(
            String languageCode,
            boolean update,
            SupportedLanguage supportedLanguage,
            Contract contract,
            String installationId) {

        Bundle bundle = new Bundle(5);
        bundle.putString(LANGUAGE_CODE_KEY, languageCode);
        bundle.putBoolean(UPDATE_KEY, update);
        bundle.putParcelable(SUPPORTED_LANGUAGE_KEY, supportedLanguage);
        bundle.putParcelable(CONTRACT_KEY, contract);
        bundle.putString(INSTALLATION_ID_KEY, installationId);
        return bundle;
    }

    @Inject
    public FeatureUpdateCheckUseCase(PharoRxApi networkApi) {
        super(Schedulers.io(), AndroidSchedulers.mainThread());
        this.networkApi = networkApi;
    }

    /**
     * Stores the plan from a reply for the given installation and contract, using the wrapper it
     * is handed. A reply without a plan writes nothing.
     */
    private static void persistResponse(
            PlanResponse response,
            String installationId,
            Contract contract,
            DatabaseWrapper databaseWrapper) {

        if (response.getPlan() == null) return;

        PlanKt.toStoredPlan(response.getPlan(), installationId, contract, databaseWrapper)
                .h0(databaseWrapper);
    }

    /**
     * Turns a network reply into the result event. A reply that is not ok has its technical
     * message logged and becomes a failed event, and nothing is stored. For an ok reply the plan
     * is persisted first. The event then gets the update flag, the language as payload, and a new
     * Contract that keeps the original id and expiration date but takes the plan from the reply.
     */
    private static ConnectionFilterEvent handleResponse(
            String installationId,
            Contract contract,
            boolean update,
            SupportedLanguage supportedLanguage,
            PlanResponse response) {

        if (!response.isOk()) {
            Logger.warn(logTag, response.getTechnicalMessage());
            return EventBase.obtainFailed(ConnectionFilterEvent.class);
        }

        ConnectionFilterEvent resultEvent = EventBase.obtain(ConnectionFilterEvent.class);

        FlowManager.e(AppDatabase.class).e(wrapper-> {
            persistResponse(response, installationId, contract, wrapper);
        });

        resultEvent.setEnabled(update);
        resultEvent.setResponse(
                new Contract(contract.getContractId(), contract.getExpirationDate(), response.getPlan())
        );
        resultEvent.setPayload(supportedLanguage);

        return resultEvent;
    }

    /**
     * Returns true only when the bundle, its contract, that contract's plan and the plan's id are
     * all non-null. buildUseCaseObservable relies on this check before it dereferences the
     * contract and its plan.
     */
    private boolean hasValidContract(Bundle data) {

        if(data == null) return false;

        Contract contract = data.getParcelable(CONTRACT_KEY);

        if(contract == null) return false;

        if(contract.getPlan() == null) return false;

        return contract.getPlan().getPlanId() != null;
    }

    /**
     * Specifies how build Use case Observable.
     */
    @Override
    protected Observable<ConnectionFilterEvent> buildUseCaseObservable(Bundle data) {

        if (!hasValidContract(data)) {
            return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
        }

        Contract contract = data.getParcelable(CONTRACT_KEY);
        String lang = data.getString(LANGUAGE_CODE_KEY);
        SupportedLanguage supportedLanguage = data.getParcelable(SUPPORTED_LANGUAGE_KEY);

        // The previous installation id from Preferences is sent only while
        // AppConfig.pendingRequestCount is zero. With any pending requests, the request goes out
        // with null in that argument.
        final String oldInstallationId;
        if (AppConfig.pendingRequestCount == 0) {
            oldInstallationId = Preferences.getInstallationId();
        } else {
            oldInstallationId = null;
        }

        // Plan of contract
        Plan contractPlan = contract.getPlan();

        String installationId = data.getString(INSTALLATION_ID_KEY);

        boolean update = data.getBoolean(UPDATE_KEY);

        // This check comes before the stored-plan lookup, so with no connection the use case fails
        // even when the stored plan is already current.
        if (!DeviceUtils.isNetworkConnected(ItCBaseApplication.getAppContext())) {
            return Observable.error(new IllegalArgumentException("Error during request the installation version. Network connection not available."));
        }

        // Check if we need to execute the network request
        StoredPlan contractStoredPlan = InstallationProvider.INSTANCE.findByInstallationId(installationId);
        // A stored plan for this installation id that does not need updating against the
        // contract's plan skips the request. A null record, meaning nothing is stored, forces the
        // network call.
        if (contractStoredPlan != null && !contractStoredPlan.needsUpdate(contractPlan)) {

            ConnectionFilterEvent resultEvent = EventBase.obtain(ConnectionFilterEvent.class);
            resultEvent.setEnabled(update);
            resultEvent.setPayload(supportedLanguage);

            // The shortcut event carries no response; setResponse is reached only on the network
            // path through handleResponse.
            return RxUtils.applySchedulers(Observable.just(resultEvent), this);
        }

        // Perform network call
        return RxUtils.applySchedulers(
                networkApi.getInstallationPlan(
                        contractPlan.getPlanId(),
                        installationId,
                        oldInstallationId,
                        lang
                ).map(planResponse -> handleResponse(
                        installationId,
                        contract,
                        update,
                        supportedLanguage,
                        planResponse)), this);
    }
}
