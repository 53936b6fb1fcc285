/*
 * Caches two composable lambdas built once at class load, pairing ConfirmButtonContent and
 * EditStageButtonContent with the same keys those bodies trace under. The getters return the
 * stored fields.
 */
package app.customer.detail;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function3;

public final class ButtonSingletons {
    public static final ButtonSingletons INSTANCE = new ButtonSingletons();
    /**
     * The false argument creates the lambda instance untracked.
     */
    public static Function3 confirmButton = ComposableLambdaKt.composableLambdaInstance(-916672675, false, ConfirmButtonContent.INSTANCE);
    public static Function3 editStageButton = ComposableLambdaKt.composableLambdaInstance(-402648345, false, EditStageButtonContent.INSTANCE);

    public final Function3 getConfirmButton() {
        return confirmButton;
    }

    public final Function3 getEditStageButton() {
        return editStageButton;
    }
}
