package ai.raldaro.scl

import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** loggedIn — 로그인 후 분기: 계정 정보를 조회한 뒤
 *  처음이면 PC 안내로, 아니면 결과를 돌려주고 화면을 닫는다. */
class LoggedInCoroutine(private val firstTime: Boolean, private val activity: AccountActivity) {
    suspend operator fun invoke() {
        // 내 계정 정보 조회
        withContext(Dispatchers.IO) { activity.relay.me() }
        if (firstTime) activity.pcGuide() else { activity.setResult(Activity.RESULT_OK); activity.finish() }
    }
}
