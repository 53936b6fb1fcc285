package app.main

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.MainActivity
import app.ScreenReader
import app.offMain
import app.startBackend
import com.garmevex.work.core.ServiceLocator
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stub.StubServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun logout() = offMain { ServiceLocator.tokenStore.clear() }

    @Test
    fun loginShowsTheMainScreen() {
        server.logIn(rule, "13700000001")
        ScreenReader.texts(rule).forEach { println("  | $it") }
    }

    companion object {
        lateinit var server: StubServer
        @BeforeClass @JvmStatic fun start() { server = startBackend() }
        @AfterClass @JvmStatic fun stop() = server.shutdown()
    }
}
