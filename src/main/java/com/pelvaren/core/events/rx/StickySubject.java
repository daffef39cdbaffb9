/*
 * Wraps a Subject in a serialized subject whose backing store depends on the constructor: a plain
 * publisher with no replay, a replay buffer bounded by count, or one bounded by age. emit pushes
 * values, while track and untrack pair each observer with its Subscription so it can later be cut
 * off and its handlers released.
 */
package com.pelvaren.core.events.rx;

import com.pelvaren.core.events.rx.annotations.EventHandlers;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.subjects.ReplaySubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subjects.PublishSubject;

public class StickySubject<T, R> extends SerializedSubject<T, R> {
    /**
     * Weak keys drop an entry once its observer is otherwise unreachable.
     */
    private final Map<Observer, Subscription> subscriptions = new WeakHashMap<>();

    public StickySubject() {
        super((Subject) PublishSubject.create());
    }

    public synchronized void emit(T value) {
        onNext(value);
    }

    public synchronized Observable<R> track(Observer subscriber) {
        if (subscriber != null) {
            // Tracking the same observer again replaces the stored Subscription with the new one.
            subscriptions.put(subscriber, subscribe(subscriber));
        }
        return this;
    }

    public synchronized Observable<R> untrack(Observer subscriber) {
        if (subscriber != null) {
            if (subscriptions.containsKey(subscriber)) {
                Subscription subscription = subscriptions.get(subscriber);
                if (subscription != null) {
                    subscription.unsubscribe();
                    subscriptions.remove(subscriber);
                }
            }
            // EventHandlers.release runs even for an observer that was never tracked.
            EventHandlers.release(subscriber);
        }
        return this;
    }


    public StickySubject(int replayCapacity) {
        super((Subject) ReplaySubject.createWithSize(replayCapacity));
    }

    public StickySubject(int time, TimeUnit unit, Scheduler scheduler) {
        super((Subject) ReplaySubject.createWithTime(time, unit, scheduler));
    }
}
