/*
 * Declares a function type that takes any number of untyped arguments and reports its arity.
 */
package app.function

import kotlin.jvm.internal.FunctionBase

@SinceKotlin("1.3")
public interface VariadicFunction<out R> : Function<R>, FunctionBase<R> {
    override val arity: Int

    public fun invoke(vararg args: Any?): R
}
