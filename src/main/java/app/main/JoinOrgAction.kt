/*
 * Runs a join by label and turns the (join result, name) pair into one outcome: a non-null name
 * goes to the callback, otherwise the dialog flag is cleared and a message may be set.
 */
package app.main

import androidx.compose.runtime.MutableState
import com.garmevex.work.core.org.OrgManager

/**
 * 「加入企业」:返回非空则交给 onJoined,否则将 openState 置为 false 并按加入结果给出提示。
 */
internal class JoinOrgAction(
    private val label: String,
    private val onJoined: (String?) -> Unit,
    private val openState: MutableState<Boolean?>,
    private val messageState: MutableState<String?>,
) {
    operator suspend fun invoke() {
        val joinPair = OrgManager.join(label)
        val join = joinPair.first
        val name = joinPair.second
        if (name == null) {
            writeOpenValue(openState, false)
            // already=本就在该企业,其余=已加入但未切换
            val hint = if (join == null || join.switched) {
                null
            } else if (join.already) {
                "您已在「" + join.orgName + "」中"
            } else {
                "已加入「" + join.orgName + "」，点「切换企业」即可切换"
            }
            if (hint != null) {
                writeTextValue(messageState, hint)
            }
        } else {
            onJoined(name)
        }
    }
}
