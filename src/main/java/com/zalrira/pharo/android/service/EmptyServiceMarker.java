/*
 * Declares an empty final class with no fields or methods.
 */
package com.zalrira.pharo.android.service;

public final class EmptyServiceMarker {

}
