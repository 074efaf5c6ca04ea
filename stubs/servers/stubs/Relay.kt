// Replacement for the account relay server, which cannot be had here (not the real service): every call of
// the app's RelayApi, worked out in memory from what was sent. Mail cannot be had either: a mailed code is a log line,
// and lastCode(email) gives the last code mailed to an address. A Google ID token is read as an unsigned JWT
// (the stand-in in GoogleSignIn.kt makes them): its nonce must be one this relay issued and unused, its aud the
// client id given here.
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

class Relay(
    port: Int,
    private val clientId: String,
    private val termsUrl: String,
    private val privacyUrl: String,
    private val pcUrl: String,
) {
    private class Acct(var password: String, val company: String, val name: String)

    private val accounts = HashMap<String, Acct>()
    private val pending = HashMap<String, Acct>()        // sign-ups waiting for their code
    private val codes = HashMap<String, String>()        // "signup:email" or "reset:email" -> mailed code
    private val lastCodes = HashMap<String, String>()
    private val tokens = HashMap<String, String>()       // token -> email
    private val nonces = HashSet<String>()
    private val installCodes = HashMap<String, Pair<String, Long>>() // code -> (email, valid until)
    private val random = SecureRandom()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    init {
        server.createContext("/") { handle(it) }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    @Synchronized
    fun lastCode(email: String) = lastCodes[email]

    private fun handle(ex: HttpExchange) {
        val (status, body) = try {
            synchronized(this) { route(ex) }
        } catch (e: JSONException) {
            fail(400, "bad_request")
        }
        val bytes = body.toString().toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun route(ex: HttpExchange): Pair<Int, JSONObject> {
        val text = ex.requestBody.readBytes().decodeToString()
        val b = if (text.isBlank()) JSONObject() else JSONObject(text)
        val me = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.let { tokens[it] }
        return when ("${ex.requestMethod} ${ex.requestURI.path}") {
            "GET /v1/version" -> ok(JSONObject().put("pc", JSONObject().put("url", pcUrl)))
            "GET /v1/account/config" -> ok(JSONObject().put("google_signin_client_id", clientId)
                .put("terms_url", termsUrl).put("privacy_url", privacyUrl))
            "POST /v1/account/signup/start" -> {
                val email = b.getString("email")
                val password = b.getString("password")
                when {
                    email in accounts -> fail(409, "email_taken")
                    !email.contains('@') || weak(password) || b.optString("company").isEmpty() -> fail(400, "bad_request")
                    else -> {
                        pending[email] = Acct(password, b.getString("company"), b.optString("name"))
                        mail("signup", email)
                        ok()
                    }
                }
            }
            "POST /v1/account/signup/verify" -> {
                val email = b.getString("email")
                val acct = pending[email]
                if (acct == null || !useCode("signup", email, b.getString("code"))) fail(400, "bad_code")
                else {
                    pending.remove(email)
                    accounts[email] = acct
                    signedIn(email)
                }
            }
            "POST /v1/account/login" -> {
                val email = b.getString("email")
                if (accounts[email]?.password == b.getString("password")) signedIn(email) else fail(401, "bad_login")
            }
            "POST /v1/account/password/forgot" -> {
                val email = b.getString("email")
                if (email !in accounts) fail(404, "no_account") else ok().also { mail("reset", email) }
            }
            "POST /v1/account/password/reset" -> {
                val email = b.getString("email")
                val password = b.getString("password")
                when {
                    weak(password) -> fail(400, "weak_password")
                    !useCode("reset", email, b.getString("code")) -> fail(400, "bad_code")
                    else -> ok().also { accounts.getValue(email).password = password }
                }
            }
            "POST /v1/account/nonce" -> ok(JSONObject().put("nonce", UUID.randomUUID().toString().also { nonces += it }))
            "POST /v1/account/google" -> google(b.getString("id_token"), b.getString("nonce"))
            "POST /v1/account/install-code" -> if (me == null) fail(401, "unauthorized") else {
                val code = "%08d".format(random.nextInt(100_000_000))
                installCodes[code] = me to System.currentTimeMillis() + 3_600_000
                ok(JSONObject().put("code", code))
            }
            "GET /v1/account/me" -> if (me == null) fail(401, "unauthorized") else accounts.getValue(me).let {
                ok(JSONObject().put("email", me).put("company", it.company).put("name", it.name))
            }
            else -> fail(404, "not_found")
        }
    }

    private fun google(idToken: String, nonce: String): Pair<Int, JSONObject> {
        val claims = runCatching {
            JSONObject(String(Base64.getUrlDecoder().decode(idToken.split('.')[1])))
        }.getOrNull()
        if (claims == null || claims.optString("aud") != clientId || claims.optString("nonce") != nonce ||
            !nonces.remove(nonce)) return fail(401, "bad_google")
        val email = claims.getString("email")
        val new = email !in accounts
        if (new) accounts[email] = Acct(UUID.randomUUID().toString(), "", claims.optString("name"))
        return signedIn(email).also { it.second.put("new", new) }
    }

    private fun weak(p: String) = p.length < 8 || p.none { it in 'a'..'z' || it in 'A'..'Z' } || p.none { it in '0'..'9' }

    private fun mail(purpose: String, email: String) {
        val code = "%06d".format(random.nextInt(1_000_000))
        codes["$purpose:$email"] = code
        lastCodes[email] = code
        println("[relay] mail to $email: 인증번호 $code")
    }

    private fun useCode(purpose: String, email: String, code: String) = codes.remove("$purpose:$email", code)

    private fun signedIn(email: String): Pair<Int, JSONObject> {
        val token = UUID.randomUUID().toString()
        tokens[token] = email
        return ok(JSONObject().put("token", token).put("email", email))
    }

    private fun ok(json: JSONObject = JSONObject()) = 200 to json

    private fun fail(status: Int, error: String) = status to JSONObject().put("error", error)
}
