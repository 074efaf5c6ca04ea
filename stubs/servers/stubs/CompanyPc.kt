// Replacement for the company PC program, which cannot be had here (not the real program): every call of
// the app's ApiClient, worked out from a JSON data file of recordings given at start (stubs/pc-sample.json is a
// sample). Each recording: id, device, at ("yyyy-MM-dd HH:mm"), category, company, name, seconds, summary
// lines, items ({"날짜", "시간", "종류", "내용", "근거"}), lines, transcript, audio (a file beside the data
// file, or none). Answers to the schedule questions change the items in memory.
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

class CompanyPc(port: Int, private val code: String, private val data: File) {
    private val recs = JSONArray(data.readText()).let { a -> (0 until a.length()).map { a.getJSONObject(it) } }
        .sortedByDescending { it.getInt("id") }
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val atFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")

    init {
        server.createContext("/") { ex ->
            try {
                synchronized(this) { route(ex) }
            } catch (e: Exception) {
                send(ex, 400, JSONObject().put("error", "잘못된 요청입니다: ${e.message}"))
            }
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    private fun send(ex: HttpExchange, status: Int, body: Any) {
        val bytes = body.toString().toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun error(ex: HttpExchange, status: Int, text: String) = send(ex, status, JSONObject().put("error", text))

    private fun route(ex: HttpExchange) {
        if (ex.requestHeaders.getFirst("Authorization") != "Bearer $code") return error(ex, 401, "접속 코드가 맞지 않습니다")
        val q = ex.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val path = ex.requestURI.path
        val device = q["device"].orEmpty()
        val mine = recs.filter { it.optString("device") == device }
        val detail = Regex("/v1/my/recordings/(\\d+)(/audio)?").matchEntire(path)
        when {
            path == "/v1/my/recordings" -> {
                val before = q["before"]?.toInt() ?: 0
                val older = mine.filter { before <= 0 || it.getInt("id") < before }
                send(ex, 200, JSONObject().put("items", JSONArray(older.take(20).map(::row)))
                    .put("more", older.size > 20))
            }
            detail != null -> {
                val rec = recs.firstOrNull { it.getInt("id") == detail.groupValues[1].toInt() }
                    ?: return error(ex, 404, "녹음을 찾을 수 없습니다")
                if (rec.optString("device") != device) return error(ex, 403, "이 휴대폰에서 올린 녹음이 아닙니다")
                val audio = audioFile(rec)
                if (detail.groupValues[2].isEmpty()) send(ex, 200, detail(rec, audio != null))
                else if (audio == null) error(ex, 404, "원본 음성이 없습니다")
                else {
                    ex.sendResponseHeaders(200, audio.length())
                    ex.responseBody.use { o -> audio.inputStream().use { it.copyTo(o) } }
                }
            }
            path == "/v1/confirm" && ex.requestMethod == "POST" -> answer(ex, JSONObject(ex.requestBody.readBytes().decodeToString()))
            path == "/v1/confirm" -> send(ex, 200, JSONObject().put("open", JSONArray(open(mine, q["rid"]?.toInt() ?: 0))))
            path == "/v1/my/schedule" -> send(ex, 200, JSONArray(schedule(mine)))
            else -> error(ex, 404, "없는 주소입니다")
        }
    }

    private fun row(r: JSONObject) = JSONObject().put("id", r.getInt("id")).put("at", r.optString("at"))
        .put("category", r.optString("category")).put("company", r.optString("company")).put("name", r.optString("name"))
        .put("seconds", r.optInt("seconds")).put("summary", r.optJSONArray("summary")?.optString(0).orEmpty())
        .put("text", r.optString("transcript") in listOf("done", "empty"))

    private fun detail(r: JSONObject, audio: Boolean) = JSONObject()
        .put("name", who(r)).put("at", r.optString("at")).put("category", r.optString("category")).put("audio", audio)
        .put("summary", r.optJSONArray("summary") ?: JSONArray())
        .put("items", JSONArray(items(r).map {
            JSONObject().put("날짜", it.optString("날짜").takeIf { d -> d.length == 10 } ?: "미정")
                .put("종류", it.optString("종류")).put("내용", it.optString("내용"))
        }))
        .put("lines", r.optJSONArray("lines") ?: JSONArray()).put("transcript", r.optString("transcript", "pending"))

    private fun audioFile(r: JSONObject) = r.optString("audio").takeIf { it.isNotEmpty() }
        ?.let { File(data.parentFile, it) }?.takeIf { it.isFile }

    private fun who(r: JSONObject) = r.optString("company").ifEmpty { r.optString("name") }

    private fun items(r: JSONObject) = r.optJSONArray("items")?.let { a -> (0 until a.length()).map { a.getJSONObject(it) } }.orEmpty()

    // --- schedule questions ---
    /** Calls set aside as personal or ad leave the work records. */
    private fun work(recs: List<JSONObject>) = recs.filter { it.optString("party") !in listOf("personal", "ad") }

    private fun recent(recs: List<JSONObject>) = work(recs).filter {
        LocalDateTime.parse(it.optString("at"), atFormat).isAfter(LocalDateTime.now().minusDays(14))
    }

    private fun itemKey(r: JSONObject, i: Int, it: JSONObject) =
        "${r.getInt("id")}-$i-" + Integer.toHexString("${it.optString("날짜")}|${it.optString("시간")}|${it.optString("flag")}".hashCode())

    private fun partyKey(r: JSONObject) = "${r.getInt("id")}-p-" + Integer.toHexString("${who(r)}|${r.optString("party")}".hashCode())

    /** The open question of an item: date, time or none. Others' tasks and items not on the schedule are not asked. */
    private fun question(it: JSONObject) = when {
        it.optString("종류") == "상대 할 일" || it.optString("flag") == "notask" -> null
        it.optString("날짜").isEmpty() -> "date"
        it.optString("종류") == "회의" && it.optString("날짜").length == 10 && it.optString("시간").isEmpty() -> "time"
        else -> null
    }

    private fun partyOpen(r: JSONObject) = r.optString("category") == "call" && who(r).isEmpty() &&
        r.optString("party").isEmpty()

    /** Open questions; of one recording when rid > 0, and then those put off "later" too. */
    private fun open(mine: List<JSONObject>, rid: Int): List<JSONObject> {
        val seen = work(mine).map(::who).filter { it.isNotEmpty() }.distinct().take(3)
        return work(mine).filter { rid <= 0 || it.getInt("id") == rid }.flatMap { r ->
            val context = "${r.optString("at")} ${if (r.optString("category") == "meeting") "회의" else "통화"}"
            val party = if (partyOpen(r) || (rid > 0 && r.optString("party") == "later" && who(r).isEmpty()))
                listOf(JSONObject().put("rid", r.getInt("id")).put("idx", -1).put("field", "party").put("key", partyKey(r))
                    .put("title", "통화 상대가 누구인가요?").put("context", context).put("quote", "")
                    .put("choices", JSONArray(seen.map { JSONArray(listOf(it, it)) })))
            else emptyList()
            party + items(r).mapIndexedNotNull { i, it ->
                val field = question(it) ?: return@mapIndexedNotNull null
                if (it.optString("flag") == "later" && rid <= 0) return@mapIndexedNotNull null
                JSONObject().put("rid", r.getInt("id")).put("idx", i).put("field", field).put("key", itemKey(r, i, it))
                    .put("title", if (field == "date") "언제인가요?" else "몇 시인가요?")
                    .put("context", "$context · ${who(r)} · ${it.optString("내용")}").put("quote", it.optString("근거"))
                    .put("choices", JSONArray(if (field == "date") days(r) else emptyList()))
            }
        }
    }

    /** Date choices: the three days after the recording. */
    private fun days(r: JSONObject) = (1L..3L).map {
        val d = LocalDate.parse(r.optString("at").take(10)).plusDays(it)
        JSONArray(listOf(d.toString(), d.format(DateTimeFormatter.ofPattern("MM/dd (E)", Locale.KOREAN))))
    }

    private fun answer(ex: HttpExchange, b: JSONObject) {
        val device = b.getString("device")
        val r = recs.firstOrNull { it.getInt("id") == b.getInt("rid") && it.optString("device") == device }
            ?: return error(ex, 404, "녹음을 찾을 수 없습니다")
        val value = b.getString("value")
        val stale = "다른 곳에서 먼저 바뀌었습니다. 목록을 다시 불러와 주세요"
        if (b.getString("field") == "party") {
            if (b.getString("key") != partyKey(r)) return error(ex, 409, stale)
            if (value in listOf("personal", "ad", "later")) r.put("party", value) else r.put("company", value).put("party", "")
        } else {
            val i = b.getInt("idx")
            val it = items(r).getOrNull(i) ?: return error(ex, 404, "일정 항목을 찾을 수 없습니다")
            if (b.getString("key") != itemKey(r, i, it)) return error(ex, 409, stale)
            when (b.getString("field")) {
                "date" -> it.put("날짜", value).put("flag", "")
                "time" -> it.put("시간", value).put("flag", "")
                "item" -> when (value) {
                    "undo" -> it.put("flag", "").put("날짜", it.optString("날짜").takeIf { d -> d != "nodue" }.orEmpty())
                    else -> it.put("flag", value)
                }
                else -> return error(ex, 400, "모르는 답입니다")
            }
        }
        send(ex, 200, JSONObject().put("remaining", open(recs.filter { it.optString("device") == device }, 0).size))
    }

    private fun schedule(mine: List<JSONObject>) = recent(mine).flatMap { r ->
        items(r).mapIndexed { i, it ->
            val state = when {
                it.optString("종류") == "상대 할 일" -> "상대 할 일"
                it.optString("flag") == "notask" -> "일정 아님"
                question(it) != null || partyOpen(r) -> "확인 필요"
                it.optString("날짜") == "nodue" -> "할 일"
                else -> "일정"
            }
            JSONObject().put("rid", r.getInt("id")).put("idx", i).put("key", itemKey(r, i, it)).put("state", state)
                .put("date", it.optString("날짜")).put("time", it.optString("시간").takeIf { t -> t != "none" }.orEmpty())
                .put("kind", it.optString("종류")).put("who", who(r)).put("what", it.optString("내용"))
        }
    }
}
