package ai.raldaro.scl

/**
 * Does nothing. It can be passed where a click action is required but none should run.
 */
private object CodeResendNoop : () -> Unit {
    override fun invoke() {
    }
}
