/*
 * Serves session data requests from the bus against the in-memory map of SessionUtils. A put
 * stores the value and posts its response at once on the calling thread. A get reads the value,
 * which is null for an unknown key, and posts its response on the main looper later. bindRequest
 * links each response to its request before posting.
 */
package com.pelvaren.session.base.presenter;

import android.os.Handler;
import android.os.Looper;

import com.pelvaren.core.events.EventBus;
import com.pelvaren.core.events.base.EventBase;
import com.pelvaren.core.events.rx.annotations.Produce;
import com.pelvaren.core.presenter.BasePresenter;
import com.pelvaren.session.utils.SessionUtils;

import sessiondata.GetSessionDataRequestEvent;
import sessiondata.PutSessionDataRequestEvent;
import sessiondata.SessionDataEvent;

/**
 * Answers the session data requests: stores the values screens hand to each other and reads them
 * back, replying to each request with an event linked to it.
 */
public class SessionDataPresenter extends BasePresenter {

    @Override
    protected void injectDependencies() {
    }

    /**
     * Runs for each PutSessionDataRequestEvent the bus delivers while this presenter is
     * registered.
     */
    @Produce
    public void onConsumeEvent(final PutSessionDataRequestEvent event) {
        SessionUtils.putData(event.getSessionKey(), event.getValue());
        EventBase response = event.createResponse();
        EventBase.bindRequest(event, response);
        EventBus.post(response);
    }

    @Produce
    public void onConsumeEvent(final GetSessionDataRequestEvent event) {
        Object value = SessionUtils.getData(event.getSessionKey());
        SessionDataEvent response = event.createResponse();
        response.setValue(value);
        EventBase.bindRequest(event, response);
        // Answered on the main thread's next turn, as the use case presenters answer: a screen
        // that asks while it is created has registered on the bus by then.
        new Handler(Looper.getMainLooper()).post(() -> EventBus.post(response));
    }
}
