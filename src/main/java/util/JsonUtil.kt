/*
 * The admin kit's JSON readers (app.schedule, AdminKit.kt) as the Java class util.JsonUtil that the
 * employee attendance code calls.
 */
@file:JvmName("JsonUtil")

package util

import kotlinx.serialization.json.JsonObject

fun getBooleanOrFalse(obj: JsonObject?, key: String): Boolean = app.schedule.getBooleanOrFalse(obj, key)

fun getDouble(obj: JsonObject?, key: String): Double = app.schedule.getDouble(obj, key)

fun getInt(obj: JsonObject?, key: String): Int = app.schedule.getInt(obj, key)

fun getFirstNonBlankString(obj: JsonObject?, key: String): String = app.schedule.getFirstNonBlankString(obj, key)

fun getObjectList(obj: JsonObject?, key: String): List<JsonObject> = app.schedule.getObjectList(obj, key)

fun getStringList(obj: JsonObject?, key: String): List<String> = app.schedule.getStringList(obj, key)
