/*
 * Opens the config's privacy_url through open; with a null config, null is passed.
 */
package ai.raldaro.scl

internal class OpenPrivacyAction(private val activity: AccountActivity) : () -> Unit {
    override operator fun invoke() = activity.open(activity.config?.optString("privacy_url"))
}
