package app.ui.account

import com.garmevex.work.core.net.PromoCommissionDto
import com.garmevex.work.core.net.PromoInviteDto
import com.garmevex.work.core.net.PromoOverviewDto
import com.garmevex.work.core.net.PromoWithdrawalDto

/** What the promotion page loads: the overview and the first page of each record list. */
data class PromoPageData(
    val overview: PromoOverviewDto,
    val invites: List<PromoInviteDto>,
    val commissions: List<PromoCommissionDto>,
    val withdrawals: List<PromoWithdrawalDto>,
)

/** The invite records one card lists. */
class PromoInviteList(val items: List<PromoInviteDto>)

/**
 * A usage range of the model balance page: [days] whole Shanghai days from [offsetDays] days
 * before today's midnight; the short range is charted by the hour, the others by the day.
 */
enum class UsageRange(val label: String, val hourly: Boolean, val days: Int, val offsetDays: Int) {
    D1("今天", true, 1, 0),
    D7("近7天", false, 7, -6),
    D30("近30天", false, 30, -29),
}

/** One bar of a usage chart: its axis label and value. */
data class ChartBucket(val label: String, val value: Double)

typealias UsageDataPoint = ChartBucket
