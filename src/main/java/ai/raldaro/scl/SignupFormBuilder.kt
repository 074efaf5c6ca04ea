/*
 * Fills the given layout with the signup form in a fixed order. Each field pair contributes only
 * its container view (first). The text field (second) is read later by SignupSubmitAction. Notes
 * explain the password rule and the optional free code, and each consent box is followed by a link
 * to its page. The submit button builds a new SignupSubmitAction on every tap, so validation reads
 * the fields' current text.
 */
package ai.raldaro.scl

import android.view.View
import android.widget.LinearLayout
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText

internal class SignupFormBuilder(
    private val email: Pair<View, TextInputEditText>,
    private val pw: Pair<View, TextInputEditText>,
    private val activity: AccountActivity,
    private val pw2: Pair<View, TextInputEditText>,
    private val company: Pair<View, TextInputEditText>,
    private val name: Pair<View, TextInputEditText>,
    private val free: Pair<View, TextInputEditText>,
    private val terms: MaterialCheckBox,
    private val privacy: MaterialCheckBox,
) : (LinearLayout) -> Unit {
    override fun invoke(screen: LinearLayout) {
        screen.addView(email.first)
        // The rule note sits beside the password field and matches the message SignupSubmitAction
        // shows when the password fails.
        screen.addView(pw.first); screen.addView(activity.note("비밀번호: ${AccountActivity.PW_RULE}"))
        screen.addView(pw2.first); screen.addView(company.first); screen.addView(name.first)
        screen.addView(free.first)
        screen.addView(activity.note("노바랩에서 받은 코드가 있으면 넣으세요. 없으면 비워 두면 됩니다. 가입 뒤 [회사 관리]에서도 넣을 수 있습니다."))
        screen.addView(terms); screen.addView(activity.link("약관 보기", OpenTermsAction(activity)))
        screen.addView(privacy); screen.addView(activity.link("개인정보처리방침 보기", OpenPrivacyAction(activity)))
        // The argument order here differs from this class's constructor, because
        // SignupSubmitAction declares its parameters in a different order.
        screen.addView(activity.button("인증번호 받기") {
            SignupSubmitAction(activity, email, pw, pw2, company, terms, privacy, name, free).invoke() })
        screen.addView(activity.textButton("이미 가입했어요 - 로그인", LoginSwitchAction(activity))) }
}
