package com.pelvaren.core.dataprovider;

import android.os.Bundle;

/**
 * Reads and writes one kind of data. The bundle says what to read (see each provider's
 * argument builders); {@link #put} stores and notifies the observers.
 */
public abstract class DataProvider<T> extends ObservableDataProvider<T> {

    protected DataProvider(OnSubscribe<T> onSubscribe) {
        super(onSubscribe);
    }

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
}
