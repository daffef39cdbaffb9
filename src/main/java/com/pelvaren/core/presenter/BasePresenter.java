/*
 * create is package-private, so only PresenterRegistry starts a presenter. It injects dependencies
 * before registering, so no bus event reaches a handler whose use cases are not yet set.
 */
package com.pelvaren.core.presenter;

import com.pelvaren.core.events.EventBus;

/**
 * A presenter answers the request events posted on the bus, each handler running a use case.
 * {@link PresenterRegistry} creates it, injects its use cases and registers it on the bus.
 */
public abstract class BasePresenter {

    protected abstract void injectDependencies();

    void create() {
        injectDependencies();
        EventBus.register(this);
    }

    /**
     * Stops listening to the bus. Subclasses release their use cases too.
     */
    public void release() {
        EventBus.unregister(this);
    }
}
