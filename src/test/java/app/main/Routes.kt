package app.main

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.performClick
import app.ScreenReader
import kotlin.math.abs

/**
 * Opens a route of the main screen as a user gets there (bottom bar, drawer, app center, the
 * workbench's menu, a list's row), starting from wherever the app is: first back to the 消息 tab.
 * A route with an id is given with its values (`chat/ID?name=TITLE`, `chat/ID/info` with the
 * chat's [label], `customer/ID` with the customer's name as [label]); a company grid route is
 * `company/ROUTE` with the grid entry's title as [label] (found through the grid's search). Tabs not in the bar are added through
 * 菜单栏管理 first, and one that is there is taken out when its route is the app center's
 * (work, customers).
 */
fun openRoute(rule: AndroidComposeTestRule<*, *>, route: String, label: String? = null) {
    home(rule)
    when {
        route == "tab/chat" -> {}
        route == "tab/spaces" -> ScreenReader.click(rule, "团队")
        route == "tab/apps" -> ScreenReader.click(rule, "应用中心")
        route == "tab/work" -> tab(rule, "工作中心")
        route == "tab/company" -> tab(rule, "企业管理")
        route == "tab/customers" -> tab(rule, "客户管理")
        route == "settings" -> drawer(rule, "设置")
        route == "settings/account" -> drawer(rule, "账号与安全")
        route == "account/promotion" -> drawer(rule, "推广中心")
        route == "account/orders" -> drawer(rule, "订单中心")
        route == "account/model-balance" -> drawer(rule, "模型余额")
        route == "company" -> drawer(rule, "管理企业")
        route.startsWith("company/") -> {
            drawer(rule, "管理企业")
            waitShown(rule, "企业概览")
            if (label != "企业概览") { // the grid is long: its search finds the entry
                ScreenReader.click(rule, "搜索")
                ScreenReader.type(rule, "搜索功能，如 请假、审批", label!!)
            }
            // the entry, not the search field that shows the same text
            val entry = androidx.compose.ui.test.hasText(label!!) and hasClickAction() and !androidx.compose.ui.test.hasSetTextAction()
            waitUntil(rule) { rule.onAllNodes(entry).fetchSemanticsNodes().isNotEmpty() }
            rule.onAllNodes(entry)[0].performClick()
        }
        route == "menu-manage" -> appCenter(rule, "菜单栏管理")
        route == "zhiyan/cashier" -> appCenter(rule, "收银台")
        route == "work" -> {
            withoutTab(rule, "工作中心")
            appCenter(rule, "工作中心")
        }
        route == "customers" -> {
            withoutTab(rule, "客户管理")
            appCenter(rule, "客户管理")
        }
        route == "work/tasks" || route == "work/attendance" -> {
            workbench(rule)
            ScreenReader.click(rule, if (route == "work/tasks") "我的任务" else "考勤打卡")
        }
        route.startsWith("customer/") -> {
            if ("客户管理" in barLabels(rule)) ScreenReader.click(rule, "客户管理") else appCenter(rule, "客户管理")
            waitShown(rule, label!!)
            ScreenReader.click(rule, label)
        }
        route.startsWith("chat/") -> {
            val title = label ?: java.net.URLDecoder.decode(route.substringAfter("name=", ""), "UTF-8")
            waitShown(rule, title)
            ScreenReader.click(rule, title)
            if (route.endsWith("/info")) {
                waitShown(rule, "更多")
                ScreenReader.click(rule, "更多")
            }
        }
        else -> error("no way to $route")
    }
    rule.waitForIdle()
}

/** Back to the 消息 tab, the start: back from each screen opened on top, then to the start. */
fun home(rule: AndroidComposeTestRule<*, *>) {
    repeat(8) {
        if (shows(rule, "新建会话")) return
        if ("消息" in barLabels(rule)) ScreenReader.click(rule, "消息") else pressBack(rule)
    }
    waitShown(rule, "新建会话")
}

/** The labels of the bottom bar shown now, left to right (empty where the screen has no bar). */
fun barLabels(rule: AndroidComposeTestRule<*, *>): List<String> {
    val items = rule.onAllNodes(androidx.compose.ui.test.SemanticsMatcher.keyIsDefined(SemanticsProperties.SelectableGroup))
        .fetchSemanticsNodes()
    val bar = items.maxByOrNull { it.boundsInWindow.top } ?: return emptyList()
    return bar.children.sortedBy { it.boundsInWindow.left }.mapNotNull { item -> texts(item).firstOrNull() }
}

private fun texts(n: SemanticsNode): List<String> =
    n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap(::texts)

private fun drawer(rule: AndroidComposeTestRule<*, *>, entry: String) {
    openDrawer(rule)
    ScreenReader.click(rule, entry)
}

private fun appCenter(rule: AndroidComposeTestRule<*, *>, entry: String) {
    ScreenReader.click(rule, "应用中心")
    waitShown(rule, entry)
    ScreenReader.click(rule, entry)
}

private fun workbench(rule: AndroidComposeTestRule<*, *>) {
    if ("工作中心" in barLabels(rule)) ScreenReader.click(rule, "工作中心") else appCenter(rule, "工作中心")
    waitShown(rule, "我的任务")
}

/** The bottom tab [label], added in 菜单栏管理 first when the bar lacks it. */
private fun tab(rule: AndroidComposeTestRule<*, *>, label: String) {
    if (label !in barLabels(rule)) {
        appCenter(rule, "菜单栏管理")
        clickInRow(rule, label, "添加")
        pressBack(rule)
        waitUntil(rule) { label in barLabels(rule) }
    }
    ScreenReader.click(rule, label)
}

/** Takes the bottom tab [label] out of the bar in 菜单栏管理 when it is there. */
private fun withoutTab(rule: AndroidComposeTestRule<*, *>, label: String) {
    if (label !in barLabels(rule)) return
    appCenter(rule, "菜单栏管理")
    clickInRow(rule, label, "移除")
    pressBack(rule)
    waitUntil(rule) { barLabels(rule).isNotEmpty() && label !in barLabels(rule) }
}

/** Clicks the button described as [button] in the row that shows [row] (菜单栏管理's rows). */
fun clickInRow(rule: AndroidComposeTestRule<*, *>, row: String, button: String) {
    waitShown(rule, row)
    val rowNode = rule.onAllNodes(androidx.compose.ui.test.hasText(row)).fetchSemanticsNodes()
        .last { it.boundsInWindow.width > 0f }
    val y = rowNode.boundsInWindow.center.y
    val buttons = rule.onAllNodes(hasContentDescription(button) and hasClickAction())
    val nodes = buttons.fetchSemanticsNodes()
    val index = nodes.indices.minByOrNull { abs(nodes[it].boundsInWindow.center.y - y) } ?: error("no $button by $row")
    buttons[index].performClick()
    rule.waitForIdle()
}
