/*
 * The admin kit's JSON readers and date helpers (app.schedule, AdminKit.kt) under the short names
 * the follow-up records import from app.util.
 */
package app.util

import app.schedule.getDouble
import app.schedule.getObject
import app.schedule.getObjectList
import app.schedule.getString
import kotlinx.serialization.json.JsonObject

fun JsonObject.arr(key: String): List<JsonObject> = getObjectList(key)

fun JsonObject.obj(key: String): JsonObject? = getObject(key)

fun JsonObject.num(key: String): Double = getDouble(key)

fun JsonObject.str(key: String): String = getString(key)

fun formatDate(seconds: Double): String = app.workcenter.ui.JsonFieldsKt.formatDate(seconds)

fun formatDateTime(seconds: Double): String = app.schedule.formatDateTime(seconds)
