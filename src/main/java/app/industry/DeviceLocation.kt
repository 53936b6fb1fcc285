package app.industry

/**
 * One entry the industry module adds to the company grid (IndustryModule.lifecycleItems): the
 * route companyScreen answers, its title and the line under it.
 */
data class DeviceLocation(val route: String, val title: String, val subtitle: String)
