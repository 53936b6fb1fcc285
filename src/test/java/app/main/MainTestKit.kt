package app.main

import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import app.ScreenReader
import app.newAccount
import app.offMain
import com.garmevex.work.core.ServiceLocator
import stub.StubServer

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
    ScreenReader.waitForText(rule, "应用中心")
    return offMain { ServiceLocator.tokenStore.token() }!!
}
