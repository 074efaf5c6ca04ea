package ai.raldaro.scl

import org.json.JSONObject

/**
 * onCreate — 서버 /v1/account/config 가 내려주는 설정 JSON(Google 로그인 client id 등)을
 * 받아온다. 응답에 JSON 이 없으면 null.
 */
class OnCreateConfigLookup(private val activity: AccountActivity) {
    /**
     * Unlike the version lookup, exceptions from call reach the caller.
     */
    suspend operator fun invoke(): JSONObject? = activity.relay.call("GET", "/v1/account/config").json
}
