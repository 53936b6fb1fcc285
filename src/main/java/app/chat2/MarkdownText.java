/*
 * Builds Compose UI for chat text written in a small Markdown subset, laid out as a column with
 * one element per block. parseBlocks groups the source lines into MarkdownBlock values:
 * paragraphs, headings, fenced code, quotes, list items, rules and tables. It uses the static
 * regexes, isBlockBoundary and splitTableRow to do this. MarkdownText keeps those blocks, and a
 * mention prefix from buildMentionText, in the composer's remembered slots, and recomputes them
 * only when their inputs change. Each block's text goes through parseInlineMarkdown, whose
 * recursive appendInlineMarkdown scanner styles code spans, bold, strikethrough, italic and links.
 * updateMarkdownText is the entry the recompose scope calls to run MarkdownText again with the
 * same arguments.
 */
package app.chat2;

import bind.BackgroundKt;
import bind.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import bind.BoxKt;
import bind.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import bind.IntrinsicKt;
import androidx.compose.foundation.layout.IntrinsicSize;
import bind.PaddingKt;
import bind.RowKt;
import bind.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import bind.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import bind.RoundedCornerShapeKt;
import bind.DividerKt;
import bind.SurfaceKt;
import bind.TextKt;
import bind.ComposablesKt;
import androidx.compose.runtime.Composer;
import bind.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import bind.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import bind.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import bind.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import bind.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import bind.Color;
import bind.ColorKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextLinkStyles;
import androidx.compose.ui.text.font.FontFamily;
import bind.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.GenericFontFamily;
import bind.TextDecoration;
import bind.Dp;
import bind.TextUnitKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import bind.CollectionsKt__CollectionsJVMKt;
import bind.CollectionsKt__CollectionsKt;
import bind.CollectionsKt__IterablesKt;
import bind.CollectionsKt___CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import bind.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import bind.StringsKt__StringsJVMKt;
import bind.StringsKt__StringsKt;

/**
 * Holds only static members: the composable, its block and inline parsers, and the colors and
 * patterns they share. The static initializer at the end sets those colors and patterns once.
 */
public abstract class MarkdownText {
    public static final long mutedColor;
    /**
     * Color placed in the span style of every link that appendInlineMarkdown pushes.
     */
    public static final long linkColor;
    /**
     * Group 1 holds one to six '#' characters and its length becomes the heading level; group 2 is
     * the heading text. At least one whitespace character must follow the hashes, so "## Title" is
     * a level 2 heading while "#Title" and a run of seven hashes are not headings.
     */
    public static final Regex headingPattern;
    /**
     * Matches a whole line made of three or more '-', '*' or '_' characters of one kind, with
     * optional surrounding whitespace. "---" and "  ***  " match; "- - -" does not.
     */
    public static final Regex ruleRegex;
    /**
     * Despite its name it also matches bullets. Group 1 is the leading whitespace, which becomes
     * the indent. Group 2 is either digits followed by '.' or ')', or one of '-', '*', '+'. Group
     * 3 is the item text after at least one whitespace character.
     */
    public static final Regex orderedListPattern;
    /**
     * Matches the line under a table header: cells of at least three dashes, each optionally
     * wrapped in ':' for alignment, separated by '|', with optional outer pipes. "| --- | :---: |"
     * matches; "|-|" does not, because it has only one dash.
     */
    public static final Regex tableSeparatorPattern;
    /**
     * Anchored at the start of the input, so it only matches a link that begins exactly where the
     * scanner stands. Group 1 is a non-empty label without ']'; group 2 is a target with no ')'
     * and no whitespace.
     */
    public static final Regex linkPattern;

