/*
 * An empty interface that declares no methods or constants.
 */
package com.zalrira.pharo.android.app.route;

public interface RouteContract {}
