package app.chat2;

import S2.p_2;
import S2.q_2;

import V.c_2;

/**
 * Compiled form of Kotlin's {@code ComposableSingletons$GroupInfoScreenKt}: holds the fixed composable
 * lambdas of the group info screen, each wrapped once as a composable lambda instance.
 */
public final class GroupInfoComposables {
    /**
     * One shared holder. The getters read the static fields, so every caller gets the same wrapped
     * lambda objects.
     */
    public static final GroupInfoComposables instance = new GroupInfoComposables();

    public final p_2 getBackIconLambda() { return backIconLambda; }
    public final q_2 getCancelTextButton() { return cancelTextButton; }
    public final p_2 getAiLabel() { return aiLabel; }
    public final q_2 getConfirmButton() { return confirmButton; }
    public final q_2 getCancelButton() { return cancelButton; }
    public final p_2 getEditGroupNameLabel() { return editGroupNameLabel; }
    public final q_2 getConfirmButtonWithIcon() { return confirmButtonWithIcon; }
    public final q_2 getCancelButtonSecond() { return cancelButtonSecond; }
    public final q_2 getRemoveButton() { return removeButton; }
    public final q_2 getCancelButtonThird() { return cancelButtonThird; }
    public final p_2 getRemoveMemberLabel() { return removeMemberLabel; }

    /**
     * Each integer key matches the one that lambda's render passes to N.p_2.Q, so change both
     * together. p_2 fields wrap two-argument lambdas and q_2 fields wrap three-argument ones.
     */
    public static p_2 backIconLambda = c_2.b(-1033765856, false, BackIconLambda.INSTANCE);
    public static q_2 confirmButton = c_2.b(890109172, false, ConfirmButtonLambda.INSTANCE);
    public static q_2 cancelButton = c_2.b(-1305119694, false, CancelButtonLambda.INSTANCE);
    public static p_2 editGroupNameLabel = c_2.b(-1104805427, false, EditGroupNameLabelLambda.INSTANCE);
    public static q_2 confirmButtonWithIcon = c_2.b(416083189, false, ConfirmButtonWithIconLambda.INSTANCE);
    public static q_2 cancelButtonSecond = c_2.b(-1779145677, false, CancelButtonSecondLambda.INSTANCE);
    public static q_2 removeButton = c_2.b(844092450, false, RemoveButtonLambda.INSTANCE);
    public static q_2 cancelButtonThird = c_2.b(-28318112, false, CancelButtonThirdLambda.INSTANCE);
    public static p_2 removeMemberLabel = c_2.b(213301115, false, RemoveMemberLabelLambda.INSTANCE);
    /**
     * These two are declared last but are lambda-10 and lambda-11 in their trace strings. Field
     * order does not follow that numbering.
     */
    public static q_2 cancelTextButton = c_2.b(-12457372, false, CancelTextButtonLambda.INSTANCE);
    public static p_2 aiLabel = c_2.b(96340754, false, AiLabelLambda.INSTANCE);
}
