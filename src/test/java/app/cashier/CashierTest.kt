/*
 * Tests the cashier screen's final step for paid orders: the customer signs, or signing is skipped
 * with a reason, and the order settles. paidOrder sets up the server side by seeding a staff
 * archive and a customer, then posting a fully paid order as a counter colleague. The UI tests
 * then open that order on CashierScreen and check the order fetched back from the server for
 * status, signature and commission. The last two tests call SignatureCanvas and the formatters
 * directly, without the server.
 */
package app.cashier

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.unit.IntSize
import app.ScreenHost
import app.ScreenReader
import app.account.waitFor
import app.account.waitForGone
import app.customer.addCustomer
import app.customer.colleague
import app.customer.orgOf
import app.customer.scrollTo
import app.customer.see
import app.customer.text
import app.customer.userOf
import app.schedule.admin
import app.schedule.seed
import app.send
import app.signIn
import app.startBackend
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.coroutines.Dispatchers
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stub.StubServer

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CashierTest {
    @get:Rule(order = 0) val host = ScreenHost()
    // the screens' coroutines resume on the main thread, as in the app (the rule's default resumes them where a reply arrives)
    @get:Rule(order = 1) val rule = createAndroidComposeRule<ComponentActivity>(Dispatchers.Main)

    /** A paid order for a customer, opened at the counter terminal by a colleague; its id and number. */
    private fun paidOrder(token: String, phone: String): Pair<String, String> {
        // The colleague signs in with its own phone in the caller's org. Its user id is used as
        // both the staff archive's user and the order's consultant.
        val org = server.orgOf(token)
        val counter = server.colleague(phone, org)
        val counterId = server.userOf(counter)
        // the consultant's staff archive, as the admin's archive dialog keeps it: 10 % commission
        server.seed(server.admin.entities(org, "staff"), "staff_id", "user_id" to counterId, "name" to "王顾问", "commission_rate_pct" to 10)
        // The customer's number is 138 plus the colleague phone's last eight digits, so
        // 13900001502 gives 13800001502.
        val customer = server.addCustomer(token, org, "李娜", "138" + phone.takeLast(8))
        // 19800 fen less the 1800 discount is 18000 due. The 10000 WeChat payment plus 8000 from
        // balance pays it exactly, so the order starts out paid and waiting for a signature.
        val order = server.send(
            "POST", "api/cashier/orgs/$org/orders",
            """{"customer_id":"$customer","room_no":"3号房",
               "items":[{"name_snapshot":"面部护理","unit_price_fen":19800,"qty":1,"discount_fen":1800}],
               "payments":[{"method":"wechat","amount_fen":10000},{"method":"balance","amount_fen":8000,"balance_type":"pay"}],
               "order_participants":[{"user_id":"$counterId","role_key":"consultant","role_label":"顾问","name":"王顾问","split_pct":100}]}""",
            counter,
        ).jsonObject
        return order.text("order_id") to order.text("order_no")
    }

    /**
     * Reads the order as the signed-in owner, not as the counter colleague.
     */
    private fun order(token: String, id: String): JsonObject =
        server.send("GET", "api/cashier/orgs/${server.orgOf(token)}/orders/$id", token = token).jsonObject

    @Test
    fun customerSignsAPaidOrder() {
        val token = server.signIn("13900001501")
        val (id, no) = paidOrder(token, "13900001502")
        // the cashier route's call (IndustryModule registers zhiyan/cashier with it)
        rule.setContent { MaterialTheme { CashierScreen.cashierScreen(onBack = {}) } }
        see(rule, no)
        ScreenReader.click(rule, no)
        see(rule, "订单已收款，等待顾客核对并签单确认")
        assertTrue(ScreenReader.texts(rule).any { it == "¥180.00" }) // 应收: 198.00 less the 18.00 discount
        ScreenReader.click(rule, "发起顾客签单")
        see(rule, "顾客签单确认")
        ScreenReader.click(rule, "确认签单")
        // Confirming before anything is drawn only prompts for a signature.
        see(rule, "请先手写签名")
        // A swipe across the pad draws one stroke, which is enough for confirmation to go through.
        rule.onNodeWithContentDescription("签名板").performTouchInput { swipe(Offset(40f, 40f), Offset(400f, 160f), 300) }
        ScreenReader.click(rule, "确认签单")
        see(rule, "签单完成，订单已结账（$no）")
        val settled = order(token, id)
        assertEquals("settled", settled.text("status"))
        val signature = settled["signature"]!!.jsonObject
        assertEquals("李娜", signature.text("signer_name"))
        // Exactly one upload's path must equal the signature's image URL, and its bytes must
        // decode as a bitmap.
        val png = server.uploads.files.values.single { signature.text("image_url") == it.path }.bytes
        assertTrue(BitmapFactory.decodeByteArray(png, 0, png.size) != null)
        ScreenReader.click(rule, "知道了")
        scrollTo(rule, "顾客手写签名确认")
        // settling made the consultant's commission: 10 % of the 180.00 due
        scrollTo(rule, "提成 · 1 条 · 合计 ¥18.00")
        val entry = settled["commission"]!!.jsonObject["entries"]!!.jsonArray.single().jsonObject
        // The commission entry goes to the order's creator, the counter colleague, and 10 % of
        // 18000 fen is 1800.
        assertEquals(settled.text("created_by"), entry.text("staff_user_id"))
        assertEquals("1800", entry.text("amount_fen"))
    }

    @Test
    fun searchThenSkipTheSignatureWithAReason() {
        val token = server.signIn("13900001503")
        val (_, other) = paidOrder(token, "13900001504")
        // Two orders, so the search can be seen to drop the other one.
        val (id, no) = paidOrder(token, "13900001505")
        rule.setContent { MaterialTheme { CashierScreen.cashierScreen(onBack = {}) } }
        see(rule, other)
        ScreenReader.type(rule, "搜索单号 / 顾客 / 手机号", no)
        ScreenReader.click(rule, "搜索")
        waitForGone(rule, other)
        ScreenReader.click(rule, no)
        see(rule, "订单已收款")
        ScreenReader.click(rule, "跳过签单")
        ScreenReader.click(rule, "确认跳过") // disabled without a reason: nothing is sent
        // The order is still pending on the server, which shows the skip was not sent.
        assertEquals("pending_sign", order(token, id).text("status"))
        ScreenReader.type(rule, "跳过原因（必填）", "顾客赶时间")
        ScreenReader.click(rule, "确认跳过")
        // Polls the server until the skip has settled the order.
        waitFor(rule) { order(token, id).text("status") == "settled" }
        val signature = order(token, id)["signature"]!!.jsonObject
        assertEquals("skipped", signature.text("mode"))
        assertEquals("顾客赶时间", signature.text("reason"))
        see(rule, "已跳过签单，订单已结账")
    }

    /** The pad's strokes become a white PNG, its longest side at most 720 px, as one line of Base64. */
    @Test
    fun signatureRendersAsScaledPngInOneLineOfBase64() {
        val canvas = SignatureCanvas()
        // 1440 × 900 has 1440 as its longer side, over the 720 limit, so it is halved to 720 ×
        // 450.
        canvas.canvasSize.value = IntSize(1440, 900)
        assertNull(canvas.renderToBase64()) // nothing drawn yet
        canvas.strokes.add(listOf(Offset(100f, 100f), Offset(1300f, 800f)))
        val text = canvas.renderToBase64()!!
        assertFalse(text.contains('\n'))
        val bytes = Base64.decode(text, Base64.DEFAULT)
        // Every PNG file starts with byte 0x89 followed by the letters PNG.
        assertEquals(0x89.toByte(), bytes[0])
        assertEquals("PNG", String(bytes, 1, 3))
        val image = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        assertEquals(720, image.width)
        assertEquals(450, image.height)
        // -1 is 0xFFFFFFFF, opaque white.
        assertEquals(-1, image.getPixel(700, 20)) // white away from the stroke
        // The stroke's midpoint, (700, 450), halves to (350, 225) in the scaled image.
        assertTrue(image.getPixel(350, 225) != -1) // on the stroke, halfway along
        canvas.canvasSize.value = IntSize(600, 400) // smaller than the limit: kept as it is
        val small = Base64.decode(canvas.renderToBase64()!!, Base64.DEFAULT)
        assertEquals(600, BitmapFactory.decodeByteArray(small, 0, small.size).width)
    }

    /** Money in fen as the cashier shows it; times, with 0 for none. */
    @Test
    fun amountsAndTimesRead() {
        // Amounts are in fen: 12345 is ¥123.45, 5 is ¥0.05, and a negative sign goes before the ¥.
        assertEquals("¥123.45", formatYuan(12345.0))
        assertEquals("¥0.05", formatYuan(5.0))
        assertEquals("-¥5.00", formatYuan(-500.0))
        assertEquals("—", formatTimestamp(0.0))
        assertTrue(formatTimestamp(1.7e9).matches(Regex("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")))
    }

    companion object {
        lateinit var server: StubServer
        @BeforeClass @JvmStatic fun start() { server = startBackend() }
        @AfterClass @JvmStatic fun stop() = server.shutdown()
    }
}
