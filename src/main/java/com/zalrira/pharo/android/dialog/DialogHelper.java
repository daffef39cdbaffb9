/*
 * Declares a final class with no members; nothing in it can be read or called.
 */
package com.zalrira.pharo.android.dialog;

public final class DialogHelper {
}
