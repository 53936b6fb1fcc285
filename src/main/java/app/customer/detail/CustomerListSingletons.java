/*
 * Caches seven composable lambdas, built once when the class loads, for body classes in this
 * package; each key matches the key its body passes to traceEventStart. Four are Function3 bodies
 * taking a RowScope and three are Function2 bodies without a receiver. The getters return the
 * static fields unchanged.
 */
package app.customer.detail;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CustomerListSingletons {
    public static final CustomerListSingletons INSTANCE = new CustomerListSingletons();
    /**
     * The key -343567112 equals the one AddButtonContent traces with; changing one without the
     * other makes them disagree. The false argument makes the instance untracked.
     */
    public static Function3 addButton = ComposableLambdaKt.composableLambdaInstance(-343567112, false, AddButtonContent.INSTANCE);
    public static Function3 applyButton = ComposableLambdaKt.composableLambdaInstance(1058928740, false, ApplyButtonContent.INSTANCE);
    public static Function3 clearButton = ComposableLambdaKt.composableLambdaInstance(272930850, false, ClearButtonContent.INSTANCE);
    /**
     * Function2 fields hold bodies that take no RowScope, matching the composer-and-flags
     * signature of the label classes.
     */
    public static Function2 balanceRangeLabel = ComposableLambdaKt.composableLambdaInstance(-498586883, false, BalanceRangeLabelContent.INSTANCE);
    public static Function2 greaterEqualLabel = ComposableLambdaKt.composableLambdaInstance(1897053599, false, GreaterEqualLabelContent.INSTANCE);
    public static Function2 lessEqualLabel = ComposableLambdaKt.composableLambdaInstance(904473160, false, LessEqualLabelContent.INSTANCE);
    public static Function3 cancelButton = ComposableLambdaKt.composableLambdaInstance(-270630298, false, CancelButtonContent.INSTANCE);

    public final Function3 getAddButton() {
        return addButton;
    }

    public final Function3 getApplyButton() {
        return applyButton;
    }

    public final Function3 getClearButton() {
        return clearButton;
    }

    public final Function2 getBalanceRangeLabel() {
        return balanceRangeLabel;
    }

    public final Function2 getGreaterEqualLabel() {
        return greaterEqualLabel;
    }

    public final Function2 getLessEqualLabel() {
        return lessEqualLabel;
    }

    public final Function3 getCancelButton() {
        return cancelButton;
    }
}
