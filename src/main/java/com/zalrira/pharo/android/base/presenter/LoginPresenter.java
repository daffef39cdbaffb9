/*
 * Turns four kinds of request event into use case runs and posts each outcome back on the EventBus
 * as a response event tied to its request. Each onConsumeEvent overload accepts one request type.
 * Where the use case needs arguments, the handler packs the event's fields into that use case's
 * bundle. It then passes a DataHolderObserver whose onNext and onError both call
 * EventBase.bindRequest before EventBus.post, so the caller gets a response of the expected type
 * whether the use case succeeds or fails. The four use case fields are shared by the handlers and
 * by release. They stay null until injectDependencies has run the component's inject.
 */
package com.zalrira.pharo.android.base.presenter;

import com.zalrira.pharo.android.base.dagger.components.LoginPresenterComponentImpl;
import com.zalrira.pharo.android.base.events.BaseResponseEvent;
import com.zalrira.pharo.android.base.events.data.AttachedDataEvent;
import com.zalrira.pharo.android.base.events.data.PairDataEvent;
import com.zalrira.pharo.android.base.events.data.ReadyDataEvent;
import com.zalrira.pharo.android.base.events.data.SimpleDataEvent;
import com.zalrira.pharo.android.base.usecase.LoginUserUseCase;
import com.zalrira.pharo.android.base.usecase.LoginUserUseCase2;
import com.zalrira.pharo.android.base.usecase.ResetUserDataUseCase;
import com.zalrira.pharo.android.base.usecase.UserDataUseCase;
import com.zalrira.pharo.android.util.Logger;
import com.pelvaren.core.events.EventBus;
import com.pelvaren.core.events.base.EventBase;
import com.pelvaren.core.events.rx.annotations.Produce;

import javax.inject.Inject;

import app.sync.events.BareEvent;
import app.sync.events.ItemInfoEvent;
import app.sync.events.ModelEvent;
import app.sync.events.TitleLabelEvent;
import observers.DataHolderObserver;

/**
 * Class that manages user login, logout, last used credentials and password recovery
 *
 * @see ErrorAwarePresenter
 */
@SuppressWarnings("unused")
public class LoginPresenter extends ErrorAwarePresenter {
    /**
     * Log tag built from this class and shared by every debug and warning line below.
     */
    private final static String TAG = Logger.tagOf(LoginPresenter.class);

    // Use case objects
    @Inject
    LoginUserUseCase loginUC;
    /**
     * Run without an argument bundle by the AttachedDataEvent handler, so nothing from that event
     * reaches it.
     */
    @Inject
    ResetUserDataUseCase logoutUC;
    @Inject
    UserDataUseCase retrieveLastCredentialsUC;
    @Inject
    LoginUserUseCase2 passwordRecoveryUC;


    @Override
    public void release() {
        // The base class is released before the use cases. All four fields must already have been
        // injected, or these calls throw NullPointerException.
        super.release();

        // Dispose use case objects
        loginUC.release();
        logoutUC.release();
        retrieveLastCredentialsUC.release();
        passwordRecoveryUC.release();
    }

    //region [[USER LOGIN]]
    @SuppressWarnings("unused")
    @Produce
    public void onConsumeEvent(final ItemInfoEvent event) {
        Logger.debug(TAG, "received NetworkLoginUserRequestEvent");
        // The bundle is filled positionally with the event's title, subtitle, description and
        // visibility flag, so this order must follow LoginUserUseCase.createBundle's parameter
        // list.
        loginUC.execute(new DataHolderObserver<ModelEvent>() {
            @Override
            public void onNext(ModelEvent result) {
                // The result is tied to the originating request event before it is posted; every
                // callback in this class keeps the same bind-then-post order.
                EventBase.bindRequest(event, result);
                EventBus.post(result);
            }

            @Override
            public void onError(Throwable e) {
                Logger.warn(TAG, "LoginUserUC::onError: " + e.getMessage());

                // Login failures carry the throwable into the response through createFromError, as
                // the password recovery handler does. The logout and credentials handlers instead
                // post a bare failure from obtainFailure.
                final ModelEvent payloadEvent = BaseResponseEvent.createFromError(ModelEvent.class, e);
                EventBase.bindRequest(event, payloadEvent);
                EventBus.post(payloadEvent);
            }
        }, LoginUserUseCase.createBundle(event.getTitle(), event.getSubtitle(), event.getDescription(), event.isVisible()));
    }
    //endregion

