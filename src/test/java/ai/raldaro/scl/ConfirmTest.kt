package ai.raldaro.scl

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class ConfirmTest : AppTestBase() {
    private val day = LocalDate.now().plusDays(5)
    private val mmdd = day.toString().substring(5).replace("-", "/")

    private fun item(kind: String, what: String, date: String = "", time: String = "") =
        JSONObject().put("종류", kind).put("내용", what).put("날짜", date).put("시간", time)

    private fun items(vararg i: JSONObject) = "items" to JSONArray(i.toList())

    private fun dialog() = ShadowDialog.getLatestDialog()

    /** The lines of the list dialog that shows. */
    private fun lines(): List<String> {
        waitUntil { (dialog() as? AlertDialog)?.let { it.isShowing && it.listView != null } == true }
        val lv = (dialog() as AlertDialog).listView
        return (0 until lv.adapter.count).map { lv.adapter.getItem(it).toString() }
    }

    private fun pick(line: String) {
        val i = lines().indexOfFirst { it.startsWith(line) }
        (dialog() as AlertDialog).listView.performItemClick(null, i, i.toLong())
    }

    private fun pickTime(h: Int, m: Int) =
        (dialog() as TimePickerDialog).apply { updateTime(h, m) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    @Test
    fun questionsAreAskedOneByOneAndSaved() {
        pc(rec(1, "company" to "한빛상사", items(item("할 일", "견적 보내기"), item("회의", "납품 회의", day.toString()),
                item("할 일", "샘플 받기"), item("할 일", "계약서 검토"))),
            rec(2, items(item("할 일", "전화 다시 하기", "nodue"))))
        val main = main()
        tap("일정 확인"); waitFor("통화 상대가 누구인가요?   1/5")
        tap("직접 입력"); type("업체명 또는 이름", "이수진"); tap("저장")
        waitFor("언제인가요?   2/5"); tap("날짜 고르기")
        (dialog() as DatePickerDialog).apply { updateDate(day.year, day.monthValue - 1, day.dayOfMonth) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("몇 시인가요?   3/5"); tap("시간 고르기"); pickTime(15, 30)
        waitFor("언제인가요?   4/5"); tap(LocalDate.now().format(DateTimeFormatter.ofPattern("MM/dd (E)", Locale.KOREAN)))
        waitFor("언제인가요?   5/5"); tap("나중에")
        waitFor("확인을 마쳤습니다")
        assertEquals("확인할 일정 0건", main.findViewById<TextView>(R.id.confirmTitle).text.toString())
        tap("내 일정")
        assertEquals(listOf("[할 일]  할 일 · 이수진 · 전화 다시 하기", "[일정] $mmdd 할 일 · 한빛상사 · 견적 보내기",
            "[일정] $mmdd 15:30 회의 · 한빛상사 · 납품 회의",
            "[일정] ${LocalDate.now().toString().substring(5).replace("-", "/")} 할 일 · 한빛상사 · 샘플 받기",
            "[확인 필요]  할 일 · 한빛상사 · 계약서 검토"), lines())
        dialog().dismiss(); tap("일정 확인"); waitFor("확인할 일정이 없습니다")
    }

    @Test
    fun failedSaveOffersRetry() {
        val data = rec(1, "company" to "한빛", items(item("할 일", "a"), item("할 일", "b")))
        pc(data)
        val main = main()
        tap("일정 확인"); waitFor("언제인가요?   1/2")
        pc!!.stop(); tap("기한 없음 (할 일로)")
        waitFor("${ApiClient.failText()} - 답이 저장되지 않았습니다")
        pc(data); tap("다시 시도"); waitFor("언제인가요?   2/2")
        val api = ApiClient("http://127.0.0.1:8791", "1234")
        val q = api.confirmList(RecordingUploader.deviceId(main), 1).getJSONArray("open").getJSONObject(0)
        assertEquals(null to 0, api.confirmAnswer(RecordingUploader.deviceId(main), 1, 1, "item", "notask", q.getString("key")))
        tap("기한 없음 (할 일로)"); waitFor("다른 곳에서 먼저 바뀌었습니다")
        tap("닫기"); pc!!.stop(); tap("일정 확인"); waitFor(ApiClient.failText())
    }

    @Test
    fun myScheduleListsAndChangesItems() {
        val old = rec(2, "company" to "옛날", "at" to "2020-01-01 10:00", items(item("할 일", "x", "nodue")))
        pc(rec(1, "company" to "한빛상사", items(item("회의", "납품 회의", day.toString(), "14:00"),
            item("상대 할 일", "샘플 보내 주기", day.toString()), item("할 일", "견적 보내기"))), old)
        val main = main()
        tap("내 일정")
        assertEquals(listOf("[일정] $mmdd 14:00 회의 · 한빛상사 · 납품 회의", "[상대 할 일] $mmdd 상대 할 일 · 한빛상사 · 샘플 보내 주기",
            "[확인 필요]  할 일 · 한빛상사 · 견적 보내기"), lines())
        pick("[상대 할 일]"); waitFor("상대가 할 일입니다 - 바꿀 것이 없습니다")
        tap("내 일정"); pick("[일정]")
        assertEquals(listOf("날짜 바꾸기", "시간 바꾸기", "일정 아님 (일일 보고·캘린더에서 빼)"), lines())
        pick("일정 아님"); waitUntil { lines()[0].startsWith("[일정 아님]") }
        pick("[일정 아님]"); pick("되돌리기"); waitUntil { lines()[0].startsWith("[일정] ") }
        pick("[일정]"); pick("시간 바꾸기"); pickTime(9, 5)
        waitUntil { lines()[0] == "[일정] $mmdd 09:05 회의 · 한빛상사 · 납품 회의" }
        pick("[확인 필요]"); waitFor("언제인가요?   1/1")
        pc(old); activity = main; dialog().dismiss(); tap("내 일정"); waitFor("최근 2주 동안의 일정이 없습니다")
        assertTrue(ShadowDialog.getLatestDialog().let { !it.isShowing })
    }
}
