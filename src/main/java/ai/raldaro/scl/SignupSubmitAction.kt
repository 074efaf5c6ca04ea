/*
 * Checks the signup fields and, if all pass, sends them to the signup start endpoint. The checks
 * run in order and stop at the first failure with an error message: email pattern, password rule,
 * matching repeat, non-empty company, then both consent boxes. Name and free code are sent without
 * any check.
 */
package ai.raldaro.scl

import android.util.Patterns
import android.view.View
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import org.json.JSONObject

// ── 가입(입력 확인 + 인증번호 요청) ────────────────────────────
internal class SignupSubmitAction(
    private val activity: AccountActivity,
    private val email: Pair<View, TextInputEditText>,
    private val pw: Pair<View, TextInputEditText>,
    private val pw2: Pair<View, TextInputEditText>,
    private val company: Pair<View, TextInputEditText>,
    private val terms: MaterialCheckBox,
    private val privacy: MaterialCheckBox,
    private val name: Pair<View, TextInputEditText>,
    private val free: Pair<View, TextInputEditText>,
) : () -> Unit {
    override operator fun invoke() {
        val e = activity.text(email.second); val p = activity.text(pw.second)
        if (!Patterns.EMAIL_ADDRESS.matcher(e).matches()) return activity.say("이메일 주소를 확인해 주세요", true)
        // Only whether passwordProblem returns a non-empty result counts, and the message always
        // repeats the general rule.
        if (AccountActivity.passwordProblem(p).isNotEmpty()) return activity.say("비밀번호: ${AccountActivity.PW_RULE}", true)
        if (p != activity.text(pw2.second)) return activity.say("비밀번호 두 칸이 다릅니다", true)
        if (activity.text(company.second).isEmpty()) return activity.say("회사 이름을 넣어 주세요", true)
        if (!terms.isChecked || !privacy.isChecked) return activity.say("필수 동의 두 가지에 체크해 주세요", true)
        // SignupCodeStep receives the checked email e, so the code screen uses the address that
        // was sent.
        activity.request(
            JSONObject().put("email", e).put("password", p)
                .put("company", activity.text(company.second))
                .put("name", activity.text(name.second))
                .put("free_code", activity.text(free.second)),
            "/v1/account/signup/start", SignupCodeStep(activity, e)
        ) }
}
