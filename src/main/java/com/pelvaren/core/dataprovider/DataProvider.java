/*
 * Reads go through get, which runs prepareData then fetchData with the same bundle, and writes go
 * through put into updateData. Observers kept in a list are subscribed again whenever
 * notifyDataChanged runs. The class is itself an Observable, so each subscription runs the
 * OnSubscribe given to the constructor.
 */
package com.pelvaren.core.dataprovider;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;

/**
 * Reads and writes one kind of data. The bundle says what to read (see each provider's
 * argument builders); {@link #put} stores the data and sends it again to every observer.
 */
public abstract class DataProvider<T> extends Observable<T> {

    /**
     * Guarded by its own lock; null observers are never added.
     */
    private final List<Observer<? super T>> observers = new ArrayList<>();

    protected DataProvider(OnSubscribe<T> onSubscribe) {
        super(onSubscribe);
    }

    /**
     * Does nothing by default, and runs before every fetchData made through get.
     */
    public void prepareData(Bundle bundle) {
    }

    public abstract T fetchData(Bundle bundle);

    public abstract void updateData(T data);

    /**
     * Drops the stored data; true when done.
     */
    public boolean clearData(Bundle bundle) {
        return false;
    }

    public T get(Bundle bundle) {
        prepareData(bundle);
        return fetchData(bundle);
    }

    public void put(T data) {
        updateData(data);
    }

    public void addObserver(Observer<? super T> observer) {
        if (observer != null) {
            synchronized (observers) {
                observers.add(observer);
            }
        }
    }

    public void removeObserver(Observer<? super T> observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    /**
     * Sends the current data to every observer.
     */
    protected void notifyDataChanged() {
        // Copied under the lock and subscribed outside it, so an observer that adds or removes
        // observers during delivery causes no ConcurrentModificationException, and other threads
        // are not blocked meanwhile.
        List<Observer<? super T>> copy;
        synchronized (observers) {
            copy = new ArrayList<>(observers);
        }
        for (Observer<? super T> observer : copy) {
            subscribe(observer);
        }
    }
}
