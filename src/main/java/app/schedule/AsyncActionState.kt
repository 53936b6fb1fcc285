/*
 * Runs one suspend action at a time and keeps its status as Compose state: whether it is running,
 * a message to show, and whether it failed. Every run overload, launch and actionVoid ends in the
 * first run. That run launches the block in the given scope and records the outcome. The other
 * properties are alternate names over the same three states.
 */
package app.schedule

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.garmevex.work.core.ServiceLocator
import com.garmevex.work.core.net.ApiClient
import com.garmevex.work.core.net.userMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AsyncActionState(private val scope: CoroutineScope) {
    private val running: MutableState<Boolean> = mutableStateOf(false)
    private val message: MutableState<String?> = mutableStateOf(null)
    private val failed: MutableState<Boolean> = mutableStateOf(false)
    fun getIsRunning(): Boolean = running.value
    fun getMessage(): String? = message.value
    fun getFailed(): Boolean = failed.value

    fun run(
        message: String? = null,
        onDone: () -> Unit = {},
        block: suspend () -> Unit,
    ) {
        // A call made while an action is still running is dropped rather than queued, so a double
        // tap starts only one action.
        if (getIsRunning()) return
        setRunning(true)
        setMessage(null)
        scope.launch {
            try {
                block()
                if (message != null) {
                    setMessage(message)
                    setFailed(false)
                }
                // onDone runs only after the block succeeds. If onDone throws, the general catch
                // reports that as a failure.
                onDone()
            } catch (e: ApiClient.UnauthorizedException) {
                // This clause is checked before the general Exception clause. An unauthorized
                // error clears tokenStore and shows a fixed expired-login text instead of
                // userMessage.
                ServiceLocator.tokenStore.clear()
                setMessage("登录已过期")
                setFailed(true)
            } catch (e: Exception) {
                setMessage(userMessage(e))
                setFailed(true)
            }
            setRunning(false)
        }
    }

    fun setRunning(value: Boolean): Unit {
        running.value = value
    }

    fun setFailed(value: Boolean): Unit {
        failed.value = value
    }

    fun setMessage(value: String?): Unit {
        message.value = value
    }

    /** The forms callers read: running (as a property and as a call), busy, the failure flag. */
    val isRunning: Boolean get() = getIsRunning()

    /**
     * This is renamed on the JVM because fun isRunning() would clash with the getter of the
     * isRunning property, which also compiles to isRunning().
     */
    @JvmName("isRunningNow")
    fun isRunning(): Boolean = getIsRunning()

    val busy: Boolean get() = getIsRunning()

    var isError: Boolean
        get() = getFailed()
        set(value) = setFailed(value)

    var hasFailed: Boolean
        get() = getFailed()
        set(value) = setFailed(value)

    /**
     * run with the names other callers give its parts; onError runs when the block fails, before
     * the failure is shown.
     */
    fun run(
        successMessage: String? = null,
        onSuccess: () -> Unit = {},
        onError: (() -> Unit)? = null,
        block: suspend () -> Unit,
    ) {
        // With no onError this is the plain run. The three-argument positional call resolves to
        // the first overload, not back to this one.
        if (onError == null) return run(successMessage, onSuccess, block)
        run(successMessage, onSuccess) {
            try {
                block()
            } catch (e: Exception) {
                onError()
                // Rethrowing lets the outer run still set the failure message and flag after
                // onError has run.
                throw e
            }
        }
    }

    fun run(onSuccess: () -> Unit, success: String?, block: suspend () -> Unit) = run(success, onSuccess, block)

    /** Runs without a success message. */
    fun launch(block: suspend () -> Unit) = run(null, {}, block)

    fun actionVoid(message: String?, onDone: () -> Unit = {}, block: suspend () -> Unit) = run(message, onDone, block)
}
