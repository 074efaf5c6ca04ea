/*
 * A no-argument callback that calls loginForm; the signup form's login text button uses it.
 */
package ai.raldaro.scl

internal class LoginSwitchAction(private val activity: AccountActivity) : () -> Unit {
    override operator fun invoke() = activity.loginForm()
}
