/*
 * Runs a subclass's observable with RxJava 1. execute prepares once, builds the observable from
 * the bundle, subscribes on the execution scheduler and delivers on the post-execution one. Every
 * subscription is collected so release can cancel them all at once. release also clears the
 * prepared flag, so the next execute prepares again. Data providers are cached per scope, so each
 * scope is acquired from DataProviderRegistry at most once while held.
 */
package com.pelvaren.core.usecase;

import android.os.Bundle;
import android.util.SparseArray;

import com.pelvaren.core.dataprovider.DataProvider;
import com.pelvaren.core.dataprovider.DataProviderRegistry;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.subscriptions.CompositeSubscription;

/**
 * A unit of work: {@link #execute} builds the observable of the subclass, runs it on the execution
 * scheduler and delivers the result to the observer on the post-execution scheduler. Before the
 * first run the subclass creates its observers and acquires its data providers by scope id.
 */
public abstract class UseCase<T> implements SchedulerProvider {

    private final Scheduler executionScheduler;
    private final Scheduler postExecutionScheduler;
    private final SparseArray<DataProvider> dataProviders = new SparseArray<>();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private boolean prepared;

    protected UseCase(Scheduler executionScheduler, Scheduler postExecutionScheduler) {
        this.executionScheduler = executionScheduler;
        this.postExecutionScheduler = postExecutionScheduler;
    }

    protected abstract Observable<T> buildUseCaseObservable(Bundle bundle);

    /**
     * Creates the observers of the data providers; runs before {@link #initDataProviders}.
     */
    protected void createObservers() {
    }

    /**
     * Acquires the data providers the use case reads.
     */
    protected void initDataProviders() {
    }

    /**
     * Synchronized so two first executions on different threads prepare only once.
     */
    private synchronized void prepare() {
        if (!prepared) {
            prepared = true;
            createObservers();
            initDataProviders();
        }
    }

    public void execute(Observer<T> observer) {
        // A null bundle reaches buildUseCaseObservable.
        execute(observer, null);
    }

    public void execute(Observer<T> observer, Bundle bundle) {
        prepare();
        subscriptions.add(buildUseCaseObservable(bundle)
                .subscribeOn(executionScheduler)
                .observeOn(postExecutionScheduler)
                .subscribe(observer));
    }

    @Override
    public Scheduler getScheduler() {
        return executionScheduler;
    }

    /**
     * The provider of the given scope, shared with the other users of that scope until released.
     */
    @SuppressWarnings("unchecked")
    protected <D extends DataProvider> D acquireDataProvider(int scope) {
        DataProvider provider = dataProviders.get(scope);
        // A null result is not cached, so a later call asks the registry again.
        if (provider == null) {
            provider = DataProviderRegistry.acquire(scope);
            if (provider != null) {
                dataProviders.put(scope, provider);
            }
        }
        // Unchecked: the caller's type must match the provider of the scope, or a
        // ClassCastException surfaces where it is used.
        return (D) provider;
    }

    protected void releaseDataProvider(int scope) {
        // Only a held scope is released, so each registry acquire meets exactly one release.
        if (dataProviders.get(scope) != null) {
            dataProviders.remove(scope);
            DataProviderRegistry.release(scope);
        }
    }

    /**
     * Stops the running executions. Subclasses also release their data providers here.
     */
    public void release() {
        subscriptions.unsubscribe();
        // An unsubscribed CompositeSubscription unsubscribes anything added to it later, so a
        // fresh one lets later executions run.
        subscriptions = new CompositeSubscription();
        prepared = false;
    }
}
