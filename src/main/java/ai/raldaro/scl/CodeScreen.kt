/*
 * Fills a screen with the code form: the code field, then the password field and a rule note when
 * pw is non-null, then a submit button and the resend button. The submit button's CodeSubmit gets
 * the same field pairs, so it reads exactly what was shown.
 */
package ai.raldaro.scl

import android.view.View
import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

// 인증번호 입력 화면. 리셋이면 새 비밀번호 입력칸도 함께 보여 준다.
internal class CodeScreen(
    private val code: Pair<View, TextInputEditText>,
    private val pw: Pair<View, TextInputEditText>?,
    private val activity: AccountActivity,
    private val purpose: String,
    private val resend: MaterialButton,
    private val email: String,
) : (LinearLayout) -> Unit {
    override fun invoke(screen: LinearLayout) {
        screen.addView(code.first)
        if (pw != null) {
            screen.addView(pw.first)
            screen.addView(activity.note("비밀번호: ${AccountActivity.PW_RULE}"))
        }
        // Any purpose other than "reset" gets the signup-completion label.
        screen.addView(
            activity.button(
                if (purpose == "reset") "비밀번호 바꾸기" else "가입 완료",
                onClick = CodeSubmit(purpose, activity, pw, email, code)
            )
        )
        screen.addView(resend)
    }
}
