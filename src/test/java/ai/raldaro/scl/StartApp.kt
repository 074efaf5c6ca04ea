package ai.raldaro.scl

import java.io.File
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.CompanyPc
import stubs.GoogleSignIn

/** The README's start command (not picked up by the normal test run): starts the server replacements of
 *  stubs/ (the PC with stubs/pc-sample.json, as the phone "sample-phone"), launches MainActivity under
 *  Robolectric and prints what the screens show. */
class StartApp : AppTestBase() {
    private fun show(name: String) = println("$name: " + texts(screen()).filter { it.isNotEmpty() })

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        GoogleSignIn.register(app, "staff@example.com")
        app.getSharedPreferences("device", 0).edit().putString("id", "sample-phone").commit()
        pc = CompanyPc(8791, "1234", File("stubs/pc-sample.json")).start()
        val m = main()
        show("MainActivity")
        shadowOf(m).nextStartedActivityForResult?.let {
            activity = start(AccountActivity::class.java, it.intent)
            waitFor("로그인")
            show("AccountActivity")
        }
        activity = m
        tap("내 녹음")
        activity = start(MyRecordingsActivity::class.java, shadowOf(m).nextStartedActivity)
        waitFor("한빛상사")
        show("MyRecordingsActivity")
    }
}
