package ai.raldaro.scl

import android.content.Context
import org.json.JSONObject

/** 로그인한 회사 계정 — 토큰·이메일과 /me 가 알려 준 회사·이름을 앱 설정에 둔다. */
object Account {
    private fun prefs(c: Context) = c.getSharedPreferences("account", Context.MODE_PRIVATE)

    fun email(c: Context): String? = prefs(c).getString("email", null)

    fun token(c: Context): String? = prefs(c).getString("token", null)

    fun save(c: Context, token: String, email: String) {
        prefs(c).edit().putString("token", token).putString("email", email).apply()
    }

    fun keepMe(c: Context, me: JSONObject) {
        prefs(c).edit().putString("email", me.optString("email"))
            .putString("company", me.optString("company"))
            .putString("name", me.optString("name")).apply()
    }

    /** 릴레이 오류 코드를 사용자에게 보일 글로 바꾼다. null 은 서버에 닿지 못한 경우. */
    fun message(error: String?): String = when (error) {
        null -> "서버에 연결하지 못했습니다. 인터넷 연결을 확인해 주세요"
        "email_taken" -> "이미 가입한 이메일입니다. 로그인해 주세요"
        "bad_request" -> "입력한 내용을 확인해 주세요"
        "bad_code" -> "인증번호가 맞지 않습니다"
        "bad_login" -> "이메일 또는 비밀번호가 맞지 않습니다"
        "no_account" -> "가입하지 않은 이메일입니다"
        "weak_password" -> "비밀번호: ${AccountActivity.PW_RULE}"
        "bad_google" -> "Google 로그인을 확인하지 못했습니다"
        "unauthorized" -> "로그인이 풀렸습니다. 다시 로그인해 주세요"
        else -> "요청을 처리하지 못했습니다 ($error)"
    }
}
