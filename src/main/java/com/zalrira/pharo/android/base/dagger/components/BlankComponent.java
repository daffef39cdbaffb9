/*
 * Declares an empty final class with no fields or methods.
 */
package com.zalrira.pharo.android.base.dagger.components;

public final class BlankComponent {}
