/*
 * Renders one chat message with Jetpack Compose. messageBubble is the entry point: it fills in
 * defaults for omitted parameters, sends system messages through systemNote to centerNote, and
 * passes all other messages to chatMessage. chatMessage places an avatar, an optional sender
 * header and the content chosen by message type (imageContent, fileContent, or a coloured bubble
 * drawn by MessageTextContent), then adds messageFooter, mirrored for the user's own messages.
 * Each composable opens a restart group, records per-parameter comparison results in a dirty bit
 * set, skips when nothing changed, and registers a restart lambda that re-enters through a
 * matching recompose and render method pair with the same arguments. Click actions are held as
 * remembered lambdas, so one instance survives recompositions until its captured values change.
 */
package app.chat2;

import kotlin.Unit;

import F2.CollectionsKt;

import G.ContentContainer;

import H.Icons;

import androidx.compose.ui.text.AnnotatedString;

import I.ContentCopyIcon;
import I.DeleteIcon;
import I.FileIcon;

import K.IconKt;
import K.MaterialTheme;
import K.Surface;
import K.TextKt;

import N.ChangedFlags;
import N.ComposablesKt;
import androidx.compose.runtime.Composer;
import N.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import N.Updater;

import S0.TextOverflow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import T0.Dp;
import T0.Sp;

import T2.Intrinsics;

import V.ComposableLambdaFactory;

import V1.AsyncImage;

import androidx.compose.ui.Alignment;
import Z.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import bind.ClickableKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import bind.PaddingKt;
import bind.SizeKt;
import bind.AndroidCompositionLocals_androidKt;

import c3.StringsKt;

import com.garmevex.work.core.net.MessageDto;

import d0.ClipModifier;

import g0.Color2;
import g0.Color3;

import java.util.List;

import androidx.compose.ui.graphics.vector.ImageVector;

import u.Arrangement;
import u.BoxKt;
import u.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import u.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import u.SpacerKt;

import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;

import y0.ComposeUiNode;

import androidx.compose.foundation.shape.RoundedCornerShape;
import z.RoundedCornerShapeKt;

import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.platform.CompositionLocalsKt;

/**
 * Holds only static members, and the abstract modifier keeps it from being instantiated. Every
 * composable here takes the caller's Composer and a changed bit set after its own arguments.
 */
public abstract class MessageBubbleKt {
    /**
     * Restart entry for systemNote: it ORs 1 into the changed flags of the original call, passes
     * them through ChangedFlags.a and ignores its last argument. It returns Unit so that the
     * restart lambda registered in systemNote can return a value. The other render methods below
     * have the same shape.
     */
    public static final Unit renderSystemNote(String text, int changed, Composer composer, int ignored) {
        systemNote(text, composer, ChangedFlags.a(changed | 1));
        return Unit.INSTANCE;
    }

