/*
 * Maps eight request event types to eight use cases covering installation version, update checks,
 * media info, media sync, pausing, downloading and installation sync. Each outcome is posted on
 * the EventBus as a response tied to its request. Every onConsumeEvent overload runs its use case
 * with a DataHolderObserver. Its onNext binds and posts the result, and its onError logs and then
 * posts a response of the same type. Most handlers pack event fields into an argument bundle; the
 * pause handler passes none. The use case fields are shared with release and are null until
 * injectDependencies has run.
 */
package com.zalrira.pharo.android.base.presenter;

import com.zalrira.pharo.android.base.dagger.components.SyncPresenterComponentImpl;
import com.zalrira.pharo.android.base.events.data.LabelDataEvent;
import com.zalrira.pharo.android.base.events.data.ModelEvent;
import com.zalrira.pharo.android.base.usecase.CheckInstallationUpdateUseCase;
import com.zalrira.pharo.android.base.usecase.FeatureUpdateCheckUseCase;
import com.zalrira.pharo.android.base.usecase.GetInstallationVersionUseCase;
import com.zalrira.pharo.android.base.usecase.ResetDataUseCase;
import com.zalrira.pharo.android.base.usecase.RetrieveSyncMediaInfoUseCase;
import com.zalrira.pharo.android.base.usecase.StartDownloadMediaUseCase;
import com.zalrira.pharo.android.base.usecase.SyncInstallationUseCase;
import com.zalrira.pharo.android.base.usecase.SyncMediaUseCase;
import com.zalrira.pharo.android.util.Logger;
import com.pelvaren.core.events.EventBus;
import com.pelvaren.core.events.base.EventBase;
import com.pelvaren.core.events.rx.annotations.Produce;

import javax.inject.Inject;

import app.sync.events.BlankEvent;
import app.sync.events.ConnectionEvent;
import app.sync.events.ConnectionFilterEvent;
import app.sync.events.CountEvent;
import app.sync.events.IndexEvent;
import app.sync.events.KeyValueEvent;
import app.sync.events.LabelledValueEvent;
import app.sync.events.PayloadListEvent;
import app.sync.events.PlainEvent;
import app.sync.events.ResponseFilterEvent;
import app.sync.events.UriBatchEvent;
import app.sync.events.UriEvent;
import events.SyncInstallationEvent;
import events.InstallationSyncRequestEvent;
import observers.DataHolderObserver;

public class SyncPresenter extends ErrorAwarePresenter {
    /**
     * Log tag built from this class and shared by every debug and warning line below.
     */
    private final static String TAG = Logger.tagOf(SyncPresenter.class);

    // Use case objects, injected by Dagger
    @Inject
    GetInstallationVersionUseCase installationVersionUC;
    @Inject
    CheckInstallationUpdateUseCase checkInstallationUpdateUC;
    @Inject
    FeatureUpdateCheckUseCase checkFeatureUpdateUC;
    @Inject
    RetrieveSyncMediaInfoUseCase retrieveSyncMediaInfoUC;
    @Inject
    SyncMediaUseCase syncMediaUC;
    /**
     * Typed as ResetDataUseCase and run with no arguments by the PlainEvent handler.
     */
    @Inject
    ResetDataUseCase pauseSyncMediaUC;
    @Inject
    StartDownloadMediaUseCase startDownloadMediaUC;
    @Inject
    SyncInstallationUseCase syncInstallationUC;


    @Override
    public void release() {
        // The base class is released before the eight use cases. Every field must have been
        // injected first, or the release calls throw NullPointerException.
        super.release();

        // Dispose use case objects
        installationVersionUC.release();
        checkInstallationUpdateUC.release();
        checkFeatureUpdateUC.release();
        retrieveSyncMediaInfoUC.release();
        syncMediaUC.release();
        pauseSyncMediaUC.release();
        startDownloadMediaUC.release();
        syncInstallationUC.release();
    }

    // INSTALLATION SYNCH

