package app.chat2.palette

import androidx.compose.ui.graphics.Color

/**
 * The Kotlin screens' form of the chat palette ([app.chat2.ChatColors] holds the values as packed
 * longs for the Java composables), by role: the Java fields are named after other roles than the
 * ones their values serve (its `primary` is the page background, `success` the text colour...).
 */
object ChatColors {
    private val java = app.chat2.ChatColors.INSTANCE

    /** The Java fields hold Compose's packed colour value, not ARGB. */
    private fun packed(value: Long) = Color(value.toULong())

    /** #F4F6FA page background. */
    val background = packed(java.primaryColor)
    /** #111111 text. */
    val textPrimary = packed(java.successColor)
    val Text = textPrimary
    val Ink = textPrimary
    /** #888888 secondary text. */
    val textSecondary = packed(java.warningColor)
    /** #B2B2B2 placeholders. */
    val placeholder = packed(java.errorTextColor)
    val Gray500 = placeholder
    /** #07C160 accent: cursor, confirm buttons. */
    val accent = packed(java.backgroundColor)
    /** #E6E9F0 dividers. */
    val divider = packed(java.bubbleBackgroundColor)
    /** #E9ECF3 input bar. */
    val inputBar = packed(java.outlineColor)
    /** White: other members' and streaming bubbles. */
    val bubbleOther = packed(java.otherBubble())
}
