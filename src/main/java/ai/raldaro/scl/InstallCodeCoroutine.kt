package ai.raldaro.scl

import android.content.ClipData
import android.content.ClipboardManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * installCode — 릴레이에서 새 회사 PC 설치 코드를 발급받아 대화상자로 보여 주고,
 * [복사] 로 클립보드에 넣을 수 있게 한다. 실패하면 오류 메시지를 띄운다.
 */
class InstallCodeCoroutine(private val activity: AccountActivity) {
    suspend operator fun invoke() {
        // Only the relay request runs on the IO dispatcher. The code after it resumes on the
        // caller's context, so the dialog is built there.
        val resp = withContext(Dispatchers.IO) { installCodeRequest(activity) }
        if (!resp.ok) {
            // On failure the relay error is shown and no dialog opens.
            activity.say(Account.message(resp.error), true); return
        }
        // A missing JSON body or "code" key gives an empty string, so the dialog still opens, with
        // an empty code.
        val code = resp.json?.optString("code").orEmpty()
        MaterialAlertDialogBuilder(activity)
            .setTitle("회사 PC 설치 코드")
            .setMessage("$code\n\n1시간 안에 한 번만 쓸 수 있습니다. 회사 PC 관리 화면 '기본 설정' 5 에 넣으세요.")
            .setPositiveButton("복사") { _, _ ->
                val cb = activity.getSystemService(ClipboardManager::class.java)
                cb.setPrimaryClip(ClipData.newPlainText("설치 코드", code))
                activity.say("복사했습니다")
            }
            .setNegativeButton("닫기", null)
            .show()
    }
}
