/*
 * Suspends for sixty seconds, then enables the resend button with new text and a click handler.
 */
package ai.raldaro.scl

import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.delay
import org.json.JSONObject

// 60초 뒤에 다시 받기 버튼을 켠다.
internal suspend fun resendTimer(
    resend: MaterialButton,
    purpose: String,
    activity: AccountActivity,
    email: String,
) {
    // If the calling coroutine is cancelled during this delay, the button is never enabled.
    delay(60_000)
    resend.isEnabled = true
    resend.text = "인증번호 다시 받기"
    resend.setOnClickListener {
        // Only reset resends, by repeating the forgot request; signup shows a message and returns
        // to the signup form.
        if (purpose == "reset") activity.request(
            JSONObject().put("email", email),
            "/v1/account/password/forgot",
            CodeResendSuccess(activity)
        )
        else {
            activity.say("처음 화면에서 다시 신청해 주세요")
            activity.signupForm()
        }
    }
}
