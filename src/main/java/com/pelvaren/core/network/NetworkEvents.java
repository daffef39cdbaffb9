/*
 * Groups the network event types as nested classes; the private constructor keeps the holder
 * itself from being built.
 */
package com.pelvaren.core.network;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.EventBase;

/**
 * Events about the network state.
 */
public final class NetworkEvents {

    private NetworkEvents() {
    }

    /**
     * The server answered 401: the session is no longer valid.
     */
    @Event(type = Event.Type.NETWORK)
    public static class UnauthorizedEvent extends EventBase {
    }
}
