/*
 * Builds the related-people button text: a placeholder when nothing is selected, otherwise the
 * selected keys, joined.
 */
package app.schedule

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.serialization.json.JsonObject

@Composable
internal fun RowScope.RelatedPersonLabelButton(
    scope: JsonObject?,
    selectedUserKeys: MutableState<Set<String>>,
) {
    // Each key is looked up among the scope's refs entries by key and shown by its label, and an
    // unmatched key such as "u9" shows as "u9".
    Text(
        if (selectedUserKeys.value.isEmpty()) {
            "事件相关人（如订单顾问）"
        } else {
            "相关人：${
                selectedUserKeys.value.joinToString("、") { userKey ->
                    getObjectList(scope, "refs")
                        .firstOrNull { getFirstNonBlankString(it, "key") == userKey }
                        ?.let { getFirstNonBlankString(it, "label") }
                        ?: userKey
                }
            }"
        },
    )
}
