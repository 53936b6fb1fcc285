/*
 * Holds seven composable lambdas for button and row content. Each static field wraps one
 * AdminKitSlot singleton through composableLambdaInstance, with an integer key and false. Each
 * getter on INSTANCE returns the matching field. The fields are built once, when the class is
 * first loaded. Six fields hold Function3 slots that take a RowScope, a Composer and an int, and
 * iconContent holds the one Function2 slot.
 */
package app.schedule;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import V.ComposableLambdaKt;

public final class AdminKitLambdas {
    public static final AdminKitLambdas INSTANCE = new AdminKitLambdas();

    /**
     * The key 274314241 is the same number AdminKitSlot1 passes to traceEventStart, and every
     * field here pairs its slot with that slot's own trace key.
     */
    public static Function3 emptyRowContent = ComposableLambdaKt.composableLambdaInstance(274314241, false, AdminKitSlot1.INSTANCE);

    public static Function3 retryText = ComposableLambdaKt.composableLambdaInstance(-155536117, false, AdminKitSlot2.INSTANCE);

    public static Function3 firstCancelText = ComposableLambdaKt.composableLambdaInstance(-453841988, false, AdminKitSlot3.INSTANCE);

    public static Function3 secondCancelText = ComposableLambdaKt.composableLambdaInstance(-868732596, false, AdminKitSlot4.INSTANCE);

    public static Function3 deleteText = ComposableLambdaKt.composableLambdaInstance(1776396952, false, AdminKitSlot5.INSTANCE);

    /**
     * This is a Function2 rather than a Function3, because AdminKitSlot6 takes no RowScope
     * receiver.
     */
    public static Function2 iconContent = ComposableLambdaKt.composableLambdaInstance(466474198, false, AdminKitSlot6.INSTANCE);

    public static Function3 thirdCancelText = ComposableLambdaKt.composableLambdaInstance(-493445229, false, AdminKitSlot7.INSTANCE);

    /**
     * These are instance methods, but they read static fields, so every caller gets the same
     * wrapped objects.
     */
    public final Function3 getEmptyRowContent() {
        return emptyRowContent;
    }

    public final Function3 getRetryText() {
        return retryText;
    }

    public final Function3 getFirstCancelText() {
        return firstCancelText;
    }

    public final Function3 getSecondCancelText() {
        return secondCancelText;
    }

    public final Function3 getDeleteText() {
        return deleteText;
    }

    public final Function2 getIconContent() {
        return iconContent;
    }

    public final Function3 getThirdCancelText() {
        return thirdCancelText;
    }
}