    //region [[CHECK THE INSTALLATION VERSION TO PULL]]
    @SuppressWarnings("unused")
    @Produce
    public void onConsumeEvent(final KeyValueEvent event) {
        Logger.debug(TAG, "received NetworkInstallationVersionRequestEvent");

        // The bundle carries the event's key and value. The same value is reused in onError when a
        // result is built from local data.
        installationVersionUC.execute(new DataHolderObserver<PayloadListEvent>() {
            @Override
            public void onNext(PayloadListEvent result) {
                EventBase.bindRequest(event, result);
                EventBus.post(result);
            }

            @Override
            public void onError(Throwable e) {
                Logger.warn(TAG, "GetInstallationVersionUC::onError: " + e.getMessage());

                // Left unassigned here because each branch below assigns it exactly once before
                // the shared bind and post.
                PayloadListEvent payloadEvent;
                // Illegal state or argument: publish a new blank result,
                // any other error: publish the result built from local data
                if ((e instanceof IllegalStateException) || (e instanceof IllegalArgumentException)) {
                    payloadEvent = EventBase.obtainFailure(PayloadListEvent.class);
                } else {
                    // This is the only handler in the class that answers an error with a result
                    // from its use case instead of an obtainFailure event.
                    payloadEvent = installationVersionUC.buildLocalResult(event.getValue());
                }

                EventBase.bindRequest(event, payloadEvent);
                EventBus.post(payloadEvent);
            }
        }, GetInstallationVersionUseCase.createBundle(event.getKey(), event.getValue()));
    }
    //endregion

    //region [[CHECK THE INSTALLATION UPDATE]]
    @SuppressWarnings("unused")
    @Produce
    public void onConsumeEvent(final LabelledValueEvent event) {
        Logger.debug(TAG, "received NetworkCheckInstallationUpdateRequestEvent");
        // Arguments come from newArguments rather than createBundle, with the event's key first
        // and its value second.
        checkInstallationUpdateUC.execute(new DataHolderObserver<ResponseFilterEvent>() {
            @Override
            public void onNext(ResponseFilterEvent result) {
                EventBase.bindRequest(event, result);
                EventBus.post(result);
            }

            @Override
            public void onError(Throwable e) {
                Logger.warn(TAG, "CheckInstallationUpdateUC::onError: " + e.getMessage());

                // The throwable is dropped: every error, whatever its type, yields the same
                // ResponseFilterEvent failure.
                final ResponseFilterEvent payloadEvent = EventBase.obtainFailure(ResponseFilterEvent.class);

                EventBase.bindRequest(event, payloadEvent);
                EventBus.post(payloadEvent);
            }
        }, CheckInstallationUpdateUseCase.newArguments(event.getKey(), event.getValue()));
    }
    //endregion

    //region [[CHECK THE FEATURE UPDATE]]
    @SuppressWarnings("unused")
    @Produce
    public void onConsumeEvent(final ConnectionEvent event) {
        Logger.debug(TAG, "received NetworkCheckFeatureUpdateRequestEvent");
        // Five event fields go into the bundle in this order: URL, secure flag, payload, response
        // and tag. The order must follow FeatureUpdateCheckUseCase.createBundle's parameter list.
        checkFeatureUpdateUC.execute(new DataHolderObserver<ConnectionFilterEvent>() {
            @Override
            public void onNext(ConnectionFilterEvent result) {
                EventBase.bindRequest(event, result);
                EventBus.post(result);
            }

            @Override
            public void onError(Throwable e) {
                Logger.warn(TAG, "CheckInstallationUpdateUC::onError: " + e.getMessage());
                // As in the other sync handlers except the version check, the error is logged and
                // replaced by a typed failure, so the caller cannot tell error causes apart.
                final ConnectionFilterEvent payloadEvent = EventBase.obtainFailure(ConnectionFilterEvent.class);

                EventBase.bindRequest(event, payloadEvent);
                EventBus.post(payloadEvent);
            }
        }, FeatureUpdateCheckUseCase.createBundle(
                event.getUrl(),
                event.isSecure(),
                event.getPayload(),
                event.getResponse(),
                event.getTag()
        ));
    }
    //endregion

    //region [[RETRIEVE THE MEDIA TO SYNCH]]
    @SuppressWarnings("unused")
    @Produce
    public void onConsumeEvent(final LabelDataEvent event) {
        Logger.debug(TAG, "received DataRetrieveSyncMediaInfoRequestEvent");
        // Only the event's label is passed to the use case.
        retrieveSyncMediaInfoUC.execute(new DataHolderObserver<ModelEvent>() {
            @Override
            public void onNext(ModelEvent result) {
                EventBase.bindRequest(event, result);
                EventBus.post(result);
            }

            @Override
            public void onError(Throwable e) {
                Logger.warn(TAG, "RetrieveSyncMediaInfoUC::onError: " + e.getMessage());
                final ModelEvent payloadEvent = EventBase.obtainFailure(ModelEvent.class);

                EventBase.bindRequest(event, payloadEvent);
                EventBus.post(payloadEvent);
            }
        }, RetrieveSyncMediaInfoUseCase.newArguments(event.getLabel()));
    }
    //endregion