    public static final Unit renderCenterNote(String text, int changed, Composer composer, int ignored) {
        centerNote(text, composer, ChangedFlags.a(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Replays chatMessage with the eight arguments captured at its last composition, so a restart
     * redraws the same message from exactly those values.
     */
    public static final Unit renderChatMessage(MessageDto message, boolean mine, String senderLabel, String avatarUrl, List onlineAccounts, boolean showDelete, Function0 onDelete, Boolean onlineOverride, int changed, Composer composer, int ignored) {
        chatMessage(message, mine, senderLabel, avatarUrl, onlineAccounts, showDelete, onDelete, onlineOverride, composer, ChangedFlags.a(changed | 1));
        return Unit.INSTANCE;
    }

    public static final Unit renderFileContent(MessageDto message, int changed, Composer composer, int ignored) {
        fileContent(message, composer, ChangedFlags.a(changed | 1));
        return Unit.INSTANCE;
    }

    public static final Unit renderImageContent(MessageDto message, int changed, Composer composer, int ignored) {
        imageContent(message, composer, ChangedFlags.a(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Passes the defaults mask through unchanged along with the changed flags, so a restarted
     * messageBubble substitutes defaults for the same parameters the first caller left out.
     */
    public static final Unit renderMessageBubble(MessageDto message, boolean mine, String myName, String avatarUrl, List mentionAccounts, boolean canDelete, Function0 onDelete, Boolean onlineOverride, int changed, int defaults, Composer composer, int ignored) {
        messageBubble(message, mine, myName, avatarUrl, mentionAccounts, canDelete, onDelete, onlineOverride, composer, ChangedFlags.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static final Unit renderMessageFooter(MessageDto message, boolean mine, boolean canDelete, Function0 onDelete, int changed, Composer composer, int ignored) {
        messageFooter(message, mine, canDelete, onDelete, composer, ChangedFlags.a(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Draws text in ChatColors' muted text colour inside one emitted layout node, and systemNote
     * is its caller here. Only the text parameter is compared, in the slot held by bits 1 and 2 of
     * the changed flags.
     */
    public static final void centerNote(String text, Composer parentComposer, int changed) {
        int dirty = changed;
        Intrinsics.h(text, "text");
        Composer composer = parentComposer.startRestartGroup(-1066624844);
        // A zero slot means the caller supplied no comparison result, so the composer compares
        // text itself: 4 marks it changed and 2 marks it the same as last time. A non-zero slot
        // from the caller is kept as it is.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(text) ? 4 : 2) | changed;
        }
        // Skips only when bit 1 is set and bit 0, which the render wrappers set on every restart,
        // is clear. For example, dirty 2 skips, while 4 (text changed) or 3 (restart) composes the
        // body again.
        if ((dirty & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.H()) {
                ComposerKt.Q(-1066624844, dirty, -1, "com.garmevex.work.ui.chat.CenterNote (MessageBubble.kt:70)");
            }
            Modifier fillWidth = SizeKt.h(Modifier.Companion, 0.0F, 1, null);
            float vertical = Dp.f(8);
            Modifier padded = PaddingKt.j(fillWidth, Dp.f(24), vertical);
            MeasurePolicy measurePolicy = RowKt.b(Arrangement.a.b(), Alignment.Companion.getTop(), composer, 6);
            int keyHash = ComposablesKt.a(composer, 0);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.e(composer, padded);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 factory = node.a();
            if (composer.getApplier() == null) {
                ComposablesKt.c();
            }
            // Emits the layout node: a new node is created while the composer is inserting, and
            // otherwise the node already at this position is reused. It then receives
            // measurePolicy, the composition locals, the key hash and the materialized modifier
            // before its children are composed, and the endNode below must close it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.a(composer);
            Updater.b(updater, measurePolicy, node.c());
            Updater.b(updater, localMap, node.e());
            Function2 setKeyHash = node.b();
            // Stores and applies the key hash only on first insertion or when it differs from the
            // remembered copy, so an unchanged node is not rewritten on every pass.
            if (updater.getInserting() || !Intrinsics.c(updater.rememberedValue(), keyHash)) {
                updater.updateRememberedValue(keyHash);
                updater.apply(keyHash, setKeyHash);
            }
            Updater.b(updater, materialized, node.d());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            long fontSize = Sp.f(12);
            // Forwards text's own comparison bits (dirty & 0xe) into the first slot of the text
            // call, so that call does not compare the string again.
            TextKt.b(text, null, ChatColors.INSTANCE.mutedText(), fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    dirty & 0xe | 0xd80, 0, 131058);
            composer.endNode();
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
        // endRestartGroup hands back a scope only when this group can be restarted. The lambda
        // then replays centerNote with the original text and changed flags through
        // recomposeCenterNote.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((restartComposer, force) -> recomposeCenterNote(text, changed, (Composer) restartComposer, (Integer) force));
        }
    }

    /**
     * Lays out a non-system message. An outer row holds the sender avatar before a column for
     * others' messages, or after it for the user's own, and the column holds an optional sender
     * header, the type-specific content and the footer. The displayed name is myName for own
     * messages and the sender's name otherwise.
     */
    public static final void chatMessage(MessageDto message, boolean isMine, String myName, String avatarUrl, List onlineAccounts, boolean canDelete, Function0 onDelete, Boolean online, Composer parentComposer, int changed) {
        int dirty = changed;
        Composer composer = parentComposer.startRestartGroup(1986674819);
        // Each of the eight parameters owns a three-bit slot starting at bit 1 (masks 6, 0x30,
        // 0x180 and so on). When the caller left a slot empty, the value is compared here, and the
        // slot gets its upper used bit for changed or its lower one for unchanged. changedInstance
        // compares by identity and is used for message, the list and the lambda.
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(message) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(isMine) ? 32 : 16;
        }
        String name = myName;
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(myName) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(avatarUrl) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onlineAccounts) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(canDelete) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changedInstance(onDelete) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composer.changed(online) ? 8388608 : 4194304;
        }
        // 0x492493 selects bit 0 plus the lower used bit of every slot, and 4793490 equals
        // 0x492492, the same mask without bit 0. The body is therefore skipped only when all eight
        // parameters compared unchanged and no restart set bit 0. If isMine changed, its slot
        // holds 32 instead of 16, bit 4 drops out of the masked value and the row is rebuilt.
        if ((0x492493 & dirty) == 4793490 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.H()) {
                ComposerKt.Q(1986674819, dirty, -1, "com.garmevex.work.ui.chat.ChatMessage (MessageBubble.kt:92)");
            }
            // Messages from others show the sender's own name
            if (!isMine) {
                name = message.getSenderName();
            }
            boolean isImage = Intrinsics.c(message.getMessageType(), "image");
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier fillWidth = SizeKt.h(modifierCompanion, 0.0F, 1, null);
            // The horizontal padding mirrors by side: own messages get 52 at the start and 12 at
            // the end, and others get the reverse. The wide gap is therefore always on the side
            // away from the sender.
            float start = Dp.f(isMine ? (float) 52 : 12);
            float end = Dp.f(isMine ? (float) 12 : 52);
            // vertical (8) is also used for the spacer width between the avatar and the column at
            // both ends.
            float vertical = 8;
            Modifier padded = PaddingKt.l(fillWidth, start, Dp.f(vertical), end, Dp.f(vertical));
            Arrangement arrangement = Arrangement.a;
            androidx.compose.foundation.layout.Arrangement.Horizontal rowArrangement = isMine ? arrangement.c() : arrangement.e();
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy rowPolicy = RowKt.b(rowArrangement, alignment.getTop(), composer, 48);
            int rowKeyHash = ComposablesKt.a(composer, 0);
            CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.e(composer, padded);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 rowFactory = node.a();
            if (composer.getApplier() == null) {
                ComposablesKt.c();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowFactory);
            } else {
                composer.useNode();
            }
            Composer rowUpdater = Updater.a(composer);
            Updater.b(rowUpdater, rowPolicy, node.c());
            Updater.b(rowUpdater, rowLocalMap, node.e());
            Function2 rowSetKeyHash = node.b();
            if (rowUpdater.getInserting() || !Intrinsics.c(rowUpdater.rememberedValue(), rowKeyHash)) {
                rowUpdater.updateRememberedValue(rowKeyHash);
                rowUpdater.apply(rowKeyHash, rowSetKeyHash);
            }
            Updater.b(rowUpdater, rowMaterialized, node.d());
            RowScope rowScope = RowScopeInstance.INSTANCE;
            // The leading avatar has its own replace group, keyed apart from the trailing one. A
            // change of isMine therefore changes only which group has content, and the slots that
            // follow keep their positions.
            composer.startReplaceGroup(1370518085);
            if (!isMine) {
                // dirty >> 6 & 0x70 moves avatarUrl's slot (0xc00) down to 0x30, the second slot
                // of NameAvatar. myName's bits land on 0x6 and are masked off, because name may be
                // the sender's name rather than myName. 0x180 fills the third slot, the one for
                // the fixed 40 size.
                ChatUiKt.NameAvatar(name, avatarUrl, Dp.f(40), composer, dirty >> 6 & 0x70 | 0x180, 0);
                SpacerKt.a(SizeKt.t(modifierCompanion, Dp.f(vertical)), composer, 6);
            }
            composer.endReplaceGroup();
            // Own messages align the column's children to the end and others' to the start, so the
            // header, content and footer sit on the sender's side.
            Alignment.Horizontal columnAlignment = isMine ? alignment.getEnd() : alignment.getStart();
            // A weight of 1 with fill false lets the column use up to the row's remaining width
            // without being stretched to fill it.
            Modifier columnModifier = SizeKt.v(rowScope.weight(modifierCompanion, 1.0F, false), 0.0F, Dp.f(320), 1, null);
            Arrangement columnArrangement = Arrangement.a;
            MeasurePolicy columnPolicy = ColumnKt.a(columnArrangement.f(), columnAlignment, composer, 0);
            int columnKeyHash = ComposablesKt.a(composer, 0);
            CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.e(composer, columnModifier);
            Function0 columnFactory = node.a();
            if (composer.getApplier() == null) {
                ComposablesKt.c();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnFactory);
            } else {
                composer.useNode();
            }
            Composer columnUpdater = Updater.a(composer);
            Updater.b(columnUpdater, columnPolicy, node.c());
            Updater.b(columnUpdater, columnLocalMap, node.e());
            Function2 columnSetKeyHash = node.b();
            if (columnUpdater.getInserting() || !Intrinsics.c(columnUpdater.rememberedValue(), columnKeyHash)) {
                columnUpdater.updateRememberedValue(columnKeyHash);
                columnUpdater.apply(columnKeyHash, columnSetKeyHash);
            }
            Updater.b(columnUpdater, columnMaterialized, node.d());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            composer.startReplaceGroup(-1582334618);
            // The header row appears only for others' messages, and only when StringsKt.X(name) is
            // false. Own messages never get a header.
            if (!isMine && !StringsKt.X(name)) {
                Modifier headerModifier = PaddingKt.m(modifierCompanion, 0.0F, 0.0F, 0.0F, Dp.f(3), 7, null);
                Alignment.Vertical headerAlignment = alignment.getCenterVertically();
                MeasurePolicy headerPolicy = RowKt.b(columnArrangement.e(), headerAlignment, composer, 48);
                int headerKeyHash = ComposablesKt.a(composer, 0);
                CompositionLocalMap headerLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier headerMaterialized = ComposedModifierKt.e(composer, headerModifier);
                Function0 headerFactory = node.a();
                if (composer.getApplier() == null) {
                    ComposablesKt.c();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(headerFactory);
                } else {
                    composer.useNode();
                }
                Composer headerUpdater = Updater.a(composer);
                Updater.b(headerUpdater, headerPolicy, node.c());
                Updater.b(headerUpdater, headerLocalMap, node.e());
                Function2 headerSetKeyHash = node.b();
                if (headerUpdater.getInserting() || !Intrinsics.c(headerUpdater.rememberedValue(), headerKeyHash)) {
                    headerUpdater.updateRememberedValue(headerKeyHash);
                    headerUpdater.apply(headerKeyHash, headerSetKeyHash);
                }
                Updater.b(headerUpdater, headerMaterialized, node.d());
                composer.startReplaceGroup(1515727073);
                // The online dot is drawn, followed by a small spacer, for any non-null online
                // value, true or false. A null online value shows no status at all.
                if (online != null) {
                    // dirty >> 21 & 0xe moves online's slot (0xc00000) down to 0x6, the first slot
                    // of OnlineDot.
                    ChatUiKt.OnlineDot(online, Dp.f(7), composer, dirty >> 21 & 0xe | 0x30, 0);
                    SpacerKt.a(SizeKt.t(modifierCompanion, Dp.f(4)), composer, 6);
                }
                composer.endReplaceGroup();
                long nameSize = Sp.f(12);
                ChatColors colors = ChatColors.INSTANCE;
                TextKt.b(name, null, colors.labelText(), nameSize, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer,
                        3456, 3072, 122866);
                composer.startReplaceGroup(1515739917);
                // The offline label is added only when online equals Boolean.FALSE. True shows
                // just the dot, and null shows neither.
                if (Intrinsics.c(online, Boolean.FALSE)) {
                    long offlineSize = Sp.f(11);
                    TextKt.b("  离线", null, colors.mutedText(), offlineSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 3462, 0, 131058);
                }
                composer.endReplaceGroup();
                // Closes the header row. The surrounding replace group ends right after, so the
                // header's slots are dropped together when the condition turns false.
                composer.endNode();
            }
            composer.endReplaceGroup();
            // Chooses the content: an image type goes to imageContent, a file type to fileContent,
            // and every other type, voice included, is drawn as a text bubble. Each branch has its
            // own replace group key, so a type change replaces the old content instead of reusing
            // its slots.
            if (isImage) {
                composer.startReplaceGroup(-1806998169);
                // dirty & 0xe forwards only message's comparison bits, which fill the single slot
                // of imageContent and likewise of fileContent below.
                imageContent(message, composer, dirty & 0xe);
                composer.endReplaceGroup();
            } else if (Intrinsics.c(message.getMessageType(), "file")) {
                composer.startReplaceGroup(-1806904952);
                fileContent(message, composer, dirty & 0xe);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1806805039);
                // Own messages use myBubble whatever the sender type. Others use agentBubble when
                // senderType is agent, and otherBubble in every other case.
                long bubbleColor = isMine ? ChatColors.INSTANCE.myBubble() : Intrinsics.c(message.getSenderType(), "agent") ? ChatColors.INSTANCE.agentBubble() : ChatColors.INSTANCE.otherBubble();
                Alignment.Vertical bubbleAlignment = alignment.getTop();
                MeasurePolicy bubblePolicy = RowKt.b(columnArrangement.e(), bubbleAlignment, composer, 48);
                int bubbleKeyHash = ComposablesKt.a(composer, 0);
                CompositionLocalMap bubbleLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier bubbleMaterialized = ComposedModifierKt.e(composer, modifierCompanion);
                Function0 bubbleFactory = node.a();
                if (composer.getApplier() == null) {
                    ComposablesKt.c();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(bubbleFactory);
                } else {
                    composer.useNode();
                }
                Composer bubbleUpdater = Updater.a(composer);
                Updater.b(bubbleUpdater, bubblePolicy, node.c());
                Updater.b(bubbleUpdater, bubbleLocalMap, node.e());
                Function2 bubbleSetKeyHash = node.b();
                if (bubbleUpdater.getInserting() || !Intrinsics.c(bubbleUpdater.rememberedValue(), bubbleKeyHash)) {
                    bubbleUpdater.updateRememberedValue(bubbleKeyHash);
                    bubbleUpdater.apply(bubbleKeyHash, bubbleSetKeyHash);
                }
                Updater.b(bubbleUpdater, bubbleMaterialized, node.d());
                // The corner next to the speaker stays sharp
                float topStart = isMine ? Dp.f(18) : Dp.f(4);
                float topEnd = Dp.f(isMine ? (float) 4 : 18);
                float corner = 18;
                float bottomStart = Dp.f(corner);
                RoundedCornerShape bubbleShape = RoundedCornerShapeKt.d(topStart, topEnd, Dp.f(corner), bottomStart);
                // The Surface takes the bubble row's width through weight 1 without fill and uses
                // the rounded shape and colour chosen above. Its body is the anonymous Function2
                // below, which the composer calls with its own changed flags.
                Surface.a(rowScope.weight(modifierCompanion, 1.0F, false), bubbleShape, bubbleColor, 0L, 0.0F, 0.0F, null, ComposableLambdaFactory.d(-493946313, true, new S2.Function2() {
                    public final void render(Composer content, int contentChanged) {
                        // The bubble body skips only when its flags show no change. When it runs,
                        // it reads message and onlineAccounts from the enclosing call.
                        if ((contentChanged & 3) == 2 && content.getSkipping()) {
                            content.skipToGroupEnd();
                        } else {
                            if (ComposerKt.H()) {
                                ComposerKt.Q(-493946313, contentChanged, -1,
                                        "com.garmevex.work.ui.chat.ChatMessage.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MessageBubble.kt:150)");
                            }
                            // The message type is read once here, and the bubble text is derived
                            // from it.
                            String messageType = message.getMessageType();
                            // Files and voice messages are shown as a bracketed label
                            String text = Intrinsics.c(messageType, "file")
                                    ? "[文件]" + (!StringsKt.X(message.getContent()) ? " " + message.getContent() : "")
                                    : Intrinsics.c(messageType, "voice") ? "[语音]" : message.getContent();
                            // MessageTextContent carries the chosen text and onlineAccounts, which
                            // it stores as mentionAccounts, into the markdown renderer.
                            ContentContainer.b(null, ComposableLambdaFactory.d(-96067084, true, new MessageTextContent(text, onlineAccounts), content, 54), content, 48, 1);
                            if (ComposerKt.H()) {
                                ComposerKt.P();
                            }
                        }
                    }

                    // Adapts the generic two-argument call to render by unboxing the changed
                    // flags.
                    @Override
                    public Object invoke(Object first, Object second) {
                        render((Composer) first, ((Number) second).intValue());
                        return Unit.INSTANCE;
                    }
                }, composer, 54), composer, 12582912, 120);
                // Closes the bubble row, leaving the composer inside the column for the footer.
                composer.endNode();
                composer.endReplaceGroup();
            }
            // Builds the footer's flags from this call's flags. dirty & 0x7e keeps the message and
            // isMine slots where they are. After the shift by 9, canDelete's slot moves from
            // 0x30000 to 0x180 and onDelete's from 0x180000 to 0xc00, the footer's third and
            // fourth slots.
            int shifted = dirty >> 9;
            messageFooter(message, isMine, canDelete, onDelete, composer, dirty & 0x7e | shifted & 0x380 | shifted & 0x1c00);
            // Closes the column, so the trailing avatar below becomes a sibling of the column in
            // the outer row.
            composer.endNode();
            // The trailing spacer and avatar are composed only for own messages, mirroring the
            // leading avatar group.
            composer.startReplaceGroup(1370605988);
            if (isMine) {
                SpacerKt.a(SizeKt.t(modifierCompanion, Dp.f(vertical)), composer, 6);
                ChatUiKt.NameAvatar(name, avatarUrl, Dp.f(40), composer, dirty >> 6 & 0x70 | 0x180, 0);
            }
            composer.endReplaceGroup();
            // Closes the outer row, the first node opened in this method.
            composer.endNode();
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
        // The restart lambda captures the original arguments, including myName rather than the
        // substituted sender name, so a replay derives name the same way.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((restartComposer, force) -> recomposeChatMessage(message, isMine, myName, avatarUrl, onlineAccounts, canDelete, onDelete, online, changed, (Composer) restartComposer, (Integer) force));
        }
    }

    /**
     * Draws a file attachment as a Surface that receives an onClick action. The Surface shows the
     * file name, a fixed hint and a file icon, and the action runs openFile with the resolved URL.
     */
    public static final void fileContent(MessageDto messageDto, Composer parentComposer, int changed) {
        int dirty = changed;
        Composer composer = parentComposer.startRestartGroup(-1610044191);
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(messageDto) ? 4 : 2) | changed;
        }
        if ((dirty & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.H()) {
                ComposerKt.Q(-1610044191, dirty, -1, "com.garmevex.work.ui.chat.FileContent (MessageBubble.kt:177)");
            }
            // The context is read during composition, where composition locals are available, and
            // is captured by the click lambda for the toasts and activity launch in openFile.
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.g());
            // The attachment URL goes through ChatUiKt.resolveAvatarUrl, the same as for images.
            // openFile reports a null result with a toast instead of launching anything.
            String url = ChatUiKt.resolveAvatarUrl(messageDto.getAttachmentUrl());
            long containerColor = Color2.b.g();
            RoundedCornerShape shape = RoundedCornerShapeKt.c(Dp.f(6));
            Modifier size = SizeKt.u(Modifier.Companion, Dp.f(200), Dp.f(260));
            // The click lambda is remembered and rebuilt only when url or context changes, so an
            // unchanged recomposition hands the Surface the same instance. The replace group keeps
            // these remembered slots in their own group.
            composer.startReplaceGroup(-1034370832);
            boolean invalid = composer.changed(url) | composer.changedInstance(context);
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = (Function0) () -> openFile(url, context);
                composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            composer.endReplaceGroup();
            // The card body is an anonymous Function2 that builds a padded row: a text column,
            // then a spacer, then the icon.
            Surface.c(onClick, size, false, shape, containerColor, 0L, 0.0F, 0.0F, null, null, ComposableLambdaFactory.d(25463286, true, new S2.Function2() {
                public final void render(Composer content, int contentChanged) {
                    if ((contentChanged & 3) == 2 && content.getSkipping()) {
                        content.skipToGroupEnd();
                    } else {
                        if (ComposerKt.H()) {
                            ComposerKt.Q(25463286, contentChanged, -1,
                                    "com.garmevex.work.ui.chat.FileContent.<anonymous> (MessageBubble.kt:199)");
                        }
                        Modifier.Companion modifierCompanion = Modifier.Companion;
                        Modifier padded = PaddingKt.i(modifierCompanion, Dp.f(12));
                        Alignment.Companion alignment = Alignment.Companion;
                        Alignment.Vertical rowAlignment = alignment.getCenterVertically();
                        MessageDto dto = messageDto;
                        Arrangement arrangement = Arrangement.a;
                        MeasurePolicy rowPolicy = RowKt.b(arrangement.e(), rowAlignment, content, 48);
                        int rowKeyHash = ComposablesKt.a(content, 0);
                        CompositionLocalMap rowLocalMap = content.getCurrentCompositionLocalMap();
                        Modifier rowMaterialized = ComposedModifierKt.e(content, padded);
                        ComposeUiNode.Companion node = ComposeUiNode.Companion;
                        Function0 rowFactory = node.a();
                        if (content.getApplier() == null) {
                            ComposablesKt.c();
                        }
                        content.startReusableNode();
                        if (content.getInserting()) {
                            content.createNode(rowFactory);
                        } else {
                            content.useNode();
                        }
                        Composer rowUpdater = Updater.a(content);
                        Updater.b(rowUpdater, rowPolicy, node.c());
                        Updater.b(rowUpdater, rowLocalMap, node.e());
                        Function2 rowSetKeyHash = node.b();
                        if (rowUpdater.getInserting() || !Intrinsics.c(rowUpdater.rememberedValue(), rowKeyHash)) {
                            rowUpdater.updateRememberedValue(rowKeyHash);
                            rowUpdater.apply(rowKeyHash, rowSetKeyHash);
                        }
                        Updater.b(rowUpdater, rowMaterialized, node.d());
                        Modifier weighted = u.RowScope.b(RowScopeInstance.INSTANCE, modifierCompanion, 1.0F, false, 2, null);
                        MeasurePolicy columnPolicy = ColumnKt.a(arrangement.f(), alignment.getStart(), content, 0);
                        int columnKeyHash = ComposablesKt.a(content, 0);
                        CompositionLocalMap columnLocalMap = content.getCurrentCompositionLocalMap();
                        Modifier columnMaterialized = ComposedModifierKt.e(content, weighted);
                        Function0 columnFactory = node.a();
                        if (content.getApplier() == null) {
                            ComposablesKt.c();
                        }
                        content.startReusableNode();
                        if (content.getInserting()) {
                            content.createNode(columnFactory);
                        } else {
                            content.useNode();
                        }
                        Composer columnUpdater = Updater.a(content);
                        Updater.b(columnUpdater, columnPolicy, node.c());
                        Updater.b(columnUpdater, columnLocalMap, node.e());
                        Function2 columnSetKeyHash = node.b();
                        if (columnUpdater.getInserting() || !Intrinsics.c(columnUpdater.rememberedValue(), columnKeyHash)) {
                            columnUpdater.updateRememberedValue(columnKeyHash);
                            columnUpdater.apply(columnKeyHash, columnSetKeyHash);
                        }
                        Updater.b(columnUpdater, columnMaterialized, node.d());
                        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
                        // Uses the message content as the file name, falling back to a generic
                        // file label when StringsKt.X(fileName) is true.
                        String fileName = dto.getContent();
                        String title = StringsKt.X(fileName) ? "文件" : fileName;
                        long titleSize = Sp.f(15);
                        ChatColors colors = ChatColors.INSTANCE;
                        TextKt.b(title, null, colors.primaryText(), titleSize, null, null, null, 0L, null, null, 0L, TextOverflow.a.b(), false, 2, 0,
                                null, null, content, 3456, 3120, 120818);
                        long hintSize = Sp.f(12);
                        long hintColor = colors.mutedText();
                        // The second line is a fixed hint asking the user to tap to open the file,
                        // set apart from the title by top padding.
                        TextKt.b("点击打开", PaddingKt.m(modifierCompanion, 0.0F, Dp.f(4), 0.0F, 0.0F, 13, null), hintColor, hintSize,
                                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, content, 3510, 0, 131056);
                        content.endNode();
                        SpacerKt.a(SizeKt.t(modifierCompanion, Dp.f(10)), content, 6);
                        ImageVector icon = FileIcon.a(Icons.a);
                        // The icon tint is a fixed colour value, unlike the text colours, which
                        // come from ChatColors.
                        long tint = Color3.d(4283399423L);
                        IconKt.b(icon, "文件", SizeKt.p(modifierCompanion, Dp.f(36)), tint, content, 3504, 0);
                        // Closes the row. The inner column was already closed after the hint text.
                        content.endNode();
                        if (ComposerKt.H()) {
                            ComposerKt.P();
                        }
                    }
                }

                @Override
                public Object invoke(Object first, Object second) {
                    render((Composer) first, ((Number) second).intValue());
                    return Unit.INSTANCE;
                }
            }, composer, 54), composer, 24624, 6, 996);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((restartComposer, force) -> recomposeFileContent(messageDto, changed, (Composer) restartComposer, (Integer) force));
        }
    }

