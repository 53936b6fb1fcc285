/*
 * Drives the customer detail screen from the industry module through a real Compose rule against a
 * stub backend, and checks each UI step against the server's stored data. Every test signs in with
 * its own phone number, so each works in a fresh org on the one StubServer the class shares. A
 * test seeds a customer through the API, renders the detail with showDetail, taps through
 * ScreenReader by visible text, then polls the server with waitFor before asserting. The screen's
 * labels and the server's JSON field names are the contract between the two sides.
 */
package app.customer

import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.ScreenHost
import app.ScreenReader
import app.account.retype
import app.account.waitFor
import app.account.waitForGone
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performSemanticsAction
import app.industry.IndustryModule
import app.send
import app.signIn
import app.startBackend
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.coroutines.Dispatchers
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stub.StubServer

/** 顾客详情: the customer route's screen (IndustryModule's title bar lambda) and its tabs. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CustomerDetailTest {
    /**
     * Order 0 makes this rule wrap the compose rule, so it is set up before the content exists and
     * torn down after it.
     */
    @get:Rule(order = 0) val host = ScreenHost()
    // the screens' coroutines resume on the main thread, as in the app (the rule's default resumes them where a reply arrives)
    @get:Rule(order = 1) val rule = createAndroidComposeRule<ComponentActivity>(Dispatchers.Main)

    /** The customer/{customerId}?follow= route's call. */
    private fun showDetail(id: String, follow: Boolean) = rule.setContent {
        // composableOf only casts the module's lambda to the (id, follow, callback) composable
        // type; a wrong shape fails when it is invoked, not here.
        val detail: @Composable (String, Boolean, () -> Unit) -> Unit = composableOf(IndustryModule.INSTANCE.titleBarLambda)
        MaterialTheme { detail(id, follow) {} }
    }

    /**
     * Reads the "items" array of a GET reply; the !! fails the test outright if the reply has no
     * items.
     */
    private fun items(token: String, path: String): List<JsonObject> =
        server.send("GET", path, token = token).jsonObject["items"]!!.jsonArray.map { it.jsonObject }

    @Test
    fun baseInfoEditsAFieldAndTagsTheCustomer() {
        val token = server.signIn("13900001801")
        val org = server.orgOf(token)
        // The tag is made through the API first, so the picker has it to offer and its id can be
        // compared with the customer's tag_ids.
        val tag = server.send("POST", "api/crm/orgs/$org/customer-tags", """{"name":"高意向"}""", token).jsonObject.text("tag_id")
        // The extra JSON adds a WeCom friend link and a WeCom tag, which the screen must show as
        // the friend row and the tag text checked at the end.
        val id = server.addCustomer(token, org, "赵六", "13811130001",
            "\"wecom_links\":[{\"link_type\":\"friend\",\"name\":\"赵六微信\"}],\"wecom_tags\":[\"老客\"]")
        showDetail(id, false)
        see(rule, "编号")
        ScreenReader.click(rule, "编号")
        see(rule, "编辑编号")
        retype(rule, "编号", "VIP-001")
        ScreenReader.click(rule, "保存")
        // Polls the server until the new code is stored, so the screen check that follows sees the
        // reloaded value.
        waitFor(rule) { server.customer(org, id).text("code") == "VIP-001" }
        see(rule, "VIP-001")
        scrollTo(rule, "好友：赵六微信")
        scrollTo(rule, "＋ 添加")
        ScreenReader.click(rule, "＋ 添加")
        ScreenReader.click(rule, "高意向")
        // The confirm button carries the number of picked tags, here 1.
        ScreenReader.click(rule, "确定（1）")
        see(rule, "高意向  ×")
        // Exactly the one created tag is attached; a duplicate or extra id would fail the list
        // comparison.
        assertEquals(listOf(tag), server.customer(org, id)["tag_ids"]!!.jsonArray.map { it.jsonPrimitive.content })
        assertTrue(ScreenReader.texts(rule).contains("老客"))
    }

    @Test
    fun openedToFollowUpSavesTheFollowUpWithItsNextVisit() {
        val token = server.signIn("13900001802")
        val org = server.orgOf(token)
        val id = server.addCustomer(token, org, "钱七", "13811130002")
        // follow = true opens the screen straight into the new follow-up dialog.
        showDetail(id, true)
        see(rule, "新增跟进")
        ScreenReader.type(rule, "聊了什么、客户的想法 / 顾虑、下一步打算…", "想了解祛斑项目")
        ScreenReader.click(rule, "有意向")
        // below the dialog's fold, in a row that scrolls sideways: tapped through its click action
        rule.onNode(hasText("明天") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        // The quick pick sets tomorrow at 10:00: now plus 86400000 ms (24 hours) formatted as
        // yyyy-MM-dd, then " 10:00".
        see(rule, java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(java.util.Date(System.currentTimeMillis() + 86400000L)) + " 10:00")
        ScreenReader.click(rule, "保存")
        // Waits for the follow record on the server before checking that the dialog closed and the
        // list shows it.
        waitFor(rule) { items(token, "api/crm/orgs/$org/customers/$id/activities?type_filter=follow").isNotEmpty() }
        waitForGone(rule, "新增跟进")
        see(rule, "想了解祛斑项目")
        // single also proves the save made one record and not two.
        val saved = items(token, "api/crm/orgs/$org/customers/$id/activities?type_filter=follow").single()
        assertEquals("interested", saved.text("result"))
        // Tomorrow at 10:00:00.000 local time, in epoch seconds as next_visit_at stores it; run at
        // 15:20 on one day, it is 10:00 on the next.
        val tomorrow10 = java.util.Calendar.getInstance().apply {
            add(java.util.Calendar.DAY_OF_YEAR, 1); set(java.util.Calendar.HOUR_OF_DAY, 10); set(java.util.Calendar.MINUTE, 0)
            set(java.util.Calendar.SECOND, 0); set(java.util.Calendar.MILLISECOND, 0)
        }.timeInMillis / 1000
        // The record's JSON is the failure message, so a wrong timestamp shows the whole saved
        // object.
        assertEquals("$saved", tomorrow10, saved.text("next_visit_at").toLong())
    }

    @Test
    fun plansArchiveAndMemberTabs() {
        val token = server.signIn("13900001803")
        val org = server.orgOf(token)
        // One active card and one coupon with 3 of 10 uses left; no balances are given, so the
        // member tab shows its empty-balance text.
        val id = server.addCustomer(token, org, "孙八", "13811130003",
            "\"cards\":[{\"name\":\"黄金卡\",\"level\":2,\"card_no\":\"C0001\",\"status\":\"active\"}]," +
                "\"coupons\":[{\"live_name\":\"补水护理\",\"remain_qty\":3,\"total_qty\":10,\"source\":\"order\",\"usable\":true}]")
        showDetail(id, false)
        see(rule, "会员权益")
        ScreenReader.click(rule, "会员权益")
        see(rule, "黄金卡")
        assertTrue(ScreenReader.texts(rule).contains("暂无余额"))
        scrollTo(rule, "剩余 3 / 10 次")
        ScreenReader.click(rule, "计划")
        ScreenReader.click(rule, "新建计划")
        ScreenReader.type(rule, "标题", "下月复购提醒")
        ScreenReader.click(rule, "保存")
        see(rule, "进行中")
        assertTrue(ScreenReader.texts(rule).contains("下月复购提醒"))
        ScreenReader.click(rule, "完成")
        // Tapping done must reach the server as status "done" before the label changes to
        // completed.
        waitFor(rule) { items(token, "api/crm/orgs/$org/customers/$id/plans").single().text("status") == "done" }
        see(rule, "已完成")
        ScreenReader.click(rule, "档案")
        ScreenReader.click(rule, "记录")
        ScreenReader.click(rule, "咨询记录")
        ScreenReader.type(rule, "内容", "咨询了光子嫩肤")
        ScreenReader.click(rule, "保存")
        // The record dialog is titled with its kind; its closing marks the save as finished.
        waitForGone(rule, "记录 · 咨询记录")
        see(rule, "咨询了光子嫩肤")
        val record = items(token, "api/crm/orgs/$org/customers/$id/activities").single()
        // The record's type is stored as the chosen kind's label.
        assertEquals("咨询记录", record.text("type"))
    }

    /**
     * One stub backend serves all tests of the class: started once before the first and shut down
     * after the last.
     */
    companion object {
        lateinit var server: StubServer
        @BeforeClass @JvmStatic fun start() { server = startBackend() }
        @AfterClass @JvmStatic fun stop() = server.shutdown()
    }
}
