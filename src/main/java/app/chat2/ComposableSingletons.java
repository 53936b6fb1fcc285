/*
 * Wraps each piece of static chat-screen UI once, when the class loads. For each one it passes a
 * numeric key, false and the matching singleton to ComposableLambdaKt.b. For lambdas such as
 * BackIconButtonLambda, the key equals the number that lambda's content passes to ComposerKt.Q,
 * which keeps the two paired. Nine getters read the static fields; cancelTextButtonLambda and
 * sendImageLambda have no getter and must be read directly.
 */
package app.chat2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import V.ComposableLambdaKt;

public final class ComposableSingletons {
    /**
     * The getters are instance methods, so callers reach the static fields through this singleton.
     */
    public static final ComposableSingletons instance = new ComposableSingletons();

    public static Function3 deleteButtonLambda = ComposableLambdaKt.b(-1126853145, false, DeleteButtonLambda.instance);
    public static Function3 cancelButtonLambda = ComposableLambdaKt.b(886992233, false, CancelButtonLambda.instance);
    public static Function2 deleteMessageLambda = ComposableLambdaKt.b(1278661806, false, DeleteMessageLabelLambda.instance);
    public static Function2 deleteHintLambda = ComposableLambdaKt.b(-2009382801, false, DeleteHintLambda.instance);
    public static Function2 backIconLambda = ComposableLambdaKt.b(-1369028046, false, BackIconButtonLambda.instance);
    public static Function2 groupInfoLambda = ComposableLambdaKt.b(-1609594967, false, GroupInfoIconLambda.instance);
    public static Function2 spacerLambda = ComposableLambdaKt.b(1793828650, false, SpacerLambda.instance);
    public static Function2 sendButtonLambda = ComposableLambdaKt.b(821270387, false, SendButtonLambda.instance);
    public static Function2 moreButtonLambda = ComposableLambdaKt.b(-104348722, false, MoreButtonLambda.instance);
    /**
     * Wraps CancelTextButtonLambda.instance, not INSTANCE, so calls through this wrapper take the
     * plain-label content path, not the coloured 15 sp render path.
     */
    public static Function3 cancelTextButtonLambda = ComposableLambdaKt.b(1647631192, false, CancelTextButtonLambda.instance);
    public static Function2 sendImageLambda = ComposableLambdaKt.b(-326545697, false, SendImageLabelLambda.instance);

    public final Function3 getDeleteButtonLambda_1126853145() {
        return deleteButtonLambda;
    }

    public final Function3 getCancelButtonLambda_886992233() {
        return cancelButtonLambda;
    }

    public final Function2 getDeleteMessageLabelLambda_1278661806() {
        return deleteMessageLambda;
    }

    /**
     * The getter name drops the minus sign of its key: the field it returns was built with
     * -2009382801. The same is true of the back-icon, group-info and more-button getters.
     */
    public final Function2 getDeleteHintLambda_2009382801() {
        return deleteHintLambda;
    }

    public final Function2 getBackIconButtonLambda_1369028046() {
        return backIconLambda;
    }

    public final Function2 getGroupInfoIconLambda_1609594967() {
        return groupInfoLambda;
    }

    public final Function2 getSpacerLambda_1793828650() {
        return spacerLambda;
    }

    public final Function2 getSendButtonLambda_821270387() {
        return sendButtonLambda;
    }

    public final Function2 getMoreButtonLambda_104348722() {
        return moreButtonLambda;
    }
}
