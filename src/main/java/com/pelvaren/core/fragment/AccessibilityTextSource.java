package com.pelvaren.core.fragment;

import android.view.accessibility.AccessibilityEvent;

/**
 * Supplies the spoken text and event content for accessibility services.
 */
public interface AccessibilityTextSource {
    CharSequence getAccessibilityText();

    void populateAccessibilityEvent(AccessibilityEvent event);
}
