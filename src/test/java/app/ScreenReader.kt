package app

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Reads what the screen shows, acts on it by label, and takes screenshots. */
object ScreenReader {
    fun texts(rule: AndroidComposeTestRule<*, *>): List<String> {
        rule.waitForIdle()
        val out = mutableListOf<String>()
        fun walk(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.ContentDescription)?.let { out += it }
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            n.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.text.isNotEmpty()) out += it.text }
            n.children.forEach(::walk)
        }
        rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::walk)
        return out
    }

    /**
     * The texts of what is on screen now, in the window: a closed drawer's texts, composed beside
     * it, are not among them.
     */
    fun shownTexts(rule: AndroidComposeTestRule<*, *>): List<String> {
        rule.waitForIdle()
        val out = mutableListOf<String>()
        fun walk(n: SemanticsNode) {
            val b = n.boundsInWindow
            if (b.width > 0f && b.height > 0f) {
                n.config.getOrNull(SemanticsProperties.ContentDescription)?.let { out += it }
                n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
                n.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.text.isNotEmpty()) out += it.text }
            }
            n.children.forEach(::walk)
        }
        rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::walk)
        return out
    }

    /**
     * The last clickable node that shows [label] (a form's submit button comes after its tab), or,
     * when none shows it as text, the last one it describes (an icon button).
     */
    fun click(rule: AndroidComposeTestRule<*, *>, label: String) {
        val matcher = (hasText(label) and hasClickAction()).takeIf { rule.onAllNodes(it).fetchSemanticsNodes().isNotEmpty() }
            ?: (hasContentDescription(label) and hasClickAction())
        val count = rule.onAllNodes(matcher).fetchSemanticsNodes().size
        check(count > 0) { "nothing clickable shows \"$label\"" }
        val node = rule.onAllNodes(matcher)[count - 1]
        runCatching { node.performScrollTo() } // below the fold in a scrolling column, as a user would scroll
        node.performClick()
        rule.waitForIdle()
    }

    /** The text field whose label or placeholder is [label]. */
    fun field(rule: AndroidComposeTestRule<*, *>, label: String): SemanticsNodeInteraction =
        rule.onNode(hasSetTextAction() and hasText(label))

    fun type(rule: AndroidComposeTestRule<*, *>, label: String, text: String) {
        field(rule, label).performTextInput(text)
        rule.waitForIdle()
    }

    /** Waits, letting background replies reach the main thread, until [label] is on screen. */
    fun waitForText(rule: AndroidComposeTestRule<*, *>, label: String, timeoutMs: Long = 10_000) {
        rule.waitUntil(timeoutMs) { texts(rule).any { it.contains(label) } }
    }

    /** Needs @GraphicsMode(NATIVE) on the test class. */
    fun screenshot(activity: ComponentActivity, file: File): File {
        val view = activity.window.decorView
        val bmp = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        var result = -1
        PixelCopy.request(activity.window, bmp, { result = it }, Handler(Looper.getMainLooper()))
        shadowOf(Looper.getMainLooper()).idle()
        check(result == PixelCopy.SUCCESS) { "PixelCopy failed: $result" }
        file.absoluteFile.parentFile.mkdirs()
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absoluteFile
    }
}
