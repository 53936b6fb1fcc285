package app.schedule

import android.content.Context
import androidx.compose.runtime.MutableState
import com.garmevex.work.core.location.LocationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Fills the location form's latitude and longitude with the device's position. [locating] is true
 * while it runs (the form's button is disabled then); [summary] tells what was found or why not.
 */
fun fetchCurrentLocation(
    scope: CoroutineScope,
    context: Context,
    locating: MutableState<Boolean>,
    summary: MutableState<String?>,
    latitude: MutableState<String>,
    longitude: MutableState<String>,
) {
    locating.value = true
    summary.value = null
    scope.launch {
        val fix = runCatching { LocationProvider(context).currentLocation() }.getOrNull()
        if (fix == null) {
            summary.value = "定位失败，请确认已开启定位并授权，或手动填写经纬度"
        } else {
            latitude.value = String.format(Locale.US, "%.6f", fix.latitude)
            longitude.value = String.format(Locale.US, "%.6f", fix.longitude)
            summary.value = "已定位（精度约 ${fix.accuracy.toInt()} 米）"
        }
        locating.value = false
    }
}
