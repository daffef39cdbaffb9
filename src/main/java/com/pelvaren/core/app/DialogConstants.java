/*
 * Declares an empty final class with no fields or methods.
 */
package com.pelvaren.core.app;

public final class DialogConstants {
}
