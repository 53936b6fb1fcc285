/*
 * The org view model and its state under the names the company screen (CompanyScreen.kt) reads
 * them by; each one is the view model's own member of that job.
 */
package app.company.invite

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.garmevex.work.core.net.InviteDto
import com.garmevex.work.core.net.MemberNameDto
import kotlinx.coroutines.flow.StateFlow

val OrgViewModel.state: StateFlow<OrgViewModel.UiState> get() = uiState

fun OrgViewModel.load() = refresh()

/** 按手机号添加 (the invite sheet's phone field). */
fun OrgViewModel.inviteByPhone(phone: String, onDone: () -> Unit) = addMember(phone, onDone)

fun OrgViewModel.UiState.can(code: String): Boolean = hasPermission(code)

val OrgViewModel.UiState.canViewStaff: Boolean get() = canManageStaff

val OrgViewModel.UiState.canInvite: Boolean get() = canManageMembers

val OrgViewModel.UiState.message: String? get() = successMsg

val OrgViewModel.UiState.members: List<MemberNameDto> get() = memberNames

val MemberNameDto.name: String get() = nickname

/** The invite sheet (InviteSheetKt.InviteSheet). */
@Composable
fun InviteDialog(
    orgName: String,
    invites: List<InviteDto>,
    busy: Boolean,
    onCreate: () -> Unit,
    onRevoke: (String) -> Unit,
    onAddByPhone: (String, () -> Unit) -> Unit,
    onDismiss: () -> Unit,
) = InviteSheetKt.InviteSheet(orgName, invites, busy, onCreate, onRevoke, onAddByPhone, onDismiss, currentComposer, 0)

/** The company info tab (OrgInfoTabKt.orgInfoTab). */
@Composable
fun OrgInfoTab(state: OrgViewModel.UiState, viewModel: OrgViewModel) =
    OrgInfoTabKt.orgInfoTab(state, viewModel, currentComposer, 0)
