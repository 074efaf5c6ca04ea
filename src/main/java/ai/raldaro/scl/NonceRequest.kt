/*
 * Posts an empty JSON body to the nonce endpoint through the activity's relay.
 */
package ai.raldaro.scl

import org.json.JSONObject

internal fun nonceRequest(
    activity: AccountActivity
) = activity.relay.call("POST", "/v1/account/nonce", JSONObject())
