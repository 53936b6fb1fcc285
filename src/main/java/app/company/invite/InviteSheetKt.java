/*
 * Renders a sheet for managing invite codes of the organisation named by orgName, plus small
 * helpers that read and write MutableState values and format expiry times. InviteSheet remembers
 * two state holders across recompositions: the typed phone text and the most recently copied code.
 * It then passes onDismiss and a content lambda to d0_2.a. That lambda lays out a header row, a
 * create button, one row per InviteDto with copy, share and revoke buttons, and a phone row whose
 * add button hands the entered number to onAddByPhone. The busy flag disables create, revoke and
 * add, and shows a progress indicator in the header. Every data change leaves through the
 * callbacks; the only Compose state written here is the phone text and the copied code.
 */
package app.company.invite;

import kotlin.Unit;

import androidx.compose.ui.text.AnnotatedString;

import K.ButtonKt;
import K.DividerKt;
import K.IconButtonKt;
import K.MaterialTheme;
import K.ProgressIndicatorKt;
import androidx.compose.material3.SheetState;
import K.TextKt;
import K.d0_2;
import K.m0_2;

import M0.FontFamily;
import M0.FontWeight;

import N.ComposablesKt;
import androidx.compose.runtime.Composer;
import N.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import N.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import N.SnapshotStateKt;
import N.Updater;

import N0.KeyboardType;

import androidx.compose.foundation.text.KeyboardOptions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import S2.Function3;

import T0.Dp;
import T0.TextUnitKt;

import T2.Intrinsics;

import V.ComposableLambdaKt;

import androidx.compose.ui.Alignment;
import Z.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import Z2.h_2;

import android.content.Context;
import android.content.Intent;

import bind.ScrollKt;
import bind.PaddingKt;
import bind.SizeKt;
import bind.AndroidCompositionLocals_androidKt;

import c3.x_2;
import c3.z_2;

import com.garmevex.work.core.net.InviteDto;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import u.Arrangement;
import u.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import u.RowKt;
import u.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import u.SpacerKt;
import u.t0_2;

import androidx.compose.ui.layout.MeasurePolicy;

import y0.ComposeUiNode;

import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.platform.CompositionLocalsKt;

public abstract class InviteSheetKt {
    /**
     * Casts the held value to String, which relies on every write in this file going through
     * setPhone with a String.
     */
    public static final String getPhone(MutableState mutableState) {
        return (String) mutableState.getValue();
    }

    public static final void setPhone(MutableState mutableState, String str) {
        mutableState.setValue(str);
    }

    /**
     * Each invite row reads this to decide whether to append the copied marker. It holds at most
     * one code, so only the row matching the last copy is marked.
     */
    public static final String getCopiedCode(MutableState mutableState) {
        return (String) mutableState.getValue();
    }

    /**
     * Called from copyCode right after the clipboard write, so the marker always follows the code
     * placed on the clipboard most recently from this sheet.
     */
    public static final void setCopiedCode(MutableState mutableState, String str) {
        mutableState.setValue(str);
    }

