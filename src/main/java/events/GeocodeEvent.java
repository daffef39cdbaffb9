/*
 * An immutable data event carrying one geocoding Address and the caller's int type. A receiver
 * compares the type to tell which request the event answers.
 */
package events;

import android.location.Address;

import com.pelvaren.core.events.Event;

/**
 * The first address found for a location, with the type of the request that asked for it.
 */
@Event(type = Event.Type.DATA)
public class GeocodeEvent {
    private final Address address;
    private final int type;

    public GeocodeEvent(Address address, int type) {
        this.address = address;
        this.type = type;
    }

    public Address getAddress() {
        return address;
    }

    public int getType() {
        return type;
    }
}
