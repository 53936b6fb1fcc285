/*
 * The app center (应用中心) as its Kotlin callers call it: RouteKeyContent hands the key of the
 * tapped entry to onOpenRoute. The screen itself is the decompiled AppCenterScreenKt.
 */
package app.workcenter.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

@Composable
fun AppCenterScreen(onOpenRoute: (String) -> Unit) = AppCenterScreenKt.AppCenterScreen(onOpenRoute, currentComposer, 0)
