/*
 * A no-argument callback whose invocation does nothing at all.
 */
package ai.raldaro.scl

internal object CodeResendNoop : () -> Unit {
    override fun invoke() {
    }
}
