/*
 * Starts one download for a URI passed in the bundle and reports the resulting task id in a
 * CountEvent. The task is handed to the shared FileManager instance while the observable is built,
 * and the emitted count is -1 when the bundle carries no URI, so callers can tell that no task was
 * started.
 */
package com.zalrira.pharo.android.base.usecase;

import android.os.Bundle;

import com.zalrira.pharo.android.io.DownloadTask;
import com.zalrira.pharo.android.io.FileManager;
import com.zalrira.pharo.android.util.Logger;
import com.pelvaren.core.events.base.EventBase;
import com.pelvaren.core.usecase.UseCase;

import app.sync.events.CountEvent;

import java.net.URI;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StartDownloadMediaUseCase extends UseCase<CountEvent>{
    private static final String TAG = Logger.tagOf(StartDownloadMediaUseCase.class);

    /* Arguments keys */
    public static final String RESOURCE_KEY = "StartDownloadMediaUC.Bundle.Resource";

    public static Bundle createArguments(URI resource) {
        final Bundle bundle = new Bundle(1);
        bundle.putSerializable(RESOURCE_KEY, resource);
        return bundle;
    }


    @Override
    protected Observable<CountEvent> buildUseCaseObservable(Bundle bundle) {
        final URI resource = (URI)bundle.getSerializable(RESOURCE_KEY);

        // Remains -1 when the bundle has no resource, because no task is handed to FileManager in
        // that case.
        int taskId = -1;
        // I can't add null elements.
        if (resource != null) {
            FileManager fm = FileManager.getInstance();
            taskId = fm.startTask(DownloadTask.DownloadTaskFactory.create(resource));
        }

        CountEvent event = EventBase.create(CountEvent.class);
        event.setCount(taskId);
        return Observable.just(event);
    }

    @Inject
    public StartDownloadMediaUseCase() {
        // Passes the computation scheduler, rather than the I/O scheduler the other use cases use,
        // and the Android main-thread scheduler to the UseCase base.
        super(Schedulers.computation(), AndroidSchedulers.mainThread());
    }
}
