/*
 * The company home grid's model under the names CompanyScreen.kt uses: an entry is a NavItem, a
 * section an InviteGroup, and the visit counts that order 常用功能 are NavUsageStats'.
 */
package app.company.invite

/** One cell of the grid: route, title, subtitle, icon, and whether it is shown. */
typealias HomeEntry = NavItem

/** A titled section of cells. */
typealias HomeSection = InviteGroup

val NavItem.visible: Boolean get() = enabled

@Suppress("UNCHECKED_CAST")
val InviteGroup.entries: List<NavItem> get() = items as List<NavItem>

/** Local visit counts of the grid's routes (kept in ServiceLocator.navPrefs), and the default quick routes. */
object EntryUsage {
    fun record(route: String) = NavUsageStats.INSTANCE.recordVisit(route)

    fun count(route: String): Int = NavUsageStats.INSTANCE.getVisitCount(route)

    val defaults: List<String> get() = NavUsageStats.routes
}
