/*
 * Collects the chat list screen's composable lambdas as static fields, with getters on INSTANCE.
 * Each field is created at class load by ComposableLambdaKt.b from a numeric key, false and a
 * singleton in this package. Each key equals the one that singleton's body passes to ComposerKt.Q,
 * so a key must be changed in both places together.
 */
package app.chat2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import V.ComposableLambdaKt;

public final class ChatListComposables {
    public static final ChatListComposables INSTANCE = new ChatListComposables();
    public static Function3 deleteButtonLambda = ComposableLambdaKt.b(1300693323, false, DeleteButtonLambda.INSTANCE);
    /**
     * Registers CancelButtonLambda.INSTANCE, which e routes to renderContent. The other two
     * CancelButtonLambda instances are not wrapped here.
     */
    public static Function3 cancelLambda = ComposableLambdaKt.b(-629808503, false, CancelButtonLambda.INSTANCE);
    public static Function2 deleteSessionLambda = ComposableLambdaKt.b(-1827702492, false, DeleteSessionTextLambda.INSTANCE);
    public static Function3 cancelDialogLambda = ComposableLambdaKt.b(653221675, false, CancelDialogButtonLambda.INSTANCE);
    public static Function2 searchLambda = ComposableLambdaKt.b(-857042988, false, SearchFieldLambda.INSTANCE);
    public static Function2 newChatLambda = ComposableLambdaKt.b(-1896376309, false, NewChatButtonLambda.INSTANCE);
    public static Function3 retryLambda = ComposableLambdaKt.b(2087814254, false, RetryButtonLambda.INSTANCE);

    public final Function3 getDeleteButtonLambda() {
        return deleteButtonLambda;
    }

    public final Function3 getCancelLambda() {
        return cancelLambda;
    }

    public final Function2 getDeleteSessionLambda() {
        return deleteSessionLambda;
    }

    public final Function3 getCancelDialogLambda() {
        return cancelDialogLambda;
    }

    public final Function2 getSearchLambda() {
        return searchLambda;
    }

    public final Function2 getNewChatLambda() {
        return newChatLambda;
    }

    public final Function3 getRetryLambda() {
        return retryLambda;
    }
}
