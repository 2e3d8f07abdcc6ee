/*
 * Wraps a plain Kotlin function as a LiveData Observer and forwards each emitted value to it.
 */
package dk.privifen.mobile.feature.map

import androidx.lifecycle.Observer

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, kotlin.jvm.internal.FunctionAdapter {
    override fun onChanged(t: T) {
        function(t)
    }

    // Observers wrapping the same function are considered equal
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override val functionDelegate: Function<*>
        get() = function
    /**
     * The hash comes from the wrapped function, matching equals, so wrappers of one function share
     * a hash.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

}
