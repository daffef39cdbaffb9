/*
 * Queues downloads for a list of resource URIs under a numbered download queue and emits that
 * queue id in an IndexEvent. createBundle stores the id and a serializable ArrayList copy of the
 * URIs. buildUseCaseObservable reads them back and hands the download tasks built from the URIs to
 * FileManager, together with a QueueDownloadListener sized to the list. It then returns at once.
 * Unlike the other use cases, this one gives the base UseCase the computation scheduler instead of
 * io.
 */
package com.zalrira.pharo.android.base.usecase;

import android.os.Bundle;

import com.zalrira.pharo.android.io.DownloadTask;
import com.zalrira.pharo.android.io.FileManager;
import com.zalrira.pharo.android.io.queue.QueueDownloadListener;
import com.zalrira.pharo.android.util.CollectionUtils;
import com.zalrira.pharo.android.util.Logger;
import com.pelvaren.core.events.base.EventBase;
import com.pelvaren.core.usecase.UseCase;

import app.sync.events.IndexEvent;
import javax.inject.Inject;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SyncMediaUseCase extends UseCase<IndexEvent> {
    public final static String DOWNLOAD_QUEUE_ID_KEY = "SyncMediaUC.Bundle.DownloadQueueId";
    public final static String RESOURCES_KEY = "SyncMediaUC.Bundle.Resources";
    private final static String TAG = Logger.tagOf(SyncMediaUseCase.class);

    public static Bundle createBundle(int downloadQueueId, List<URI> resources) {
        Bundle bundle = new Bundle(2);
        bundle.putInt(DOWNLOAD_QUEUE_ID_KEY, downloadQueueId);
        // The URIs are copied into an ArrayList because putSerializable needs a Serializable
        // value, and the caller's List type may not be one.
        bundle.putSerializable(RESOURCES_KEY, new ArrayList<>(resources));
        return bundle;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Observable<IndexEvent> buildUseCaseObservable(Bundle bundle) {
        int downloadQueueId = bundle.getInt(DOWNLOAD_QUEUE_ID_KEY);
        List<URI> resources = (List<URI>) bundle.getSerializable(RESOURCES_KEY);
        // With a null or empty list nothing is queued, but the event carrying the queue id is
        // still emitted.
        if (CollectionUtils.isNotEmpty(resources)) {
            FileManager.getInstance().enqueueAll(DownloadTask.DownloadTaskFactory.createAll(resources), new QueueDownloadListener(downloadQueueId, resources.size()), true);
        }
        IndexEvent indexEvent = EventBase.create(IndexEvent.class);
        indexEvent.setIndex(downloadQueueId);
        return Observable.just(indexEvent);
    }

    @Inject
    public SyncMediaUseCase() {
        super(Schedulers.computation(), AndroidSchedulers.mainThread());
    }
}
