package ai.raldaro.scl

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.GoogleSignIn
import stubs.Relay

class GoogleSignInTest : AppTestBase() {
    private fun signIn(email: String?, nonce: String? = null): AccountActivity {
        GoogleSignIn.register(RuntimeEnvironment.getApplication(), email, nonce)
        return start(AccountActivity::class.java).also { activity = it; tap("Google로 로그인") }
    }

    @Test
    fun newEmailGoesToThePcGuideAndAKnownOneFinishes() {
        signIn(null); waitFor("Google 로그인을 취소했습니다")
        GoogleSignIn.email = "han@gmail.com"; tap("Google로 로그인")
        waitFor("설치 코드 받기")
        assertFalse(shows("Google 로그인을 취소했습니다"))
        assertEquals("han@gmail.com", Account.email(activity!!))
        activity!!.getSharedPreferences("account", 0).edit().clear().commit()
        val again = signIn("han@gmail.com")
        waitUntil { again.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(again).resultCode)
    }

    @Test
    fun cancelledOrReplayedSignInIsRefused() {
        signIn(null)
        waitFor("Google 로그인을 취소했습니다")
        signIn("yoon@gmail.com", nonce = "not-issued")
        waitFor(Account.message("bad_google"))
    }

    @Test
    fun noClientIdNoButton() {
        relay.stop()
        relay = Relay(8790, "", "", "", "").start()
        activity = start(AccountActivity::class.java)
        waitFor("처음이에요 - 회사 가입")
        assertFalse(shows("Google로 로그인"))
    }
}
