/*
 * Submits the entered code. For "reset" it checks the new password locally first and posts email,
 * code and password to the reset endpoint; any other purpose posts email and code to signup
 * verification. Each success callback gets the email string, not a field.
 */
package ai.raldaro.scl

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import org.json.JSONObject

internal class CodeSubmit(
    private val purpose: String,
    private val activity: AccountActivity,
    private val pw: Pair<View, TextInputEditText>?,
    private val email: String,
    private val code: Pair<View, TextInputEditText>,
) : () -> Unit {
    override fun invoke() {
        if (purpose == "reset") {
            // Reset mode needs a password field; a null pw throws here.
            val p = pw!!
            // An empty passwordProblem result means the password passes; anything else shows the
            // rule and returns without sending a request.
            if (AccountActivity.passwordProblem(activity.text(p.second)).isNotEmpty()) {
                activity.say("비밀번호: ${AccountActivity.PW_RULE}", true)
                return
            }
            activity.request(
                JSONObject()
                    .put("email", email)
                    .put("code", activity.text(code.second))
                    .put("password", activity.text(p.second)),
                "/v1/account/password/reset",
                CodeResetSuccess(
                    activity,
                    email,
                )
            )
        } else {
            activity.request(
                JSONObject().put("email", email)
                    .put("code", activity.text(code.second)),
                "/v1/account/signup/verify",
                CodeVerifySuccess(
                    activity,
                    email,
                )
            )
        }
    }
}
