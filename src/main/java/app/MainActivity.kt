package app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.login.loginScreen
import app.ui.update.UpdateHost
import com.garmevex.work.core.ServiceLocator

/** The launcher: the login screen while no one is logged in. */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                val auth by ServiceLocator.tokenStore.authState.collectAsState(initial = null)
                if (auth == null) loginScreen()
                UpdateHost()
            }
        }
    }
}
