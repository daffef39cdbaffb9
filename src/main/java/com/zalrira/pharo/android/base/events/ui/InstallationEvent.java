/*
 * UI-flagged event that wraps one ResourceEntity. create() builds it through the implicit
 * no-argument constructor and then the setter, and the reference is stored as given, with null
 * accepted.
 */
package com.zalrira.pharo.android.base.events.ui;

import com.zalrira.pharo.android.base.model.db.ResourceEntity;
import com.pelvaren.core.events.Event;

@Event(type = Event.Type.UI)
public class InstallationEvent {

    private ResourceEntity installation;

    public static InstallationEvent create(ResourceEntity installation) {
        InstallationEvent event = new InstallationEvent();
        event.setInstallation(installation);
        return event;
    }

    public ResourceEntity getInstallation() {
        return installation;
    }

    public void setInstallation(ResourceEntity installation) {
        this.installation = installation;
    }
}
