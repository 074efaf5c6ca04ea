package ai.raldaro.scl

import android.os.Handler
import android.os.Looper
import android.view.View
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@Suppress("DEPRECATION")
class MyRecordingsTest : AppTestBase() {
    /**
     * Robolectric only records the started intent, so the activity is built from it and made the
     * screen the helpers read.
     */
    private fun openList(main: MainActivity): MyRecordingsActivity {
        activity = main; tap("내 녹음")
        return start(MyRecordingsActivity::class.java, shadowOf(main).nextStartedActivity).also { activity = it }
    }

    /**
     * Clicks the label's parent, the row container, not the label itself.
     */
    private fun row(text: String) = (find(screen(), text)!!.parent as View).performClick()

    /** Presses back once the PC's answer is queued for the main thread, before that answer runs. */
    private fun backOnceAnswered() = Handler(Looper.getMainLooper()).post {
        val end = System.currentTimeMillis() + 10_000
        // Spins while the main looper has nothing queued, giving up after 10 seconds. This task is
        // still running when the answer arrives, so back is pressed first.
        while (shadowOf(Looper.getMainLooper()).isIdle && System.currentTimeMillis() < end) Thread.sleep(10)
        activity!!.onBackPressed()
    }

    @Test
    fun listPagesThroughTheRecordingsOfThisPhone() {
        // The PC sorts by id descending and skips id 26, another device's recording. Its first
        // page of 20 holds ids 25 to 6, so 업체5 waits for "더 보기". Ids 5 to 1 then come with
        // more=false.
        pc(*(1..24).map { rec(it, "company" to "업체$it") }.toTypedArray(),
            rec(25, "category" to "meeting", "company" to "한빛상사", "seconds" to 125, "summary" to JSONArray(listOf("견적 정리"))),
            rec(26, "device" to "other-phone", "company" to "남의 것"))
        // The office address is port 1, not the PC's 8791, so the list loads only through the
        // outside address.
        openList(main(office = "127.0.0.1:1", outside = "127.0.0.1:8791"))
        waitFor("한빛상사")
        // 125 seconds shows as 2:05, and a record without a transcript reports text=false.
        assertTrue(shows("회의 · 2:05")); assertTrue(shows("견적 정리")); assertTrue(shows("받아쓰기 전 (밤 01:30 에 처리)"))
        assertFalse(shows("남의 것")); assertFalse(shows("업체5"))
        tap("더 보기")
        waitUntil { "업체5" in texts(screen()) }
        // Exactly once, so the appended page does not repeat a row.
        assertEquals(1, texts(screen()).count { it == "업체5" })
        assertFalse(shows("더 보기"))
    }

    @Test
    fun listSaysWhenEmptyOrUnreachable() {
        pc()
        val main = main()
        openList(main); waitFor("아직 올라간 녹음이 없습니다")
        pc!!.stop()
        openList(main); waitFor("회사 PC 에 닿지 않습니다")
    }

    @Test
    fun detailShowsSummaryItemsAndTranscript() {
        pc(rec(1, "company" to "한빛상사", "transcript" to "done", "summary" to JSONArray(listOf("견적 정리")),
            "items" to JSONArray(listOf(JSONObject().put("날짜", "2026-12-18").put("종류", "할 일").put("내용", "견적 보내기"))),
            "lines" to JSONArray(listOf(JSONObject().put("who", "상대").put("text", "금요일까지요")))),
            rec(2, "name" to "박지훈", "transcript" to "failed"))
        openList(main())
        waitFor("한빛상사"); row("한빛상사")
        waitFor("상대: 금요일까지요")
        assertTrue(shows("• 견적 정리")); assertTrue(shows("[할 일] 견적 보내기 (12/18)"))
        // Record 1 has no audio field, so the PC's detail reports audio false.
        assertTrue(shows("원본 음성은 보관 기간이 지나 지웠습니다"))
        tap("← 목록"); waitFor("박지훈"); row("박지훈")
        waitFor("받아쓰기에 실패했습니다")
        activity!!.onBackPressed(); waitFor("한빛상사")
        // Leaves the detail before its answer runs; the next line checks that the late answer
        // draws nothing.
        row("한빛상사"); backOnceAnswered(); waitFor("박지훈")
        assertFalse(shows("상대: 금요일까지요"))
        // pc() restarts the server on the same port with record 1 on another device, so the detail
        // request gets the PC's 403 message.
        pc(rec(1, "device" to "other-phone"))
        row("한빛상사"); waitFor("이 휴대폰에서 올린 녹음이 아닙니다")
    }

    @Test
    fun listenDownloadsPlaysPausesAndForgetsTheFile() {
        pc(rec(7, "company" to "한빛상사", "audio" to "a.wav"))
        val a = openList(main())
        val file = File(a.cacheDir, "myrec_7")
        // Lets ShadowMediaPlayer prepare the cache path: 1000 ms long, no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), ShadowMediaPlayer.MediaInfo(1000, 0))
        waitFor("한빛상사"); row("한빛상사")
        tap("녹음 듣기"); waitFor("일시 정지")
        // 64,000 bytes is the a.wav that pc() writes, so the whole file was downloaded.
        assertEquals(64_000L, file.length())
        tap("일시 정지"); waitFor("이어 듣기")
        a.onBackPressed(); waitFor("한빛상사")
        assertFalse(file.exists())
        row("한빛상사"); tap("녹음 듣기"); waitFor("일시 정지")
        assertTrue(file.exists())
        a.onBackPressed(); waitFor("한빛상사")
        // Clicks directly, because tap() idles the main looper after clicking and could run the
        // answer before backOnceAnswered is queued.
        row("한빛상사"); waitFor("녹음 듣기"); find(screen(), "녹음 듣기")!!.performClick()
        backOnceAnswered(); waitUntil { !file.exists() }
    }
}
