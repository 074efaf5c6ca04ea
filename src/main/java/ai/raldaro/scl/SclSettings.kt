package ai.raldaro.scl

import android.content.Context
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URL

/** 회사 PC 연결 설정 — 사무실 주소, 외부 주소, 접속 코드. */
object SclSettings {
    private fun prefs(c: Context) = c.getSharedPreferences("scl", Context.MODE_PRIVATE)

    fun server(c: Context) = prefs(c).getString("server", "").orEmpty()

    fun alt(c: Context) = prefs(c).getString("alt", "").orEmpty()

    fun token(c: Context) = prefs(c).getString("code", "").orEmpty()

    fun save(c: Context, server: String, alt: String, code: String) {
        prefs(c).edit().putString("server", server).putString("alt", alt).putString("code", code).apply()
    }

    /** 사무실 주소, 외부 주소 순으로 연결되는 첫 주소. 둘 다 안 되면 null. 메인 스레드에서 부르지 않는다. */
    fun reachableBase(c: Context): String? = listOf(server(c), alt(c)).filter { it.isNotBlank() }
        .map { if (it.contains("://")) it else "http://$it" }
        .firstOrNull { base ->
            runCatching {
                val u = URL(base)
                Socket().use { it.connect(InetSocketAddress(u.host, if (u.port > 0) u.port else u.defaultPort), 1_500) }
            }.isSuccess
        }
}