    /**
     * Treats the argument as seconds since the Unix epoch and multiplies by 1000, truncating to
     * long milliseconds; for example, 1.5 becomes 1500. The pattern has no year and uses the
     * default locale and the default time zone of SimpleDateFormat. A new formatter is built on
     * every call.
     */
    public static final String formatExpiry(double d4) {
        String strFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date((long) (d4 * 1000)));
        Intrinsics.g(strFormat, "format(...)");
        return strFormat;
    }

    /**
     * The Composer and changed parameters come from the Compose runtime. changed carries flags
     * from the caller, in slots of three bits per parameter starting at bit 1, and the dirty
     * calculation below fills in every slot the caller left empty.
     */
    public static final void InviteSheet(final String orgName, final List<InviteDto> invites, final boolean busy, final Function0<Unit> onCreate, final Function1<? super String, Unit> onRevoke, final Function2<? super String, ? super Function0<Unit>, Unit> onAddByPhone, final Function0<Unit> onDismiss, Composer composer, final int changed) {
        Intrinsics.h(orgName, "orgName");
        Intrinsics.h(invites, "invites");
        Intrinsics.h(onCreate, "onCreate");
        Intrinsics.h(onRevoke, "onRevoke");
        Intrinsics.h(onAddByPhone, "onAddByPhone");
        Intrinsics.h(onDismiss, "onDismiss");
        // Opens the restart group that endRestartGroup closes at the end of the method; whether
        // the body runs or is skipped, both paths stay inside this group.
        Composer composerStartRestartGroup = composer.startRestartGroup(1967145766);
        // Bit flags telling which parameters changed since the last composition.
        int dirty = changed;
        // A zero slot means the caller reported nothing for orgName, so the composer is asked: 4
        // marks it changed, 2 marks it unchanged. Each later test repeats this for the next
        // parameter, three bits higher (0x30, 0x180, 0xc00, and so on).
        if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.changed(orgName) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            // invites and the lambdas are compared with changedInstance, which compares by
            // reference identity. A new list with equal contents therefore still counts as
            // changed.
            dirty |= composerStartRestartGroup.changedInstance(invites) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerStartRestartGroup.changed(busy) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(onCreate) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(onRevoke) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(onAddByPhone) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(onDismiss) ? 1048576 : 524288;
        }
        // The mask 599187 keeps bit 0 and each parameter's unchanged bit (2, 16, 128, 1024, 8192,
        // 65536, 524288), and 599186 is that set without bit 0. Skipping therefore needs all seven
        // parameters unchanged, bit 0 clear, and a skipping composer. For example, a changed
        // invites list puts 32 instead of 16 into dirty, the masked value loses 16, and the body
        // runs.
        if ((599187 & dirty) == 599186 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.H()) {
                ComposerKt.Q(1967145766, dirty, -1, "com.example.work.ui.company.InviteSheet (InviteSheet.kt:67)");
            }
            SheetState sheetState = d0_2.l(true, null, composerStartRestartGroup, 6, 2);
            // The clipboard and Context are read here, outside the content lambda, and later
            // captured by the per-row copy and share callbacks.
            final ClipboardManager clipboardManager = (ClipboardManager) composerStartRestartGroup.consume(CompositionLocalsKt.getLocalClipboardManager());
            final Context context = (Context) composerStartRestartGroup.consume(AndroidCompositionLocals_androidKt.g());
            // The empty sentinel is returned only on the first composition at this call site.
            // Later recompositions therefore get back the same phone state, and typed text
            // survives.
            composerStartRestartGroup.startReplaceGroup(-754247467);
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (objRememberedValue == companion.getEmpty()) {
                objRememberedValue = SnapshotStateKt.j("", null, 2, null);
                composerStartRestartGroup.updateRememberedValue(objRememberedValue);
            }
            final MutableState mutableState = (MutableState) objRememberedValue;
            composerStartRestartGroup.endReplaceGroup();
            // Holds the last copied code. Its own replace group keeps its slot separate from the
            // phone state's slot.
            composerStartRestartGroup.startReplaceGroup(-754245728);
            Object objRememberedValue2 = composerStartRestartGroup.rememberedValue();
            if (objRememberedValue2 == companion.getEmpty()) {
                objRememberedValue2 = SnapshotStateKt.j(null, null, 2, null);
                composerStartRestartGroup.updateRememberedValue(objRememberedValue2);
            }
            final MutableState mutableState2 = (MutableState) objRememberedValue2;
            composerStartRestartGroup.endReplaceGroup();
            // The final lambda is built by ComposableLambdaKt.d with a fixed key. Its e method
            // unpacks the ColumnScope, Composer and flags and calls sheetContent, which draws
            // everything inside the sheet.
            d0_2.a(onDismiss, null, sheetState, 0.0f, null, 0L, 0L, 0.0f, 0L, null, null, null, ComposableLambdaKt.d(-120714967, true, new Function3() {

                // Puts the invite code on the clipboard as an AnnotatedString and then stores the
                // same code as copied. The state write makes the matching row gain the copied
                // marker when it recomposes.
                public static final Unit copyCode(ClipboardManager clipboard, InviteDto inviteDto, MutableState copiedCode) {
                    clipboard.setText(bind.TextConstructors.annotatedString(inviteDto.getCode(), null, null, 6, null));
                    InviteSheetKt.setCopiedCode(copiedCode, inviteDto.getCode());
                    return Unit.INSTANCE;
                }

                // Builds a plain-text message containing an organisation name and the invite code,
                // and opens the system chooser for ACTION_SEND. When x_2.X(str) is true, a fixed
                // fallback name replaces orgName in the message.
                public static final Unit shareCode(String str, InviteDto inviteDto, Context context) {
                    String str2 = x_2.X(str) ? "我的企业" : str;
                    String code = inviteDto.getCode();
                    String str3 = "邀请你加入「" + str2 + "」：打开智颜AI工作台 → 我的 → 切换企业 → 加入企业，输入邀请码 " + code;
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", str3);
                    context.startActivity(Intent.createChooser(intent, "分享邀请码"));
                    return Unit.INSTANCE;
                }

                // Passes only the invite id to onRevoke; the row disappears only when the caller
                // supplies a new invites list without it.
                public static final Unit revokeInvite(Function1 function1, InviteDto inviteDto) {
                    function1.invoke(inviteDto.getInviteId());
                    return Unit.INSTANCE;
                }

                // Keeps only the digits of the input, at most 11 of them.
                public static final Unit onPhoneInput(MutableState phone, String input) {
                    Intrinsics.h(input, "it");
                    StringBuilder sb = new StringBuilder();
                    // Accepts every char that Character.isDigit accepts, which includes Unicode
                    // digits beyond 0 to 9. For example, input "12-34 5" yields "12345" before the
                    // length step.
                    for (int i3 = 0; i3 < input.length(); i3++) {
                        char cCharAt = input.charAt(i3);
                        if (Character.isDigit(cCharAt)) {
                            sb.append(cCharAt);
                        }
                    }
                    String string = sb.toString();
                    Intrinsics.g(string, "toString(...)");
                    // The add button later requires the stored text to be exactly 11 characters
                    // long.
                    InviteSheetKt.setPhone(phone, z_2.Y0(string, 11));
                    return Unit.INSTANCE;
                }

                // Sends the current phone text together with a callback that resets the field to
                // empty. Nothing else in the sheet clears the field, so it keeps its text until
                // the receiver invokes that callback.
                public static final Unit addByPhone(Function2 function2, MutableState phone) {
                    function2.invoke(InviteSheetKt.getPhone(phone), (Function0) () -> clearPhone(phone));
                    return Unit.INSTANCE;
                }

                public static final Unit clearPhone(MutableState phone) {
                    InviteSheetKt.setPhone(phone, "");
                    return Unit.INSTANCE;
                }

                // Adapts the generic three-argument call to sheetContent, unboxing the flags from
                // a Number.
                @Override
                public Object e(Object obj, Object obj2, Object obj3) {
                    sheetContent((ColumnScope) obj, (Composer) obj2, ((Number) obj3).intValue());
                    return Unit.INSTANCE;
                }

                public final void sheetContent(ColumnScope ModalBottomSheet, Composer composer2, int i3) {
                    Intrinsics.h(ModalBottomSheet, "$this$ModalBottomSheet");
                    // Skips only when bit 4 is set and bit 0 is clear. For example, flags 16 or 48
                    // allow skipping, while 17 does not.
                    if ((i3 & 17) == 16 && composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.H()) {
                        ComposerKt.Q(-120714967, i3, -1, "com.example.work.ui.company.InviteSheet.<anonymous> (InviteSheet.kt:75)");
                    }
                    Modifier.Companion companion = Modifier.Companion;
                    Modifier modifierK = PaddingKt.k(ScrollKt.f(t0_2.b(SizeKt.h(companion, 0.0f, 1, null)), ScrollKt.c(0, composer2, 0, 1), false, null, false, 14, null), Dp.f(20), 0.0f, 2, null);
                    Arrangement arrangement = Arrangement.a;
                    androidx.compose.foundation.layout.Arrangement.Vertical top = arrangement.f();
                    Alignment.Companion alignment = Alignment.Companion;
                    // Opens the outer Column node, which stays open until the last endNode of this
                    // method. Every nested Row or Column below must be closed by its own endNode
                    // first, in reverse order of opening, or later nodes attach to the wrong
                    // parent.
                    MeasurePolicy measurePolicyA = ColumnKt.a(top, alignment.getStart(), composer2, 0);
                    int iA = ComposablesKt.a(composer2, 0);
                    CompositionLocalMap compositionLocalMap = composer2.getCurrentCompositionLocalMap();
                    Modifier modifierE = ComposedModifierKt.e(composer2, modifierK);
                    ComposeUiNode.Companion nodeCompanion = ComposeUiNode.k0;
                    Function0 constructor = nodeCompanion.a();
                    // The same sequence repeats for every layout node below. It creates the node
                    // on insertion or reuses the existing one, then pushes the measure policy,
                    // composition locals, key hash and modifier into it.
                    if (composer2.getApplier() == null) {
                        ComposablesKt.c();
                    }
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(constructor);
                    } else {
                        composer2.useNode();
                    }
                    Composer composerA = Updater.a(composer2);
                    Updater.b(composerA, measurePolicyA, nodeCompanion.c());
                    Updater.b(composerA, compositionLocalMap, nodeCompanion.e());
                    Function2 setCompositeKeyHash = nodeCompanion.b();
                    // The composite key hash is applied only when inserting or when it differs
                    // from the value remembered for this node. Unchanged recompositions therefore
                    // skip the apply call.
                    if (composerA.getInserting() || !Intrinsics.c(composerA.rememberedValue(), iA)) {
                        composerA.updateRememberedValue(iA);
                        composerA.apply(iA, setCompositeKeyHash);
                    }
                    Updater.b(composerA, modifierE, nodeCompanion.d());
                    ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
                    Alignment.Vertical centerVertically = alignment.getCenterVertically();
                    // The header row holds the title and, while busy, a progress indicator.
                    MeasurePolicy measurePolicyB = RowKt.b(arrangement.e(), centerVertically, composer2, 48);
                    int iA2 = ComposablesKt.a(composer2, 0);
                    CompositionLocalMap compositionLocalMap2 = composer2.getCurrentCompositionLocalMap();
                    Modifier modifierE2 = ComposedModifierKt.e(composer2, companion);
                    Function0 constructor2 = nodeCompanion.a();
                    if (composer2.getApplier() == null) {
                        ComposablesKt.c();
                    }
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(constructor2);
                    } else {
                        composer2.useNode();
                    }
                    Composer composerA2 = Updater.a(composer2);
                    Updater.b(composerA2, measurePolicyB, nodeCompanion.c());
                    Updater.b(composerA2, compositionLocalMap2, nodeCompanion.e());
                    Function2 setCompositeKeyHash2 = nodeCompanion.b();
                    if (composerA2.getInserting() || !Intrinsics.c(composerA2.rememberedValue(), iA2)) {
                        composerA2.updateRememberedValue(iA2);
                        composerA2.apply(iA2, setCompositeKeyHash2);
                    }
                    Updater.b(composerA2, modifierE2, nodeCompanion.d());
                    RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                    TextKt.b("邀请成员", RowScope.b(rowScope, companion, 1.0f, false, 2, null), 0L, TextUnitKt.f(17), null, FontWeight.b.d(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 199686, 0, 131028);
                    // The replace group wraps the conditional indicator. Toggling busy then
                    // inserts or removes only this group's content, and the slots after it stay
                    // aligned.
                    composer2.startReplaceGroup(1374970816);
                    if (busy) {
                        ProgressIndicatorKt.a(SizeKt.p(companion, Dp.f(18)), 0L, Dp.f(2), 0L, 0, composer2, 390, 26);
                    }
                    composer2.endReplaceGroup();
                    // Closes the header row; the outer column stays open.
                    composer2.endNode();
                    SpacerKt.a(SizeKt.i(companion, Dp.f(4)), composer2, 6);
                    MaterialTheme materialTheme = MaterialTheme.a;
                    int themeFlags = MaterialTheme.b;
                    TextKt.b("对方在「我的 → 切换企业 → 加入企业」中输入邀请码即可加入。", null, materialTheme.a(composer2, themeFlags).B(), TextUnitKt.f(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3078, 0, 131058);
                    SpacerKt.a(SizeKt.i(companion, Dp.f(12)), composer2, 6);
                    // The create button calls onCreate directly and is enabled only while busy is
                    // false. Its label content comes from InviteSheetSingletons.
                    ButtonKt.a(onCreate, SizeKt.h(companion, 0.0f, 1, null), !busy, null, null, null, null, null, null, InviteSheetSingletons.INSTANCE.createButtonContent(), composer2, 805306416, 504);
                    SpacerKt.a(SizeKt.i(companion, Dp.f(8)), composer2, 6);
                    composer2.startReplaceGroup(-2114124258);
                    // With an empty list only this placeholder is drawn, and the loop below
                    // renders no rows.
                    if (invites.isEmpty()) {
                        TextKt.b("暂无可用邀请码", PaddingKt.k(companion, 0.0f, Dp.f(12), 1, null), materialTheme.a(composer2, themeFlags).B(), TextUnitKt.f(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3126, 0, 131056);
                    }
                    composer2.endReplaceGroup();
                    composer2.startReplaceGroup(-2114113286);
                    // Builds one row per invite in list order: a text column with the code and
                    // usage line, then copy, share and revoke buttons, then a divider. Rows carry
                    // no per-item key, so their slots are matched by position inside this replace
                    // group.
                    for (final InviteDto inviteDto : invites) {
                        Modifier.Companion companion3 = Modifier.Companion;
                        Modifier modifierK2 = PaddingKt.k(SizeKt.h(companion3, 0.0f, 1, null), 0.0f, Dp.f(8), 1, null);
                        Alignment.Companion alignment2 = Alignment.Companion;
                        Alignment.Vertical centerVertically2 = alignment2.getCenterVertically();
                        Arrangement arrangement2 = Arrangement.a;
                        MeasurePolicy measurePolicyB2 = RowKt.b(arrangement2.e(), centerVertically2, composer2, 48);
                        int iA3 = ComposablesKt.a(composer2, 0);
                        CompositionLocalMap compositionLocalMap3 = composer2.getCurrentCompositionLocalMap();
                        Modifier modifierE3 = ComposedModifierKt.e(composer2, modifierK2);
                        ComposeUiNode.Companion nodeCompanion2 = ComposeUiNode.k0;
                        Function0 constructor3 = nodeCompanion2.a();
                        if (composer2.getApplier() == null) {
                            ComposablesKt.c();
                        }
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(constructor3);
                        } else {
                            composer2.useNode();
                        }
                        Composer composerA3 = Updater.a(composer2);
                        Updater.b(composerA3, measurePolicyB2, nodeCompanion2.c());
                        Updater.b(composerA3, compositionLocalMap3, nodeCompanion2.e());
                        Function2 setCompositeKeyHash3 = nodeCompanion2.b();
                        if (composerA3.getInserting() || !Intrinsics.c(composerA3.rememberedValue(), iA3)) {
                            composerA3.updateRememberedValue(iA3);
                            composerA3.apply(iA3, setCompositeKeyHash3);
                        }
                        Updater.b(composerA3, modifierE3, nodeCompanion2.d());
                        Modifier modifierB = RowScope.b(RowScopeInstance.INSTANCE, companion3, 1.0f, false, 2, null);
                        // The inner column for the code and usage text is opened inside the row
                        // and closed by the first endNode after the usage text.
                        MeasurePolicy measurePolicyA2 = ColumnKt.a(arrangement2.f(), alignment2.getStart(), composer2, 0);
                        int iA4 = ComposablesKt.a(composer2, 0);
                        CompositionLocalMap compositionLocalMap4 = composer2.getCurrentCompositionLocalMap();
                        Modifier modifierE4 = ComposedModifierKt.e(composer2, modifierB);
                        Function0 constructor4 = nodeCompanion2.a();
                        if (composer2.getApplier() == null) {
                            ComposablesKt.c();
                        }
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(constructor4);
                        } else {
                            composer2.useNode();
                        }
                        Composer composerA4 = Updater.a(composer2);
                        Updater.b(composerA4, measurePolicyA2, nodeCompanion2.c());
                        Updater.b(composerA4, compositionLocalMap4, nodeCompanion2.e());
                        Function2 setCompositeKeyHash4 = nodeCompanion2.b();
                        if (composerA4.getInserting() || !Intrinsics.c(composerA4.rememberedValue(), iA4)) {
                            composerA4.updateRememberedValue(iA4);
                            composerA4.apply(iA4, setCompositeKeyHash4);
                        }
                        Updater.b(composerA4, modifierE4, nodeCompanion2.d());
                        ColumnScopeInstance columnScope2 = ColumnScopeInstance.INSTANCE;
                        TextKt.b(inviteDto.getCode(), null, 0L, TextUnitKt.f(20), null, FontWeight.b.a(), FontFamily.b.b(), TextUnitKt.f(2), null, null, 0L, 0, false, 0, 0, null, null, composer2, 12782592, 0, 130838);
                        // Remaining uses are maxUses minus usedCount, passed with 0 through h_2.e;
                        // for example, maxUses 5 and usedCount 2 give 3. The expiry comes from
                        // formatExpiry. The copied marker is appended only when this row's code
                        // equals the remembered copied code.
                        String usageLine = "剩余 " + h_2.e(inviteDto.getMaxUses() - inviteDto.getUsedCount(), 0) + " 次 · 到期 " + InviteSheetKt.formatExpiry(inviteDto.getExpiresAt()) + (Intrinsics.c(InviteSheetKt.getCopiedCode(mutableState2), inviteDto.getCode()) ? " · 已复制" : "");
                        TextKt.b(usageLine, null, MaterialTheme.a.a(composer2, MaterialTheme.b).B(), TextUnitKt.f(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3072, 0, 131058);
                        composer2.endNode();
                        composer2.startReplaceGroup(-384575044);
                        // Each click lambda is remembered per row and rebuilt when anything it
                        // captures changes. Using | instead of || makes every changed call run, so
                        // each comparison is recorded in the slot table on every pass.
                        boolean zChanged = composer2.changedInstance(clipboardManager) | composer2.changed(inviteDto);
                        Object remembered = composer2.rememberedValue();
                        if (zChanged || remembered == Composer.Companion.getEmpty()) {
                            remembered = (Function0) () -> copyCode(clipboardManager, inviteDto, mutableState2);
                            composer2.updateRememberedValue(remembered);
                        }
                        Function0 function02 = (Function0) remembered;
                        composer2.endReplaceGroup();
                        InviteSheetSingletons singletons = InviteSheetSingletons.INSTANCE;
                        // Of the three row buttons, only revoke passes !busy as its third
                        // argument.
                        IconButtonKt.a(function02, null, false, null, null, singletons.copyIcon(), composer2, 196608, 30);
                        composer2.startReplaceGroup(-384566934);
                        // The share lambda captures orgName, the invite and the Context, so it is
                        // rebuilt when any of the three changes.
                        boolean zChanged2 = composer2.changed(orgName) | composer2.changed(inviteDto) | composer2.changedInstance(context);
                        Object remembered2 = composer2.rememberedValue();
                        if (zChanged2 || remembered2 == Composer.Companion.getEmpty()) {
                            remembered2 = (Function0) () -> shareCode(orgName, inviteDto, context);
                            composer2.updateRememberedValue(remembered2);
                        }
                        Function0 function03 = (Function0) remembered2;
                        composer2.endReplaceGroup();
                        IconButtonKt.a(function03, null, false, null, null, singletons.shareIcon(), composer2, 196608, 30);
                        composer2.startReplaceGroup(-384549108);
                        // The revoke lambda is keyed on onRevoke and the invite, so a new onRevoke
                        // is picked up without restarting the sheet.
                        boolean zChanged3 = composer2.changed(onRevoke) | composer2.changed(inviteDto);
                        Object remembered3 = composer2.rememberedValue();
                        if (zChanged3 || remembered3 == Composer.Companion.getEmpty()) {
                            remembered3 = (Function0) () -> revokeInvite(onRevoke, inviteDto);
                            composer2.updateRememberedValue(remembered3);
                        }
                        Function0 function04 = (Function0) remembered3;
                        composer2.endReplaceGroup();
                        IconButtonKt.a(function04, null, !busy, null, null, singletons.revokeIcon(), composer2, 196608, 26);
                        // Closes the invite row. Its inner column was closed earlier, so the
                        // divider that follows sits between rows in the outer column.
                        composer2.endNode();
                        DividerKt.a(null, Dp.f((float) 0.5), 0L, composer2, 48, 5);
                    }
                    composer2.endReplaceGroup();
                    Modifier.Companion companion2 = Modifier.Companion;
                    SpacerKt.a(SizeKt.i(companion2, Dp.f(16)), composer2, 6);
                    TextKt.b("按手机号添加", null, 0L, TextUnitKt.f(14), null, FontWeight.b.b(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 199686, 0, 131030);
                    SpacerKt.a(SizeKt.i(companion2, Dp.f(6)), composer2, 6);
                    // Opens the phone row, which holds the text field and the add button.
                    MeasurePolicy measurePolicyB3 = RowKt.b(Arrangement.a.m(Dp.f(8)), Alignment.Companion.getCenterVertically(), composer2, 54);
                    int iA5 = ComposablesKt.a(composer2, 0);
                    CompositionLocalMap compositionLocalMap5 = composer2.getCurrentCompositionLocalMap();
                    Modifier modifierE5 = ComposedModifierKt.e(composer2, companion2);
                    ComposeUiNode.Companion nodeCompanion3 = ComposeUiNode.k0;
                    Function0 constructor5 = nodeCompanion3.a();
                    if (composer2.getApplier() == null) {
                        ComposablesKt.c();
                    }
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(constructor5);
                    } else {
                        composer2.useNode();
                    }
                    Composer composerA5 = Updater.a(composer2);
                    Updater.b(composerA5, measurePolicyB3, nodeCompanion3.c());
                    Updater.b(composerA5, compositionLocalMap5, nodeCompanion3.e());
                    Function2 setCompositeKeyHash5 = nodeCompanion3.b();
                    if (composerA5.getInserting() || !Intrinsics.c(composerA5.rememberedValue(), iA5)) {
                        composerA5.updateRememberedValue(iA5);
                        composerA5.apply(iA5, setCompositeKeyHash5);
                    }
                    Updater.b(composerA5, modifierE5, nodeCompanion3.d());
                    RowScopeInstance rowScope2 = RowScopeInstance.INSTANCE;
                    // The text field shows the remembered phone text. Each edit passes through
                    // onPhoneInput before it reaches the state.
                    String phone = InviteSheetKt.getPhone(mutableState);
                    KeyboardOptions keyboardOptions = bind.TextConstructors.keyboardOptions(0, null, KeyboardType.b.g(), 0, null, null, null, 123, null);
                    Modifier modifierB2 = RowScope.b(rowScope2, companion2, 1.0f, false, 2, null);
                    // Remembered with no keys, because the only thing it captures is the
                    // remembered phone state, which lives as long as this call site. One lambda
                    // therefore serves every recomposition.
                    composer2.startReplaceGroup(1375077446);
                    Object remembered4 = composer2.rememberedValue();
                    Composer.Companion composerCompanion = Composer.Companion;
                    if (remembered4 == composerCompanion.getEmpty()) {
                        remembered4 = (Function1) value -> onPhoneInput(mutableState, (String) value);
                        composer2.updateRememberedValue(remembered4);
                    }
                    Function1 onValueChange = (Function1) remembered4;
                    composer2.endReplaceGroup();
                    InviteSheetSingletons singletons2 = InviteSheetSingletons.INSTANCE;
                    m0_2.a(phone, onValueChange, modifierB2, false, false, null, singletons2.phoneLabel(), null, null, null, null, null, null, false, null, keyboardOptions, null, true, 0, 0, null, null, null, composer2, 1572912, 12779520, 0, 8224696);
                    composer2.startReplaceGroup(1375089753);
                    // Keyed on onAddByPhone alone, because the phone state it captures is the same
                    // remembered object every time.
                    boolean zChanged4 = composer2.changed(onAddByPhone);
                    Object remembered5 = composer2.rememberedValue();
                    if (zChanged4 || remembered5 == composerCompanion.getEmpty()) {
                        remembered5 = (Function0) () -> addByPhone(onAddByPhone, mutableState);
                        composer2.updateRememberedValue(remembered5);
                    }
                    Function0 function05 = (Function0) remembered5;
                    composer2.endReplaceGroup();
                    // Add is enabled only when busy is false and the stored phone text has exactly
                    // 11 characters. With 10 characters the button stays disabled.
                    ButtonKt.b(function05, null, !busy && InviteSheetKt.getPhone(mutableState).length() == 11, null, null, null, null, null, null, singletons2.addButtonContent(), composer2, 805306368, 506);
                    composer2.endNode();
                    SpacerKt.a(SizeKt.i(companion2, Dp.f(24)), composer2, 6);
                    // Closes the outer column opened at the start of sheetContent.
                    composer2.endNode();
                    if (ComposerKt.H()) {
                        ComposerKt.P();
                    }
                }
            }, composerStartRestartGroup, 54), composerStartRestartGroup, (dirty >> 18) & 14, 384, 4090);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
        // When a restart scope is returned, the runtime can re-run just this function later
        // through recomposeInviteSheet, using the same captured arguments.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope((restartComposer, force) -> {
                return recomposeInviteSheet(orgName, invites, busy, onCreate, onRevoke, onAddByPhone, onDismiss, changed, (Composer) restartComposer, (Integer) force);
            });
        }
    }

    /**
     * Replays the original arguments, with the caller's changed flags ORed with 1 before they pass
     * through RecomposeScopeImplKt.a.
     */
    public static final Unit recomposeInviteSheet(String str, List list, boolean busy, Function0 function0, Function1 function1, Function2 function2, Function0 function02, int changed, Composer composer, int force) {
        InviteSheet(str, list, busy, function0, function1, function2, function02, composer, RecomposeScopeImplKt.a(changed | 1));
        return Unit.INSTANCE;
    }
}
