/*
 * Contract of an event bus: register and unregister receivers, post messages, and save and restore
 * a receiver's registration with a string key.
 */
package com.pelvaren.core.events;

/**
 * An event bus instance: receivers register, events are posted to them.
 */
public interface EventBus2 {

    void register(Object target);

    void unregister(Object target);

    void post(Object message);

    /**
     * Lets the receiver get again the events posted after the key was created.
     */
    void restore(Object receiver, String key);

    String createKey(Object receiver);
}
