/*
 * Shares the activity's pcSetupUrl as a plain-text message through a system chooser, so the user
 * picks the receiving app.
 */
package ai.raldaro.scl

import android.content.Intent

internal class ShareSetupAction(private val activity: AccountActivity) : () -> Unit {
    override operator fun invoke() {
        activity.startActivity(Intent.createChooser(
            Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "백브레인 PC 설치 파일: ${activity.pcSetupUrl}"), "설치 주소 보내기"))
    }
}
