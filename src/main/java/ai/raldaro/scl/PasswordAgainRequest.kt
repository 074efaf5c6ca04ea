package ai.raldaro.scl

import android.widget.EditText
import org.json.JSONObject

/** passwordAgain 의 비동기 호출: 저장된 계정 이메일과 [ed] 에 입력한
 * 비밀번호로 /v1/account/login 을 다시 요청한다. */
class PasswordAgainRequest(
    private val activity: AccountActivity,
    private val ed: EditText,
) {
    /**
     * The email comes from the stored account, not from input. Only the password comes from ed,
     * read at the moment of the call.
     */
    suspend operator fun invoke(): RelayApi.Resp =
        activity.relay.call("POST", "/v1/account/login",
            JSONObject().put("email", Account.email(activity))
                .put("password", ed.text.toString()))
}
