/*
 * Derives accessibility collection metadata from Compose semantics. applyTurnSummary sets a
 * parent's CollectionInfo and applyLaneHint sets a child's CollectionItemInfo. When no explicit
 * info exists, both work from the children of a selectable group that carry the Selected property.
 * isCompact chooses between one row and one column from the pairwise gaps between those children,
 * so parent and child get the same orientation when they see the same children in the same order.
 */
package app.route.util;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.semantics.CollectionInfo;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import e.d_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt__CollectionsKt;
import kotlin.collections.CollectionsKt___CollectionsKt;

public abstract class RouteUtils {
    // Sums the center distances of neighbouring nodes and reports whether they spread more along x than along y.
    public static final boolean isCompact(final List<SemanticsNode> nodes) {
        List diffs;
        // Fewer than two nodes give no gaps to compare, so the answer defaults to true and
        // applyTurnSummary reports a single row.
        if (nodes.size() < 2) {
            return true;
        }

        if (nodes.size() == 0 || nodes.size() == 1) {
            diffs = CollectionsKt__CollectionsKt.emptyList();
        } else {
            final ArrayList diffList = new ArrayList();
            Object first = nodes.get(0);
            final int lastIdx = CollectionsKt__CollectionsKt.getLastIndex(nodes);
            // Walks consecutive pairs, so n nodes yield n − 1 gap entries; for nodes A, B and C it
            // records the gaps A–B and B–C.
            for (int idx = 0; idx < lastIdx; idx++) {
                SemanticsNode nodeA = (SemanticsNode) first;
                first = nodes.get(idx + 1);
                SemanticsNode nodeB = (SemanticsNode) first;
                // Each gap holds the absolute difference of the Offset.m values and of the
                // Offset.n values taken from i().k() of both nodes, so sign and direction are
                // dropped.
                diffList.add(
                        Offset.d(
                                OffsetKt.Offset(
                                        Math.abs(
                                                Offset.m(nodeA.i().k()) -
                                                        Offset.m(nodeB.i().k())
                                        ),
                                        Math.abs(
                                                Offset.n(nodeA.i().k()) -
                                                        Offset.n(nodeB.i().k())
                                        )
                                )
                        )
                );
            }
            diffs = diffList;
        }

        long sum;
        if (diffs.size() == 1) {
            sum = ((Offset) CollectionsKt___CollectionsKt.first((List<?>) diffs)).v();
        } else {
            if (diffs.isEmpty()) {
                throw new UnsupportedOperationException("Empty collection can't be reduced.");
            }
            // Folds left with Offset.r. For gaps g0, g1 and g2, n is 2, the loop yields r(g0, g1)
            // and the step after it yields r(r(g0, g1), g2). For two gaps the loop is skipped and
            // only that step runs.
            Object acc = CollectionsKt___CollectionsKt.first((List<?>) diffs);
            final int n = CollectionsKt__CollectionsKt.getLastIndex(diffs);
            if (1 <= n) {
                for (int idx = 1; idx < n; idx++) {
                    long packedB = ((Offset) diffs.get(idx)).v();
                    long packedA = ((Offset) acc).v();
                    acc = Offset.d(Offset.r(packedA, packedB));
                }
                acc = Offset.d(Offset.r(((Offset) acc).v(), ((Offset) diffs.get(n)).v()));
            }
            sum = ((Offset) acc).v();
        }

        // The result is true only when the Offset.n part of the total is strictly smaller than its
        // Offset.m part; totals of 100 and 10 give true, and equal parts give false.
        final float denominator = Offset.m(sum);
        final float numerator = Offset.n(sum);
        return numerator < denominator;
    }

