/*
 * Declares an empty final class with no members or behaviour.
 */
package com.zalrira.pharo.android.util;

public final class ReservedUtils
{
}
