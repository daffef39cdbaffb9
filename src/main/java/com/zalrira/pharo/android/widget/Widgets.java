/*
 * Empty final class; it declares no members and cannot be subclassed.
 */
package com.zalrira.pharo.android.widget;

public final class Widgets {
}
