package ai.raldaro.scl

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class AccountActivityTest : AppTestBase() {
    private fun open(): AccountActivity = start(AccountActivity::class.java).also { activity = it; waitFor("처음이에요 - 회사 가입") }

    private fun login(email: String, password: String) {
        type("이메일", email); type("비밀번호", password); tap("로그인")
    }

    /** The rule is also a note under the password field: said once more on the status line. */
    private fun ruleSaid() = waitUntil { texts(screen()).count { it == "비밀번호: ${AccountActivity.PW_RULE}" } == 2 }

    private fun finishedOk(a: Activity) = a.isFinishing && shadowOf(a).resultCode == Activity.RESULT_OK

    @Test
    fun passwordRuleNamesEachBrokenPart() {
        assertEquals(emptyList<String>(), AccountActivity.passwordProblem("abcd1234"))
        assertEquals(listOf("8자 이상"), AccountActivity.passwordProblem("abc1234"))
        assertEquals(listOf("영문"), AccountActivity.passwordProblem("12345678"))
        assertEquals(listOf("숫자"), AccountActivity.passwordProblem("abcdefgh"))
    }

    @Test
    fun loginKeepsTheAccountOrSaysBadLogin() {
        account("kim@nova.kr", "abcd1234")
        val a = open()
        login("kim@nova.kr", "wrong1234")
        waitFor(Account.message("bad_login"))
        login("kim@nova.kr", "abcd1234")
        waitUntil { finishedOk(a) }
        assertEquals("kim@nova.kr", Account.email(a))
        assertEquals("노바", a.getSharedPreferences("account", 0).getString("company", null))
    }

    @Test
    fun signupChecksEachFieldThenVerifiesTheCode() {
        open(); tap("처음이에요 - 회사 가입")
        fun submit(msg: String) { tap("인증번호 받기"); waitFor(msg) }
        type("이메일", "lee"); submit("이메일 주소를 확인해 주세요")
        type("이메일", "lee@nova.kr"); type("비밀번호", "short1"); tap("인증번호 받기"); ruleSaid()
        type("비밀번호", "abcd1234"); type("비밀번호 한 번 더", "abcd12345"); submit("비밀번호 두 칸이 다릅니다")
        type("비밀번호 한 번 더", "abcd1234"); submit("회사 이름을 넣어 주세요")
        type("회사 이름", "노바"); submit("필수 동의 두 가지에 체크해 주세요")
        assertNull(relay.lastCode("lee@nova.kr"))
        tap("(필수) 이용약관에 동의합니다"); tap("(필수) 개인정보 수집·이용에 동의합니다")
        submit("lee@nova.kr 로 인증번호를 보냈습니다")
        type("인증번호 6자리", "000000".takeIf { it != relay.lastCode("lee@nova.kr") } ?: "111111")
        tap("가입 완료"); waitFor(Account.message("bad_code"))
        type("인증번호 6자리", relay.lastCode("lee@nova.kr")!!)
        tap("가입 완료"); waitFor("설치 코드 받기")
        assertEquals("lee@nova.kr", Account.email(activity!!))
    }

    @Test
    fun forgotPasswordResetsItWithTheMailedCode() {
        account("park@nova.kr", "abcd1234")
        open()
        type("이메일", "typed@nova.kr"); tap("비밀번호 찾기"); tap("로그인으로 돌아가기")
        waitUntil { find(screen(), "typed@nova.kr") != null }
        type("이메일", "park@nova.kr"); tap("비밀번호 찾기"); tap("인증번호 받기")
        waitFor("park@nova.kr 로 인증번호를 보냈습니다")
        type("인증번호 6자리", relay.lastCode("park@nova.kr")!!)
        type("새 비밀번호", "onlyletters"); tap("비밀번호 바꾸기"); ruleSaid()
        type("새 비밀번호", "newpass99"); tap("비밀번호 바꾸기")
        waitFor("비밀번호를 바꿨습니다")
        waitUntil { find(screen(), "park@nova.kr") != null }
        login("park@nova.kr", "abcd1234"); waitFor(Account.message("bad_login"))
        login("park@nova.kr", "newpass99"); waitUntil { finishedOk(activity!!) }
    }

    @Test
    fun resendTurnsOnAfterAMinute() {
        account("choi@nova.kr", "abcd1234")
        open(); type("이메일", "choi@nova.kr"); tap("비밀번호 찾기"); tap("인증번호 받기")
        waitFor("choi@nova.kr 로 인증번호를 보냈습니다")
        val first = relay.lastCode("choi@nova.kr")
        assertTrue(find(screen(), "인증번호 다시 받기 (1분 뒤)")!!.isEnabled.not())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        tap("인증번호 다시 받기"); waitFor("다시 보냈습니다")
        assertNotEquals(first, relay.lastCode("choi@nova.kr"))
        (activity as AccountActivity).codeScreen("new@nova.kr", "signup")
        waitFor("new@nova.kr 로 인증번호를 보냈습니다")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        tap("인증번호 다시 받기"); waitFor("처음 화면에서 다시 신청해 주세요")
        waitFor("(필수) 이용약관에 동의합니다")
    }

    @Test
    fun termsAndPrivacyOpenTheConfigAddresses() {
        val a = open(); tap("처음이에요 - 회사 가입")
        tap("약관 보기")
        assertEquals("https://example.com/terms", shadowOf(a).nextStartedActivity.dataString)
        tap("개인정보처리방침 보기")
        val i = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, i.action); assertEquals("https://example.com/privacy", i.dataString)
    }

    @Test
    fun passwordAgainLeadsToThePcGuide() {
        Account.save(org.robolectric.RuntimeEnvironment.getApplication(), account("jung@nova.kr", "abcd1234"), "jung@nova.kr")
        val a = start(AccountActivity::class.java).also { activity = it }
        type("비밀번호", "abcd0000"); tap("확인"); waitFor(Account.message("bad_login"))
        type("비밀번호", "abcd1234"); tap("확인"); waitFor("설치 코드 받기")
        assertFalse(shows(Account.message("bad_login")))
        tap("설치 주소 보내기")
        val share = shadowOf(a).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("https://example.com/pc-setup.exe"))
        tap("설치 코드 받기"); waitFor("회사 PC 설치 코드")
        val code = texts(screen()).first { it.contains("1시간 안에") }.substringBefore("\n")
        assertTrue(code, code.matches(Regex("[0-9]{8}")))
        tap("복사")
        assertEquals(code, a.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        tap("마치기"); assertTrue(finishedOk(a))
    }

    @Test
    fun withTheRelayDownTheFormStillShows() {
        relay.stop()
        open(); login("kim@nova.kr", "abcd1234")
        waitFor(Account.message(null))
    }
}
