/*
 * Builds typed failure events for presenters. When the failure is an HTTP error with status 401,
 * it also posts an unauthorized event on the shared bus.
 */
package com.zalrira.pharo.android.base.presenter;

import java.net.HttpURLConnection;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

import com.pelvaren.core.events.EventBus;
import com.pelvaren.core.events.base.EventBase;
import com.pelvaren.core.network.NetworkEvents;
import com.pelvaren.core.presenter.BasePresenter;

public abstract class ErrorAwarePresenter extends BasePresenter {
  /**
   * The failure event is obtained before e is checked, so a null throwable still returns a failure
   * event, just without the status check.
   */
  public static <T extends EventBase> T createErrorEvent(Throwable e, Class<T> eventClass) {
    T event = EventBase.obtainFailure(eventClass);
    if (e != null) {
      handleUnauthorized(e);
      checkUnknownHost(e);
    }

    return event;
  }

  // posts an unauthorized event when the HTTP error carries status 401
  private static void handleUnauthorized(Throwable e) {
    // -1 matches no HTTP status, so any other throwable falls through without posting anything.
    int status = -1;
    if (e instanceof HttpException) {
      status = ((HttpException) e).code();
    } else if (e instanceof retrofit2.HttpException) {
      status = ((retrofit2.HttpException) e).code();
    }

    if (HttpURLConnection.HTTP_UNAUTHORIZED == status) {
      EventBus.post(new NetworkEvents.UnauthorizedEvent());
    }
  }

  private static void checkUnknownHost(Throwable e) {
    if (e instanceof UnknownHostException) {
    }
  }


}
