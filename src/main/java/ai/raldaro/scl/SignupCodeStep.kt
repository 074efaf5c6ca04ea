/*
 * Response handler that ignores the JSON and opens codeScreen for the stored email in signup mode.
 */
package ai.raldaro.scl

import org.json.JSONObject

internal class SignupCodeStep(private val activity: AccountActivity, private val email: String) : (JSONObject) -> Unit {
    override operator fun invoke(json: JSONObject) = activity.codeScreen(email, "signup")
}
