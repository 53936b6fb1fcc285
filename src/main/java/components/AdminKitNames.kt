/*
 * The admin kit (app.schedule, AdminKit.kt) under the names and parameter names the employee
 * attendance screen imports from components.
 */
package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.schedule.AsyncActionState
import app.schedule.FormField
import app.schedule.HudMessage
import app.schedule.StatusBadge
import app.schedule.getStringList
import app.schedule.rememberAsyncActionState
import kotlinx.serialization.json.JsonObject

/**
 * Passes everything to app.schedule.FormDialog in the same order, but this screen's onCancel
 * becomes the kit's onDismiss, so closing the dialog by any way the kit counts as dismissal runs
 * onCancel.
 */
@Composable
fun FormDialog(
    title: String,
    fields: List<FormField>,
    initial: Map<String, String> = emptyMap(),
    submitLabel: String = "保存",
    busy: Boolean = false,
    onSubmit: (Map<String, String>) -> Unit,
    onCancel: () -> Unit,
) = app.schedule.FormDialog(title, fields, initial, submitLabel, busy, onSubmit = onSubmit, onDismiss = onCancel)

/**
 * Every argument goes to app.schedule.ConfirmDialog unchanged and in the same positional order, so
 * its parameter order must stay in step with the kit's.
 */
@Composable
fun ConfirmDialog(
    title: String,
    message: String,
    confirmLabel: String = "确定",
    destructive: Boolean = false,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) = app.schedule.ConfirmDialog(title, message, confirmLabel, destructive, onConfirm, onDismiss)

/**
 * Draws the kit's StatusBadge with the same text and color.
 */
@Composable
fun StatusTag(text: String, color: Color) = StatusBadge(text, color)

/**
 * Returns the state that rememberAsyncActionState keeps across recompositions.
 */
@Composable
fun rememberAsyncAction(): AsyncActionState = rememberAsyncActionState()

/**
 * Shows the action's outcome through the kit's HudMessage.
 */
@Composable
fun AsyncActionFeedback(action: AsyncActionState) = HudMessage(action)

/**
 * Reads [key] through the kit's getStringList.
 */
fun JsonObject.stringList(key: String): List<String> = getStringList(key)
