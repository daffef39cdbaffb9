/*
 * Pauses all FileManager work and confirms with a BlankEvent.
 */
package com.zalrira.pharo.android.base.usecase;

import android.os.Bundle;

import com.zalrira.pharo.android.io.FileManager;
import com.zalrira.pharo.android.util.Logger;
import com.pelvaren.core.events.base.EventBase;
import com.pelvaren.core.usecase.UseCase;

import app.sync.events.BlankEvent;
import javax.inject.Inject;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResetDataUseCase extends UseCase<BlankEvent> {

    private final static String logTag = Logger.tagOf(ResetDataUseCase.class);

    @Inject
    public ResetDataUseCase() {

        // This use case subscribes on the computation scheduler rather than io; results are still
        // observed on the main thread.
        super(Schedulers.computation(), AndroidSchedulers.mainThread());
    }

    /**
     * The bundle is ignored. pauseAll runs when this method is called, not on subscription to the
     * returned Observable.
     */
    @Override
    protected Observable<BlankEvent> buildUseCaseObservable(Bundle bundle) {

        // Pause the FileManager
        FileManager.getInstance().pauseAll();

        // Return confirm Event
        return Observable.just(EventBase.obtain(BlankEvent.class));
    }
}
