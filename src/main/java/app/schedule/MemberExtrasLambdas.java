/*
 * Holds eight composable lambdas, each built once at class load by wrapping a MemberExtrasSlot
 * singleton with composableLambdaInstance, and read through a getter on INSTANCE. The three
 * EmptyContent fields hold Function2 slots that emit nothing. The close, save and cancel fields
 * hold Function3 slots that each show one label. Each integer key equals the one its slot passes
 * to traceEventStart.
 */
package app.schedule;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import V.ComposableLambdaKt;

public final class MemberExtrasLambdas {
    public static final MemberExtrasLambdas INSTANCE = new MemberExtrasLambdas();

    public static Function2 firstEmptyContent = ComposableLambdaKt.composableLambdaInstance(-1229624332, false, MemberExtrasSlot1.INSTANCE);

    /**
     * firstCloseText, secondCloseText and thirdCloseText all show the same 关闭 (close) label. They
     * are still separate instances with distinct keys, so each call site keeps its own wrapped
     * object.
     */
    public static Function3 firstCloseText = ComposableLambdaKt.composableLambdaInstance(-895919629, false, MemberExtrasSlot2.INSTANCE);

    public static Function3 saveText = ComposableLambdaKt.composableLambdaInstance(-1325223060, false, MemberExtrasSlot3.INSTANCE);

    public static Function3 cancelText = ComposableLambdaKt.composableLambdaInstance(1181874414, false, MemberExtrasSlot4.INSTANCE);

    /**
     * secondEmptyContent and thirdEmptyContent wrap slots with the same empty body as
     * firstEmptyContent, differing only in key.
     */
    public static Function2 secondEmptyContent = ComposableLambdaKt.composableLambdaInstance(2122349827, false, MemberExtrasSlot5.INSTANCE);

    public static Function3 secondCloseText = ComposableLambdaKt.composableLambdaInstance(669866660, false, MemberExtrasSlot6.INSTANCE);

    public static Function2 thirdEmptyContent = ComposableLambdaKt.composableLambdaInstance(-179219554, false, MemberExtrasSlot7.INSTANCE);

    public static Function3 thirdCloseText = ComposableLambdaKt.composableLambdaInstance(690259549, false, MemberExtrasSlot8.INSTANCE);

    /**
     * The getter reads the static field, so every caller receives the same object.
     */
    public final Function2 getFirstEmptyContent() {
        return firstEmptyContent;
    }

    public final Function3 getFirstCloseText() {
        return firstCloseText;
    }

    public final Function3 getSaveText() {
        return saveText;
    }

    public final Function3 getCancelText() {
        return cancelText;
    }

    public final Function2 getSecondEmptyContent() {
        return secondEmptyContent;
    }

    public final Function3 getSecondCloseText() {
        return secondCloseText;
    }

    public final Function2 getThirdEmptyContent() {
        return thirdEmptyContent;
    }

    public final Function3 getThirdCloseText() {
        return thirdCloseText;
    }
}
