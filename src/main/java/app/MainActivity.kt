package app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.login.loginScreen
import app.main.MainScreen
import app.ui.update.UpdateHost
import com.garmevex.work.core.ServiceLocator

/**
 * The launcher: the login screen while no one is logged in, the main screen once logged in; a
 * logout or an expired session (either clears the stored token) brings the login screen back.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                val auth by ServiceLocator.tokenStore.authState.collectAsState(initial = null)
                if (auth == null) loginScreen() else MainScreen()
                UpdateHost()
            }
        }
    }
}
