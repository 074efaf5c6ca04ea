package ai.raldaro.scl

import android.widget.EditText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 비밀번호를 한 번 더 확인한다. 맞을 때만 onOk를 실행하고, 틀리면 오류 메시지를 보여 준다. */
internal suspend fun AccountActivity.checkPasswordAgain(ed: EditText, onOk: () -> Unit) {
    // The relay call runs on IO, and onOk then runs back on the caller's context.
    val r = withContext(Dispatchers.IO) { PasswordAgainRequest(this@checkPasswordAgain, ed)() }
    if (r.ok) onOk() else say(Account.message(r.error), true)
}