    /**
     * Composable entry point. changed carries the caller's per-parameter change flags in 3-bit
     * slots (text at the low bits, then modifier, color, fontSize and mentions). Bits 0 to 4 of
     * defaults mark the parameters the caller left at their default values.
     */
    public static final void MarkdownText(String text, Modifier modifier, long color, float fontSize, List<String> mentions, Composer composer, int changed, int defaults) {
        // dirty starts from the caller's flags; each block below fills in the slot of one
        // parameter the caller did not already settle.
        int dirty = changed;
        Intrinsics.h(text, "text");
        Composer restarted = composer.startRestartGroup(-1491596915);
        // For text the slot gets 4 when the composer reports a new value and 2 when it is
        // unchanged; the later slots use the same pattern, shifted left by three bits each.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (restarted.changed(text) ? 4 : 2) | changed;
        }
        // A defaulted parameter has its slot marked as settled here, but its real fallback value
        // is assigned only after the skip test.
        int modifierDefault = defaults & 2;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            currentModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            currentModifier = modifier;
            dirty |= restarted.changed(modifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        int colorDefault = defaults & 4;
        if (colorDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= restarted.changed(color) ? 256 : 128;
        }
        int fontSizeDefault = defaults & 8;
        if (fontSizeDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= restarted.changed(fontSize) ? 2048 : 1024;
        }
        int mentionsDefault = defaults & 0x10;
        List<String> currentMentions;
        if (mentionsDefault != 0) {
            dirty |= 0x6000;
            currentMentions = mentions;
        } else if ((changed & 0x6000) == 0) {
            currentMentions = mentions;
            dirty |= restarted.changedInstance(mentions) ? 16384 : 8192;
        } else {
            currentMentions = mentions;
        }
        // 0x2493 covers bit 0 plus the "same" bit of all five slots, and 9362 is 0x2492. Skipping
        // therefore needs bit 0 clear and every parameter reported unchanged, for example each
        // slot at 2 with none at 4, and the composer must also allow skipping.
        if ((dirty & 0x2493) == 9362 && restarted.getSkipping()) {
            restarted.skipToGroupEnd();
        } else {
            // Fallbacks are resolved here, after the skip test, so a skipped call never builds
            // them. The fallbacks are Modifier.Companion, the success color, size 16 and the list
            // from k().
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (colorDefault != 0) {
                color = ChatColors.INSTANCE.getSuccessColor();
            }
            if (fontSizeDefault != 0) {
                fontSize = 16.0F;
            }
            if (mentionsDefault != 0) {
                currentMentions = CollectionsKt__CollectionsKt.k();
            }
            if (ComposerKt.H()) {
                ComposerKt.Q(-1491596915, dirty, -1, "com.example.app.ui.chat.MarkdownText (Markdown.kt:51)");
            }
            // The block list is stored in a remembered slot and rebuilt only when text was
            // reported changed or the slot is still empty. Re-running parseBlocks on every
            // recomposition would redo the whole line scan.
            restarted.startReplaceGroup(-1235837111);
            // True only when the text slot holds 4. Example: with a text slot of 2 or 6 the cached
            // blocks are reused, unless nothing has been remembered yet.
            boolean textChanged = (dirty & 0xe) == 4;
            Object cachedBlocks = restarted.rememberedValue();
            if (textChanged || cachedBlocks == Composer.Companion.getEmpty()) {
                cachedBlocks = parseBlocks(text);
                restarted.updateRememberedValue(cachedBlocks);
            }
            List blocks = (List) cachedBlocks;
            restarted.endReplaceGroup();
            // The mention prefix has its own remembered slot, keyed on changed(currentMentions)
            // rather than on dirty, so it is rebuilt independently of the block cache.
            restarted.startReplaceGroup(-1235835308);
            boolean mentionsChanged = restarted.changed(currentMentions);
            Object cachedMentions = restarted.rememberedValue();
            if (mentionsChanged || cachedMentions == Composer.Companion.getEmpty()) {
                cachedMentions = buildMentionText(currentMentions);
                restarted.updateRememberedValue(cachedMentions);
            }
            AnnotatedString mentionText = (AnnotatedString) cachedMentions;
            restarted.endReplaceGroup();
            u.Arrangement arrangement = u.Arrangement.INSTANCE;
            // This one spacing value serves three places: the gap between blocks, the corner
            // radius of code blocks and the horizontal padding of table cells.
            float spacing = 6;
            // The outer column receives the spacing as its vertical arrangement and
            // Alignment.Companion.getStart() as its horizontal alignment.
            MeasurePolicy measurePolicy = ColumnKt.a(arrangement.m(Dp.f(spacing)), Alignment.Companion.getStart(), restarted, 6);
            int compositeKeyHash = ComposablesKt.a(restarted, 0);
            CompositionLocalMap localMap = restarted.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.e(restarted, currentModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 factory = nodeCompanion.getConstructor();
            if (restarted.getApplier() == null) {
                ComposablesKt.c();
            }
            // When the composer is inserting, a new layout node is created from factory; otherwise
            // the existing node at this position is reused. Every startReusableNode in this method
            // is matched by an endNode further down.
            restarted.startReusableNode();
            if (restarted.getInserting()) {
                restarted.createNode(factory);
            } else {
                restarted.useNode();
            }
            Composer updater = Updater.a(restarted);
            Updater.b(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            Updater.b(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = nodeCompanion.getSetCompositeKeyHash();
            // The composite key hash is written to the node only on insert or when it differs from
            // the remembered value, which avoids touching the node on every recomposition.
            if (updater.getInserting() || !Intrinsics.c(updater.rememberedValue(), compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash);
                updater.apply(compositeKeyHash, setCompositeKeyHash);
            }
            Updater.b(updater, materialized, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // true once the mention prefix has been shown (or there is none)
            boolean mentionsPlaced = mentionText.length() == 0;
            // This replace group wraps only the optional stand-alone mention line, so its slots
            // stay apart from those of the block loop that follows.
            restarted.startReplaceGroup(-1894927838);
            // When the block this check reads is neither a paragraph nor a list item, the mention
            // text is emitted on its own line and marked as placed. Otherwise the loop prepends it
            // to the text of the block at index 0. Only paragraph and item branches use the
            // prefix.
            if (!mentionsPlaced && !(CollectionsKt___CollectionsKt.e0(blocks) instanceof MarkdownBlock.ParagraphBlock)
                    && !(CollectionsKt___CollectionsKt.e0(blocks) instanceof MarkdownBlock.ItemBlock)) {
                TextKt.c(mentionText, null, 0L, TextUnitKt.e(fontSize), null, null, null, 0L, null, null, TextUnitKt.e(fontSize * 1.4F), 0, false, 0, 0, null,
                        null, null, restarted, 0, 0, 261110);
                mentionsPlaced = true;
            }
            restarted.endReplaceGroup();
            restarted.startReplaceGroup(-1894917193);
            // One element is emitted per block, in parse order. Each branch opens its own replace
            // group with a distinct key, so a block whose type changes at the same position does
            // not reuse another type's slots.
            Iterator iterator = blocks.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object next = iterator.next();
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionsKt__CollectionsKt.t();
                }
                MarkdownBlock block = (MarkdownBlock) next;
                AnnotatedString prefix;
                // Only index 0 can receive the mentions, and only if they have not been emitted
                // already. Every other block gets an empty annotated string, so plus() leaves its
                // text unchanged.
                if (!mentionsPlaced && index == 0) {
                    prefix = mentionText;
                    mentionsPlaced = true;
                } else {
                    prefix = bind.TextConstructors.annotatedString("", null, null, 6, null);
                }
                // A paragraph gets the caller's color, fontSize and a line height of fontSize *
                // 1.4, which is 22.4 for the default size 16. dirty & 0x380 forwards the color
                // slot's change flags.
                if (block instanceof MarkdownBlock.ParagraphBlock) {
                    restarted.startReplaceGroup(-1090677054);
                    TextKt.c(prefix.plus(parseInlineMarkdown(((MarkdownBlock.ParagraphBlock) block).getText())), null, color, TextUnitKt.e(fontSize), null, null, null, 0L, null, null,
                            TextUnitKt.e(fontSize * 1.4F), 0, false, 0, 0, null, null, null, restarted, dirty & 0x380, 0, 261106);
                    restarted.endReplaceGroup();
                } else if (block instanceof MarkdownBlock.HeadingBlock) {
                    restarted.startReplaceGroup(548954575);
                    MarkdownBlock.HeadingBlock heading = (MarkdownBlock.HeadingBlock) block;
                    AnnotatedString headingText = parseInlineMarkdown(heading.getText());
                    FontWeight headingWeight = FontWeight.Companion.getBold();
                    // Heading size grows with importance. With fontSize 16, level 1 gives 21,
                    // level 2 gives 19, level 3 gives 17, and levels 4 to 6 stay at 16.
                    int level = heading.getLevel();
                    float headingSize;
                    if (level == 1) {
                        headingSize = 5 + fontSize;
                    } else if (level == 2) {
                        headingSize = 3 + fontSize;
                    } else if (level == 3) {
                        headingSize = 1 + fontSize;
                    } else {
                        headingSize = fontSize;
                    }
                    long headingFontSize = TextUnitKt.e(headingSize);
                    // Line height is based on the base fontSize, not the heading size: 24 for size
                    // 16 at every level.
                    long headingLineHeight = TextUnitKt.e(1.5F * fontSize);
                    TextKt.c(headingText, PaddingKt.m(Modifier.Companion, 0.0F, Dp.f(2), 0.0F, 0.0F, 13, null),
                            color, headingFontSize, null, headingWeight, null, 0L, null, null, headingLineHeight, 0, false, 0, 0, null, null, null, restarted,
                            dirty & 0x380 | 0x30030, 0, 261072);
                    restarted.endReplaceGroup();
                } else if (block instanceof MarkdownBlock.CodeBlock) {
                    restarted.startReplaceGroup(549357358);
                    // A code block is a shape with rounded corners of radius spacing, holding
                    // codeContent. Its background value is the same one the table header row uses.
                    long codeBackground = ColorKt.b(335544320);
                    RoundedCornerShape shape = RoundedCornerShapeKt.c(Dp.f(spacing));
                    // These final copies let the anonymous content lambda read color and fontSize,
                    // because the method parameters are reassigned above.
                    final long codeColor = color;
                    final float codeFontSize = fontSize;
                    ComposableLambda codeContent = ComposableLambdaKt.d(1166676033, true, new Function2() {
                        public final void content(Composer inner, int innerChanged) {
                            // The content lambda follows the same skip rule as the outer function:
                            // it skips when its own flags report no change and the composer
                            // permits skipping.
                            if ((innerChanged & 3) == 2 && inner.getSkipping()) {
                                inner.skipToGroupEnd();
                            } else {
                                if (ComposerKt.H()) {
                                    ComposerKt.Q(1166676033, innerChanged, -1,
                                            "com.example.app.ui.chat.MarkdownText.<anonymous>.<anonymous>.<anonymous> (Markdown.kt:75)");
                                }
                                String code = ((MarkdownBlock.CodeBlock) block).getCode();
                                GenericFontFamily monospace = FontFamily.Companion.getMonospace();
                                // Code text is three units smaller than the body text, 13 for size
                                // 16. It uses the monospace family and keeps the code's newlines,
                                // since CodeBlock text is joined with '\n'.
                                long codeSize = TextUnitKt.e(codeFontSize - 3);
                                TextKt.b(code,
                                        PaddingKt.i(ScrollKt.b(Modifier.Companion, ScrollKt.c(0, inner, 0, 1),
                                        false, null, false, 14, null), Dp.f(8)), codeColor, codeSize, null, null, monospace, 0L, null, null,
                                        0L, 0, false, 0, 0, null, null, inner, 0, 0, 130992);
                                if (ComposerKt.H()) {
                                    ComposerKt.P();
                                }
                            }
                        }

                        @Override
                        public Object invoke(Object o, Object o1) {
                            content((Composer) o, ((Number) o1).intValue());
                            return Unit.INSTANCE;
                        }
                    }, restarted, 54);
                    SurfaceKt.a(null, shape, codeBackground, 0L, 0.0F, 0.0F, null, codeContent, restarted, 12583296, 121);
                    restarted.endReplaceGroup();
                } else if (block instanceof MarkdownBlock.QuoteBlock) {
                    // A quote is a row holding a narrow bar followed by the quote text, rendered
                    // inline.
                    restarted.startReplaceGroup(-1090644316);
                    Modifier.Companion modifierCompanion = Modifier.Companion;
                    // IntrinsicSize.Min sizes the row from its children's minimum intrinsic
                    // height, which gives the bar beside the text a definite height to fill.
                    Modifier quoteModifier = IntrinsicKt.a(modifierCompanion, IntrinsicSize.Min);
                    MeasurePolicy rowPolicy = RowKt.b(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), restarted, 0);
                    int rowKeyHash = ComposablesKt.a(restarted, 0);
                    CompositionLocalMap rowLocalMap = restarted.getCurrentCompositionLocalMap();
                    Modifier rowMaterialized = ComposedModifierKt.e(restarted, quoteModifier);
                    ComposeUiNode.Companion rowNodeCompanion = ComposeUiNode.Companion;
                    Function0 rowFactory = rowNodeCompanion.getConstructor();
                    if (restarted.getApplier() == null) {
                        ComposablesKt.c();
                    }
                    restarted.startReusableNode();
                    if (restarted.getInserting()) {
                        restarted.createNode(rowFactory);
                    } else {
                        restarted.useNode();
                    }
                    Composer rowUpdater = Updater.a(restarted);
                    Updater.b(rowUpdater, rowPolicy, rowNodeCompanion.getSetMeasurePolicy());
                    Updater.b(rowUpdater, rowLocalMap, rowNodeCompanion.getSetResolvedCompositionLocals());
                    Function2 setRowKeyHash = rowNodeCompanion.getSetCompositeKeyHash();
                    if (rowUpdater.getInserting() || !Intrinsics.c(rowUpdater.rememberedValue(), rowKeyHash)) {
                        rowUpdater.updateRememberedValue(rowKeyHash);
                        rowUpdater.apply(rowKeyHash, setRowKeyHash);
                    }
                    Updater.b(rowUpdater, rowMaterialized, rowNodeCompanion.getSetModifier());
                    RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                    // The bar gets width 3 and the same color value as the rule divider.
                    BoxKt.a(BackgroundKt.d(SizeKt.d(SizeKt.t(modifierCompanion,
                            Dp.f(3)), 0.0F, 1, null), ColorKt.d(4290624957L), null, 2, null), restarted, 6);
                    AnnotatedString quoteText = parseInlineMarkdown(((MarkdownBlock.QuoteBlock) block).getText());
                    // Quote text ignores the color parameter and always uses the secondary text
                    // color, with padding 8 before it. The mention prefix is never applied here.
                    long quoteColor = ChatColors.INSTANCE.getTextSecondaryColor();
                    long quoteFontSize = TextUnitKt.e(fontSize);
                    long quoteLineHeight = TextUnitKt.e(fontSize * 1.4F);
                    TextKt.c(quoteText, PaddingKt.m(modifierCompanion, Dp.f(8), 0.0F, 0.0F, 0.0F, 14, null), quoteColor,
                            quoteFontSize, null, null, null, 0L, null, null, quoteLineHeight, 0, false, 0, 0, null, null, null, restarted, 432, 0,
                            261104);
                    // Closes the quote row node opened with startReusableNode above.
                    restarted.endNode();
                    restarted.endReplaceGroup();
                } else if (block instanceof MarkdownBlock.ItemBlock) {
                    // A list item is a row made of a marker followed by the item text.
                    restarted.startReplaceGroup(-1090628757);
                    Modifier.Companion modifierCompanion = Modifier.Companion;
                    MarkdownBlock.ItemBlock item = (MarkdownBlock.ItemBlock) block;
                    // The indent is the count of leading whitespace characters times 6. For
                    // example, "  - milk" has indent 2, so 12 is passed as start padding.
                    Modifier itemModifier = PaddingKt.m(modifierCompanion, Dp.f(item.getIndent() * 6), 0.0F, 0.0F, 0.0F, 14,
                            null);
                    MeasurePolicy rowPolicy = RowKt.b(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), restarted, 0);
                    int rowKeyHash = ComposablesKt.a(restarted, 0);
                    CompositionLocalMap rowLocalMap = restarted.getCurrentCompositionLocalMap();
                    Modifier rowMaterialized = ComposedModifierKt.e(restarted, itemModifier);
                    ComposeUiNode.Companion rowNodeCompanion = ComposeUiNode.Companion;
                    Function0 rowFactory = rowNodeCompanion.getConstructor();
                    if (restarted.getApplier() == null) {
                        ComposablesKt.c();
                    }
                    restarted.startReusableNode();
                    if (restarted.getInserting()) {
                        restarted.createNode(rowFactory);
                    } else {
                        restarted.useNode();
                    }
                    Composer rowUpdater = Updater.a(restarted);
                    Updater.b(rowUpdater, rowPolicy, rowNodeCompanion.getSetMeasurePolicy());
                    Updater.b(rowUpdater, rowLocalMap, rowNodeCompanion.getSetResolvedCompositionLocals());
                    Function2 setRowKeyHash = rowNodeCompanion.getSetCompositeKeyHash();
                    if (rowUpdater.getInserting() || !Intrinsics.c(rowUpdater.rememberedValue(), rowKeyHash)) {
                        rowUpdater.updateRememberedValue(rowKeyHash);
                        rowUpdater.apply(rowKeyHash, setRowKeyHash);
                    }
                    Updater.b(rowUpdater, rowMaterialized, rowNodeCompanion.getSetModifier());
                    RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                    // The marker is the number with its punctuation, such as "3." or "10)", and is
                    // empty for bullets. It is passed with size 22, so text across items of one
                    // indent starts at the same place.
                    String marker = item.getMarker();
                    long markerFontSize = TextUnitKt.e(fontSize);
                    int colorFlags;
                    TextKt.b(marker, SizeKt.t(modifierCompanion, Dp.f(22)), color, markerFontSize, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, restarted, (colorFlags = dirty & 0x380) | 0x30, 0, 131056);
                    // Item text carries the mention prefix when this item is the block at index 0.
                    AnnotatedString itemText = prefix.plus(parseInlineMarkdown(item.getText()));
                    long itemFontSize = TextUnitKt.e(fontSize);
                    long itemLineHeight = TextUnitKt.e(fontSize * 1.4F);
                    TextKt.c(itemText, RowScope.b(rowScope, modifierCompanion, 1.0F, false, 2, null), color, itemFontSize, null, null, null, 0L, null, null, itemLineHeight, 0,
                            false, 0, 0, null, null, null, restarted, colorFlags, 0, 261104);
                    restarted.endNode();
                    restarted.endReplaceGroup();
                } else if (Intrinsics.c(block, MarkdownBlock.RuleBlock.INSTANCE)) {
                    restarted.startReplaceGroup(-1090614495);
                    DividerKt.a(null, Dp.f((float) 0.5), ColorKt.d(4290624957L), restarted, 432, 1);
                    restarted.endReplaceGroup();
                } else {
                    // Every MarkdownBlock subtype handled here has its own branch. Anything else
                    // reaches this point, opens and closes an empty group, and then throws
                    // NoWhenBranchMatchedException.
                    if (!(block instanceof MarkdownBlock.TableBlock)) {
                        restarted.startReplaceGroup(-1090675653);
                        restarted.endReplaceGroup();
                        throw new NoWhenBranchMatchedException();
                    }
                    // A table is a column holding one row per table line, wrapped in the ScrollKt
                    // modifier with its own remembered state.
                    restarted.startReplaceGroup(-1090610412);
                    Modifier tableModifier = ScrollKt.b(Modifier.Companion, ScrollKt.c(0, restarted, 0, 1), false, null, false, 14, null);
                    MeasurePolicy tablePolicy = ColumnKt.a(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), restarted, 0);
                    int tableKeyHash = ComposablesKt.a(restarted, 0);
                    CompositionLocalMap tableLocalMap = restarted.getCurrentCompositionLocalMap();
                    Modifier tableMaterialized = ComposedModifierKt.e(restarted, tableModifier);
                    ComposeUiNode.Companion tableNodeCompanion = ComposeUiNode.Companion;
                    Function0 tableFactory = tableNodeCompanion.getConstructor();
                    if (restarted.getApplier() == null) {
                        ComposablesKt.c();
                    }
                    restarted.startReusableNode();
                    if (restarted.getInserting()) {
                        restarted.createNode(tableFactory);
                    } else {
                        restarted.useNode();
                    }
                    Composer tableUpdater = Updater.a(restarted);
                    Updater.b(tableUpdater, tablePolicy, tableNodeCompanion.getSetMeasurePolicy());
                    Updater.b(tableUpdater, tableLocalMap, tableNodeCompanion.getSetResolvedCompositionLocals());
                    Function2 setTableKeyHash = tableNodeCompanion.getSetCompositeKeyHash();
                    if (tableUpdater.getInserting() || !Intrinsics.c(tableUpdater.rememberedValue(), tableKeyHash)) {
                        tableUpdater.updateRememberedValue(tableKeyHash);
                        tableUpdater.apply(tableKeyHash, setTableKeyHash);
                    }
                    Updater.b(tableUpdater, tableMaterialized, tableNodeCompanion.getSetModifier());
                    ColumnScopeInstance tableScope = ColumnScopeInstance.INSTANCE;
                    restarted.startReplaceGroup(593285238);
                    MarkdownBlock.TableBlock table = (MarkdownBlock.TableBlock) block;
                    // header row first, then the body rows
                    Iterator rowIterator = CollectionsKt___CollectionsKt.v0(CollectionsKt__CollectionsJVMKt.e(table.getHeader()), table.getRows()).iterator();
                    int rowIndex = 0;
                    while (rowIterator.hasNext()) {
                        Object nextRow = rowIterator.next();
                        int nextRowIndex = rowIndex + 1;
                        if (rowIndex < 0) {
                            CollectionsKt__CollectionsKt.t();
                        }
                        // Each row is a list of cell strings. Rows are not padded to the header's
                        // cell count, so rows of different lengths produce rows of different
                        // widths.
                        Iterable cells = (List) nextRow;
                        // Row 0 is the header and gets the same background value as code blocks;
                        // body rows get Color.Companion.e().
                        Modifier rowModifier = BackgroundKt.d(Modifier.Companion,
                                rowIndex == 0 ? ColorKt.b(335544320) : Color.Companion.e(), null, 2, null);
                        MeasurePolicy cellRowPolicy = RowKt.b(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), restarted, 0);
                        int cellRowKeyHash = ComposablesKt.a(restarted, 0);
                        CompositionLocalMap cellRowLocalMap = restarted.getCurrentCompositionLocalMap();
                        Modifier cellRowMaterialized = ComposedModifierKt.e(restarted, rowModifier);
                        ComposeUiNode.Companion cellRowNodeCompanion = ComposeUiNode.Companion;
                        Function0 cellRowFactory = cellRowNodeCompanion.getConstructor();
                        if (restarted.getApplier() == null) {
                            ComposablesKt.c();
                        }
                        restarted.startReusableNode();
                        if (restarted.getInserting()) {
                            restarted.createNode(cellRowFactory);
                        } else {
                            restarted.useNode();
                        }
                        Composer cellRowUpdater = Updater.a(restarted);
                        Updater.b(cellRowUpdater, cellRowPolicy, cellRowNodeCompanion.getSetMeasurePolicy());
                        Updater.b(cellRowUpdater, cellRowLocalMap, cellRowNodeCompanion.getSetResolvedCompositionLocals());
                        Function2 setCellRowKeyHash = cellRowNodeCompanion.getSetCompositeKeyHash();
                        if (cellRowUpdater.getInserting() || !Intrinsics.c(cellRowUpdater.rememberedValue(), cellRowKeyHash)) {
                            cellRowUpdater.updateRememberedValue(cellRowKeyHash);
                            cellRowUpdater.apply(cellRowKeyHash, setCellRowKeyHash);
                        }
                        Updater.b(cellRowUpdater, cellRowMaterialized, cellRowNodeCompanion.getSetModifier());
                        RowScopeInstance cellRowScope = RowScopeInstance.INSTANCE;
                        restarted.startReplaceGroup(-2128895673);
                        // Each cell is parsed for inline markdown and given two size bounds, 72
                        // and 160, plus padding of spacing and 4.
                        for (String cell : (Iterable<String>) cells) {
                            AnnotatedString cellText = parseInlineMarkdown(cell);
                            // Cells are two units smaller than body text: 14 for size 16.
                            long cellFontSize = TextUnitKt.e(fontSize - 2);
                            FontWeight.Companion weights = FontWeight.Companion;
                            // Only header cells, those with rowIndex 0, are bold.
                            FontWeight cellWeight = rowIndex == 0 ? weights.getBold() : weights.getNormal();
                            TextKt.c(cellText,
                                    PaddingKt.j(SizeKt.u(Modifier.Companion,
                                    Dp.f(72), Dp.f(160)), Dp.f(spacing), Dp.f(4)), color, cellFontSize, null, cellWeight, null, 0L, null,
                                    null, 0L, 0, false, 0, 0, null, null, null, restarted, dirty & 0x380 | 0x30, 0, 262096);
                        }
                        restarted.endReplaceGroup();
                        restarted.endNode();
                        // A separator follows every row, including the last, using a color value
                        // distinct from the rule and quote bar.
                        DividerKt.a(null, Dp.f((float) 0.5), ColorKt.d(4291875024L), restarted, 432, 1);
                        rowIndex = nextRowIndex;
                    }
                    restarted.endReplaceGroup();
                    // Ends the table column node; the replace group for this block closes right
                    // after.
                    restarted.endNode();
                    restarted.endReplaceGroup();
                }
                index = nextIndex;
            }
            restarted.endReplaceGroup();
            // Closes the outer column node opened before the mention line.
            restarted.endNode();
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
        // endRestartGroup returns null when no recomposition scope was recorded, and in that case
        // nothing is registered.
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = currentModifier;
            long finalColor = color;
            float finalFontSize = fontSize;
            List<String> finalMentions = currentMentions;
            // The copies captured here hold the resolved values, defaults included, while the
            // original changed and defaults flags are passed along unchanged.
            scope.updateScope((updatedComposer, updatedChanged) -> updateMarkdownText(text, finalModifier, finalColor, finalFontSize, finalMentions, changed, defaults,
                    (Composer) updatedComposer, (Integer) updatedChanged));
        }
    }

    /**
     * Re-runs MarkdownText with stored arguments. updatedChanged is part of the lambda shape, but
     * only the stored changed value is forwarded.
     */
    public static final Unit updateMarkdownText(String text, Modifier modifier, long color, float fontSize, List list, int changed, int defaults, Composer composer, int updatedChanged) {
        // Sets bit 0 of the original changed flags before handing them to RecomposeScopeImplKt.a.
        // The skip test at the top of MarkdownText only passes when bit 0 is clear.
        MarkdownText(text, modifier, color, fontSize, list, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Scans text one position at a time and appends styled runs to builder. Checks are tried in
     * this order at each position: backtick code span, "**" bold, "~~" strikethrough, single '*'
     * italic, '[' link, and finally the plain character. Bold, strikethrough and italic recurse on
     * their inner text, so they can nest; code spans and link labels are appended as literal text.
     */
    public static final void appendInlineMarkdown(AnnotatedString.Builder builder, String text) {
        int length = text.length();
        int index = 0;
        while (index < length) {
            char ch = text.charAt(index);
            // A code span runs from this backtick to the next one found from start. Its content is
            // appended as is, with no further markdown.
            if (ch == '`') {
                int start = index + 1;
                int end = StringsKt__StringsKt.U(text, '`', start, false, 4, null);
                // end must lie past start. An empty pair or a backtick with no closing one falls
                // through the later checks, none of which match '`', and is appended as a literal
                // character.
                if (end > start) {
                    int style = builder.pushStyle(bind.TextConstructors.spanStyle(0L, 0L, null, null, null, FontFamily.Companion.getMonospace(), null, 0L, null, null, null,
                            ColorKt.b(436207616), null, null, null, null, 63455, null));
                    try {
                        String code = text.substring(start, end);
                        Intrinsics.g(code, "substring(...)");
                        builder.append(code);
                        Unit unit = Unit.INSTANCE;
                    } finally {
                        // Each pushStyle or pushLink is matched by a pop in finally, so the
                        // builder's style stack stays balanced even if appending throws.
                        builder.pop(style);
                    }
                    // Moves past the closing backtick. For "`x`" at index 0, end is 2 and scanning
                    // resumes at 3.
                    index = end + 1;
                    continue;
                }
            }
            int closing;
            // Bold and strikethrough both leave the block with break, which lands on the shared
            // "index = closing + 2" step after the block. The italic, link and plain-character
            // paths use continue instead, so they set index themselves and skip that step.
            pairedMarker: {
                // Bold needs a closing "**" searched from start, with at least one character
                // between the markers.
                if (StringsKt__StringsJVMKt.D(text, "**", index, false, 4, null)) {
                    int start = index + 2;
                    closing = StringsKt__StringsKt.V(text, "**", start, false, 4, null);
                    // Example: for "**a**", start is 2 and closing is 3; "a" is appended in bold
                    // and scanning resumes at 5. For "****", closing equals start, so this fails
                    // and the later checks run.
                    if (closing > start) {
                        int style = builder.pushStyle(bind.TextConstructors.spanStyle(0L, 0L, FontWeight.Companion.getBold(), null, null, null, null, 0L, null, null, null, 0L,
                                null, null, null, null, 65531, null));
                        try {
                            String inner = text.substring(start, closing);
                            Intrinsics.g(inner, "substring(...)");
                            // The inner text is scanned again with the bold style still pushed, so
                            // "**a *b***" style combinations can nest.
                            appendInlineMarkdown(builder, inner);
                            Unit unit = Unit.INSTANCE;
                        } finally {
                            builder.pop(style);
                        }
                        break pairedMarker;
                    }
                }
                // Strikethrough works like bold with "~~" markers and a TextDecoration from the
                // companion.
                if (StringsKt__StringsJVMKt.D(text, "~~", index, false, 4, null)) {
                    int start = index + 2;
                    closing = StringsKt__StringsKt.V(text, "~~", start, false, 4, null);
                    if (closing > start) {
                        int style = builder.pushStyle(bind.TextConstructors.spanStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L,
                                TextDecoration.Companion.b(), null, null, null, 61439, null));
                        try {
                            String inner = text.substring(start, closing);
                            Intrinsics.g(inner, "substring(...)");
                            appendInlineMarkdown(builder, inner);
                            Unit unit = Unit.INSTANCE;
                        } finally {
                            builder.pop(style);
                        }
                        break pairedMarker;
                    }
                }
                // A single '*' opens italic only when the next character exists and is neither a
                // space nor another '*'. This keeps "* item" and the leftovers of an unmatched
                // "**" literal.
                if (ch == '*') {
                    int start = index + 1;
                    if (start < length && text.charAt(start) != ' ' && text.charAt(start) != '*') {
                        int end = StringsKt__StringsKt.U(text, '*', start, false, 4, null);
                        // The closing '*' must also not follow a space. "*a *" is left literal,
                        // while "*a*" becomes an italic "a".
                        if (end > start && text.charAt(end - 1) != ' ') {
                            int style = builder.pushStyle(bind.TextConstructors.spanStyle(0L, 0L, null, bind.FontStyle.c(FontStyle.Companion.a()), null, null, null, 0L, null,
                                    null, null, 0L, null, null, null, null, 65527, null));
                            try {
                                String inner = text.substring(start, end);
                                Intrinsics.g(inner, "substring(...)");
                                appendInlineMarkdown(builder, inner);
                                Unit unit = Unit.INSTANCE;
                            } finally {
                                builder.pop(style);
                            }
                            // Resumes just past the closing '*': index 3 for "*a*" starting at 0.
                            index = end + 1;
                            continue;
                        }
                    }
                }
                if (ch == '[') {
                    // The rest of the text from '[' is matched against the anchored linkPattern,
                    // so a match always begins at this position.
                    String rest = text.substring(index);
                    Intrinsics.g(rest, "substring(...)");
                    MatchResult match = bind.Regex.b(linkPattern, rest, 0, 2, null);
                    if (match != null) {
                        // Group 2, the target, becomes the link's URL annotation, styled with
                        // linkColor and a text decoration.
                        int link = builder.pushLink(bind.TextConstructors.linkUrl((String) match.getGroupValues().get(2),
                                bind.TextConstructors.textLinkStyles(bind.TextConstructors.spanStyle(linkColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L,
                                TextDecoration.Companion.d(), null, null, null, 61438, null), null, null, null, 14, null), null, 4,
                                null));
                        try {
                            // The label from group 1 is appended without inline parsing, so markup
                            // inside a label stays literal.
                            builder.append((String) match.getGroupValues().get(1));
                            Unit unit = Unit.INSTANCE;
                        } finally {
                            builder.pop(link);
                        }
                        // Skips the whole "[label](target)" match: 6 characters for "[a](b)".
                        index += match.getValue().length();
                        continue;
                    }
                }
                // No rule matched, so the character is copied unchanged, including an unmatched
                // '*', '~', '`' or '['.
                builder.append(ch);
                index++;
                continue;
            }
            // skip past the two-character closing marker
            index = closing + 2;
        }
    }

    public static final AnnotatedString buildMentionText(List<String> list) {
        AnnotatedString.Builder builder = bind.TextConstructors.annotatedStringBuilder(0, 1, null);
        for (String mention : list) {
            int style = builder.pushStyle(bind.TextConstructors.spanStyle(mutedColor, 0L, FontWeight.Companion.getMedium(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 65530, null));
            try {
                builder.append("@" + mention + " ");
                Unit unit = Unit.INSTANCE;
            } finally {
                builder.pop(style);
            }
        }
        return builder.toAnnotatedString();
    }

    /**
     * Wraps appendInlineMarkdown with a fresh builder and returns the finished annotated string.
     * MarkdownText calls it once for every paragraph, heading, quote, item and table cell.
     */
    public static final AnnotatedString parseInlineMarkdown(String text) {
        Intrinsics.h(text, "");
        AnnotatedString.Builder builder = bind.TextConstructors.annotatedStringBuilder(0, 1, null);
        appendInlineMarkdown(builder, text);
        return builder.toAnnotatedString();
    }

    /**
     * Walks the lines with a single index, and each branch advances it past the lines it consumed.
     * The tests run in a fixed order: fence, heading, rule, table, quote, list item, paragraph.
     * The first match decides the block type, so for example a rule line is never read as a list
     * item.
     */
    public static final List<MarkdownBlock> parseBlocks(String src) {
        Intrinsics.h(src, "src");
        // Lines are built from src with "\r\n" pairs mapped to "\n", then cut at '\n'.
        List lines = StringsKt__StringsKt.v0(StringsKt__StringsJVMKt.A(src, "\r\n", "\n", false, 4, null), new char[]{'\n'}, false, 0, 6, null);
        ArrayList blocks = new ArrayList();
        int index = 0;
        while (index < lines.size()) {
            String line = (String) lines.get(index);
            // nextLine is null on the last line, which keeps the table test from matching there.
            String nextLine = (String) CollectionsKt___CollectionsKt.f0(lines, index + 1);
            // Lines that fail this test are skipped one at a time, so blank lines only separate
            // blocks and never create empty paragraphs.
            if (!StringsKt__StringsKt.X(line)) {
                // An opening fence line is dropped entirely, so any text after the backticks on
                // that line is not kept.
                if (StringsKt__StringsJVMKt.E(StringsKt__StringsKt.S0(line).toString(), "```", false, 2, null)) {
                    StringBuilder sb = new StringBuilder();
                    // Collects every line up to the next fence line, joined with '\n' and with no
                    // separator before the first one.
                    int end = index + 1;
                    while (end < lines.size() && !StringsKt__StringsJVMKt.E(StringsKt__StringsKt.S0((String) lines.get(end)).toString(), "```", false, 2, null)) {
                        if (sb.length() > 0) {
                            sb.append('\n');
                        }
                        sb.append((String) lines.get(end));
                        end++;
                    }
                    // Skips the closing fence. An unclosed fence takes all remaining lines, and
                    // afterFence lands past the end, which ends the loop.
                    int afterFence = end + 1;
                    String code = sb.toString();
                    Intrinsics.g(code, "toString(...)");
                    blocks.add(new MarkdownBlock.CodeBlock(code));
                    index = afterFence;
                } else {
                    Regex regex = headingPattern;
                    // Matched lines produce a HeadingBlock whose level is the number of '#'
                    // characters.
                    if (regex.matches(line)) {
                        MatchResult match = bind.Regex.b(regex, line, 0, 2, null);
                        Intrinsics.e(match);
                        // Example: "###   Notes  " gives level 3, and group 2 passes through P0
                        // before it is stored.
                        blocks.add(new MarkdownBlock.HeadingBlock(((String) match.getGroupValues().get(1)).length(), StringsKt__StringsKt.P0((String) match.getGroupValues().get(2)).toString()));
                        index++;
                    } else if (ruleRegex.matches(line)) {
                        blocks.add(MarkdownBlock.RuleBlock.INSTANCE);
                        index++;
                    } else if (StringsKt__StringsKt.I(line, '|', false, 2, null) && nextLine != null && tableSeparatorPattern.matches(nextLine)) {
                        List<String> header = splitTableRow(line);
                        // Body rows start two lines down, past the header and separator.
                        int rowIndex = index + 2;
                        ArrayList rows = new ArrayList();
                        // Body rows continue while a line contains '|' and passes the blank test.
                        // The first line that fails ends the table and becomes the next index.
                        while (rowIndex < lines.size() && StringsKt__StringsKt.I((CharSequence) lines.get(rowIndex), '|', false, 2, null) && !StringsKt__StringsKt.X((CharSequence) lines.get(rowIndex))) {
                            rows.add(splitTableRow((String) lines.get(rowIndex)));
                            rowIndex++;
                        }
                        blocks.add(new MarkdownBlock.TableBlock(header, rows));
                        index = rowIndex;
                    } else if (StringsKt__StringsJVMKt.E(line, ">", false, 2, null)) {
                        StringBuilder sb = new StringBuilder();
                        // This loop advances index itself, so no extra increment follows the
                        // QuoteBlock.
                        while (index < lines.size() && StringsKt__StringsJVMKt.E((String) lines.get(index), ">", false, 2, null)) {
                            if (sb.length() > 0) {
                                sb.append('\n');
                            }
                            sb.append(StringsKt__StringsKt.m0(StringsKt__StringsKt.m0((String) lines.get(index), ">"), " "));
                            index++;
                        }
                        String quote = sb.toString();
                        Intrinsics.g(quote, "toString(...)");
                        blocks.add(new MarkdownBlock.QuoteBlock(quote));
                    } else {
                        Regex listRegex = orderedListPattern;
                        // Each matching line is its own ItemBlock; consecutive items are not
                        // grouped.
                        if (listRegex.matches(line)) {
                            MatchResult match = bind.Regex.b(listRegex, line, 0, 2, null);
                            Intrinsics.e(match);
                            String marker = (String) match.getGroupValues().get(2);
                            // Only numbered markers are kept for display. Bullets such as "-", "*"
                            // or "+" become an empty marker.
                            if (!Character.isDigit(marker.charAt(0))) {
                                marker = "";
                            }
                            // Example: "  2) eggs" gives marker "2)", indent 2 and text "eggs".
                            blocks.add(new MarkdownBlock.ItemBlock(marker, ((String) match.getGroupValues().get(1)).length(), (String) match.getGroupValues().get(3)));
                            index++;
                        } else {
                            // Anything else starts a paragraph, which then absorbs the following
                            // non-blank lines.
                            StringBuilder sb = new StringBuilder(line);
                            int next = index + 1;
                            while (next < lines.size() && !StringsKt__StringsKt.X((CharSequence) lines.get(next))) {
                                String candidate = (String) lines.get(next);
                                int following = next + 1;
                                // A candidate line that would start another block ends the
                                // paragraph. The line after the candidate is passed along so that
                                // a table header directly under paragraph text is still
                                // recognised.
                                if (isBlockBoundary(candidate, (String) CollectionsKt___CollectionsKt.f0(lines, following))) {
                                    break;
                                }
                                sb.append('\n');
                                sb.append((String) lines.get(next));
                                next = following;
                            }
                            String paragraph = sb.toString();
                            Intrinsics.g(paragraph, "toString(...)");
                            blocks.add(new MarkdownBlock.ParagraphBlock(paragraph));
                            // index points at the blank or boundary line, which the next loop pass
                            // handles.
                            index = next;
                        }
                    }
                }
            } else {
                index++;
            }
        }
        return blocks;
    }

    /**
     * Produces one string per '|'-separated piece of the row after the outer trimming steps, and
     * each piece is trimmed again. Both the header and body rows go through here.
     */
    public static final List<String> splitTableRow(String row) {
        List cells = StringsKt__StringsKt.v0(StringsKt__StringsKt.Q0(StringsKt__StringsKt.P0(row).toString(), '|'), new char[]{'|'}, false, 0, 6, null);
        ArrayList trimmed = new ArrayList(CollectionsKt__IterablesKt.u(cells, 10));
        Iterator it = cells.iterator();
        while (it.hasNext()) {
            trimmed.add(StringsKt__StringsKt.P0((String) it.next()).toString());
        }
        return trimmed;
    }

    /**
     * Tells the paragraph loop in parseBlocks whether line opens a block of another kind. nextLine
     * is consulted only for the table test, and null there means no table.
     */
    public static final boolean isBlockBoundary(String line, String nextLine) {
        // A fence line always ends a paragraph, so code directly under text is not swallowed.
        if (StringsKt__StringsJVMKt.E(line, "```", false, 2, null)) {
            return true;
        }
        Regex regex = headingPattern;
        // These tests follow the heading, rule, list, quote and table checks of parseBlocks. A
        // block kind missing here would be absorbed into a preceding paragraph.
        return regex.matches(line) || ruleRegex.matches(line) || orderedListPattern.matches(line) || StringsKt__StringsJVMKt.E(line, ">", false, 2, null) || (StringsKt__StringsKt.I(line, '|', false, 2, null) && nextLine != null && tableSeparatorPattern.matches(nextLine));
    }

    static {
        // Runs once when the class loads, before MarkdownText or any parser can read the colors
        // and patterns.
        mutedColor = ColorKt.d(4283919253L);
        linkColor = ColorKt.d(4283919253L);
        headingPattern = new Regex("^(#{1,6})\\s+(.*)$");
        ruleRegex = new Regex("^\\s*(-{3,}|\\*{3,}|_{3,})\\s*$");
        // Bullets and numbered markers share one pattern. parseBlocks tells them apart by whether
        // group 2 begins with a digit.
        orderedListPattern = new Regex("^(\\s*)(\\d+[.)]|[-*+])\\s+(.*)$");
        // The repeated group covers all cells but the last, each ending in '|'. The final cell may
        // drop its trailing pipe, so "--- | ---" also matches.
        tableSeparatorPattern = new Regex("^\\s*\\|?(\\s*:?-{3,}:?\\s*\\|)*\\s*:?-{3,}:?\\s*\\|?\\s*$");
        // The target part stops at the first ')', so a target containing ')' is cut short at that
        // point.
        linkPattern = new Regex("^\\[([^\\]]+)\\]\\(([^)\\s]+)\\)");
    }
}
