/*
 * Holds the result of a suspend request as Compose state. When the key already has a non-null
 * entry in SavedRequests, the state starts from that entry, so a screen can show the last result
 * straight away. load runs action in the scope and publishes either the value or a user-facing
 * error. A successful load is written back under the key. The remaining properties, plus reload
 * and refresh, are other names for the same state and the same call.
 */
package app.schedule

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.garmevex.work.core.ServiceLocator
import com.garmevex.work.core.net.ApiClient
import com.garmevex.work.core.net.userMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

open class RequestState(
    initial: Any?,
    private val scope: CoroutineScope,
    private var action: suspend () -> Any?,
    private val key: String?,
) {
    // A result cached under the same key is shown until the next load
    private val savedValue =
        if (key != null && SavedRequests.values.containsKey(key)) SavedRequests.values[key] else null
    /**
     * A saved null counts as absent, so initial is used instead.
     */
    private val value: MutableState<Any?> = mutableStateOf(savedValue ?: initial)
    private val loading: MutableState<Boolean> = mutableStateOf(false)
    private val errorMessage: MutableState<String?> = mutableStateOf(null)
    /**
     * restored starts as true only when a non-null saved value was found. After that, only a
     * successful load sets it.
     */
    private val restored: MutableState<Boolean> = mutableStateOf(key != null && savedValue != null)
    fun getAction(): suspend () -> Any? = action
    fun getValue(): Any? = value.value
    fun getErrorMessage(): String? = errorMessage.value
    fun getRestored(): Boolean = restored.value
    fun getLoading(): Boolean = loading.value

    fun load() {
        // There is no in-flight check, so each call launches another coroutine.
        scope.launch {
            setLoading(true)
            setErrorMessage(null)
            try {
                // On failure, value and restored keep their earlier contents, so earlier data
                // stays readable alongside the error.
                setValue(action())
                setRestored(true)
                if (key != null) {
                    // This stores the fresh value under key, so the next RequestState built with
                    // the same key starts from it.
                    SavedRequests.values[key] = getValue()
                }
            } catch (e: ApiClient.UnauthorizedException) {
                ServiceLocator.tokenStore.clear()
                setErrorMessage("登录已过期")
            } catch (e: Exception) {
                setErrorMessage(userMessage(e))
            }
            setLoading(false)
        }
    }

    /**
     * This replaces what later loads will run. It does not start a load itself.
     */
    fun setAction(value: suspend () -> Any?): Unit {
        action = value
    }

    fun setValue(value: Any?): Unit {
        this.value.value = value
    }

    fun setErrorMessage(value: String?): Unit {
        errorMessage.value = value
    }

    fun setRestored(value: Boolean): Unit {
        restored.value = value
    }

    fun setLoading(value: Boolean): Unit {
        loading.value = value
    }

    /** The forms callers read: loaded (a value came from a load), the error, the value as data. */
    val isLoaded: Boolean get() = getRestored()
    val loaded: Boolean get() = getRestored()
    val isRestored: Boolean get() = getRestored()
    val isLoading: Boolean get() = getLoading()
    val error: String? get() = getErrorMessage()
    open val data: Any? get() = getValue()

    fun reload() = load()

    fun refresh() = load()
}
