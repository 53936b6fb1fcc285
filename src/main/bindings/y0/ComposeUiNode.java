package y0;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Stands in for the companion of androidx.compose.ui.node.ComposeUiNode reached through its obfuscated names
 * ({@code k0}, {@code Companion}); the getters hand out the real node factory and setters. This class is never a
 * node: it only names the node type in {@code Function0<ComposeUiNode>}, which the runtime treats as erased.
 */
public class ComposeUiNode {
    public static final a_2 k0 = new a_2();
    public static final a_2 Companion = k0;

    private static final androidx.compose.ui.node.ComposeUiNode.Companion REAL = androidx.compose.ui.node.ComposeUiNode.Companion;

    protected ComposeUiNode() {
    }

    public static class Companion {
        /** getConstructor(). */
        @SuppressWarnings({"unchecked", "rawtypes"})
        public Function0<ComposeUiNode> a() {
            return (Function0) REAL.getConstructor();
        }

        /** getSetCompositeKeyHash(). */
        public Function2<androidx.compose.ui.node.ComposeUiNode, Integer, Unit> b() {
            return REAL.getSetCompositeKeyHash();
        }

        /** getSetMeasurePolicy(). */
        public Function2<androidx.compose.ui.node.ComposeUiNode, MeasurePolicy, Unit> c() {
            return REAL.getSetMeasurePolicy();
        }

        /** getSetModifier(). */
        public Function2<androidx.compose.ui.node.ComposeUiNode, Modifier, Unit> d() {
            return REAL.getSetModifier();
        }

        /** getSetResolvedCompositionLocals(). */
        public Function2<androidx.compose.ui.node.ComposeUiNode, CompositionLocalMap, Unit> e() {
            return REAL.getSetResolvedCompositionLocals();
        }

        public Function0<ComposeUiNode> getConstructor() {
            return a();
        }

        public Function2<androidx.compose.ui.node.ComposeUiNode, Integer, Unit> getSetCompositeKeyHash() {
            return b();
        }

        public Function2<androidx.compose.ui.node.ComposeUiNode, MeasurePolicy, Unit> getSetMeasurePolicy() {
            return c();
        }

        public Function2<androidx.compose.ui.node.ComposeUiNode, Modifier, Unit> getSetModifier() {
            return d();
        }

        public Function2<androidx.compose.ui.node.ComposeUiNode, CompositionLocalMap, Unit> getSetResolvedCompositionLocals() {
            return e();
        }
    }

    /** The obfuscated spelling of the companion type; the same stand-in. */
    public static class a_2 extends Companion {
    }
}
