/*
 * Declares an empty final class with no fields, methods or explicit constructor.
 */
package com.zalrira.pharo.android.base.dagger.components;

public final class ComponentHolder {
}
