/*
 * Holds six lambda objects, each built once when the class loads by passing a fixed integer key,
 * false and a stateless lambda singleton to c_2.b. Four are stored as p_2, which takes a composer
 * and change flags, and two as q_2, which also takes a receiver first. The getters are instance
 * methods that read the shared static fields, so callers reach them through INSTANCE.
 */
package app.company.invite;

import S2.p_2;
import S2.q_2;

import V.c_2;

/** Cached composable lambdas used by the invite sheet. */
public final class InviteSheetSingletons {
    public static final InviteSheetSingletons INSTANCE = new InviteSheetSingletons();
    /**
     * Each key must match the key its lambda passes to N.p_2.Q. For example, 1499353103 appears
     * both here and in GenerateCodeButton, so change both together.
     */
    public static q_2 generateCodeButton = c_2.b(1499353103, false, InviteSheetSingletons$GenerateCodeButton.INSTANCE);
    public static p_2 copyLabel = c_2.b(923279007, false, InviteSheetSingletons$CopyLabel.INSTANCE);
    public static p_2 shareLabel = c_2.b(-1171953066, false, InviteSheetSingletons$ShareLabel.INSTANCE);
    public static p_2 cancelLabel = c_2.b(-1547786537, false, InviteSheetSingletons$CancelLabel.INSTANCE);
    public static p_2 phoneHintText = c_2.b(1475777812, false, InviteSheetSingletons$PhoneHintText.INSTANCE);
    public static q_2 addButtonLabel = c_2.b(-953021332, false, InviteSheetSingletons$AddButtonLabel.INSTANCE);

    public final q_2 getGenerateCodeButton() {
        return generateCodeButton;
    }

    public final p_2 getCopyLabel() {
        return copyLabel;
    }

    public final p_2 getShareLabel() {
        return shareLabel;
    }

    public final p_2 getCancelLabel() {
        return cancelLabel;
    }

    public final p_2 getPhoneHintText() {
        return phoneHintText;
    }

    public final q_2 getAddButtonLabel() {
        return addButtonLabel;
    }
}
