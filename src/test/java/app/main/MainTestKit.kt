package app.main

import android.os.Looper
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import app.ScreenReader
import app.newAccount
import app.offMain
import com.garmevex.work.core.ServiceLocator
import org.robolectric.Shadows.shadowOf
import stub.StubServer
import java.time.Duration

/**
 * Logs in through the login screen as [phone] (an account the server registers first, with an
 * org of its own named [orgName] unless null) and waits for the main screen; returns the token.
 */
fun StubServer.logIn(
    rule: AndroidComposeTestRule<*, *>,
    phone: String,
    nickname: String = "用户" + phone.takeLast(4),
    orgName: String? = "测试门店",
): String {
    if (account(phone) == null) newAccount(phone, nickname, orgName)
    ScreenReader.type(rule, "手机号", phone)
    ScreenReader.type(rule, "密码", "secret1")
    ScreenReader.click(rule, "登录")
    waitShown(rule, "应用中心")
    return offMain { ServiceLocator.tokenStore.token() }!!
}

fun shownTexts(rule: AndroidComposeTestRule<*, *>): List<String> = ScreenReader.shownTexts(rule)

fun shows(rule: AndroidComposeTestRule<*, *>, text: String): Boolean = shownTexts(rule).any { it.contains(text) }

/** Waits, letting the main thread take the server's replies, until [text] is on screen. */
fun waitShown(rule: AndroidComposeTestRule<*, *>, text: String, timeoutMs: Long = 15_000) = waitUntil(rule, timeoutMs) { shows(rule, text) }

fun waitGone(rule: AndroidComposeTestRule<*, *>, text: String, timeoutMs: Long = 15_000) = waitUntil(rule, timeoutMs) { !shows(rule, text) }

fun waitUntil(rule: AndroidComposeTestRule<*, *>, timeoutMs: Long = 15_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out; on screen: ${shownTexts(rule)}" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(10)
    }
}

/** The system back, as the user presses it. */
fun pressBack(rule: AndroidComposeTestRule<*, *>) {
    rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
    rule.waitForIdle()
}

/** Opens the drawer with the chat list's menu button (the 消息 tab shows it). */
fun openDrawer(rule: AndroidComposeTestRule<*, *>) {
    ScreenReader.click(rule, "菜单")
    waitShown(rule, "当前企业 · 点击切换")
}
