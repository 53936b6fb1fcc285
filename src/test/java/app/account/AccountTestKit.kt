package app.account

import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.performTextClearance
import android.os.Looper
import app.ScreenReader
import app.offMain
import com.garmevex.work.core.ServiceLocator
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Replaces what the field labelled [label] holds, as a user selects all and types. */
fun retype(rule: AndroidComposeTestRule<*, *>, label: String, text: String) {
    ScreenReader.field(rule, label).performTextClearance()
    ScreenReader.type(rule, label, text)
}

/** Waits until nothing on screen reads [label] (a dialog closed). */
fun waitForGone(rule: AndroidComposeTestRule<*, *>, label: String, timeoutMs: Long = 10_000) {
    rule.waitUntil(timeoutMs) { ScreenReader.texts(rule).none { it.contains(label) } }
}

/** Waits until [condition] holds, letting the main thread take the server's replies meanwhile. */
fun waitFor(rule: AndroidComposeTestRule<*, *>, timeoutMs: Long = 10_000, condition: () -> Boolean) {
    rule.waitUntil(timeoutMs) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        condition()
    }
}

/** Clears the stored session (the auth DataStore outlives a test in this JVM), as a test's @After. */
fun signOut() = offMain { ServiceLocator.tokenStore.clear() }
