/*
 * RxJava 1 helpers: a blocking check for whether an Observable yields a usable value, and a
 * shortcut that puts subscription and observation on one scheduler from a SchedulerProvider.
 */
package com.zalrira.pharo.android.util;

import com.pelvaren.core.usecase.SchedulerProvider;

import java.util.NoSuchElementException;

import rx.Observable;

public class RxUtils {

    /**
     * Subscribes and blocks, possibly twice: once for isEmpty and, if not empty, again for the
     * last item. A cold source therefore repeats its work. It returns true for null, for no items,
     * when the last item is null, or on the two caught exceptions. For example, just(1) gives
     * false and just(1, null) gives true. Calls are serialised on the class lock.
     */
    public static synchronized boolean isEmptyObservable(Observable<?> observable) {
        if (observable == null) return true;
        try {
            Object result = observable.isEmpty().toBlocking().single();
            if (result instanceof Boolean) {
                if ((Boolean) result) {
                    return true;
                }
                return observable.toBlocking().last() == null;
            }
            return observable.toBlocking().last() != null;
        } catch (IllegalStateException stateException) {
            return true;
        } catch (NoSuchElementException noElException) {
            return true;
        }
    }

    /**
     * Returns the input unchanged if either argument is null. Otherwise subscribeOn and observeOn
     * use the same scheduler, so work and delivery share one thread pool.
     */
    public static <T> Observable<T> applySchedulers(Observable<T> originalObservable, SchedulerProvider config) {
        if (originalObservable == null || config == null) return originalObservable;
        return originalObservable
                .subscribeOn(config.getScheduler())
                .observeOn(config.getScheduler());
    }
}