    //region [[SYNC THE MEDIA]]
    @SuppressWarnings("unused")
    @Produce
    public void onConsumeEvent(final UriBatchEvent event) {
        Logger.debug(TAG, "received DataRetrieveSyncMediaInfoRequestEvent");
        // The bundle takes the event's size before its URI list.
        syncMediaUC.execute(new DataHolderObserver<IndexEvent>() {
            @Override
            public void onNext(IndexEvent result) {
                EventBase.bindRequest(event, result);
                EventBus.post(result);
            }

            @Override
            public void onError(Throwable e) {
                Logger.warn(TAG, "SyncMediaUC::onError: " + e.getMessage());
                final IndexEvent payloadEvent = EventBase.obtainFailure(IndexEvent.class);

                EventBase.bindRequest(event, payloadEvent);
                EventBus.post(payloadEvent);
            }
        }, SyncMediaUseCase.createBundle(event.getSize(), event.getUris()));
    }
    //endregion

    //region [[PAUSE THE SYNC MEDIA]]
    @SuppressWarnings("unused")
    @Produce
    public void onConsumeEvent(final PlainEvent event) {
        Logger.debug(TAG, "received NetworkPauseSyncMediaRequestEvent");
        // No argument bundle is passed; the event serves only to bind the BlankEvent response.
        pauseSyncMediaUC.execute(new DataHolderObserver<BlankEvent>() {
            @Override
            public void onNext(BlankEvent result) {
                EventBase.bindRequest(event, result);
                EventBus.post(result);
            }

            @Override
            public void onError(Throwable e) {
                Logger.warn(TAG, "SyncMediaUC::onError: " + e.getMessage());
                final BlankEvent payloadEvent = EventBase.obtainFailure(BlankEvent.class);

                EventBase.bindRequest(event, payloadEvent);
                EventBus.post(payloadEvent);
            }
        });
    }
    //endregion

    //region [[DOWNLOAD THE MEDIA]]
    @SuppressWarnings("unused")
    @Produce
    public void onConsumeEvent(final UriEvent event) {
        Logger.debug(TAG, "received NetworkStartDownloadMediaRequestEvent");
        // A single URI from the event forms the whole argument set.
        startDownloadMediaUC.execute(new DataHolderObserver<CountEvent>() {
            @Override
            public void onNext(CountEvent result) {
                EventBase.bindRequest(event, result);
                EventBus.post(result);
            }

            @Override
            public void onError(Throwable e) {
                Logger.warn(TAG, "StartDownloadMediaUC::onError: " + e.getMessage());
                final CountEvent payloadEvent = EventBase.obtainFailure(CountEvent.class);

                EventBase.bindRequest(event, payloadEvent);
                EventBus.post(payloadEvent);
            }
        }, StartDownloadMediaUseCase.createArguments(event.getUri()));
    }
    //endregion

    //region [[SYNCH THE INSTALLATION]]
    @SuppressWarnings("unused")
    @Produce
    public void onConsumeEvent(final InstallationSyncRequestEvent event) {
        Logger.debug(TAG, "received ContextSyncInstallationRequestEvent");
        // The bundle takes the language first and the contract second.
        syncInstallationUC.execute(new DataHolderObserver<SyncInstallationEvent>() {
            @Override
            public void onNext(SyncInstallationEvent result) {
                EventBase.bindRequest(event, result);
                EventBus.post(result);
            }

            @Override
            public void onError(Throwable e) {
                Logger.warn(TAG, "SyncInstallationUC::onError: " + e.getMessage());
                final SyncInstallationEvent payloadEvent = EventBase.obtainFailure(SyncInstallationEvent.class);

                // The failure is bound to the request just like a success, so a listener waiting
                // for SyncInstallationEvent receives one either way.
                EventBase.bindRequest(event, payloadEvent);
                EventBus.post(payloadEvent);
            }
        }, SyncInstallationUseCase.createBundle(event.getLanguage(), event.getContract()));
    }
    //endregion

    @Override
    protected void injectDependencies() {
        // Resolves dependencies and injects the use cases
        SyncPresenterComponentImpl.create().inject(this);
    }
}
