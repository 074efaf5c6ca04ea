package ai.raldaro.scl

import ai.raldaro.scl.databinding.ActivityMainBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MainActivityTest : AppTestBase() {
    @Test
    fun signedOutStartBindsEveryViewAndOpensTheLoginForm() {
        val main = start(MainActivity::class.java)
        val b = ActivityMainBinding.bind(main.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        ActivityMainBinding::class.java.fields.forEach { assertNotNull(it.name, it.get(b)) }
        val next = shadowOf(main).nextStartedActivityForResult
        assertEquals(AccountActivity::class.java.name, next.intent.component!!.className)
        activity = start(AccountActivity::class.java, next.intent)
        waitFor("처음이에요 - 회사 가입")
    }
}
