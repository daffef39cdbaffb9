@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package io

import kotlin.internal.InlineOnly

/**
 * Closes given [this] AutoCloseable, suppressing possible exception or error thrown by [AutoCloseable.close] function when
 * it's being closed by successful execution or an exception.
 */
@SinceKotlin("1.2")
@PublishedApi
internal fun AutoCloseable?.closeFinally(cause: Throwable?) = when {
    // A null resource has nothing to close.
    this == null -> {}
    cause == null -> close()
    else ->
        try {
            close()
        } catch (closeException: Throwable) {
            // The block's exception stays the one thrown, and the close failure is attached to it
            // instead of replacing it.
            cause.addSuppressed(closeException)
        }
}

/**
 * Runs [block] on this resource and closes it afterwards, whether the block completed or threw.
 */
@SinceKotlin("1.2")
@InlineOnly
private inline fun <T : AutoCloseable?, R> T.useResource(block: (T) -> R): R {
    // Holds the block's failure so closing can attach to it rather than hide it.
    var exception: Throwable? = null
    try {
        return block(this)
    } catch (e: Throwable) {
        exception = e
        throw e
    } finally {
        this.closeFinally(exception)
    }
}
