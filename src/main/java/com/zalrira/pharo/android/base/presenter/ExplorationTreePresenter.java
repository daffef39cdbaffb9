/*
 * Answers two exploration-tree requests from the event bus: one runs the tree-retrieval use case
 * with the message carried by a MessageEvent, and the other runs the ExplorationUseCase without
 * arguments. For every success or failure, each handler binds the reply event to the originating
 * request before posting it on the bus. Failures become an error event of the same type as the
 * success reply, so listeners subscribe to one type per request. Dependencies come from the
 * secondary presenter component.
 */
package com.zalrira.pharo.android.base.presenter;

import com.zalrira.pharo.android.base.dagger.components.SecondaryPresenterComponentImpl;
import com.zalrira.pharo.android.base.events.data.DefaultDataEvent;
import com.zalrira.pharo.android.base.events.data.EmptyDataEvent;
import com.zalrira.pharo.android.base.events.data.MessageEvent;
import com.zalrira.pharo.android.base.events.data.WrapperListEvent;
import com.zalrira.pharo.android.base.usecase.ExplorationUseCase;
import com.zalrira.pharo.android.base.usecase.RetrieveExplorationTreeUseCase;
import com.zalrira.pharo.android.util.Logger;
import com.pelvaren.core.events.EventBus;
import com.pelvaren.core.events.base.EventBase;
import com.pelvaren.core.events.rx.annotations.Produce;

import javax.inject.Inject;

import observers.DataHolderObserver;

public class ExplorationTreePresenter extends ErrorAwarePresenter {

    private static final String TAG = Logger.tagOf(ExplorationTreePresenter.class);

    @Inject
    RetrieveExplorationTreeUseCase retrieveTreeUseCase;
    @Inject
    ExplorationUseCase clearTreeUseCase;


    @Override
    public void release() {
        super.release();
        retrieveTreeUseCase.release();
        clearTreeUseCase.release();
    }

    @Override
    protected void injectDependencies() {
        // Uses the secondary component, unlike AppEventPresenter, to fill the two @Inject fields
        // that both handlers dereference.
        SecondaryPresenterComponentImpl.create().injectPresenter(this);
    }

    /**
     * This MessageEvent is the one from the base events.data package, not the app.sync one that
     * AppEventPresenter handles, so the two presenters answer different event types.
     */
    @Produce
    public void onConsumeEvent(final MessageEvent event) {
        Logger.debug(TAG, "received DataRetrieveExplorationTreeRequestEvent");

        retrieveTreeUseCase.execute(new DataHolderObserver<WrapperListEvent>(){
            @Override
            public void onNext(WrapperListEvent responseEvent) {
                EventBase.bindRequest(event, responseEvent);
                EventBus.post(responseEvent);
            }
            @Override
            public void onError(Throwable e) {
                Logger.warn(TAG, "RetrieveInstallationUC::onError: " + e.getMessage());
                WrapperListEvent errorEvent = createErrorEvent(e, WrapperListEvent.class);
                EventBase.bindRequest(event, errorEvent);
                EventBus.post(errorEvent);
            }
        }, RetrieveExplorationTreeUseCase.newArguments(event.getMessage()));
    }

    @Produce
    public void onConsumeEvent(final DefaultDataEvent event) {
        Logger.debug(TAG, "received DataClearExplorationTreeRequestEvent");

        // Only an observer is passed; the request event supplies nothing but the identity that
        // replies are bound to.
        clearTreeUseCase.execute(new DataHolderObserver<EmptyDataEvent>(){
            @Override
            public void onNext(EmptyDataEvent responseEvent) {
                EventBase.bindRequest(event, responseEvent);
                EventBus.post(responseEvent);
            }
            @Override
            public void onError(Throwable e) {
                Logger.warn(TAG, "ClearExplorationTreeUC::onError: " + e.getMessage());
                EmptyDataEvent errorEvent = createErrorEvent(e, EmptyDataEvent.class);
                EventBase.bindRequest(event, errorEvent);
                EventBus.post(errorEvent);
            }
        });
    }
}
