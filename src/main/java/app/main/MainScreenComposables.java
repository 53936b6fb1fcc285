package app.main;

import S2.q_2;

/**
 * Main screen button labels, each created once when the class loads and shared.
 */
public final class MainScreenComposables {
    public static final MainScreenComposables INSTANCE = new MainScreenComposables();

    public static q_2 clearUnreadButton = V.c_2.b(1054428883, false, ClearUnreadButtonContent.INSTANCE);

    public static q_2 cancelButton = V.c_2.b(-1860817196, false, CancelButtonContent.INSTANCE);

    public final q_2 getClearUnreadButton() {
        return clearUnreadButton;
    }

    public final q_2 getCancelButton() {
        return cancelButton;
    }
}
