/*
 * Builds a column layout node by hand through the Composer. The node holds a fixed notice text at
 * size 13, a j0_2.a element with a modifier built from 10, and the versionLabel lambda passed
 * through x_2.b. It is the content of the qrCopyNotice lambda registered in MainDrawerComposables
 * under key 1069462046.
 */
package app.main;

import E2.H_2;

import G.x_2;

import K.S_2;
import K.W0_2;

import N.E1_2;
import N.j_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import S2.p_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import T0.w_2;

import T2.t_2;

import Z.i_2;

import androidx.compose.foundation.layout.e_2;

import u.h_2;
import u.j0_2;
import u.k_2;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.foundation.layout.ColumnScopeInstance;

import y0.g_2;

public final class QrCopyNoticeContent implements p_2 {
    public static final QrCopyNoticeContent INSTANCE = new QrCopyNoticeContent();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return H_2.a;
    }

    public final void invoke(Composer composer, int changed) {
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (N.p_2.H()) {
            N.p_2.Q(1069462046, changed, -1, "com.example.app.ui.main.ComposableSingletons$MainDrawerKt.lambda-4.<anonymous> (MainDrawer.kt:215)");
        }
        Modifier.Companion modifier = i_2.a_5;
        // Inputs are gathered before the node is emitted: the measure policy, the composite key
        // hash, the current composition locals and the modifier materialized against this
        // composer.
        MeasurePolicy measurePolicy = h_2.a(u.c_2.a.f(), Z.c_2.a.k(), composer, 0);
        int compositeKeyHash = j_2.a(composer, 0);
        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
        Modifier materialized = Z.h_2.e(composer, modifier);
        g_2.a_2 node = g_2.k0;
        Function0 factory = node.a();
        // Emit the layout node and set its measure policy, locals, key hash and modifier.
        if (composer.getApplier() == null) {
            j_2.c();
        }
        // startReusableNode opens a node that the endNode below must close. A new node is created
        // only while inserting; otherwise the existing one is reused.
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(factory);
        } else {
            composer.useNode();
        }
        Composer updater = E1_2.a(composer);
        E1_2.b(updater, measurePolicy, node.c());
        E1_2.b(updater, localMap, node.e());
        Function2 setKeyHash = node.b();
        // The key hash is written and applied only on insertion or when it differs from the
        // remembered value, so an unchanged hash skips the apply.
        if (updater.getInserting() || !t_2.c(updater.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
            updater.updateRememberedValue(Integer.valueOf(compositeKeyHash));
            updater.apply(Integer.valueOf(compositeKeyHash), setKeyHash);
        }
        E1_2.b(updater, materialized, node.d());
        ColumnScopeInstance columnScope = k_2.a;
        TextLine:
        {
        }
        // Children emitted between startReusableNode and endNode become children of this node, in
        // the order they are called here.
        W0_2.b("网址已复制，请使用电脑浏览器打开下载：", null, S_2.a.a(composer, S_2.b).B(), w_2.f(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
        j0_2.a(e_2.i(modifier, T0.h_2.f(10)), composer, 6);
        // Places the versionLabel lambda inside this node, so the text shown is whatever
        // VersionLabelContent renders.
        x_2.b(null, MainDrawerComposables.INSTANCE.getVersionLabel(), composer, 48, 1);
        // Must follow every child and come before the closing P call, matching the
        // startReusableNode above.
        composer.endNode();
        if (N.p_2.H()) {
            N.p_2.P();
        }
    }
}
