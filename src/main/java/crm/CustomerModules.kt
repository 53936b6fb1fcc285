/*
 * The company grid's customer modules that an industry adds (CompanyScreen shows their entries
 * in 客户管理 and hands any route it doesn't know to Screen).
 */
package crm

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.industry.DeviceLocation
import app.industry.IndustryModule

object CustomerModules {
    /** The industry module's entries: route, title and subtitle. */
    @Suppress("UNCHECKED_CAST")
    val entries: List<DeviceLocation> get() = IndustryModule.INSTANCE.lifecycleItems as List<DeviceLocation>

    /** The module screen of [route]; a route no module answers shows nothing. */
    @Composable
    fun Screen(route: String, back: () -> Unit) {
        IndustryModule.INSTANCE.companyScreen(route, back, currentComposer, 0)
    }
}
