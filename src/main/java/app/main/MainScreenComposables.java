/*
 * Holds the two main-screen composable lambdas, clearUnreadButton and cancelButton, each built by
 * V.c_2.b with the same key that its content singleton passes to p_2.Q.
 */
package app.main;

import kotlin.jvm.functions.Function3;

public final class MainScreenComposables {
    public static final MainScreenComposables INSTANCE = new MainScreenComposables();

    public static Function3 clearUnreadButton = V.c_2.b(1054428883, false, ClearUnreadButtonContent.INSTANCE);

    public static Function3 cancelButton = V.c_2.b(-1860817196, false, CancelButtonContent.INSTANCE);

    public final Function3 getClearUnreadButton() {
        return clearUnreadButton;
    }

    public final Function3 getCancelButton() {
        return cancelButton;
    }
}
