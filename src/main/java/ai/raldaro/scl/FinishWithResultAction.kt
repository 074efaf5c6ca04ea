/*
 * Marks the account activity's result as OK, then finishes it.
 */
package ai.raldaro.scl

import android.app.Activity

internal class FinishWithResultAction(private val activity: AccountActivity) : () -> Unit {
    override operator fun invoke() {
        activity.setResult(Activity.RESULT_OK); activity.finish()
    }
}
