/*
 * Wraps a Kotlin function as a LiveData Observer whose equality and hash follow the wrapped
 * function.
 */
package com.zalrira.pharo.android.app

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ContentDetailActivityObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(o: Any?) {
        function.invoke(o)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        val thisFun = functionDelegate
        val otherFun = if (other is Observer<*> && other is FunctionAdapter) other.functionDelegate else null
        // Two adapters around the same function are equal, so either can remove the other's
        // registration.
        return otherFun != null && thisFun == otherFun
    }
    override fun hashCode(): Int = functionDelegate.hashCode()
}
