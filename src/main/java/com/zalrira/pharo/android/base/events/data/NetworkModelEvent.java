/*
 * Keyed data event holding an AppConfiguration; it needs a Class at construction, which goes to
 * the keyed base, and the configuration itself is attached afterwards through setNetworkModel.
 */
package com.zalrira.pharo.android.base.events.data;

import com.zalrira.pharo.android.base.model.network.AppConfiguration;
import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.KeyedEventBase;

@Event(type = Event.Type.DATA)
public class NetworkModelEvent extends KeyedEventBase
{
    public NetworkModelEvent(Class<?> objectClass)
    {
        super(objectClass);
    }

    private AppConfiguration networkModel;

    public AppConfiguration getNetworkModel()
    {
        return networkModel;
    }

    public void setNetworkModel(AppConfiguration networkModel)
    {
        this.networkModel = networkModel;
    }
}
