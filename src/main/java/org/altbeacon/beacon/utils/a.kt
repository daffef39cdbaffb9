/*
 * Holds at most one b, set with k() and read with b(); each overridden mutator first runs the
 * ArrayList version and then calls a() on the stored b if there is one.
 */
package org.altbeacon.beacon.utils

import androidx.annotation.RequiresApi
import java.util.function.Predicate

/**
 * ArrayList that notifies its listener after each modification.
 */
class a<E> : ArrayList<E>() {
    /**
     * Null means no callback, so k(null) detaches the current one.
     */
    private var a: b? = null

    fun b(): b? {
        return a
    }

    fun k(a1: b?) {
        a = a1
    }

    /**
     * The call follows super, so the b sees the list already changed; if super throws, a() is not
     * called.
     */
    override fun add(element: E): Boolean {
        val result = super.add(element)
        a?.a()
        return result
    }

    override fun addAll(elements: Collection<E>): Boolean {
        val result = super.addAll(elements)
        a?.a()
        return result
    }

    override fun clear() {
        super.clear()
        a?.a()
    }

    override fun removeAt(index: Int): E {
        val result = super.removeAt(index)
        a?.a()
        return result
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        val result = super.removeAll(elements)
        a?.a()
        return result
    }

    @RequiresApi(24)
    override fun removeIf(filter: Predicate<in E>): Boolean {
        val result = super.removeIf(filter)
        a?.a()
        return result
    }

    override fun removeRange(fromIndex: Int, toIndex: Int) {
        super.removeRange(fromIndex, toIndex)
        a?.a()
    }

    override fun set(index: Int, element: E): E {
        val result = super.set(index, element)
        a?.a()
        return result
    }

    /**
     * a() runs even when nothing changed; e.g. removing an absent element returns false but still
     * calls it.
     */
    override fun remove(element: E): Boolean {
        val result = super.remove(element)
        a?.a()
        return result
    }

    override val size: Int
        get() = super.size
}
