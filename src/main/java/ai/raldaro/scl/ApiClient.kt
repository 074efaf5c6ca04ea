package ai.raldaro.scl

import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.json.JSONArray
import org.json.JSONObject

/** 회사 PC 호출. 연결이 안 되면 IOException 을 던진다. */
class ApiClient(private val base: String, private val token: String) {
    companion object {
        fun failText() = "회사 PC 에 닿지 않습니다"
    }

    private fun open(path: String, method: String = "GET"): HttpURLConnection =
        (URL(base.trimEnd('/') + path).openConnection() as HttpURLConnection).apply {
            requestMethod = method
            connectTimeout = 5_000
            readTimeout = 30_000
            setRequestProperty("Authorization", "Bearer $token")
        }

    private fun q(s: String) = URLEncoder.encode(s, "UTF-8")

    /** (상태 코드, 본문). */
    private fun read(c: HttpURLConnection): Pair<Int, String> {
        val code = c.responseCode
        val s = (if (code < 400) c.inputStream else c.errorStream)?.bufferedReader()?.use { it.readText() }
        return code to s.orEmpty()
    }

    /** 2xx 가 아니면 던진다. */
    private fun get(path: String): String {
        val (code, s) = read(open(path))
        if (code !in 200..299) throw IOException("HTTP $code")
        return s
    }

    private fun errorText(code: Int, s: String) =
        runCatching { JSONObject(s).optString("error") }.getOrNull().orEmpty().ifEmpty { "오류 $code" }

    fun myRecordings(device: String, before: Int): JSONObject =
        JSONObject(get("/v1/my/recordings?device=${q(device)}&before=$before"))

    /** 녹음 하나 — (본문, null) 또는 (null, 서버의 오류 글). */
    fun myRecording(device: String, rid: Int): Pair<JSONObject?, String?> {
        val (code, s) = read(open("/v1/my/recordings/$rid?device=${q(device)}"))
        return if (code in 200..299) JSONObject(s) to null else null to errorText(code, s)
    }

    /** 원본 음성을 out 에 받는다. progress(받은 바이트, 전체). 오류 글 또는 null. */
    fun downloadMyAudio(device: String, rid: Int, out: File, progress: (Long, Long) -> Unit): String? {
        val c = open("/v1/my/recordings/$rid/audio?device=${q(device)}")
        if (c.responseCode !in 200..299) return read(c).let { errorText(it.first, it.second) }
        val total = c.contentLengthLong
        var done = 0L
        try {
            c.inputStream.use { input ->
                out.outputStream().use { o ->
                    val buf = ByteArray(16 * 1024)
                    while (true) {
                        val n = input.read(buf)
                        if (n < 0) break
                        o.write(buf, 0, n)
                        done += n
                        progress(done, total)
                    }
                }
            }
        } catch (e: IOException) {
            out.delete(); throw e
        }
        return null
    }

    fun confirmList(device: String, rid: Int): JSONObject =
        JSONObject(get("/v1/confirm?device=${q(device)}&rid=$rid"))

    /** 답 하나를 저장한다 — (오류 글 또는 null, 남은 개수; 없으면 -1). */
    fun confirmAnswer(device: String, rid: Int, idx: Int, field: String, value: String, key: String): Pair<String?, Int> {
        val c = open("/v1/confirm", "POST")
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        val body = JSONObject().put("device", device).put("rid", rid).put("idx", idx)
            .put("field", field).put("value", value).put("key", key)
        c.outputStream.use { it.write(body.toString().toByteArray()) }
        val (code, s) = read(c)
        if (code !in 200..299) return errorText(code, s) to -1
        return null to (runCatching { JSONObject(s).optInt("remaining", -1) }.getOrNull() ?: -1)
    }

    fun mySchedule(device: String): JSONArray = JSONArray(get("/v1/my/schedule?device=${q(device)}"))
}
