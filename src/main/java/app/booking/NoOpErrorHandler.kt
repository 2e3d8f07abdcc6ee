/*
 * Error handler that accepts any Throwable and ignores it.
 */
package app.booking

internal object NoOpErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {}
}