    /**
     * True if the node's config holds CollectionInfo or SelectableGroup; getOrNull yields null for
     * an absent key, so either one alone is enough.
     */
    public static final boolean hasMarkerAttribute(final SemanticsNode node) {
        return SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getCollectionInfo()) != null ||
                SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getSelectableGroup()) != null;
    }

    /**
     * Flags a CollectionInfo with a negative row or column count, such as rowCount −1.
     */
    public static final boolean isNegativeOffset(final CollectionInfo location) {
        return location.getRowCount() < 0 || location.getColumnCount() < 0;
    }

    // Sets the collection info from the node's own info or from its selected children.
    public static final void applyTurnSummary(final SemanticsNode node, final AccessibilityNodeInfoCompat accessibilityNode) {
        // An explicit CollectionInfo takes priority: it is converted by toResult, and the method
        // returns before looking at any children.
        final CollectionInfo deviceLoc = (CollectionInfo) SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getCollectionInfo());

        if (deviceLoc != null) {
            accessibilityNode.setCollectionInfo(toResult(deviceLoc));
            return;
        }

        final ArrayList<SemanticsNode> compacts = new ArrayList<>();
        // Only a node marked as a selectable group contributes children. A child counts when it
        // carries the Selected property, whether that value is true or false.
        final Object children = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getSelectableGroup());
        if (children != null) {
            final List<SemanticsNode> childList = node.t();
            final int listSize = childList.size();
            for (int idx = 0; idx < listSize; idx++) {
                SemanticsNode child = childList.get(idx);
                if (child.getConfig().contains(SemanticsProperties.INSTANCE.getSelected())) {
                    compacts.add(child);
                }
            }
        }

        if (!compacts.isEmpty()) {
            final boolean compactFlag = isCompact(compacts);
            // A compact result gives one row of k columns, otherwise k rows of one column; three
            // children judged compact give 1 × 3.
            final int rowCount = compactFlag ? 1 : compacts.size();
            final int colCount = compactFlag ? compacts.size() : 1;
            accessibilityNode.setCollectionInfo(AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(rowCount, colCount, false, 0));
        }
    }

    // Sets the collection item info for a selected node inside a selectable group.
    public static final void applyLaneHint(final SemanticsNode node, final AccessibilityNodeInfoCompat accessibilityNode) {
        // The node's own CollectionItemInfo value is handed to d_2.a and no result is used; the
        // steps below work from the parent.
        d_2.a(SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getCollectionItemInfo()));
        final SemanticsNode parentNode = node.getParent();

        // Without a parent there is no group to place the node in, so nothing is set.
        if (parentNode == null) {
            return;
        }

        final Object parentChildren = SemanticsConfigurationKt.getOrNull(parentNode.getConfig(), SemanticsProperties.INSTANCE.getSelectableGroup());
        if (parentChildren != null) {
            final CollectionInfo parentLocation = (CollectionInfo) SemanticsConfigurationKt.getOrNull(parentNode.getConfig(), SemanticsProperties.INSTANCE.getCollectionInfo());
            if (parentLocation != null) {
                if (isNegativeOffset(parentLocation)) {
                    return;
                }
            }
            // Only children that carry Selected get a position, the same filter applyTurnSummary
            // uses, so the indices agree with its counts.
            if (!node.getConfig().contains(SemanticsProperties.INSTANCE.getSelected())) {
                return;
            }

            final ArrayList<SemanticsNode> compacts = new ArrayList<>();
            int rowIndex = 0;
            final List<SemanticsNode> siblings = parentNode.t();
            final int siblingCount = siblings.size();

            // rowIndex counts the siblings with Selected whose q().n0() is strictly smaller than
            // this node's. With values 10, 20 and 30 and this node at 30, it ends at 2; the node
            // never counts itself.
            for (int idx = 0; idx < siblingCount; idx++) {
                SemanticsNode sibling = siblings.get(idx);
                if (sibling.getConfig().contains(SemanticsProperties.INSTANCE.getSelected())) {
                    compacts.add(sibling);
                    if (sibling.q().n0() < node.q().n0()) {
                        rowIndex++;
                    }
                }
            }

            if (!compacts.isEmpty()) {
                final boolean compactFlag = isCompact(compacts);
                // A compact group places the node at row 0 and column rowIndex; any other group
                // places it at row rowIndex and column 0. Each position spans one cell, mirroring
                // the 1 × k or k × 1 shape applyTurnSummary derives when the parent has no
                // CollectionInfo of its own.
                final int firstRow = compactFlag ? 0 : rowIndex;
                final int rowSpan = 1;
                final int firstCol = compactFlag ? rowIndex : 0;
                final int colSpan = 1;
                // The selected flag comes from the node's Selected value, with AlwaysFalseSupplier
                // as the fallback.
                final Object compactVal = node.getConfig().getOrElse(SemanticsProperties.INSTANCE.getSelected(), AlwaysFalseSupplier.instance);
                final AccessibilityNodeInfoCompat.CollectionItemInfoCompat collectionInfo = AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(firstRow, rowSpan, firstCol, colSpan, false, (Boolean) compactVal);
                if (collectionInfo != null) {
                    accessibilityNode.setCollectionItemInfo(collectionInfo);
                }
            }
        }
    }

    /**
     * Copies the row and column counts unchanged into a non-hierarchical CollectionInfoCompat with
     * selection mode 0, so negative counts pass straight through.
     */
    public static final AccessibilityNodeInfoCompat.CollectionInfoCompat toResult(final CollectionInfo location) {
        final int rowCount = location.getRowCount();
        final int columnCount = location.getColumnCount();
        final int extra = 0;
        return AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(rowCount, columnCount, false, extra);
    }
}
