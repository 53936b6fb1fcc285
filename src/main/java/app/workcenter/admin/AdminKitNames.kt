/*
 * The admin kit (app.schedule, AdminKit.kt) under the names the staff profile cards import from
 * app.workcenter.admin.
 */
package app.workcenter.admin

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.schedule.formatFullDateTimeOrDash
import app.schedule.getDouble
import app.schedule.getString
import kotlinx.serialization.json.JsonObject

/**
 * Forwards both strings unchanged to app.schedule.KvLine.
 */
@Composable
fun KvLine(label: String, value: String) = app.schedule.KvLine(label, value)

/**
 * Forwards modifier and content to app.schedule.CardBlock; the modifier defaults to a bare
 * Modifier.
 */
@Composable
fun CardBlock(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) =
    app.schedule.CardBlock(modifier, content)

/**
 * Reads key through the admin kit's getString.
 */
fun JsonObject.str(key: String): String = getString(key)

/**
 * Reads key through the admin kit's getDouble.
 */
fun JsonObject.double(key: String): Double = getDouble(key)

/**
 * Formats through formatFullDateTimeOrDash.
 */
fun fullDateTimeOrDash(seconds: Double): String = formatFullDateTimeOrDash(seconds)
