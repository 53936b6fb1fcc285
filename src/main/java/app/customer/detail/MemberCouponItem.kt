/*
 * Renders one coupon entry as a title, a usage count line, a validity and source line, and a
 * status pill. The unlimited, state, usable and expired values are decided by the caller. This
 * composable only reads text fields from the coupon JSON and uses those values to choose wording
 * and pill colours.
 */
package app.customer.detail

import app.workcenter.ui.formatDate
import app.workcenter.ui.getJsonNumber
import app.workcenter.ui.getJsonString

import kotlinx.serialization.json.JsonObject

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text

class MemberCouponItem(
    private val coupon : JsonObject,
    private val unlimited : Boolean,
    private val state : String,
    private val usable : Boolean,
    private val expired : Boolean,
) {
    //优惠券的标题部分
    @Composable
    fun renderCoupon() {
        // 标题 + 套餐名后缀
        val bundleSuffix = getJsonString(coupon,"bundle_name").let { if (it.isBlank()) "" else "（$it）" }
        // The live name is preferred, and name_snapshot is used when it is blank. For example, a
        // blank live_name, name_snapshot "Facial" and bundle_name "Spring" give "Facial（Spring）".
        val couponName = getJsonString(coupon,"live_name").ifBlank { getJsonString(coupon,"name_snapshot") }
        Text(
            text       = couponName + bundleSuffix,
            fontWeight = FontWeight.Bold,
            fontSize   = 15.sp,
        )
        // 次数：无限次套餐显示"不限次 · 已做 N / 额度 M"，否则显示"剩余 N / M 次"。
        val remainText = if (unlimited) {
            // The unlimited branch reports used_qty instead of a remaining count. For example,
            // used 3 and total 10 show "不限次 · 已做 3 / 额度 10".
            val used  = getJsonNumber(coupon,"used_qty").toInt()
            val total = getJsonNumber(coupon,"total_qty").toInt()
            "不限次 · 已做 $used / 额度 $total"
        } else {
            val remain = getJsonNumber(coupon,"remain_qty").toInt()
            val total  = getJsonNumber(coupon,"total_qty").toInt()
            "剩余 $remain / $total 次"
        }
        Text(
            text       = remainText,
            color      = Color(0xFF1D4ED8),
            fontSize   = 14.sp,
        )
        // A valid_until of zero or below is treated as no expiry and prints "不限" without calling
        // formatDate.
        val validUntil = getJsonNumber(coupon,"valid_until")
        // Known source codes map to fixed labels. Any other value, including a blank one, is
        // printed unchanged.
        val sourceLabel = when (getJsonString(coupon,"source")) {
            "manual"     -> "手动发放"
            "rule"       -> "规则发放"
            "order"      -> "购买存入"
            "card_issue" -> "发卡赠送"
            else         -> getJsonString(coupon,"source")
        }
        Text(
            text = "有效期 ${if (validUntil > 0) formatDate(validUntil) else "不限"} · 来源 $sourceLabel",
            color = Color.Gray,
            fontSize = 12.sp,
        )
        //优惠券的状态
        val statusText = when {
            // The branch order matters: the exhausted and disabled states win over the flags. A
            // coupon that is both usable and expired gets its own label, and one that is neither
            // usable nor expired falls through to "已用完".
            state == "exhausted" -> "已用完"
            state == "disabled"  -> "已停用"
            usable && expired    -> "已过期·可继续用"
            usable               -> "可用"
            expired              -> "已过期"
            else                 -> "已用完"
        }
        // The pill colour depends only on usable, not on the chosen text, so an expired but usable
        // coupon stays green.
        pillWrapper(statusText,
            if (usable) 0xFFDCFCE7 else 0xFFF1F5F9,
            if (usable) 0xFF15803D else 0xFF64748B)
    }

}
