/*
 * Keyed data event that carries one text string.
 */
package com.zalrira.pharo.android.base.events.data;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.KeyedEventBase;

@Event(type = Event.Type.DATA)
public class TextDataEvent extends KeyedEventBase {
    private String text;

    /**
     * Builds the event and sets its text in one step; setText stays public, so the text can be
     * changed later.
     */
    public static TextDataEvent newInstance(Class<?> clazz, String text) {
        TextDataEvent event = new TextDataEvent(clazz);
        event.setText(text);
        return event;
    }

    public TextDataEvent(Class<?> clazz) {
        super(clazz);
    }

    public String getText() {
        return text;
    }

    public void setText(String value) {
        this.text = value;
    }
}
