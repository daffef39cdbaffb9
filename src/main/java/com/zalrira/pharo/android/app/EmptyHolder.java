/*
 * Declares a final class with no fields, methods or constructors of its own.
 */
package com.zalrira.pharo.android.app;

public final class EmptyHolder {
}
