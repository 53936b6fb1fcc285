/*
 * Draws the organisation card shown in a drawer: an outer column holding a clickable row with a
 * name badge, the current organisation's title and a hint line, then an E_2.a call and a list of
 * action entries. Data flows one way. Each composition reads current, busy and loaded from
 * org(orgState), and clicks write true into the MutableState values given to the constructor,
 * through the companion helpers. The body emits layout nodes by hand, so every startReusableNode
 * must be matched by an endNode in nesting order. The replace groups and remembered slots must
 * also open and close in the same order on every composition.
 */
package app.main

import I.l_2
import I.q0_2
import K.E_2
import K.P_2
import K.S_2
import K.W0_2
import N.E1_2
import N.m_2
import androidx.compose.runtime.Composer
import N.p_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import T0.h_2
import T0.w_2
import Z.i_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.e_2
import app.org.switcher.OrgSwitcherSheet
import com.garmevex.work.core.net.MyOrgDto
import d0.f_2
import g0.v0_2
import u.e0_2
import u.g0_2
import u.h0_2
import u.j0_2
import androidx.compose.foundation.layout.ColumnScope
import u.k_2
import y0.g_2

/**
 * Acts as a composable lambda over a ColumnScope. The five constructor values and the composer are
 * its only inputs, and the scope argument is never read.
 */
