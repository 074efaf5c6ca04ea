/*
 * Reads the email field once and posts it to the forgot-password endpoint. The success callback
 * gets that same snapshot, so editing the field afterwards cannot change which address the code
 * screen uses.
 */
package ai.raldaro.scl

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import org.json.JSONObject

internal class ForgotSubmit(
    private val activity: AccountActivity,
    private val email: Pair<View, TextInputEditText>,
) : () -> Unit {
    override fun invoke() {
        val address = activity.text(email.second)
        activity.request(
            JSONObject().put("email", address),
            "/v1/account/password/forgot",
            ForgotSuccess(
                activity,
                address
            )
        )
    }
}