    //region [[user logout]]
    @SuppressWarnings("unused")
    @Produce
    public void onConsumeEvent(final AttachedDataEvent event) {
        Logger.debug(TAG, "received DataLogoutUserRequestEvent");
        // Logout passes no argument bundle; the event serves only to bind the ReadyDataEvent
        // response.
        logoutUC.execute(new DataHolderObserver<ReadyDataEvent>() {
            @Override
            public void onNext(ReadyDataEvent result) {
                EventBase.bindRequest(event, result);
                EventBus.post(result);
            }

            @Override
            public void onError(Throwable e) {
                Logger.warn(TAG, "LogoutUserUC::onError: " + e.getMessage());

                // The error is not carried into the response; only the warning log keeps
                // e.getMessage(). The posted event is a failure of the ReadyDataEvent type the
                // caller expects.
                final ReadyDataEvent payloadEvent = EventBase.obtainFailure(ReadyDataEvent.class);

                EventBase.bindRequest(event, payloadEvent);
                EventBus.post(payloadEvent);
            }
        });
    }
    //endregion

    //region [[RETRIEVE FOR THE LAST USED CREDENTIALS]]
    @SuppressWarnings("unused")
    @Produce
    public void onConsumeEvent(final SimpleDataEvent event) {
        Logger.debug(TAG, "received DataRetrieveLastUserCredentialsRequestEvent");
        // Like logout, this use case runs with no bundle. The PairDataEvent it produces is bound
        // to the request exactly like a failure would be.
        retrieveLastCredentialsUC.execute(new DataHolderObserver<PairDataEvent>() {
            @Override
            public void onNext(PairDataEvent result) {
                EventBase.bindRequest(event, result);
                EventBus.post(result);
            }

            @Override
            public void onError(Throwable e) {
                Logger.warn(TAG, "RetrieveLastUserCredentialsUC::onError: " + e.getMessage());

                final PairDataEvent payloadEvent = EventBase.obtainFailure(PairDataEvent.class);

                EventBase.bindRequest(event, payloadEvent);
                EventBus.post(payloadEvent);
            }
        });
    }
    //endregion

    //region [[PASSWORD RECOVERY]]
    @SuppressWarnings("unused")
    @Produce
    public void onConsumeEvent(final TitleLabelEvent event) {
        Logger.debug(TAG, "received NetworkPasswordRecoveryRequestEvent");
        // Only two event fields are passed, the label first and then the title.
        passwordRecoveryUC.execute(new DataHolderObserver<BareEvent>() {
            @Override
            public void onNext(BareEvent result) {
                EventBase.bindRequest(event, result);
                EventBus.post(result);
            }

            @Override
            public void onError(Throwable e) {
                Logger.warn(TAG, "PasswordRecoveryUC::onError: " + e.getMessage());
                // Every error type gets the same treatment: the throwable is wrapped into a
                // BareEvent rather than replaced by an obtainFailure result.
                final BareEvent payloadEvent = BaseResponseEvent.createFromError(BareEvent.class, e);
                EventBase.bindRequest(event, payloadEvent);
                EventBus.post(payloadEvent);
            }
        }, LoginUserUseCase2.createBundle(event.getLabel(), event.getTitle()));
    }
    //endregion

    @Override
    protected void injectDependencies() {
        // Resolves dependencies and injects the use cases
        LoginPresenterComponentImpl.create().inject(this);
    }
}
