/*
 * Contract for objects that fill in an accessibility event handed to them.
 */
package com.zalrira.pharo.android.widget;

import android.view.accessibility.AccessibilityEvent;

public interface AccessibilityPopulator {
	void populateAccessibilityEvent(AccessibilityEvent accessibilityEvent);
}
