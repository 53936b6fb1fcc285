package app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.PixelCopy
import android.view.WindowManager
import android.view.WindowManagerGlobal
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowUiAutomation
import java.io.File
import kotlin.math.abs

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
     * it, are not among them. With [states], each switch and checkbox adds its state ([On] / [Off]).
     */
    fun shownTexts(rule: AndroidComposeTestRule<*, *>, states: Boolean = false): List<String> {
        rule.waitForIdle()
        val out = mutableListOf<String>()
        fun walk(n: SemanticsNode) {
            if (shows(n)) {
                n.config.getOrNull(SemanticsProperties.ContentDescription)?.let { out += it }
                n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
                n.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.text.isNotEmpty()) out += it.text }
                if (states) n.config.getOrNull(SemanticsProperties.ToggleableState)?.let { out += "[$it]" }
            }
            n.children.forEach(::walk)
        }
        rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::walk)
        return out
    }

    /**
     * The last clickable node that shows [label] (a form's submit button comes after its tab), or,
     * when none shows it as text, the last one it describes (an icon button), scrolled to first (see [find]).
     */
    fun click(rule: AndroidComposeTestRule<*, *>, label: String) {
        val node = find(rule, hasText(label) and hasClickAction(), hasContentDescription(label) and hasClickAction())
        checkNotNull(node) { "nothing clickable shows \"$label\"" }.performClick()
        rule.waitForIdle()
    }

    /**
     * The last node that the first of [matchers] with a match that shows finds, scrolled into view:
     * a node composed off the window (a closed drawer's) is none; when none shows (a lazy list's rows
     * below the fold), the screen's scrollable containers are scrolled to the first that one of them
     * finds, as a user scrolls. Null when none shows.
     */
    fun find(rule: AndroidComposeTestRule<*, *>, vararg matchers: SemanticsMatcher): SemanticsNodeInteraction? =
        matchers.firstNotNullOfOrNull { shown(rule, it) } ?: matchers.firstNotNullOfOrNull { if (scrollTo(rule, it)) shown(rule, it) else null }

    /** The last node [matcher] finds that [shows] once scrolled to, or null. */
    private fun shown(rule: AndroidComposeTestRule<*, *>, matcher: SemanticsMatcher): SemanticsNodeInteraction? {
        val nodes = rule.onAllNodes(matcher)
        return nodes.fetchSemanticsNodes().indices.reversed().map { nodes[it] }.firstOrNull { node ->
            runCatching { node.performScrollTo() }
            shows(node.fetchSemanticsNode())
        }
    }

    /** Whether [node] shows: some of it lies in the window (a node composed off it has no bounds there). */
    private fun shows(node: SemanticsNode) = node.boundsInWindow.let { it.width > 0f && it.height > 0f }

    /**
     * Scrolls the screen's scrollable containers, each from its start to its end (a chat's older
     * history at the top loads on the way), until one shows what [matcher] finds; false when none does.
     */
    fun scrollTo(rule: AndroidComposeTestRule<*, *>, matcher: SemanticsMatcher): Boolean {
        val lists = rule.onAllNodes(hasScrollAction())
        return (0 until lists.fetchSemanticsNodes().size).any { runCatching { lists[it].performScrollToNode(matcher) }.isSuccess }
            .also { rule.waitForIdle() }
    }

    /**
     * The switch or checkbox of the row that shows [text] (the last such row in the window, else the
     * one [find] scrolls to): of those in the window, the nearest one in the text's row (or, when
     * none is in it, the nearest above or below).
     */
    fun toggle(rule: AndroidComposeTestRule<*, *>, text: String) {
        val at = (
            rule.onAllNodes(hasText(text)).fetchSemanticsNodes().lastOrNull { it.boundsInWindow.height > 0f }
                ?: checkNotNull(find(rule, hasText(text))) { "nothing shows \"$text\"" }.fetchSemanticsNode()
            ).boundsInWindow
        val toggles = rule.onAllNodes(isToggleable())
        val nearest = toggles.fetchSemanticsNodes().map { it.boundsInWindow }.withIndex().filter { it.value.height > 0f }.minWithOrNull(
            compareBy({ maxOf(0f, maxOf(at.top, it.value.top) - minOf(at.bottom, it.value.bottom)) }, { abs(it.value.center.x - at.center.x) }),
        )
        toggles[checkNotNull(nearest) { "no switch or checkbox is shown beside \"$text\"" }.index].performClick()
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

    /**
     * The system's back, as a user presses it: the key goes to the top window that takes focus (a
     * dialog, a sheet, a popup, else the activity's), which handles it as it does on a device.
     */
    fun back(rule: AndroidComposeTestRule<*, *>) {
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { ShadowUiAutomation.injectInputEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        rule.waitForIdle()
    }

    /**
     * The screen as it shows: each of the app's windows that shows (the activity's, then its dialogs,
     * sheets and popups, as the window manager stacks them), in order, drawn onto the one image at its
     * place. Needs @GraphicsMode(NATIVE) on the test class.
     */
    fun screenshot(activity: ComponentActivity, file: File): File {
        val screen = activity.window.decorView
        val bmp = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        val windows = WindowManagerGlobal.getInstance().let { wm -> wm.viewRootNames.map(wm::getRootView) }
        windows.sortedBy { (it.layoutParams as WindowManager.LayoutParams).type }.filter { it.isShown && it.width > 0 && it.height > 0 }.forEach { window ->
            val shot = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
            var result = -1
            PixelCopy.request(PixelCopy.Request.Builder.ofWindow(window).setSourceRect(Rect(0, 0, window.width, window.height)).setDestinationBitmap(shot).build(), Runnable::run) { result = it.status }
            shadowOf(Looper.getMainLooper()).idle()
            check(result == PixelCopy.SUCCESS) { "PixelCopy failed: $result" }
            // placed as the window manager places it: by its gravity and offset on the screen, over its dim
            val params = window.layoutParams as WindowManager.LayoutParams
            val at = Rect().also { Gravity.apply(params.gravity, window.width, window.height, canvas.clipBounds, params.x, params.y, it) }
            if (params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(Color.argb(params.dimAmount, 0f, 0f, 0f))
            canvas.drawBitmap(shot, at.left.toFloat(), at.top.toFloat(), null)
        }
        file.absoluteFile.parentFile.mkdirs()
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absoluteFile
    }
}
