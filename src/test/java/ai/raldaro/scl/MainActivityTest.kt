/*
 * Robolectric test of the signed-out start: MainActivity binds every view and asks AccountActivity
 * for a result, shows the saved email once that result is RESULT_OK, and a second start with
 * cleared preferences finishes when the login is cancelled.
 */
package ai.raldaro.scl

import ai.raldaro.scl.databinding.ActivityMainBinding
import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MainActivityTest : AppTestBase() {
    @Test
    fun signedOutStartBindsEveryViewAndOpensTheLoginForm() {
        val main = start(MainActivity::class.java)
        val b = ActivityMainBinding.bind(main.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        // Reflects over the binding's public fields and asserts each is non-null, named after the
        // field.
        ActivityMainBinding::class.java.fields.forEach { assertNotNull(it.name, it.get(b)) }
        val next = shadowOf(main).nextStartedActivityForResult
        assertEquals(AccountActivity::class.java.name, next.intent.component!!.className)
        activity = start(AccountActivity::class.java, next.intent)
        waitFor("처음이에요 - 회사 가입")
        // The account is stored before RESULT_OK is delivered, so MainActivity finds it when
        // handling the result.
        Account.save(main, "t", "kim@nova.kr")
        shadowOf(main).receiveResult(next.intent, Activity.RESULT_OK, null)
        waitUntil { b.txtWho.text.toString() == "kim@nova.kr" }
        // Empties the "account" preferences so the next start begins with nothing saved there.
        main.getSharedPreferences("account", 0).edit().clear().commit()
        val again = start(MainActivity::class.java)
        shadowOf(again).receiveResult(shadowOf(again).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        waitUntil { again.isFinishing }
    }
}
