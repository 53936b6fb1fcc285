/*
 * The admin kit (app.schedule, AdminKit.kt) under the names the work-center task screens import
 * from com.garmevex.work.ui.apps.
 */
package com.garmevex.work.ui.apps

import app.schedule.AsyncActionState
import app.schedule.RequestState
import kotlinx.serialization.json.JsonObject

typealias AsyncRunner = AsyncActionState

typealias ScheduleForm = RequestState

fun jsonObjectOf(vararg pairs: Pair<String, Any?>): JsonObject = app.schedule.jsonObjectOf(*pairs)

fun JsonObject.getDouble(key: String): Double = app.schedule.getDouble(this, key)

fun JsonObject.getFirstNonBlankString(vararg keys: String): String = app.schedule.getFirstNonBlankString(this, *keys)

fun Double.formatFullDateTimeOrDash(): String = app.schedule.formatFullDateTimeOrDash(this)
