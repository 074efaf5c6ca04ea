package ai.raldaro.scl

import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.GoogleSignIn

/** The README's start command (not picked up by the normal test run): starts the server replacements of
 *  stubs/, launches MainActivity under Robolectric and prints what the screens show. */
class StartApp : AppTestBase() {
    @Test
    fun run() {
        GoogleSignIn.register(RuntimeEnvironment.getApplication(), "staff@example.com")
        val main = start(MainActivity::class.java)
        activity = main
        println("MainActivity: " + texts(screen()).filter { it.isNotEmpty() })
        shadowOf(main).nextStartedActivityForResult?.let {
            activity = start(AccountActivity::class.java, it.intent)
            waitFor("로그인")
            println("AccountActivity: " + texts(screen()).filter { t -> t.isNotEmpty() })
        }
    }
}
