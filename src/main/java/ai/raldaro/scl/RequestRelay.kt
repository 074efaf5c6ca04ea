package ai.raldaro.scl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** POST 요청을 백그라운드에서 보내고 응답을 돌려준다. */
internal suspend fun AccountActivity.requestRelay(path: String, body: JSONObject): RelayApi.Resp =
    withContext(Dispatchers.IO) { relay.call("POST", path, body) }
