/*
 * Data event carrying an AppConfiguration; unlike NetworkModelEvent it takes no Class and extends
 * the plain event base, and the value stays null until setNetwork.
 */
package com.zalrira.pharo.android.base.events.data;

import com.zalrira.pharo.android.base.model.network.AppConfiguration;
import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.EventBase;

@Event(type = Event.Type.DATA)
public class NetworkEvent extends EventBase
{
    private AppConfiguration network;

    public AppConfiguration getNetwork()
    {
        return network;
    }

    public void setNetwork(AppConfiguration network)
    {
        this.network = network;
    }
}
