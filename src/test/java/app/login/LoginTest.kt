/*
 * Runs the real MainActivity's login screen against a stub backend: sending a code, registering
 * with it, logging in, and a wrong password. Success is judged by the token store in
 * ServiceLocator, polled through waitForToken, and by the stub server's account and push-token
 * records. Each test uses its own phone number, and the token is cleared after every test so the
 * next one starts signed out.
 */
package app.login

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.MainActivity
import app.ScreenReader
import app.newAccount
import app.offMain
import app.startBackend
import com.garmevex.work.core.ServiceLocator
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stub.StubServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginTest {
    /**
     * Uses the whole activity, so the app's own start screen and navigation are under test.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Clearing the token after each test keeps a session from carrying over to the next.
     */
    @After
    fun logout() = store { ServiceLocator.tokenStore.clear() }

    /**
     * Runs a token-store suspend call through offMain and returns its result.
     */
    private fun <T> store(block: suspend () -> T): T = offMain(block)

    private fun waitForToken(): String {
        // Polls for up to 10 seconds until a token has been saved.
        rule.waitUntil(10_000) { store { ServiceLocator.tokenStore.token() } != null }
        return store { ServiceLocator.tokenStore.token() }!!
    }

    private fun sendCode(phone: String): String {
        ScreenReader.click(rule, "注册")
        ScreenReader.type(rule, "手机号", phone)
        ScreenReader.click(rule, "获取验证码")
        ScreenReader.waitForText(rule, "测试环境")
        // The code is read from the shown message: the digits after the test-environment label
        // become the code typed next.
        return Regex("测试环境：(\\d+)").find(ScreenReader.texts(rule).joinToString("\n"))!!.groupValues[1]
    }

    private fun register(phone: String, password: String) {
        val code = sendCode(phone)
        ScreenReader.type(rule, "验证码", code)
        ScreenReader.type(rule, "设置密码（至少 6 位）", password)
        ScreenReader.type(rule, "昵称（选填）", "小王")
        // Registration counts as done only once a token is stored.
        ScreenReader.click(rule, "注册并登录")
        waitForToken()
    }

    @Test
    fun sendingACodeShowsTheTestCode() {
        val code = sendCode("13800000001")
        assertTrue(ScreenReader.texts(rule).contains("验证码已发送（测试环境：$code）"))
    }

    @Test
    fun registerWithACodeCreatesTheAccount() {
        register("13800000002", "secret1")
        val account = server.account("13800000002")
        assertNotNull(account)
        assertEquals("小王", account!!.nickname)
        assertEquals("owner", account.role)
        // The saved session must carry the new account's user id.
        val state = store { ServiceLocator.tokenStore.authState.first() }!!
        assertEquals(account.userId, state.userId)
        // the push registration reaches the server once the session is saved
        rule.waitUntil(10_000) { server.pushTokens.values.any { it["user_id"].toString().contains(state.userId) } }
    }

    /** An account made through the server's own API, as another device would. */
    private fun registerOnServer(phone: String) = server.newAccount(phone, orgName = null)

    private fun logIn(phone: String, password: String) {
        ScreenReader.type(rule, "手机号", phone)
        ScreenReader.type(rule, "密码", password)
        ScreenReader.click(rule, "登录")
    }

    @Test
    fun logInStoresTheToken() {
        registerOnServer("13800000003")
        logIn("13800000003", "secret1")
        val token = waitForToken()
        // The stored token must map, on the server, to the account just logged in.
        assertEquals(server.account("13800000003")!!.userId, server.userIdForToken(token))
    }

    @Test
    fun aWrongPasswordShowsItsMessage() {
        registerOnServer("13800000004")
        logIn("13800000004", "wrong-pw")
        ScreenReader.waitForText(rule, "手机号或密码错误")
        // A rejected login leaves no token behind.
        assertEquals(null, store { ServiceLocator.tokenStore.token() })
    }

    /**
     * One stub backend serves all tests of the class: started once before the first and shut down
     * after the last.
     */
    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = startBackend()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.shutdown()
    }
}
