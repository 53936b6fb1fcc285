package attendance

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.net.wifi.WifiManager
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import androidx.test.core.app.ApplicationProvider
import app.schedule.admin
import app.schedule.seed
import kotlinx.serialization.json.JsonObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import stub.AdminData
import stub.OrgRoutes
import stub.StubServer
import java.time.LocalDate
import java.time.ZoneId

private val app get() = ApplicationProvider.getApplicationContext<Application>()

/** Puts the device at ([lat], [lon]), with the location permission granted unless [grant] is false. */
fun placeDevice(lat: Double, lon: Double, grant: Boolean = true) {
    if (grant) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    val fix = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = lon
        accuracy = 10f
        time = System.currentTimeMillis()
    }
    shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
}

/** Connects the device to the WiFi named [ssid]. */
fun connectWifi(ssid: String) {
    val info = ShadowWifiInfo.newInstance()
    shadowOf(info).setSSID(ssid)
    shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(info)
}

/** Answers every permission request at once with [granted] (the system dialog, as the user answers it). */
fun permissionAnswer(granted: Boolean) = object : ActivityResultRegistryOwner {
    override val activityResultRegistry = object : ActivityResultRegistry() {
        override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?) {
            @Suppress("UNCHECKED_CAST")
            val asked = input as Array<String>
            if (granted) asked.forEach { shadowOf(app).grantPermissions(it) }
            dispatchResult(requestCode, asked.associateWith { granted })
        }
    }
}

val shanghai: ZoneId = ZoneId.of("Asia/Shanghai")

fun today(): LocalDate = LocalDate.now(shanghai)

/** A clock rule of [org] as the admin's rule editor saves it, covering everyone, made 40 days ago. */
fun StubServer.clockRule(org: OrgRoutes.Org, vararg fields: Pair<String, Any?>): JsonObject = seed(
    admin.rules(org.id), "rule_id",
    "name" to "门店班", "enabled" to true, "apply_all" to true, "rule_type" to "free",
    "work_days" to (1..7).toList(), "created_at" to AdminData.nowSec() - 40 * 86400, *fields,
)

/** A fixed rule of one period from 00:00 to 23:59 every day (so today's clock-in is always due). */
fun StubServer.allDayRule(org: OrgRoutes.Org, vararg fields: Pair<String, Any?>): JsonObject = clockRule(
    org, "rule_type" to "fixed", "periods" to listOf(mapOf("start" to "00:00", "end" to "23:59")),
    "late_grace_min" to 1440, *fields,
)
