/*
 * Reopens the login form prefilled with the email field's current text, so a typed address carries
 * over.
 */
package ai.raldaro.scl

import android.view.View
import com.google.android.material.textfield.TextInputEditText

internal class BackToLogin(
    private val activity: AccountActivity,
    private val email: Pair<View, TextInputEditText>,
) : () -> Unit {
    override fun invoke() {
        activity.loginForm(activity.text(email.second))
    }
}
