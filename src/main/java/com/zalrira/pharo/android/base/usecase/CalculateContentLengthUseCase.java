package com.zalrira.pharo.android.base.usecase;

import android.os.Bundle;

import com.zalrira.pharo.android.base.network.PharoRxApi;
import com.zalrira.pharo.android.io.DownloadTask;
import com.zalrira.pharo.android.io.FileManager;
import com.zalrira.pharo.android.util.CollectionUtils;
import com.zalrira.pharo.android.util.Logger;
import com.pelvaren.core.events.base.EventBase;
import com.pelvaren.core.usecase.UseCase;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.sync.events.NetworkEvent;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <p>This use case is responsible to calculate the linear length of the remote contents.</p>
 */
public class CalculateContentLengthUseCase extends UseCase<NetworkEvent> {

    private static final String TAG = Logger.tagOf(CalculateContentLengthUseCase.class);

    /**
     * Passed once to each per-resource request chain built below.
     */
    public static final int MAX_RETRY_COUNT = 3;
    // Bundle keys
    public static final String BUNDLE_RESOURCES = "CalculateContentLengthUC.Bundle.Resources";

    private PharoRxApi apiClient;

    /**
     * @param apiClient the client used to request the content lengths
     */
    @Inject
    public CalculateContentLengthUseCase(PharoRxApi apiClient) {
        super(Schedulers.io(), AndroidSchedulers.mainThread());
        this.apiClient = apiClient;
    }

    /**
     * Return a {@link Bundle} with {@link #BUNDLE_RESOURCES} defined to given <code>resources</code> value
     *
     * @param resources the not empty resources collection to calculate the length from
     * @return {@link Bundle}
     */
    public static Bundle createBundle(List<URI> resources) {
        Bundle b = new Bundle(1);
        // ArrayList is Serializable and supports the remove() used in buildUseCaseObservable; the
        // caller's list is not stored.
        b.putSerializable(BUNDLE_RESOURCES, new ArrayList<URI>(resources));
        return b;
    }

    /**
     * Null or empty input gives a failure event. If every file already exists, a finished event
     * with duration 0 is returned. Otherwise one partial event carries the summed remote lengths.
     */
    @Override
    protected Observable<NetworkEvent> buildUseCaseObservable(Bundle b) {
        List<URI> resources = (List<URI>) b.getSerializable(BUNDLE_RESOURCES);
        CollectionUtils.printCollection(resources, "CalculateContentLengthUC");
        if (CollectionUtils.isNotEmpty(resources)) {
            // Skip the resources whose file already exists
            for (int i = resources.size() - 1; i >= 0; i--) {
                // Walks backwards so remove(i) never shifts an index still to be visited: with 3
                // entries, removing index 2 leaves 0 and 1 in place. Resources for which create
                // returns null are kept.
                DownloadTask task = DownloadTask.DownloadTaskFactory.create(resources.get(i));
                if (task != null && FileManager.getInstance().fileExists(task.getPath())) {
                    resources.remove(i);
                }
            }
            // Checked again because skipping existing files may have emptied the list.
            if (CollectionUtils.isNotEmpty(resources)) {
                final int max = resources.size();
                final List<Observable<Long>> resultList = new ArrayList<>(max);
                // Request the content length of each resource and then sum the results

                for (int i = 0; i < max; i++) {
                    // One request observable per remaining resource. A failing one yields 0
                    // through zeroOnError, so one bad resource lowers the total instead of failing
                    // the sum.
                    resultList.add(
                            Observable.just(resources.get(i))
                                    .flatMap(this::requestContentLength)
                                    .retry(MAX_RETRY_COUNT)
                                    .onErrorReturn(CalculateContentLengthUseCase::zeroOnError)
                                    .subscribeOn(getScheduler())
                                    .observeOn(getScheduler())
                    );
                }
                // The lambda hands every per-resource value to sumLengths as an Object array.
                return Observable
                        .zip(resultList, Args -> sumLengths(Args))
                        .subscribeOn(getScheduler())
                        .observeOn(getScheduler());
            } else {
                // Create empty event an propagate it
                final NetworkEvent result = EventBase.obtainSuccess(NetworkEvent.class);
                // Finished is true only on this path; sumLengths always sets it to false.
                result.setDuration(0);
                result.setFinished(true);
                return Observable.just(result);
            }
        } else {
            // A null or empty resource list ends as a failure event, not an error.
            return Observable.just((NetworkEvent) EventBase.obtainFailure(NetworkEvent.class));
        }
    }

    /**
     * Just sum all {@link Long} given in <code>lengths</code> and return a new {@link NetworkEvent}
     * with the summed length set
     *
     * @param lengths a not empty {@link Object} collection
     * @return a {@link NetworkEvent} instance
     */
    private static NetworkEvent sumLengths(Object[] lengths) {
        // A long total keeps many large files from overflowing: 1200, 0 for a failed request and
        // 800 give a duration of 2000.
        long len = 0;
        for (Object l : lengths) {
            // Each element must be a Long; the cast throws on anything else.
            len += (Long) l;
        }
        // Create a partial event
        final NetworkEvent result = EventBase.obtainSuccess(NetworkEvent.class);
        result.setDuration(len);
        result.setFinished(false);
        return result;
    }

    private Observable<Long> requestContentLength(URI res) {
        return this.apiClient.getContentLength(res.toString());
    }

    /**
     * The error is dropped without logging and the resource counts as length 0.
     */
    private static Long zeroOnError(Throwable t) {
        // Return zero length on error
        return 0L;
    }
}
