/*
 * Asks UpdateManager to check for updates, passing the application context and true.
 */
package account

import android.content.Context
import com.garmevex.work.core.update.UpdateManager
import kotlinx.coroutines.CoroutineScope

class UpdateCheckAction(private val context: Context) {
    suspend fun invoke(scope: CoroutineScope) {
        UpdateManager.check(context.applicationContext, true)
    }
}
