/*
 * UI-flagged event with no payload; code outside its package can get instances only from create().
 */
package com.zalrira.pharo.android.base.events.ui;

import com.pelvaren.core.events.Event;

@Event(type = Event.Type.UI)
public class EmptyEvent {
    EmptyEvent(){

    }

    public static EmptyEvent create(){

        return new EmptyEvent();
    }
}
