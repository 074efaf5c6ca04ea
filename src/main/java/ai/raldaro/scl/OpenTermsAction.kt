/*
 * Opens the config's terms_url through open; with a null config, null is passed.
 */
package ai.raldaro.scl

internal class OpenTermsAction(private val activity: AccountActivity) : () -> Unit {
    override operator fun invoke() = activity.open(activity.config?.optString("terms_url"))
}
