/*
 * Posts an empty JSON body to the install-code endpoint through the relay, passing true.
 */
package ai.raldaro.scl

import org.json.JSONObject

internal fun installCodeRequest(
    activity: AccountActivity
) = activity.relay.call("POST", "/v1/account/install-code", JSONObject(), true)
