/*
 * Turns request events from the event bus into use-case runs and posts each outcome back on the
 * bus. Each @Produce handler starts one use case with arguments taken from the request event. Its
 * observer binds the reply or error event to the original request with EventBase.bindRequest
 * before posting it, so listeners can match replies to requests. Failures become error events of
 * the success reply's type, except for check-update, which falls back to an offline result unless
 * the error is illegal-state or illegal-argument. Use cases are field-injected through
 * injectDependencies and released in release.
 */
package com.zalrira.pharo.android.base.presenter;

import com.zalrira.pharo.android.base.dagger.components.PresenterComponentImpl;
import com.zalrira.pharo.android.base.usecase.CalculateContentLengthUseCase;
import com.zalrira.pharo.android.base.usecase.ChangeLabelsLanguageUseCase;
import com.zalrira.pharo.android.base.usecase.CheckUpdateUseCase;
import com.zalrira.pharo.android.base.usecase.CopyAssetsFileOrDirUseCase;
import com.zalrira.pharo.android.base.usecase.FeatureUpdateCheckUseCase;
import com.zalrira.pharo.android.base.usecase.LoadAppLanguageUseCase;
import com.zalrira.pharo.android.base.usecase.AppDataUseCase;
import com.zalrira.pharo.android.base.usecase.SyncLabelsUseCase;
import com.zalrira.pharo.android.base.events.data.BareDataEvent;
import com.zalrira.pharo.android.base.events.data.MarkerDataEvent;
import com.zalrira.pharo.android.base.events.data.MessageDataEvent;
import com.zalrira.pharo.android.base.events.data.PlainDataEvent;
import com.zalrira.pharo.android.base.events.data.ResultDataEvent;
import com.zalrira.pharo.android.base.events.data.PassiveDataEvent;
import com.zalrira.pharo.android.base.events.data.HolderEvent;
import com.zalrira.pharo.android.base.events.data.StringDataEvent;
import com.zalrira.pharo.android.util.Logger;
import com.pelvaren.core.events.EventBus;
import com.pelvaren.core.events.base.EventBase;
import com.pelvaren.core.events.rx.annotations.Produce;

import app.sync.events.MessageEvent;
import app.sync.events.NetworkEvent;
import app.sync.events.PrioritizedEvent;
import app.sync.events.ResponseEvent;
import app.sync.events.TokenEvent;
import app.sync.events.UriListEvent;

import javax.inject.Inject;

import observers.DataHolderObserver;

public class AppEventPresenter extends ErrorAwarePresenter {

    private static final String TAG = Logger.tagOf(AppEventPresenter.class);

    @Inject
    CheckUpdateUseCase checkUpdateUseCase;
    @Inject
    SyncLabelsUseCase syncLabelsUseCase;
    @Inject
    ChangeLabelsLanguageUseCase changeLanguageUseCase;
    @Inject
    FeatureUpdateCheckUseCase resetUseCase;
    @Inject
    AppDataUseCase retrieveAppDataUseCase;
    @Inject
    LoadAppLanguageUseCase retrieveLanguageDataUseCase;
    @Inject
    CalculateContentLengthUseCase calculateContentLengthUseCase;
    @Inject
    CopyAssetsFileOrDirUseCase copyAssetsUseCase;

    /**
     * Base-class cleanup runs first, then release is called on each use case listed below.
     */
    @Override
    public void release() {
        super.release();

        checkUpdateUseCase.release();
        syncLabelsUseCase.release();
        resetUseCase.release();
        changeLanguageUseCase.release();
        retrieveAppDataUseCase.release();
        retrieveLanguageDataUseCase.release();
    }

    @Override
    protected void injectDependencies() {
        // Builds a new component on each call and fills the @Inject fields; every handler
        // dereferences one of those fields, so no handler may run before injection.
        PresenterComponentImpl.create().injectPresenter(this);
    }

    /**
     * Handles an update-check request; event.getMessage() is both the use-case argument and the
     * input to the offline fallback.
     */
    @Produce
    public void onConsumeEvent(final MessageEvent event) {
        Logger.debug(TAG, "received NetworkCheckUpdateRequestEvent");

        checkUpdateUseCase.execute(new DataHolderObserver<ResponseEvent>() {
            @Override
            public void onNext(ResponseEvent responseEvent) {
                // Binding before posting means any listener that receives the reply can already
                // see which request it answers.
                EventBase.bindRequest(event, responseEvent);
                EventBus.post(responseEvent);
            }

            @Override
            public void onError(Throwable e) {
                Logger.errorWithCause(TAG, "CheckUpdateUC::onError: ", e);
                ResponseEvent errorEvent;
                // Illegal-state and illegal-argument failures are reported as an error event; any
                // other failure is answered with an offline result built from the same message, so
                // the requester still gets a normal ResponseEvent.
                if (e instanceof IllegalStateException || e instanceof IllegalArgumentException) {
                    errorEvent = createErrorEvent(e, ResponseEvent.class);
                } else {
                    errorEvent = checkUpdateUseCase.buildOfflineResult(event.getMessage());
                }
                EventBase.bindRequest(event, errorEvent);
                EventBus.post(errorEvent);
            }
        }, CheckUpdateUseCase.createArguments(event.getMessage()));
    }

