/*
 * Data event that carries one ResultHolder; it is built with the implicit no-argument constructor
 * and filled afterwards through setHolder, returning null before that.
 */
package com.zalrira.pharo.android.base.events.data;

import com.zalrira.pharo.android.base.dataprovider.holder.ResultHolder;
import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.EventBase;

@Event(type = Event.Type.DATA)
public class HolderEvent extends EventBase
{
    private ResultHolder holder;

    public ResultHolder getHolder()
    {
        return holder;
    }

    public void setHolder(ResultHolder holder)
    {
        this.holder = holder;
    }
}
