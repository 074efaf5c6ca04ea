/*
 * Handles a successful resend by ignoring the reply and showing a sent-again message.
 */
package ai.raldaro.scl

import org.json.JSONObject

internal class CodeResendSuccess(private val activity: AccountActivity) : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        activity.say("다시 보냈습니다")
    }
}
