/*
 * Builds the forgot-password screen from one email field, a code-request button and a text button
 * back to login.
 */
package ai.raldaro.scl

import android.view.View
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputEditText

// 로그인으로 돌아갈 때 적어 둔 이메일을 그대로 넘겨 준다.
internal class ForgotScreen(
    private val email: Pair<View, TextInputEditText>,
    private val activity: AccountActivity
) :
    (LinearLayout) -> Unit {
    override fun invoke(screen: LinearLayout) {
        screen.addView(email.first)
        // Both callbacks share the same email Pair and read its text at click time.
        screen.addView(activity.button("인증번호 받기", onClick = ForgotSubmit(activity, email)))
        screen.addView(
            activity.textButton("로그인으로 돌아가기", BackToLogin(activity, email))
        )
    }
}
