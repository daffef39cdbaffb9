/*
 * Base event holding a string status and a sender key. Factory methods build a subclass instance
 * by reflection and set its status, and the accepts and is methods compare the key and the status.
 */
package com.pelvaren.core.events.base;

/**
 * Base of the request and response events. A request carries the key of its sender (see
 * {@link KeyedEventBase}); {@link #bindRequest} gives that key to the response, so the sender can tell
 * its own replies with {@link #isFor}. A response is a success or a failure.
 */
public class EventBase {

    public static final String STATUS_SUCCESS = "EventBase.Status.Success";
    public static final String STATUS_FAIL = "BaseResponseEvent.Status.Fail";

    /**
     * Package-visible so other classes in this package can set it. It is null until set, and a
     * null key never matches.
     */
    String key;
    private String status;

    public EventBase() {
    }

    /**
     * Needs an accessible no-argument constructor; reflection failures come back as
     * IllegalArgumentException naming the class.
     */
    private static <T extends EventBase> T instantiate(Class<T> eventClass, String status) {
        try {
            T event = eventClass.newInstance();
            event.setStatus(status);
            return event;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("Cannot create event " + eventClass.getName(), e);
        }
    }

    /**
     * A new successful event.
     */
    public static <T extends EventBase> T create(Class<T> eventClass) {
        return instantiate(eventClass, STATUS_SUCCESS);
    }

    /**
     * obtain, obtainSuccess and get are other names for create.
     */
    public static <T extends EventBase> T obtain(Class<T> eventClass) {
        return create(eventClass);
    }

    public static <T extends EventBase> T obtainSuccess(Class<T> eventClass) {
        return create(eventClass);
    }

    public static <T extends EventBase> T get(Class<T> eventClass) {
        return create(eventClass);
    }

    /**
     * A new failed event, carrying no result.
     */
    public static <T extends EventBase> T obtainFailure(Class<T> eventClass) {
        return instantiate(eventClass, STATUS_FAIL);
    }

    /**
     * createEmpty and obtainFailed are other names for obtainFailure.
     */
    public static <T extends EventBase> T createEmpty(Class<T> eventClass) {
        return obtainFailure(eventClass);
    }

    public static <T extends EventBase> T obtainFailed(Class<T> eventClass) {
        return obtainFailure(eventClass);
    }

    /**
     * Marks the response as the reply to the request: it takes the request's key.
     */
    public static void bindRequest(EventBase request, EventBase response) {
        if (request != null && response != null) {
            // The response's key is overwritten even when the request's key is null.
            response.key = request.key;
        }
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * A status set to anything other than the two constants, or to null, makes both isSuccess and
     * hasFailed false.
     */
    public boolean isSuccess() {
        return STATUS_SUCCESS.equals(status);
    }

    public boolean hasFailed() {
        return STATUS_FAIL.equals(status);
    }

    /**
     * True when the event carries the key of the given class.
     */
    public boolean acceptsClass(final Class getter) {
        return getter != null && acceptsKey(KeyedEventBase.keyOf(getter));
    }

    public boolean acceptsKey(final String getter) {
        // Also false for a null argument, since key is checked first.
        return key != null && key.equals(getter);
    }

    public boolean isFor(Class receiver) {
        return acceptsClass(receiver);
    }

    public boolean isSuccessFor(Class receiver) {
        return isSuccess() && acceptsClass(receiver);
    }

    /**
     * A new filter on each call, built from the current key, which may be null.
     */
    public EventOwnerFilter getOwner() {
        return new EventOwnerFilter(key);
    }
}
