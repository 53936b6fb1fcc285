/*
 * The Kotlin forms of JsonFieldsKt's readers (the one real implementation, which the admin kit in
 * app.schedule also uses), under the names the work-center, cashier and customer screens import
 * from app.workcenter.ui: extensions (order.getString("k")) and two-argument functions.
 */
package app.workcenter.ui

import kotlinx.serialization.json.JsonObject

fun JsonObject.getString(key: String): String = JsonFieldsKt.getString(this, key)

@JvmName("getStringOf")
fun getString(obj: JsonObject?, key: String): String = obj?.let { JsonFieldsKt.getString(it, key) }.orEmpty()

fun JsonObject.getNumber(key: String): Double = JsonFieldsKt.getNumber(this, key)

@JvmName("getNumberOf")
fun getNumber(obj: JsonObject?, key: String): Double = obj?.let { JsonFieldsKt.getNumber(it, key) } ?: 0.0

fun JsonObject.getObject(key: String): JsonObject? = JsonFieldsKt.getObject(this, key)

@JvmName("getObjectOf")
fun getObject(obj: JsonObject?, key: String): JsonObject? = obj?.let { JsonFieldsKt.getObject(it, key) }

@Suppress("UNCHECKED_CAST")
fun JsonObject.getObjectList(key: String): List<JsonObject> = JsonFieldsKt.getObjectList(this, key) as List<JsonObject>

@JvmName("getObjectListOf")
fun getObjectList(obj: JsonObject?, key: String): List<JsonObject> = obj?.getObjectList(key).orEmpty()

fun formatDate(seconds: Double): String = JsonFieldsKt.formatDate(seconds)

fun formatDateTime(seconds: Double): String = JsonFieldsKt.formatDateTime(seconds)

fun getJsonString(obj: JsonObject?, key: String): String = getString(obj, key)

fun getJsonNumber(obj: JsonObject?, key: String): Double = getNumber(obj, key)

fun string(obj: JsonObject?, key: String): String = getString(obj, key)

fun jsonString(obj: JsonObject?, key: String): String = getString(obj, key)

fun jsonDouble(obj: JsonObject?, key: String): Double = getNumber(obj, key)
