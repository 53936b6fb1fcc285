/*
 * Renders one row of a customer list from a list of JSON objects and a group of state holders
 * owned by the caller. For a given index it reads the row's fields, resolves its tag objects by
 * matching the ids in `customerMap` against `ownerOptions`, and looks up the stage label from
 * `sourceList` pairs. It also decides whether the claim option applies. It then builds remembered
 * action objects and hands everything to `renderCustomerFilterBar`. `ClaimAction` and
 * `AbandonAction` receive the same state holder instances this class holds.
 */
package app.customer.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject
import app.schedule.getString

internal class CustomerListItemContent2(
	private val items: List<JsonObject>,
	private val customerMap: Map<String, List<String>>,
	private val onInvoke: (String) -> Unit,
    private val scope: CoroutineScope,
    private val memberMapState: MutableState<Map<String, JsonObject>>,
    private val chipList: MutableState<List<String>>,
    private val ownerOptions: MutableState<List<JsonObject>>,
    private val indexState: MutableState<Int>,
    private val sourceList: MutableState<List<Pair<String, String>>>,
    private val checkedState: MutableState<Boolean>,
    private val filterTitle: MutableState<String>,
    private val pendingIndex: MutableState<Int?>,
    private val pendingLevel: MutableState<Int?>,
    private val pendingStage: MutableState<Int?>,
    private val pendingText: MutableState<String>,
    private val pendingNote: MutableState<String>,
    private val pendingTagIds: MutableState<Set<String>>,
    private val dialogOpen: MutableState<Boolean>,
    private val confirmOpen: MutableState<Boolean>,
    private val busy: MutableState<Boolean>,
    private val editing: MutableState<Boolean>,
    private val selectedIds: MutableState<Set<String>>
) {
	@Composable
	fun LazyItemScope.renderCustomerItem(index: Int) {
		// `index` must be a valid position in `items`, or this throws. It is expected to come from
		// a lazy list built over the same list.
		val item = items[index]
		val customerId = item.getString("customer_id")
		val ownerUserId = item.getString("owner_user_id")
		val memberMap = getMemberMapSnapshot(memberMapState)
		val chips = getChipList(chipList)
		// A customer with no entry in `customerMap` gets an empty list and so shows no tags.
		val tagIds = customerMap[customerId] ?: emptyList()
		val tags: MutableList<JsonObject> = ArrayList()
		// Tags keep the id order from `customerMap`, and ids missing from the options are skipped.
		// For example, ids [a, b] with options holding only b give tags = [b].
		for (tagId in tagIds) {
			val t = getOwnerOptions(ownerOptions).find { it.getString("tag_id") == tagId }
			if (t != null) tags.add(t)
		}
		// With no keys, this object is created once for this item's composition and reused on
		// recomposition.
		val levelLabel = remember { LevelLabelFunction(indexState) }
		val stageId = item.getString("lc_stage")
		val stageOpts = getSourceList(sourceList)
		// A stage id with no matching option gives an empty label.
		val stageLabel = stageOpts.firstOrNull { it.first == stageId }?.second ?: ""
		val checked = isCheckedState(checkedState)
		val currentTitle = getFilterTitle(filterTitle)
		// Claim shows only for a non-blank title equal to the owner id. For example, title "u1"
		// with owner "u1" gives true, and a blank title gives false even when the owner is blank.
		val showClaim = currentTitle.isNotBlank() && ownerUserId == currentTitle

		// Keyed on both inputs, so a new action is built when either the callback or the customer
		// changes.
		val onInvokeWithArg = remember(onInvoke, customerId) { InvokeWithArgAction(onInvoke, customerId) }
		// The keys are the scope, id and item. The state holders are not keys, because the same
		// instances are passed each time.
		val claim = remember(scope, customerId, item) {
			ClaimAction(customerId, item, scope, pendingIndex, pendingLevel, pendingStage, pendingText, pendingNote, pendingTagIds, dialogOpen, confirmOpen, busy, checkedState, editing, chipList, selectedIds)
		}
		val abandon = remember(scope, customerId, item) {
			AbandonAction(customerId, item, scope, pendingIndex, pendingLevel, pendingStage, pendingText, pendingNote, pendingTagIds, dialogOpen, confirmOpen, busy, checkedState, editing, chipList, selectedIds)
		}
		renderCustomerFilterBar(
			item, memberMap, chips, tags, levelLabel, stageLabel,
			checked, showClaim, onInvokeWithArg, claim, abandon
		)
	}
}
