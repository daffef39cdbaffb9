package com.zalrira.pharo.android.base.events;

import android.util.Log;

import com.zalrira.pharo.android.base.model.network.response.BaseResponse;
import com.zalrira.pharo.android.base.network.BooleanGsonFactory;
import com.pelvaren.core.events.base.EventBase;

import config.DebugFlags;

import retrofit2.HttpException;
import retrofit2.Response;

public class BaseResponseEvent extends EventBase {
    protected String errorCode;
    protected String errorMessage;

    public static <T extends BaseResponseEvent> T createFromError(Class<T> clazz, Throwable throwable) {
        T event = null;

        try {
            event = clazz.newInstance();
            event.setStatus("BaseResponseEvent.Status.Fail");

            if (throwable != null && throwable instanceof HttpException) {
                String data;
                BaseResponse error;

                Response<?> response = ((HttpException) throwable).response();

                if (response.errorBody() != null) {
                    data = response.errorBody().string();
                    error = BooleanGsonFactory.createGson().fromJson(data, BaseResponse.class);

                    event.setErrorCode(error.getCode());
                    event.setErrorMessage(error.getUserMessage());
                }
            }
        } catch (Exception ex) {
            if (DebugFlags.isDebug()) {
                Log.w("BaseResponseEvent", ex.getMessage());
            }
        }

        return event;
    }

    public static <T extends BaseResponseEvent> T createFromResponse(Class<T> clazz, BaseResponse result) {
        T event = null;

        try {
            event = clazz.newInstance();
            event.setStatus("BaseResponseEvent.Status.Fail");

            if (result != null) {
                event.setErrorCode(result.getCode());
                event.setErrorMessage(result.getUserMessage());
            }
        } catch (Exception ex) {
            if (DebugFlags.isDebug()) {
                Log.w("BaseResponseEvent", ex.getMessage());
            }
        }

        return event;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public void setErrorCode(String value) {
        this.errorCode = value;
    }

    public void setErrorMessage(String value) {
        this.errorMessage = value;
    }
}
