package ai.raldaro.scl

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import java.io.File
import java.nio.file.Files
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.CompanyPc
import stubs.Relay

/** Shared by the tests: the relay replacement on the app's relay port, and ways to wait, read and tap. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    lateinit var relay: Relay

    @Before
    fun startRelay() {
        relay = Relay(8790, "test-client.apps", "https://example.com/terms", "https://example.com/privacy",
            "https://example.com/pc-setup.exe").start()
    }

    var pc: CompanyPc? = null

    @After
    fun stopServers() {
        relay.stop(); pc?.stop()
    }

    /** The company-PC replacement on port 8791 (access code 1234) with these recordings of this phone. */
    fun pc(vararg recs: JSONObject): CompanyPc {
        pc?.stop()
        val dir = Files.createTempDirectory("pc").toFile()
        File(dir, "a.wav").writeBytes(ByteArray(64_000))
        val device = RecordingUploader.deviceId(RuntimeEnvironment.getApplication())
        File(dir, "data.json").writeText(JSONArray(recs.map { if (it.has("device")) it else it.put("device", device) }).toString())
        return CompanyPc(8791, "1234", File(dir, "data.json")).start().also { pc = it }
    }

    fun rec(id: Int, vararg fields: Pair<String, Any>): JSONObject = JSONObject().put("id", id).put("category", "call")
        .put("at", LocalDateTime.now().minusDays(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")))
        .apply { fields.forEach { put(it.first, it.second) } }

    /** MainActivity with the PC set as a user sets it: office address, outside address, access code. */
    fun main(office: String = "127.0.0.1:8791", outside: String = ""): MainActivity = start(MainActivity::class.java).also {
        activity = it
        it.findViewById<EditText>(R.id.edServer).setText(office)
        it.findViewById<EditText>(R.id.edAlt).setText(outside)
        it.findViewById<EditText>(R.id.edCode).setText("1234")
        tap("연결 저장")
    }

    fun <T : Activity> start(cls: Class<T>, intent: android.content.Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /** Runs the main looper until [cond] holds (the app's IO work runs on real threads). */
    fun waitUntil(ms: Long = 10_000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            check(System.currentTimeMillis() < end) { "timed out; screen: ${texts(screen())}" }
            Thread.sleep(10)
        }
    }

    /** The newest dialog's views when one shows, else the activity's. */
    var activity: Activity? = null
    fun screen(): View = ShadowDialog.getLatestDialog()?.takeIf(Dialog::isShowing)?.window?.decorView
        ?: activity!!.window.decorView

    fun texts(v: View): List<String> = when (v) {
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        is TextView -> if (v.isShown) listOf(v.text.toString()) else emptyList()
        else -> emptyList()
    }

    fun find(v: View, text: String): TextView? = when (v) {
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        is TextView -> v.takeIf { it.isShown && it.text.toString() == text }
        else -> null
    }

    fun shows(text: String) = texts(screen()).any { it.contains(text) }

    fun waitFor(text: String) = waitUntil { shows(text) }

    /** Types into the field whose hint is [hint]. */
    fun type(hint: String, value: String) {
        fun field(v: View): EditText? = when {
            v is EditText && v.hint == hint && v.isShown -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { field(v.getChildAt(it)) }
            else -> null
        }
        waitUntil { field(screen()) != null }
        field(screen())!!.setText(value)
    }

    /** An account made on the relay through the app's own client, the way sign-up makes one; its token. */
    fun account(email: String, password: String): String {
        val api = RelayApi(activity ?: org.robolectric.RuntimeEnvironment.getApplication())
        api.call("POST", "/v1/account/signup/start", JSONObject().put("email", email).put("password", password).put("company", "노바"))
        return api.call("POST", "/v1/account/signup/verify", JSONObject().put("email", email).put("code", relay.lastCode(email)))
            .json!!.getString("token")
    }

    fun tap(text: String) {
        waitUntil { find(screen(), text)?.isEnabled == true }
        find(screen(), text)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