class DrawerCardContent(
    val onManageOrg: () -> Unit,
    val orgViewModel: State<*>,
    val orgSwitcherState: MutableState<Boolean>,
    val createOrgState: MutableState<Boolean>,
    val joinOrgState: MutableState<Boolean>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(cardScope: ColumnScope, composer: Composer, changed: Int) =
        renderCard(cardScope, composer, changed)

    fun renderCard(cardScope: ColumnScope, composer: Composer, changed: Int) {
        // When the change flags match this test and the composer reports it may skip, the card
        // emitted last time is kept and nothing below runs, so none of the state reads happen.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Sits behind the same p_2.H() check as the p_2.P() call at the end of renderCard.
        if (p_2.H()) {
            p_2.Q(
                2136657139,
                changed,
                -1,
                "com.garmevex.work.ui.main.MainDrawer.<anonymous>.<anonymous>.<anonymous> (MainDrawer.kt:176)"
            )
        }
        val modifierCompanion = i_2.a_5
        val drawerCardModifier = d_2.k(modifierCompanion, 0f, h_2.f(6f), 1, null)
        // The fields are copied into locals so that the remembered lambdas below capture these
        // values rather than the class instance.
        val onClickOrg = onManageOrg
        val orgState = orgViewModel
        val switcherState = orgSwitcherState
        val createState = createOrgState
        val joinState = joinOrgState
        val arrangement = u.c_2.a
        val columnArrangement = arrangement.f()
        val alignment = Z.c_2.a
        val columnPolicy = u.h_2.a(columnArrangement, alignment.k(), composer, 0)
        val columnHash = N.j_2.a(composer, 0)
        val columnLocals = composer.currentCompositionLocalMap
        val columnModifier = Z.h_2.e(composer, drawerCardModifier)
        val uiNode = g_2.k0
        val columnFactory = uiNode.a()
        if (composer.applier == null) {
            N.j_2.c()
        }
        // Every node here follows one pattern. It is created when the composer is inserting and
        // reused otherwise, then gets its policy, locals and materialized modifier. The hash is
        // written only on first insertion or when it differs from the remembered one. This outer
        // column stays open until the final endNode.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(columnFactory)
        } else {
            composer.useNode()
        }
        val columnUpdater = E1_2.a(composer)
        E1_2.b(columnUpdater, columnPolicy, uiNode.c())
        E1_2.b(columnUpdater, columnLocals, uiNode.e())
        val columnSetHash = uiNode.b()
        if (columnUpdater.inserting || columnUpdater.rememberedValue() != columnHash) {
            columnUpdater.updateRememberedValue(columnHash)
            columnUpdater.apply(columnHash, columnSetHash)
        }
        E1_2.b(columnUpdater, columnModifier, uiNode.d())
        val columnScope = k_2.a
        // Read once and reused for the badge name, the title and the admin check, so all three
        // reflect the same value within this pass.
        val currentOrg: MyOrgDto? = org(orgState).current
        // 卡片主体：横向一行（当前企业名 + 「点击切换」 + 右侧切换按钮图标）
        val rowFill = e_2.h(modifierCompanion, 0f, 1, null)
        // While busy is true, the whole row ignores clicks, and the create and join entries below
        // are disabled the same way.
        val rowEnabled = !org(orgState).busy
        // The lambda is built only when the slot still holds the empty marker, and later
        // compositions reuse it, so it keeps the switcherState captured the first time. Each of
        // the three remembered lambdas sits in its own replace group with its own key.
        composer.startReplaceGroup(-969041886)
        var cachedOpenSwitcher = composer.rememberedValue()
        val composerCompanion = m_2.a
        if (cachedOpenSwitcher == composerCompanion.a()) {
            cachedOpenSwitcher = { openOrgSwitcher(switcherState) }
            composer.updateRememberedValue(cachedOpenSwitcher)
        }
        @Suppress("UNCHECKED_CAST")
        val openSwitcher = cachedOpenSwitcher as () -> Unit
        composer.endReplaceGroup()
        val rowClickable = androidx.compose.foundation.b_2.d(rowFill, rowEnabled, null, null, openSwitcher, 6, null)
        val horizontalPadding = 16f
        // horizontalPadding goes the same way into the E_2.a modifier below, so changing it moves
        // both. The second value differs: 10 here and 4 there.
        val rowModifier = d_2.j(rowClickable, h_2.f(horizontalPadding), h_2.f(10f))
        val centerVertically = alignment.i()
        val rowPolicy = e0_2.b(arrangement.e(), centerVertically, composer, 48)
        val rowHash = N.j_2.a(composer, 0)
        val rowLocals = composer.currentCompositionLocalMap
        val rowMaterialized = Z.h_2.e(composer, rowModifier)
        val rowFactory = uiNode.a()
        if (composer.applier == null) {
            N.j_2.c()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(rowFactory)
        } else {
            composer.useNode()
        }
        val rowUpdater = E1_2.a(composer)
        E1_2.b(rowUpdater, rowPolicy, uiNode.c())
        E1_2.b(rowUpdater, rowLocals, uiNode.e())
        val rowSetHash = uiNode.b()
        if (rowUpdater.inserting || rowUpdater.rememberedValue() != rowHash) {
            rowUpdater.updateRememberedValue(rowHash)
            rowUpdater.apply(rowHash, rowSetHash)
        }
        E1_2.b(rowUpdater, rowMaterialized, uiNode.d())
        val rowScope = h0_2.a
        val avatarModifier = f_2.a(modifierCompanion, z.g_2.c(h_2.f(11f)))
        // This second-level node opens here and closes right after the badge.
        val avatarPolicy = u.e_2.h(alignment.o(), false)
        val avatarHash = N.j_2.a(composer, 0)
        val avatarLocals = composer.currentCompositionLocalMap
        val avatarMaterialized = Z.h_2.e(composer, avatarModifier)
        val avatarFactory = uiNode.a()
        if (composer.applier == null) {
            N.j_2.c()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(avatarFactory)
        } else {
            composer.useNode()
        }
        val avatarUpdater = E1_2.a(composer)
        E1_2.b(avatarUpdater, avatarPolicy, uiNode.c())
        E1_2.b(avatarUpdater, avatarLocals, uiNode.e())
        val avatarSetHash = uiNode.b()
        if (avatarUpdater.inserting || avatarUpdater.rememberedValue() != avatarHash) {
            avatarUpdater.updateRememberedValue(avatarHash)
            avatarUpdater.apply(avatarHash, avatarSetHash)
        }
        E1_2.b(avatarUpdater, avatarMaterialized, uiNode.d())
        val boxScope = androidx.compose.foundation.layout.a_2.a
        // A missing organisation or a missing name becomes an empty string, so nameBadge always
        // receives non-null text, together with 38.
        val name = currentOrg?.name
        OrgSwitcherSheet.nameBadge(name ?: "", 38, composer, 48)
        // Closes the badge node. The next node opened is the text column, which closes after both
        // texts.
        composer.endNode()
        j0_2.a(e_2.t(modifierCompanion, h_2.f(12f)), composer, 6)
        val textColumnModifier = g0_2.b(rowScope, modifierCompanion, 1f, false, 2, null)
        val textColumnPolicy = u.h_2.a(arrangement.f(), alignment.k(), composer, 0)
        val textColumnHash = N.j_2.a(composer, 0)
        val textColumnLocals = composer.currentCompositionLocalMap
        val textColumnMaterialized = Z.h_2.e(composer, textColumnModifier)
        val textColumnFactory = uiNode.a()
        if (composer.applier == null) {
            N.j_2.c()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(textColumnFactory)
        } else {
            composer.useNode()
        }
        val textColumnUpdater = E1_2.a(composer)
        E1_2.b(textColumnUpdater, textColumnPolicy, uiNode.c())
        E1_2.b(textColumnUpdater, textColumnLocals, uiNode.e())
        val textColumnSetHash = uiNode.b()
        if (textColumnUpdater.inserting || textColumnUpdater.rememberedValue() != textColumnHash) {
            textColumnUpdater.updateRememberedValue(textColumnHash)
            textColumnUpdater.apply(textColumnHash, textColumnSetHash)
        }
        E1_2.b(textColumnUpdater, textColumnMaterialized, uiNode.d())
        // A blank org name falls back to the same text as no org at all.
        val title = currentOrg?.name?.takeIf { !it.isBlank() }
            ?: if (org(orgState).loaded) "未加入企业" else "加载中…"
        val titleSize = w_2.f(15)
        val titleWeight = M0.p_2.b.b()
        val ellipsis = S0.t_2.a.b()
        // The title is the organisation name when it is present. Otherwise the loaded flag picks
        // the text: current null with loaded false gives 加载中…, and loaded true gives 未加入企业.
        W0_2.b(
            title, null, 0L, titleSize, null, titleWeight, null, 0L, null, null, 0L, ellipsis, false, 1, 0,
            null, null, composer, 199680, 3120, 120790
        )
        val hintSize = w_2.f(11)
        val theme = S_2.a
        val themeDefault = S_2.b
        // The hint is fixed text and takes its colour from the same theme call that later tints
        // the switch icon.
        W0_2.b(
            "当前企业 · 点击切换", null, theme.a(composer, themeDefault).B(), hintSize, null, null, null, 0L,
            null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058
        )
        // Closes the text column. The icon after it goes into the row, and the following endNode
        // closes the row itself.
        composer.endNode()
        val icons = H.a_2.a
        val switchIcon = q0_2.a(icons)
        val iconTint = theme.a(composer, themeDefault).B()
        P_2.b(switchIcon, "切换企业", e_2.p(modifierCompanion, h_2.f(22f)), iconTint, composer, 432, 0)
        composer.endNode()
        // Emitted in the outer column once the row has closed.
        E_2.a(d_2.j(modifierCompanion, h_2.f(horizontalPadding), h_2.f(4f)), h_2.f(0.5f), 0L, composer, 54, 4)
        // The admin entry has its own replace group, so it can appear or vanish between
        // compositions without shifting the slots of the create and join entries. It appears only
        // for a non-null current organisation whose isAdmin is true. It calls onManageOrg
        // directly, with no remembered wrapper.
        composer.startReplaceGroup(-969000403)
        if (currentOrg != null && currentOrg.isAdmin) {
            DrawerActionEntry(l_2.a(icons), "管理企业", v0_2.d(4284704497L), false, onClickOrg, composer, 432, 8)
        }
        composer.endReplaceGroup()
        val createIcon = I.H_2.a(icons)
        val createTint = v0_2.d(4282090230L)
        // busy is read again here and again for the join entry, all within the same pass.
        val createEnabled = !org(orgState).busy
        composer.startReplaceGroup(-968991871)
        var cachedOpenCreate = composer.rememberedValue()
        if (cachedOpenCreate == composerCompanion.a()) {
            cachedOpenCreate = { openCreateOrg(createState) }
            composer.updateRememberedValue(cachedOpenCreate)
        }
        @Suppress("UNCHECKED_CAST")
        val openCreate = cachedOpenCreate as () -> Unit
        composer.endReplaceGroup()
        // The create and join entries pass the same trailing values. They differ only in icon,
        // label, tint, enabled flag and callback.
        DrawerActionEntry(createIcon, "创建企业", createTint, createEnabled, openCreate, composer, 25008, 0)
        val joinIcon = I.Q_2.a(icons)
        val joinTint = v0_2.d(4279286145L)
        val joinEnabled = !org(orgState).busy
        composer.startReplaceGroup(-968987777)
        var cachedOpenJoin = composer.rememberedValue()
        if (cachedOpenJoin == composerCompanion.a()) {
            cachedOpenJoin = { openJoinOrg(joinState) }
            composer.updateRememberedValue(cachedOpenJoin)
        }
        @Suppress("UNCHECKED_CAST")
        val openJoin = cachedOpenJoin as () -> Unit
        composer.endReplaceGroup()
        DrawerActionEntry(joinIcon, "加入企业", joinTint, joinEnabled, openJoin, composer, 25008, 0)
        // Closes the outer column opened at the top. A missing or extra endNode above would
        // misalign every later node.
        composer.endNode()
        if (p_2.H()) {
            p_2.P()
        }
    }

    /**
     * The helpers take only the state, so the remembered lambdas call them without holding the
     * DrawerCardContent instance. Each writes true through a different writer: writeBoolValue,
     * writeVisibleValue or writeOpenValue. Nothing in this class sets the states back to false.
     */
    companion object {
        @JvmStatic
        fun openOrgSwitcher(state: MutableState<Boolean>): Unit {
            writeBoolValue(state, true)
        }

        @JvmStatic
        fun openCreateOrg(state: MutableState<Boolean>) {
            writeVisibleValue(state, true)
        }

        @JvmStatic
        fun openJoinOrg(state: MutableState<Boolean>) {
            writeOpenValue(state, true)
        }
    }
}
