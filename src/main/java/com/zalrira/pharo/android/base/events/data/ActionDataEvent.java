/*
 * Unkeyed data event that carries a Visit named contact, an action string and a confirmed flag,
 * all set through public setters.
 */
package com.zalrira.pharo.android.base.events.data;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.EventBase;

@Event(type = Event.Type.DATA)
public class ActionDataEvent extends EventBase {
    private com.zalrira.pharo.android.base.model.db.Visit contact;

    private String action;
    /**
     * No constructor sets these, so confirmed starts false and action and contact start null until
     * a setter runs.
     */
    private boolean confirmed;

    public com.zalrira.pharo.android.base.model.db.Visit getContact() {
        return this.contact;
    }

    public String getAction() {
        return action;
    }

    public boolean getConfirmed() {
        return confirmed;
    }

    public void setContact(com.zalrira.pharo.android.base.model.db.Visit value) {
        this.contact = value;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }
}
