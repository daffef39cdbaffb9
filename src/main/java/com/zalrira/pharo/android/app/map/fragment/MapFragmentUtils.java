/*
 * An empty final class with no fields or methods.
 */
package com.zalrira.pharo.android.app.map.fragment;

public final class MapFragmentUtils {}
