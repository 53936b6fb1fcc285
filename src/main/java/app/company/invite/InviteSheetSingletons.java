/*
 * Holds six lambda objects, each built once when the class loads by passing a fixed integer key,
 * false and a stateless lambda singleton to c_2.b. Four are stored as p_2, which takes a composer
 * and change flags, and two as q_2, which also takes a receiver first. The getters are instance
 * methods that read the shared static fields, so callers reach them through INSTANCE.
 */
package app.company.invite;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import V.c_2;

/** Cached composable lambdas used by the invite sheet. */
public final class InviteSheetSingletons {
    public static final InviteSheetSingletons INSTANCE = new InviteSheetSingletons();
    /**
     * Each key must match the key its lambda passes to N.p_2.Q. For example, 1499353103 appears
     * both here and in GenerateCodeButton, so change both together.
     */
    public static Function3 generateCodeButton = c_2.b(1499353103, false, InviteSheetSingletons$GenerateCodeButton.INSTANCE);
    public static Function2 copyLabel = c_2.b(923279007, false, InviteSheetSingletons$CopyLabel.INSTANCE);
    public static Function2 shareLabel = c_2.b(-1171953066, false, InviteSheetSingletons$ShareLabel.INSTANCE);
    public static Function2 cancelLabel = c_2.b(-1547786537, false, InviteSheetSingletons$CancelLabel.INSTANCE);
    public static Function2 phoneHintText = c_2.b(1475777812, false, InviteSheetSingletons$PhoneHintText.INSTANCE);
    public static Function3 addButtonLabel = c_2.b(-953021332, false, InviteSheetSingletons$AddButtonLabel.INSTANCE);

    public final Function3 getGenerateCodeButton() {
        return generateCodeButton;
    }

    public final Function2 getCopyLabel() {
        return copyLabel;
    }

    public final Function2 getShareLabel() {
        return shareLabel;
    }

    public final Function2 getCancelLabel() {
        return cancelLabel;
    }

    public final Function2 getPhoneHintText() {
        return phoneHintText;
    }

    public final Function3 getAddButtonLabel() {
        return addButtonLabel;
    }

    // The invite sheet's names for the same lambdas.
    public final Function3 createButtonContent() {
        return generateCodeButton;
    }

    public final Function2 copyIcon() {
        return copyLabel;
    }

    public final Function2 shareIcon() {
        return shareLabel;
    }

    public final Function2 revokeIcon() {
        return cancelLabel;
    }

    public final Function2 phoneLabel() {
        return phoneHintText;
    }

    public final Function3 addButtonContent() {
        return addButtonLabel;
    }
}
