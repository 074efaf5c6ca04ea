/*
 * Posts the given body to the Google account endpoint through the activity's relay.
 */
package ai.raldaro.scl

import org.json.JSONObject

internal fun googleRequest(
    activity: AccountActivity,
    body: JSONObject,
) = activity.relay.call("POST", "/v1/account/google", body)
