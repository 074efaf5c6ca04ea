/*
 * After a successful reset, tells the user to log in with the new password and reopens the
 * prefilled login form.
 */
package ai.raldaro.scl

import org.json.JSONObject

internal class CodeResetSuccess(
    private val activity: AccountActivity,
    private val email: String,
) : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        activity.say("비밀번호를 바꿨습니다. 새 비밀번호로 로그인해 주세요")
        activity.loginForm(email)
    }
}
