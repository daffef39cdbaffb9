/*
 * Unkeyed data event with no fields; only its class tells it apart.
 */
package com.zalrira.pharo.android.base.events.data;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.EventBase;

@Event(type = Event.Type.DATA)
public class PlainDataEvent extends EventBase
{

}
