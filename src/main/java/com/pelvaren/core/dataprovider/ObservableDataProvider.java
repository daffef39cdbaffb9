package com.pelvaren.core.dataprovider;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;

/**
 * An observable source of data: its observers get the current data again whenever it changes.
 */
public class ObservableDataProvider<T> extends Observable<T> {

    private final List<Observer<? super T>> observers = new ArrayList<>();

    protected ObservableDataProvider(OnSubscribe<T> onSubscribe) {
        super(onSubscribe);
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
        List<Observer<? super T>> copy;
        synchronized (observers) {
            copy = new ArrayList<>(observers);
        }
        for (Observer<? super T> observer : copy) {
            subscribe(observer);
        }
    }
}
