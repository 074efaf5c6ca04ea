/*
 * On successful signup verification, passes the reply and email to loggedIn with true.
 */
package ai.raldaro.scl

import org.json.JSONObject

internal class CodeVerifySuccess(
    private val activity: AccountActivity,
    private val email: String,
) :
    (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        activity.loggedIn(json, email, true)
    }
}
