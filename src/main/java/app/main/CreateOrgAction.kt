/*
 * Runs organisation creation for a label and routes the result to the success callback or to
 * hiding the dialog state.
 */
package app.main

import androidx.compose.runtime.MutableState
import com.garmevex.work.core.org.OrgManager

/**
 * 「创建企业」:返回非空则交给 onCreated,否则将 visibleState 置为 false。
 */
internal class CreateOrgAction(
    private val label: String,
    private val onCreated: (String?) -> Unit,
    private val visibleState: MutableState<Boolean?>,
) {
    /**
     * Suspends until OrgManager.create returns, so it must be called from a coroutine.
     */
    operator suspend fun invoke() {
        val name = OrgManager.create(label)
        if (name != null) {
            onCreated(name)
        } else {
            writeVisibleValue(visibleState, false)
        }
    }
}