    /**
     * Packs the label, kind, priority and enabled flag from the request event into the sync use
     * case's bundle.
     */
    @Produce
    public void onConsumeEvent(final PrioritizedEvent event) {
        Logger.debug(TAG, "received NetworkSyncLabelsRequestEvent");

        syncLabelsUseCase.execute(new DataHolderObserver<TokenEvent>() {
            @Override
            public void onNext(TokenEvent responseEvent) {
                EventBase.bindRequest(event, responseEvent);
                EventBus.post(responseEvent);
            }

            @Override
            public void onError(Throwable e) {
                // Logs only the message, unlike the check-update handler, which logs the cause
                // with its stack trace.
                Logger.warn(TAG, "SyncLabelsUC::onError: " + e.getMessage());
                // The error event has the same type as the success reply, so one listener for that
                // type sees both outcomes.
                TokenEvent errorEvent = createErrorEvent(e, TokenEvent.class);
                EventBase.bindRequest(event, errorEvent);
                EventBus.post(errorEvent);
            }
        }, SyncLabelsUseCase.createBundle(event.getLabel(), event.getKind(), event.getPriority(), event.isEnabled()));
    }

    /**
     * Passes the event's value as the only argument to the label-language change.
     */
    @Produce
    public void onConsumeEvent(final StringDataEvent event) {
        Logger.debug(TAG, "received DataChangeLanguageRequestEvent");

        changeLanguageUseCase.execute(new DataHolderObserver<PlainDataEvent>() {
            @Override
            public void onNext(PlainDataEvent responseEvent) {
                EventBase.bindRequest(event, responseEvent);
                EventBus.post(responseEvent);
            }

            @Override
            public void onError(Throwable e) {
                Logger.warn(TAG, "ChangeLanguageUC::onError: " + e.getMessage());
                PlainDataEvent errorEvent = createErrorEvent(e, PlainDataEvent.class);
                EventBase.bindRequest(event, errorEvent);
                EventBus.post(errorEvent);
            }
        }, ChangeLabelsLanguageUseCase.createBundle(event.getValue()));
    }

    /**
     * Runs the app-data use case with an observer only; the request event supplies no arguments.
     */
    @Produce
    public void onConsumeEvent(final PassiveDataEvent event) {
        Logger.debug(TAG, "received DataRetrieveAppDataRequestEvent");

        retrieveAppDataUseCase.execute(new DataHolderObserver<HolderEvent>() {
            @Override
            public void onNext(HolderEvent responseEvent) {
                EventBase.bindRequest(event, responseEvent);
                EventBus.post(responseEvent);
            }

            @Override
            public void onError(Throwable e) {
                Logger.warn(TAG, "RetrieveAppDataUC::onError: " + e.getMessage());
                HolderEvent errorEvent = createErrorEvent(e, HolderEvent.class);
                EventBase.bindRequest(event, errorEvent);
                EventBus.post(errorEvent);
            }
        });
    }

    /**
     * Like the app-data handler, runs with no arguments and is used only as the request to bind
     * replies to.
     */
    @Produce
    public void onConsumeEvent(final BareDataEvent event) {
        Logger.debug(TAG, "received DataRetrieveLanguageDataRequestEvent");

        retrieveLanguageDataUseCase.execute(new DataHolderObserver<ResultDataEvent>() {
            @Override
            public void onNext(ResultDataEvent responseEvent) {
                EventBase.bindRequest(event, responseEvent);
                EventBus.post(responseEvent);
            }

            @Override
            public void onError(Throwable e) {
                Logger.warn(TAG, "RetrieveLanguageDataUC::onError: " + e.getMessage());
                ResultDataEvent errorEvent = createErrorEvent(e, ResultDataEvent.class);
                EventBase.bindRequest(event, errorEvent);
                EventBus.post(errorEvent);
            }
        });
    }

    /**
     * Hands the event's URI list to the content-length use case; each value it emits is bound and
     * posted as its own NetworkEvent.
     */
    @Produce
    public void onConsumeEvent(final UriListEvent event) {
        Logger.debug(TAG, "received NetworkCalculateContentLengthRequestEvent");

        calculateContentLengthUseCase.execute(new DataHolderObserver<NetworkEvent>() {
            @Override
            public void onNext(NetworkEvent networkEvent) {
                EventBase.bindRequest(event, networkEvent);
                EventBus.post(networkEvent);
            }

            @Override
            public void onError(Throwable e) {
                Logger.warn(TAG, "CalculateContentLengthUC::onError: " + e.getMessage());
                NetworkEvent errorEvent = createErrorEvent(e, NetworkEvent.class);
                EventBase.bindRequest(event, errorEvent);
                EventBus.post(errorEvent);
            }
        }, CalculateContentLengthUseCase.createBundle(event.getUris()));
    }

    /**
     * Uses the event's message as the argument of the asset-copy use case.
     */
    @Produce
    public void onConsumeEvent(final MessageDataEvent event) {
        Logger.debug(TAG, "received DataCopyAssetsFileOrDirRequestEvent");

        copyAssetsUseCase.execute(new DataHolderObserver<MarkerDataEvent>() {
            @Override
            public void onNext(MarkerDataEvent responseEvent) {
                EventBase.bindRequest(event, responseEvent);
                EventBus.post(responseEvent);
            }

            @Override
            public void onError(Throwable e) {
                Logger.warn(TAG, "CopyAssetsFileOrDirUC::onError: " + e.getMessage());
                MarkerDataEvent errorEvent = createErrorEvent(e, MarkerDataEvent.class);
                EventBase.bindRequest(event, errorEvent);
                EventBus.post(errorEvent);
            }
        }, CopyAssetsFileOrDirUseCase.createBundle(event.getMessage()));
    }
}
