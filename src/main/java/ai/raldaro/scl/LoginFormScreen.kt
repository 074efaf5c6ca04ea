package ai.raldaro.scl

import android.view.View
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputEditText
import org.json.JSONObject

/** 로그인 화면 — 이메일·비밀번호+로그인 버튼, (config 에 Google client id 가 있으면) [Google로 로그인],
 *  [비밀번호 찾기], [처음이에요 - 회사 가입]. loginForm 이 만든 [email]/[pw] 입력란으로 화면을 채운다.
 *  로그인 성공이면 loggedIn. */
class LoginFormScreen(
    private val email: Pair<View, TextInputEditText>,
    private val pw: Pair<View, TextInputEditText>,
    private val activity: AccountActivity,
) : (LinearLayout) -> Unit {
    /**
     * Views are added in this order, so the two input fields appear above every button.
     */
    override fun invoke(screen: LinearLayout) {
        screen.addView(email.first)
        screen.addView(pw.first)
        screen.addView(activity.button("로그인") {
            // The email is read once and given to both the request and loggedIn, so both get the
            // same value.
            val e = activity.text(email.second)
            val body = JSONObject().put("email", e).put("password", activity.text(pw.second))
            activity.request(body, "/v1/account/login") { j -> activity.loggedIn(j, e) }
        })
        // The Google button is added only for a non-empty client id; a null config or missing key
        // hides it.
        if (activity.config?.optString("google_signin_client_id").orEmpty().isNotEmpty()) {
            screen.addView(activity.button("Google로 로그인", true) { activity.googleSignIn() })
        }
        screen.addView(activity.textButton("비밀번호 찾기") {
            // The field is read at tap time, so forgot gets whatever is typed then, possibly
            // empty.
            activity.forgot(activity.text(email.second))
        })
        screen.addView(activity.textButton("처음이에요 - 회사 가입") { activity.signupForm() })
    }
}
