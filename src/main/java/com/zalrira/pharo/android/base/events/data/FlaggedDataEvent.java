/*
 * Keyed data event that carries a string key and a boolean flag.
 */
package com.zalrira.pharo.android.base.events.data;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.KeyedEventBase;

@Event(type = Event.Type.DATA)
public class FlaggedDataEvent extends KeyedEventBase {
    private String key;
    /**
     * An event built with the constructor alone has enabled set to false.
     */
    private boolean enabled = false;

    public FlaggedDataEvent(Class<?> clazz) {
        super(clazz);
    }

    /**
     * Both setters are package-private, so code elsewhere can set key and enabled only through
     * this factory.
     */
    public static FlaggedDataEvent createFlagged(Class<?> clazz, String key, boolean enabled) {
        FlaggedDataEvent event = new FlaggedDataEvent(clazz);
        event.setKey(key);
        event.setEnabled(enabled);
        return event;
    }

    public String getKey() {
        return key;
    }

    public boolean getEnabled() {
        return enabled;
    }

    void setKey(String value) {
        this.key = value;
    }

    void setEnabled(boolean value) {
        this.enabled = value;
    }
}
