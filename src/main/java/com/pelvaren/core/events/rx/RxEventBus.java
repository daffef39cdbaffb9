/*
 * Routes posted objects to registered receivers through two Rx subjects. Objects whose class has
 * an Event annotation of type UI go to a subject that replays the last ten, and every other
 * annotated type goes to a plain publishing subject. register wraps each target in a
 * TargetSubscriber, gives it a reference time and subscribes it to both subjects. Each subscriber
 * drops events older than that time and passes the rest to EventHandlers.invoke. createKey and
 * restore share lastPostTimes, so a receiver can take an earlier reference time and receive
 * buffered UI events again.
 */
package com.pelvaren.core.events.rx;

import android.util.Log;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.EventBus2;
import com.pelvaren.core.events.rx.annotations.EventHandlers;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class RxEventBus implements EventBus2 {

    private static final String TAG = "b";
    /**
     * Static, so calling setDebug on any instance switches logging for every bus in the process.
     */
    private static boolean debug = false;
    /**
     * Maps each key from createKey to the time it was made; restore reads that time back.
     */
    private final Map<String, Long> lastPostTimes = new HashMap<>();

    private final StickySubject bus;
    private final StickySubject uiBus;
    /**
     * Weak keys let an entry vanish once its target is collected; the TargetSubscriber value holds
     * the target only weakly, so it does not keep its own key alive.
     */
    private final Map<Object, TargetSubscriber> receivers;

    private RxEventBus() {
        bus = new StickySubject<PostedEvent, PostedEvent>();
        bus.observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .share();

        // Replays the last 10 UI events to each new subscriber; the timestamp check in
        // TargetSubscriber decides which of them are delivered.
        uiBus = new StickySubject<PostedEvent, PostedEvent>(10);
        uiBus.observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .share();
        receivers = new WeakHashMap<>();
    }

    /**
     * Keeps one TargetSubscriber per target as judged by the map, so a reference time set by
     * restore is still there when register runs.
     */
    private TargetSubscriber receiverFor(Object target) {
        if (!receivers.containsKey(target)) {
            receivers.put(target, new TargetSubscriber(target));
        }

        return receivers.get(target);
    }

    private static void logPost(Object object, boolean ui) {
        final String BUS = ui ? "UI_BUS" : "BUS";
        if (debug)
            Log.i(TAG, "posting " + object.getClass().getSimpleName() + " of type " + object.getClass().getAnnotation(Event.class).type() + " on " + BUS);
    }

    @Override
    public void register(Object target) {

        if (target != null) {
            final TargetSubscriber receiver = receiverFor(target);
            // Only a subscriber with no time yet is stamped, and a time set by restore is kept;
            // restore has to come before register to affect the replay that subscribing starts.
            if (TargetSubscriber.getLastReceived(receiver) <= 0) {
                TargetSubscriber.setLastReceived(receiver, currentTime());
            }

            bus.track(receiver);
            uiBus.track(receiver);
        }
    }

    @Override
    public void unregister(Object target) {

        if (target != null) {
            // Removing the entry first means a later register builds a new subscriber with a fresh
            // reference time.
            final TargetSubscriber receiver = removeReceiver(target);
            if (receiver != null) {
                bus.untrack(receiver);
                uiBus.untrack(receiver);
                // Clearing the weak target turns any event still on its way to this subscriber
                // into a no-op.
                receiver.clear();
            }
        }
    }

    @Override
    public void post(Object message) {
        if (debug)
            Log.i(TAG, "received new object to post: " + message.getClass().getSimpleName());

        // Objects whose class lacks the Event annotation are dropped without notice.
        if (message != null && message.getClass().isAnnotationPresent(Event.class)) {
            final Event.Type type = message.getClass().getAnnotation(Event.class).type();
            if (debug)
                Log.i(TAG, "object " + message.getClass().getSimpleName() + " is an event of type " + type);
            switch (type) {
                case UI:
                    // Each event is stamped with its post time, which subscribers compare against
                    // their reference time.
                    uiBus.emit(new PostedEvent(message, currentTime(), type));
                    break;
                default:
                    bus.emit(new PostedEvent(message, currentTime(), type));
                    break;
            }
        }
    }

    @Override
    public void restore(Object receiver, String key) {

        if (receiver != null && key != null && !key.isEmpty()) {
            final Long time = lastPostTimes.get(key);
            final TargetSubscriber subscriber = receiverFor(receiver);
            // An unknown key leaves the subscriber's time unchanged, so register will stamp it
            // with the current time.
            if (subscriber != null && time != null) {
                TargetSubscriber.setLastReceived(subscriber, time);
            }
        }
    }

    @Override
    public String createKey(Object receiver) {
        String key = null;
        if (receiver != null) {
            final long time = currentTime();
            // For a receiver of a class named Foo with hashCode 7, rand 42 and time 1000, the key
            // becomes "Foo$7" and then "Foo$7421000".
            key = receiver.getClass().getName() + "$" + receiver.hashCode();
            // A value from 0 to 999999 is appended so that two keys made in the same millisecond
            // for the same object differ.
            long rand = (long) (new Random().nextDouble() * 1000000L) + 0l;

            // Remember when the key was created so restore() can replay from that point
            key = key.concat(rand + "" + time);
            // The stored time comes from a fresh Date, so it can be later than the time built into
            // the key string.
            lastPostTimes.put(key, new Date().getTime());
        }

        return key;
    }

    static void dispatch(Object target, Object message) {
        invokeHandler(target, message);
    }

    static void logPosting(Object message, boolean ui) {
        logPost(message, ui);
    }

    private static void invokeHandler(Object object, Object parameter) {
        EventHandlers.invoke(object, parameter);
    }

    private long currentTime() {
        return new Date().getTime();
    }

    private TargetSubscriber removeReceiver(Object target) {
        return receivers.remove(target);
    }

    private static final class PostedEvent {
        /**
         * Held weakly, so a buffered object that nothing else references can be collected, and it
         * is then skipped on delivery.
         */
        private final WeakReference targetRef;
        private final long timestamp;
        private final Event.Type type;

        public PostedEvent(Object target, long timestamp, Event.Type type) {
            this.targetRef = new WeakReference(target);
            this.timestamp = timestamp;
            this.type = type;
        }

        static WeakReference getTarget(PostedEvent event) {
            return event.targetRef;
        }

        static long getTimestamp(PostedEvent event) {
            return event.timestamp;
        }

        static Event.Type getType(PostedEvent event) {
            return event.type;
        }
    }

    private static final class TargetSubscriber implements Observer {
        private final WeakReference targetRef;
        /**
         * Reference time in milliseconds, where zero means unset; delivery never advances it, so
         * only restore or a new subscriber changes it.
         */
        private long lastReceived;

        public TargetSubscriber(Object target) {
            this.targetRef = new WeakReference(target);
        }

        public void clear() {
            if (targetRef != null) {
                targetRef.clear();
            }
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Object message2) {
            if (targetRef != null) {
                final Object target = targetRef.get();
                if (target != null) {


                    if (message2 instanceof PostedEvent) {
                        final PostedEvent event = (PostedEvent) message2;
                        final long timestamp = PostedEvent.getTimestamp(event);
                        final Object message = PostedEvent.getTarget(event).get();
                        final Event.Type type = PostedEvent.getType(event);

                        // Skip events posted before this receiver's reference time
                        final boolean proceed = (lastReceived > 0 && timestamp < lastReceived) ? false
                                : true;
                        if (proceed) {
                            // The message may have been collected since it was posted; such events
                            // are dropped.
                            if (message != null) {
                                logPosting(message, type == Event.Type.UI);
                                dispatch(target, message);
                            }
                        }
                    }

                }
            }
        }

        static long getLastReceived(TargetSubscriber receiver) {
            return receiver.lastReceived;
        }

        static void setLastReceived(TargetSubscriber receiver, long lastReceived) {
            receiver.lastReceived = lastReceived;
        }
    }


    public static EventBus2 newInstance() {
        return new RxEventBus();
    }

    public void setDebug(boolean debug) {
        RxEventBus.debug = debug;
    }
}
