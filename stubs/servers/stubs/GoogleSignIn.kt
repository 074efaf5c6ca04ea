// Plain stand-in for Google's sign-in service (not rebuilt here): a CredentialProvider that answers a
// GetGoogleIdOption with a GoogleIdTokenCredential for the account in its settings. The ID token is an unsigned
// JWT carrying the requested nonce, the client id (aud) and the email. register() lists it with Robolectric's
// package manager, with the credential service off; the app's code and manifest do not name it.
package stubs

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.CancellationSignal
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.util.Base64
import java.util.concurrent.Executor
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager

class GoogleSignIn(@Suppress("UNUSED_PARAMETER") context: Context) : CredentialProvider {
    companion object {
        /** The Google account that signs in; null: the user closes the account picker. */
        var email: String? = null

        /** When set, the token carries this nonce instead of the requested one (a replayed token). */
        var nonce: String? = null

        fun register(context: Context, email: String?, nonce: String? = null) {
            this.email = email
            this.nonce = nonce
            ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
            shadowOf(context.packageManager).addOrUpdateService(ServiceInfo().apply {
                packageName = context.packageName
                name = "GoogleSignInService"
                metaData = Bundle().apply {
                    putString("androidx.credentials.CREDENTIAL_PROVIDER_KEY", GoogleSignIn::class.java.name)
                }
            })
        }
    }

    override fun isAvailableOnDevice() = true

    override fun onGetCredential(
        context: Context, request: GetCredentialRequest, cancellationSignal: CancellationSignal?,
        executor: Executor, callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
    ) {
        val option = request.credentialOptions.filterIsInstance<GetGoogleIdOption>().firstOrNull()
        val account = email
        if (option == null || account == null) {
            return executor.execute { callback.onError(GetCredentialCancellationException("no account chosen")) }
        }
        val claims = JSONObject().put("aud", option.serverClientId).put("nonce", nonce ?: option.nonce)
            .put("email", account)
        val b64 = Base64.getUrlEncoder().withoutPadding()
        val token = listOf(JSONObject().put("alg", "none").toString(), claims.toString())
            .joinToString(".", postfix = ".") { b64.encodeToString(it.toByteArray()) }
        val credential = GoogleIdTokenCredential.Builder().setId(account).setIdToken(token).build()
        executor.execute { callback.onResult(GetCredentialResponse(credential)) }
    }

    override fun onCreateCredential(
        context: Context, request: CreateCredentialRequest, cancellationSignal: CancellationSignal?,
        executor: Executor, callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>,
    ) = executor.execute { callback.onError(CreateCredentialUnsupportedException()) }

    override fun onClearCredential(
        request: ClearCredentialStateRequest, cancellationSignal: CancellationSignal?,
        executor: Executor, callback: CredentialManagerCallback<Void?, ClearCredentialException>,
    ) = executor.execute { callback.onResult(null) }
}
