/*
 * Wraps the activity's installCode call as a reusable no-argument callback.
 */
package ai.raldaro.scl

internal class InstallCodeAction(private val activity: AccountActivity) : () -> Unit {
    override operator fun invoke() = activity.installCode()
}
