package ai.raldaro.scl

import android.content.Context
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

/** 계정 서버(릴레이) 호출. 주소는 문자열 리소스 relay_url. */
class RelayApi(private val context: Context) {
    /** ok: 2xx, error: 응답의 "error" (서버에 닿지 못하면 null), json: 응답 본문. */
    data class Resp(val ok: Boolean, val error: String?, val json: JSONObject?)

    fun call(method: String, path: String, body: JSONObject? = null, auth: Boolean = false): Resp = try {
        val c = URL(context.getString(R.string.relay_url) + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.connectTimeout = 5_000
        c.readTimeout = 15_000
        if (auth) c.setRequestProperty("Authorization", "Bearer ${Account.token(context)}")
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        val ok = c.responseCode in 200..299
        val text = (if (ok) c.inputStream else c.errorStream)?.bufferedReader()?.use { it.readText() }
        val json = runCatching { JSONObject(text.orEmpty()) }.getOrNull()
        Resp(ok, if (ok) null else json?.optString("error").orEmpty(), json)
    } catch (e: IOException) {
        Resp(false, null, null)
    }

    /** 내 계정 정보 — 받은 것은 Account 에 둔다. */
    fun me(): Resp = call("GET", "/v1/account/me", auth = true).also { r ->
        if (r.ok) r.json?.let { Account.keepMe(context, it) }
    }
}
