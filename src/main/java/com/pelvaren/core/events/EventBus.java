/*
 * Static facade over one bus instance: every post, registration and saved key goes to the same
 * RxEventBus, created when the class loads, so all callers share its receivers.
 */
package com.pelvaren.core.events;

import com.pelvaren.core.events.rx.RxEventBus;

/**
 * The application's event bus. Handlers are the methods annotated with
 * {@link com.pelvaren.core.events.rx.annotations.Produce} that take the event type.
 */
public final class EventBus {

    private static final EventBus2 bus = RxEventBus.newInstance();

    private EventBus() {
    }

    public static void post(Object event) {
        bus.post(event);
    }

    public static void register(Object target) {
        bus.register(target);
    }

    public static void unregister(Object target) {
        bus.unregister(target);
    }

    /**
     * Returns a key that, given to {@link #restoreRegistration}, delivers again the events posted
     * from now on, e.g. while the receiver was unregistered.
     */
    public static String saveRegistration(Object target) {
        // The key comes from the bus for this receiver and goes back to restoreRegistration
        // together with that receiver.
        return bus.createKey(target);
    }

    public static void restoreRegistration(Object target, String key) {
        bus.restore(target, key);
    }
}
