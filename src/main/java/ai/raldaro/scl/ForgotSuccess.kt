/*
 * Once the code request succeeds, opens the code screen for that email in reset mode.
 */
package ai.raldaro.scl

import org.json.JSONObject

internal class ForgotSuccess(
    private val activity: AccountActivity,
    private val email: String,
) :
    (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        activity.codeScreen(email, "reset")
    }
}
