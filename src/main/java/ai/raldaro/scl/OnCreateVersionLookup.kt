package ai.raldaro.scl

/**
 * onCreate — GET /v1/version 으로 받은 JSON["pc"]["url"] 을 돌려준다.
 * 요청이 실패하거나 값이 없으면 null.
 */
class OnCreateVersionLookup(private val activity: AccountActivity) {
    /**
     * runCatching turns any thrown error into null. When "pc" exists without "url", optString
     * gives an empty string, not null.
     */
    suspend operator fun invoke(): String? = runCatching {
        val r = activity.relay.call("GET", "/v1/version")
        r.json?.optJSONObject("pc")?.optString("url")
    }.getOrNull()
}
