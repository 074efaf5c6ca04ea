/*
 * Runs a one-question-at-a-time confirmation dialog chain and a recent schedule list, using an
 * ApiClient that the caller supplies lazily. start and mySchedule fetch data through io, which
 * runs the request off the main thread and returns the result to the main thread. Each button
 * click sends one answer through send; a successful save moves on to the next step, and a failed
 * one offers a retry. One busy flag is shared by every entry point, and the outcome goes back to
 * the caller through the status text and changed-count callbacks.
 */
package ai.raldaro.scl

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * 일정 확인 문답과 내 일정 / 할 일 UI. 호출 측(액티비티)은
 * start()/mySchedule()만 부른다.
 */
class ConfirmUi(
    private val act: AppCompatActivity,
    private val api: () -> ApiClient?,
    private val device: () -> String,
    private val status: (String, Boolean) -> Unit,
    private val changed: (Int) -> Unit,
    ) {
    /**
     * Runs block on the IO dispatcher and calls done on the main thread. A null client from api()
     * and any Exception thrown by block both arrive as null, so every caller treats null as a
     * failed request.
     */
    private fun <T> io(block: (ApiClient) -> T, done: (T?) -> Unit) =
        CoroutineScope(Dispatchers.Main).launch {
            done(withContext(Dispatchers.IO) { try { api()?.let(block) } catch (_: Exception) { null } })
        }

    /**
     * Set while a list load or an answer save is waiting; each io callback clears it before
     * looking at the result.
     */
    private var busy = false
    /**
     * The loading text is shown even when this returns false, which it does whenever a request is
     * already waiting; in that case nothing new starts.
     */
    private fun loading(): Boolean {
        status("불러오는 중입니다...", false)
        if (busy) return false
        busy = true
        return true
    }

    /** 확인할 일정 문답 시작 — rid가 0이면 전체 목록(남은 개수를 changed로 알림). */
    fun start(rid: Int = 0) {
        if (!loading()) return
        io({ it.confirmList(device(), rid) }) { o ->
            busy = false
            // A failed fetch reports through status with the error flag set and does not touch the
            // count.
            if (o == null) return@io status(ApiClient.failText(), true)
            val arr = o.optJSONArray("open") ?: JSONArray()
            // Only the full list (rid 0) reports its length through changed, because a list for
            // one rid is not the overall remaining count.
            if (rid == 0) changed(arr.length())
            if (arr.length() == 0) return@io status("확인할 일정이 없습니다", false)
            status("", false)
            // The questions are copied into a list here so that ask can address them by position.
            ask((0 until arr.length()).map { arr.getJSONObject(it) }, 0)
        }
    }

    /** 질문을 하나씩 묻고, 답마다 바로 저장한 뒤 다음 질문으로 넘어간다. */
    private fun ask(qs: List<JSONObject>, i: Int) {
        // Going past the last index ends the chain; with three questions, ask(qs, 3) shows the
        // finished message.
        if (i >= qs.size) {
            status("확인을 마쳤습니다 - 캘린더와 일일 보고에 반영됩니다", false); return
        }
        val q = qs[i]
        val field = q.optString("field")
        val stack = android.widget.LinearLayout(act).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            setPadding(56, 8, 56, 0)
        }
        stack.addView(android.widget.TextView(act).apply {
            val quote = q.optString("quote").takeIf { it.isNotEmpty() }
                ?.let { "\n근거: \"$it\"" } ?: ""
            text = q.optString("context") + quote
            textSize = 13f
            setTextColor(0xFF666666.toInt())
            setPadding(0, 0, 0, 16)
        })
        // The title shows the position, so the second of five questions reads "title   2/5". The
        // neutral button saves a "later" item answer and then advances, while the negative button
        // only closes, and the remaining questions are not asked.
        val dlg = MaterialAlertDialogBuilder(act)
            .setTitle("${q.optString("title")}   ${i + 1}/${qs.size}")
            .setView(stack)
            .setNeutralButton("나중에") { _, _ -> send(q, "item", "later") { ask(qs, i + 1) } }
            .setNegativeButton("그만", null)
            .create()
        // Each button goes into the dialog's own view and dismisses the dialog before running its
        // action, so the next question's dialog replaces this one instead of stacking on it.
        fun btn(s: String, primary: Boolean = false, f: () -> Unit) {
            stack.addView(MaterialButton(act, null,
                if (primary) com.google.android.material.R.attr.materialButtonStyle
                else com.google.android.material.R.attr.materialButtonOutlinedStyle).apply {
                    text = s
                    isAllCaps = false
                    setOnClickListener { dlg.dismiss(); f() }
                })
        }
        // Passed to send as its continuation, so the next question opens only after the save
        // succeeds.
        val next: () -> Unit = { ask(qs, i + 1) }
        val choices = q.optJSONArray("choices") ?: JSONArray()
        when (field) {
            "date" -> {
                // Each choice is a two-element array: element 0 is the value sent and element 1 is
                // the label. Entries that are not arrays are skipped, and the first choice gets
                // the filled primary style.
                repeat(choices.length()) { idx ->
                    val c = choices.optJSONArray(idx) ?: return@repeat
                    btn(c.optString(1), idx == 0) {
                        send(q, "date", c.optString(0), next)
                    }
                }
                btn("날짜 고르기") {
                    pickDate { iso -> send(q, "date", iso, next) }
                }
                btn("기한 없음 (할 일로)") { send(q, "date", "nodue", next) }
                btn("일정 아님") { send(q, "item", "notask", next) }
            }
            "time" -> {
                btn("오전 10시") { send(q, "time", "10:00", next) }
                btn("오후 2시") { send(q, "time", "14:00", next) }
                btn("시간 고르기") {
                    pickTime { hm -> send(q, "time", hm, next) }
                }
                btn("정해지지 않음") { send(q, "time", "none", next) }
                btn("일정 아님") { send(q, "item", "notask", next) }
            }
            else -> {
                // This branch covers "party" and any other field value; every choice is sent with
                // the field "party".
                repeat(choices.length()) { idx ->
                    val c = choices.optJSONArray(idx) ?: return@repeat
                    btn(c.optString(1)) { send(q, "party", c.optString(0), next) }
                }
                btn("직접 입력") {
                    typeName { nm -> send(q, "party", nm, next) }
                }
                btn("개인 통화 (업무 기록에서 빼)") {
                    send(q, "party", "personal", next)
                }
                btn("광고 전화") { send(q, "party", "ad", next) }
            }
        }
        dlg.show()
    }

    private fun send(q: JSONObject, field: String, value: String,
                     then: () -> Unit) {
        val rid = q.optInt("rid")
        // 상대(party) 답은 항목 인덱스 없이(-1) 보낸다
        val idx = if (field == "party") -1 else q.optInt("idx")
        // 상대를 묻는 질문에서 누른 item 버튼도 party로 보낸다
        val f = if (q.optString("field") == "party" && field == "item")
            "party" else field
        // Set directly instead of through loading(), so a save starts even if another request is
        // waiting.
        busy = true
        status("저장하는 중입니다...", false)
        io({ it.confirmAnswer(device(), rid, idx, f, value, q.optString("key")) }) { o ->
            busy = false
            // A non-null first element of the pair is treated as server error text and shown as
            // is.
            val err = when {
                o == null -> ApiClient.failText() + " - 답이 저장되지 않았습니다"
                o.first != null -> o.first
                else -> null
            }
            if (err != null) {
                status(err, true)
                // The retry resends the same arguments, including then, so a later success still
                // continues the chain where it stopped.
                retry(err) { send(q, field, value, then) }
                return@io
            }
            status("", false)
            if (o!!.second >= 0) changed(o.second)   // 음수면 개수 알림 생략
            then()
        }
    }

    /** 저장 실패 시 다시 시도 / 닫기를 묻는다. */
    private fun retry(err: String, again: () -> Unit) {
        // Choosing close leaves the chain stopped at the current question.
        MaterialAlertDialogBuilder(act)
            .setTitle("저장하지 못했습니다").setMessage(err)
            .setPositiveButton("다시 시도") { _, _ -> again() }
            .setNegativeButton("닫기", null)
            .show()
    }

    @Suppress("DEPRECATION")
    private fun pickDate(done: (String) -> Unit) {
        // The picker opens on today. Its month is zero-based, so index 0 is written as 01, and
        // Locale.ROOT keeps the digits ASCII.
        val c = Calendar.getInstance()
        DatePickerDialog(act, { _, y, m, d ->
            done("%04d-%02d-%02d".format(Locale.ROOT, y, m + 1, d))
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
            c.get(Calendar.DAY_OF_MONTH)).show()
    }

    @Suppress("DEPRECATION")
    private fun pickTime(done: (String) -> Unit) {
        // The picker opens at 10:00 in 12-hour display, but the output is 24-hour, so hour 14 and
        // minute 5 give "14:05".
        TimePickerDialog(act, { _, h, m ->
            done("%02d:%02d".format(Locale.ROOT, h, m))
        }, 10, 0, false).show()
    }

    /** 통화 상대 이름 직접 입력 — 빈 입력은 무시. */
    private fun typeName(done: (String) -> Unit) {
        // Input is trimmed. A blank entry or cancel never calls done, and because the question
        // dialog was already dismissed, the chain stops there.
        val edit = android.widget.EditText(act).apply {
            inputType = android.text.InputType.TYPE_CLASS_TEXT
            hint = "업체명 또는 이름"
        }
        val frame = android.widget.LinearLayout(act).apply {
            setPadding(60, 20, 60, 0); addView(edit)
        }
        MaterialAlertDialogBuilder(act)
            .setTitle("통화 상대").setView(frame)
            .setPositiveButton("저장") { _, _ ->
                edit.text.toString().trim().takeIf { it.isNotEmpty() }?.let(done)
            }
            .setNegativeButton("취소", null).show()
    }

    /** 내 일정 / 할 일 목록 — 항목을 누르면 변경 메뉴를 연다. */
    fun mySchedule() {
        if (!loading()) return
        io({ it.mySchedule(device()) }) { o ->
            busy = false
            if (o == null) return@io status(ApiClient.failText(), true)
            if (o.length() == 0) return@io status("최근 2주 동안의 일정이 없습니다", false)
            val items = (0 until o.length()).map { o.getJSONObject(it) }
            val lines = items.map { q ->
                val date = q.optString("date").let {
                    // A 10-character value keeps only the part from index 5 and turns dashes into
                    // slashes, so "YYYY-MM-DD" becomes "MM/DD"; any other length shows no date.
                    if (it.length == 10) it.substring(5).replace("-", "/") else ""
                }
                val time = q.optString("time")
                "[${q.optString("state")}] " +
                        listOf(date, time).filter { t -> t.isNotEmpty() }.joinToString(" ") +
                        " ${q.optString("kind")} · ${q.optString("who")} · " +
                        q.optString("what").take(40)
            }
            status("", false)
            // The row index matches items, so tapping a line opens change for that same item.
            MaterialAlertDialogBuilder(act)
                .setTitle("내 일정 · 할 일 (최근 2주 통화)")
                .setItems(lines.toTypedArray()) { _, i -> change(items[i]) }
                .setNegativeButton("닫기", null).show()
        }
    }

    /** 항목 하나의 변경 메뉴 — 날짜/시간 바꾸기, 일정 아님 또는 되돌리기. 끝나면 목록으로 돌아간다. */
    private fun change(q: JSONObject) {
        val rid = q.optInt("rid")
        val idx = q.optInt("idx")
        val row = q.optString("state")
        // Rows in this state get no menu, only a status message.
        if (row == "상대 할 일")
            return status("상대가 할 일입니다 - 바꿀 것이 없습니다", false)
        if (row == "확인 필요") {
            // Restarts the question chain for this rid only, so changed is not called with a new
            // remaining count.
            return start(rid)   // 확인 문답으로 바로
        }
        // Every action below reopens the list after its save succeeds.
        val back = { mySchedule() }
        val acts = mutableListOf<Pair<String, () -> Unit>>()
        // This builds a question object whose field is "date", so send keeps idx and does not
        // apply its party rewriting.
        val base = JSONObject().put("rid", rid).put("idx", idx)
            .put("field", "date").put("key", q.optString("key"))
        acts += "날짜 바꾸기" to { pickDate { iso -> send(base, "date", iso, back) } }
        // Changing the time is offered only when the item has a full 10-character date.
        if (q.optString("date").length == 10)
            acts += "시간 바꾸기" to { pickTime { hm -> send(base, "time", hm, back) } }
        // Items already marked as not a schedule, or as a to-do, get undo; all other states get
        // notask.
        if (row == "일정 아님" || row == "할 일")
            acts += "되돌리기 (다시 묻기)" to { send(base, "item", "undo", back) }
        else
            acts += "일정 아님 (일일 보고·캘린더에서 빼)" to
                    { send(base, "item", "notask", back) }
        // Menu positions follow the order of acts, so the tapped index runs the matching action.
        MaterialAlertDialogBuilder(act)
            .setTitle(q.optString("what").take(40))
            .setItems(acts.map { it.first }.toTypedArray()) { _, i -> acts[i].second() }
            .setNegativeButton("닫기", null).show()
    }
}