    /**
     * Shows an image attachment in a Surface that uses the theme's colour and a size of 180 on
     * both axes. It holds an AsyncImage scaled with ContentScale.Crop when the URL is usable, and
     * a placeholder text otherwise.
     */
    public static final void imageContent(MessageDto message, Composer parentComposer, int changed) {
        int dirty = changed;
        Composer composer = parentComposer.startRestartGroup(-2079994396);
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(message) ? 4 : 2) | changed;
        }
        if ((dirty & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.H()) {
                ComposerKt.Q(-2079994396, dirty, -1, "com.garmevex.work.ui.chat.ImageContent (MessageBubble.kt:219)");
            }
            // Uses the same URL resolution as fileContent, applied to the attachment URL.
            String url = ChatUiKt.resolveAvatarUrl(message.getAttachmentUrl());
            long containerColor = MaterialTheme.a.a(composer, MaterialTheme.b).U();
            RoundedCornerShape shape = RoundedCornerShapeKt.c(Dp.f(6));
            Modifier.Companion modifierCompanion = Modifier.Companion;
            float side = 180;
            Surface.a(SizeKt.q(modifierCompanion, Dp.f(side), Dp.f(side)), shape, containerColor, 0L, 0.0F, 0.0F, null, ComposableLambdaFactory.d(287515071, true, new S2.Function2() {
                public final void render(Composer content, int contentChanged) {
                    if ((contentChanged & 3) == 2 && content.getSkipping()) {
                        content.skipToGroupEnd();
                    } else {
                        if (ComposerKt.H()) {
                            ComposerKt.Q(287515071, contentChanged, -1,
                                    "com.garmevex.work.ui.chat.ImageContent.<anonymous> (MessageBubble.kt:226)");
                        }
                        Modifier.Companion innerCompanion = Modifier.Companion;
                        float innerSide = 180;
                        Modifier box = SizeKt.p(innerCompanion, Dp.f(innerSide));
                        Alignment center = Alignment.Companion.getCenter();
                        String imageUrl = url;
                        MeasurePolicy boxPolicy = BoxKt.h(center, false);
                        int keyHash = ComposablesKt.a(content, 0);
                        CompositionLocalMap localMap = content.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.e(content, box);
                        ComposeUiNode.Companion node = ComposeUiNode.Companion;
                        Function0 factory = node.a();
                        if (content.getApplier() == null) {
                            ComposablesKt.c();
                        }
                        content.startReusableNode();
                        if (content.getInserting()) {
                            content.createNode(factory);
                        } else {
                            content.useNode();
                        }
                        Composer updater = Updater.a(content);
                        Updater.b(updater, boxPolicy, node.c());
                        Updater.b(updater, localMap, node.e());
                        Function2 setKeyHash = node.b();
                        if (updater.getInserting() || !Intrinsics.c(updater.rememberedValue(), keyHash)) {
                            updater.updateRememberedValue(keyHash);
                            updater.apply(keyHash, setKeyHash);
                        }
                        Updater.b(updater, materialized, node.d());
                        BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                        // A null URL, or one for which StringsKt.X is true, falls through to the
                        // placeholder. The two branches use distinct replace group keys, so
                        // switching between them replaces the content.
                        if (imageUrl != null && !StringsKt.X(imageUrl)) {
                            content.startReplaceGroup(1684656675);
                            ContentScale crop = ContentScale.Companion.getCrop();
                            AsyncImage.a(imageUrl, "图片", ClipModifier.a(SizeKt.p(innerCompanion, Dp.f(innerSide)), RoundedCornerShapeKt.c(Dp.f(6))), null, null,
                                    null, crop, 0.0F, null, 0, false, null, content, 1572912, 0, 4024);
                            content.endReplaceGroup();
                        } else {
                            content.startReplaceGroup(1684541014);
                            long fontSize = Sp.f(12);
                            TextKt.b("[图片 URL 缺失]", null, ChatColors.INSTANCE.labelText(), fontSize, null, null, null, 0L, null,
                                    null, 0L, 0, false, 0, 0, null, null, content, 3462, 0, 131058);
                            content.endReplaceGroup();
                        }
                        // Closes the box that centres either the image or the placeholder text.
                        content.endNode();
                        if (ComposerKt.H()) {
                            ComposerKt.P();
                        }
                    }
                }

                @Override
                public Object invoke(Object first, Object second) {
                    render((Composer) first, ((Number) second).intValue());
                    return Unit.INSTANCE;
                }
            }, composer, 54), composer, 12582918, 120);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((restartComposer, force) -> recomposeImageContent(message, changed, (Composer) restartComposer, (Integer) force));
        }
    }

    /**
     * Draws a row under the content with the creation time, a copy icon and a delete icon, each
     * present only when its own condition holds. The delete icon calls onDelete directly, while
     * copying is handled here through copyMessage.
     */
    public static final void messageFooter(MessageDto messageDto, boolean mine, boolean canDelete, Function0 onDelete, Composer parentComposer, int changed) {
        int dirty = changed;
        Composer composer = parentComposer.startRestartGroup(568641248);
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(messageDto) ? 4 : 2) | changed;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(canDelete) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onDelete) ? 2048 : 1024;
        }
        // 0x483 selects bit 0 and the lower used bits of the message, canDelete and onDelete
        // slots, and 1154 equals 0x482. The body is therefore skipped when those three parameters
        // compared unchanged and no restart set bit 0. The mine slot takes no part in the check.
        if ((dirty & 0x483) == 1154 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.H()) {
                ComposerKt.Q(568641248, dirty, -1, "com.garmevex.work.ui.chat.MessageFooter (MessageBubble.kt:243)");
            }
            // The clipboard and the context are read here, during composition, because the copy
            // lambda runs later outside composition, where composition locals cannot be read.
            ClipboardManager clipboard = (ClipboardManager) composer.consume(CompositionLocalsKt.getLocalClipboardManager());
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.g());
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier padded = PaddingKt.m(modifierCompanion, 0.0F, Dp.f(3), 0.0F, 0.0F, 13, null);
            MeasurePolicy rowPolicy = RowKt.b(Arrangement.a.m(Dp.f(10)), Alignment.Companion.getCenterVertically(), composer, 54);
            int keyHash = ComposablesKt.a(composer, 0);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.e(composer, padded);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 factory = node.a();
            if (composer.getApplier() == null) {
                ComposablesKt.c();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.a(composer);
            Updater.b(updater, rowPolicy, node.c());
            Updater.b(updater, localMap, node.e());
            Function2 setKeyHash = node.b();
            if (updater.getInserting() || !Intrinsics.c(updater.rememberedValue(), keyHash)) {
                updater.updateRememberedValue(keyHash);
                updater.apply(keyHash, setKeyHash);
            }
            Updater.b(updater, materialized, node.d());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            composer.startReplaceGroup(-1909032443);
            // The timestamp is shown only for a createdAt above zero. A zero or negative value, or
            // NaN, which fails the comparison, leaves no time text.
            if (messageDto.getCreatedAt() > 0.0) {
                String time = ChatUiKt.formatFullTime(messageDto.getCreatedAt());
                long fontSize = Sp.f(11);
                TextKt.b(time, null, ChatColors.INSTANCE.mutedText(), fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        3456, 0, 131058);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1909027429);
            // The copy icon is offered only when StringsKt.X(content) is false.
            if (!StringsKt.X(messageDto.getContent())) {
                ImageVector copyIcon = ContentCopyIcon.a(Icons.a);
                long tint = ChatColors.INSTANCE.mutedText();
                Modifier iconSize = SizeKt.p(modifierCompanion, Dp.f(15));
                composer.startReplaceGroup(-1909020417);
                // The copy lambda is rebuilt only when the clipboard, the message or the context
                // changes. | is used instead of ||, so all three comparisons run on every pass,
                // which the composer's slot order relies on.
                boolean invalid = composer.changedInstance(clipboard) | composer.changedInstance(messageDto) | composer.changedInstance(context);
                Object remembered = composer.rememberedValue();
                if (invalid || remembered == Composer.Companion.getEmpty()) {
                    remembered = (Function0) () -> copyMessage(clipboard, messageDto, context);
                    composer.updateRememberedValue(remembered);
                }
                Function0 onCopy = (Function0) remembered;
                composer.endReplaceGroup();
                IconKt.b(copyIcon, "复制", ClickableKt.d(iconSize, false, null, null, onCopy, 7, null), tint, composer, 3120, 0);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1909013941);
            // The delete icon requires both canDelete and a seq above zero, so a message with seq
            // 0 shows no delete icon even when canDelete is true.
            if (canDelete && messageDto.getSeq() > 0L) {
                ImageVector deleteIcon = DeleteIcon.a(Icons.a);
                long tint = ChatColors.INSTANCE.mutedText();
                IconKt.b(deleteIcon, "删除", ClickableKt.d(SizeKt.p(modifierCompanion, Dp.f(16)), false, null, null, onDelete, 7, null), tint, composer, 3120, 0);
            }
            composer.endReplaceGroup();
            composer.endNode();
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((restartComposer, force) -> recomposeMessageFooter(messageDto, mine, canDelete, onDelete, changed, (Composer) restartComposer, (Integer) force));
        }
    }

    /**
     * Public entry point. Bit n of the defaults mask marks parameter n as omitted, from message at
     * bit 0 (1) to online at bit 7 (0x80). Omitted parameters get default values, and the message
     * is then handed to systemNote or chatMessage.
     */
    public static final void messageBubble(MessageDto message, boolean isMine, String myName, String myAvatarUrl, List onlineAccounts, boolean canDelete, Function0 onDelete, Boolean online, Composer parentComposer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.h(message, "message");
        Composer composer = parentComposer.startRestartGroup(-1850825753);
        // A defaulted parameter's slot has both bits set (6, 0x30 and so on), which the skip test
        // below reads as unchanged. Otherwise a slot supplied by the caller is kept, or the value
        // is compared here as in chatMessage.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(message) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composer.changed(isMine) ? 32 : 16;
        }
        int nameDefault = defaults & 4;
        if (nameDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.changed(myName) ? 256 : 128;
        }
        int avatarDefault = defaults & 8;
        if (avatarDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(myAvatarUrl) ? 2048 : 1024;
        }
        int accountsDefault = defaults & 0x10;
        // accounts is assigned on every path so that it is definitely set before use. It is
        // replaced by CollectionsKt.k() further down only when bit 0x10 of defaults is set.
        List accounts;
        if (accountsDefault != 0) {
            dirty |= 0x6000;
            accounts = onlineAccounts;
        } else if ((changed & 0x6000) == 0) {
            accounts = onlineAccounts;
            dirty |= composer.changedInstance(onlineAccounts) ? 16384 : 8192;
        } else {
            accounts = onlineAccounts;
        }
        int canDeleteDefault = defaults & 0x20;
        if (canDeleteDefault != 0) {
            dirty |= 0x30000;
        } else if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(canDelete) ? 131072 : 65536;
        }
        int onDeleteDefault = defaults & 0x40;
        if (onDeleteDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= composer.changedInstance(onDelete) ? 1048576 : 524288;
        }
        int onlineDefault = defaults & 0x80;
        if (onlineDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= composer.changed(online) ? 8388608 : 4194304;
        }
        String name;
        String avatarUrl;
        Boolean onlineState;
        Function0 deleteAction;
        // Uses the same skip test as chatMessage. On a skip no defaults are resolved and the raw
        // parameters are kept, but the restart lambda still passes the defaults mask, so a later
        // replay resolves them again.
        if ((dirty & 0x492493) == 4793490 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            name = myName;
            avatarUrl = myAvatarUrl;
            onlineState = online;
            deleteAction = onDelete;
        } else {
            // Fill in defaults for the parameters flagged in defaults
            if (nameDefault != 0) {
                name = "我";
            } else {
                name = myName;
            }
            // An omitted avatar URL becomes null, and an omitted online state becomes null as
            // well, which in chatMessage hides both the online dot and the offline label.
            if (avatarDefault != 0) {
                avatarUrl = null;
            } else {
                avatarUrl = myAvatarUrl;
            }
            if (accountsDefault != 0) {
                accounts = CollectionsKt.k();
            }
            if (canDeleteDefault != 0) {
                canDelete = false;
            }
            if (onDeleteDefault != 0) {
                // The default onDelete is a lambda that calls noOpDelete. It is created once and
                // then reused from its slot, so the footer receives the same instance on every
                // pass.
                composer.startReplaceGroup(-356490514);
                Object remembered = composer.rememberedValue();
                if (remembered == Composer.Companion.getEmpty()) {
                    remembered = (Function0) () -> noOpDelete();
                    composer.updateRememberedValue(remembered);
                }
                deleteAction = (Function0) remembered;
                composer.endReplaceGroup();
            } else {
                deleteAction = onDelete;
            }
            if (onlineDefault != 0) {
                onlineState = null;
            } else {
                onlineState = online;
            }
            if (ComposerKt.H()) {
                ComposerKt.Q(-1850825753, dirty, -1, "com.garmevex.work.ui.chat.MessageBubble (MessageBubble.kt:61)");
            }
            // A system type sends only the message content to systemNote, with changed flags 0, so
            // systemNote compares the text itself. Every other type goes to chatMessage.
            if (Intrinsics.c(message.getMessageType(), "system")) {
                composer.startReplaceGroup(-356487417);
                systemNote(message.getContent(), composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-356485938);
                // dirty & 0x1fffffe clears bit 0 and keeps the eight slots in bits 1 to 24, so
                // chatMessage reuses these comparisons instead of repeating them.
                chatMessage(message, isMine, name, avatarUrl, accounts, canDelete, deleteAction, onlineState, composer, dirty & 0x1fffffe);
                composer.endReplaceGroup();
            }
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // accounts and canDelete are reassigned above, so the lambda cannot capture them
            // directly. Copying every resolved value into new locals gives it effectively final
            // values to capture.
            String restartName = name;
            String restartAvatarUrl = avatarUrl;
            List restartAccounts = accounts;
            boolean restartCanDelete = canDelete;
            Function0 restartOnDelete = deleteAction;
            Boolean restartOnline = onlineState;
            scope.updateScope((restartComposer, force) -> recomposeMessageBubble(message, isMine, restartName, restartAvatarUrl, restartAccounts, restartCanDelete, restartOnDelete,
                    restartOnline, changed, defaults, (Composer) restartComposer, (Integer) force));
        }
    }

    /**
     * Default delete action for messageBubble when onDelete is omitted: it does nothing and
     * returns Unit.
     */
    public static final Unit noOpDelete() {
        return Unit.INSTANCE;
    }

    /**
     * Restart target used by chatMessage's scope. It forwards to renderChatMessage, which sets bit
     * 0 before re-entering.
     */
    public static Unit recomposeChatMessage(MessageDto message, boolean mine, String myName, String avatarUrl, List onlineAccounts, boolean canDelete, Function0 onDelete, Boolean online, int changed, Composer composer, int force) {
        return renderChatMessage(message, mine, myName, avatarUrl, onlineAccounts, canDelete, onDelete, online, changed, composer, force);
    }

    /**
     * Wraps centerNote in its own restart group and forwards text's comparison bits (dirty & 0xe),
     * so centerNote does not compare the string again. messageBubble uses it for system-type
     * messages.
     */
    public static final void systemNote(String text, Composer parentComposer, int changed) {
        Composer composer = parentComposer.startRestartGroup(1846892954);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.H()) {
                ComposerKt.Q(1846892954, dirty, -1, "com.garmevex.work.ui.chat.SystemNote (MessageBubble.kt:80)");
            }
            // Passes only the text slot, which is the single parameter centerNote has.
            centerNote(text, composer, dirty & 0xe);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((restartComposer, force) -> recomposeSystemNote(text, changed, (Composer) restartComposer, (Integer) force));
        }
    }

    /**
     * Click action for the copy icon: it puts the message content on the clipboard as an
     * AnnotatedString and confirms with a toast. It uses the clipboard and context captured when
     * the lambda was remembered.
     */
    public static final Unit copyMessage(ClipboardManager clipboard, MessageDto messageDto, Context context) {
        clipboard.setText(bind.TextConstructors.annotatedString(messageDto.getContent(), null, null, 6, null));
        Toast.makeText(context, "已复制", 0).show();
        return Unit.INSTANCE;
    }

    /**
     * Click action for file cards. A null url shows a toast saying the file address is missing.
     * Otherwise it starts a view intent for the parsed URI with an extra flag added.
     */
    public static final Unit openFile(String url, Context context) {
        if (url != null) {
            try {
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)).addFlags(268435456));
            } catch (Exception unused) {
                Toast.makeText(context, "没有可打开该文件的应用", 0).show();
            }
        } else {
            Toast.makeText(context, "文件地址缺失", 0).show();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart target for imageContent's scope. It forwards the captured message and flags to
     * renderImageContent.
     */
    public static Unit recomposeImageContent(MessageDto messageDto, int changed, Composer composer, int force) {
        return renderImageContent(messageDto, changed, composer, force);
    }

    /**
     * Restart target for messageBubble's scope. It passes along the defaults mask, so omitted
     * parameters are resolved again on replay.
     */
    public static Unit recomposeMessageBubble(MessageDto messageDto, boolean mine, String myName, String avatarUrl, List onlineAccounts, boolean canDelete, Function0 onDelete, Boolean online, int changed, int defaults, Composer composer, int force) {
        return renderMessageBubble(messageDto, mine, myName, avatarUrl, onlineAccounts, canDelete, onDelete, online, changed, defaults, composer, force);
    }

    /**
     * Restart target for messageFooter's scope, forwarding all four captured arguments.
     */
    public static Unit recomposeMessageFooter(MessageDto messageDto, boolean mine, boolean canDelete, Function0 onDelete, int changed, Composer composer, int force) {
        return renderMessageFooter(messageDto, mine, canDelete, onDelete, changed, composer, force);
    }

    /**
     * Restart target for fileContent's scope, forwarding the captured message.
     */
    public static Unit recomposeFileContent(MessageDto messageDto, int changed, Composer composer, int force) {
        return renderFileContent(messageDto, changed, composer, force);
    }

    /**
     * Restart target for systemNote's scope.
     */
    public static Unit recomposeSystemNote(String text, int changed, Composer composer, int force) {
        return renderSystemNote(text, changed, composer, force);
    }

    /**
     * Restart target for centerNote's scope.
     */
    public static Unit recomposeCenterNote(String text, int changed, Composer composer, int force) {
        return renderCenterNote(text, changed, composer, force);
    }
}
