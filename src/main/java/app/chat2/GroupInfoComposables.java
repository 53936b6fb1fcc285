/*
 * Keeps one wrapped instance per fixed composable body of the group info screen: each static field
 * is built once during class initialization by c_2.b from an id and a singleton, and the getters
 * on the shared instance object just return those fields. Label and icon bodies taking a composer
 * and flags are typed Function2, while row-scoped button bodies are typed Function3.
 */
package app.chat2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import V.c_2;

/**
 * Compiled form of Kotlin's {@code ComposableSingletons$GroupInfoScreenKt}: holds the fixed composable
 * lambdas of the group info screen, each wrapped once as a composable lambda instance.
 */
public final class GroupInfoComposables {
    /**
     * Created first during class initialization, ahead of the static fields below, but the getters
     * read those fields only when called, so callers see the built wrappers.
     */
    public static final GroupInfoComposables instance = new GroupInfoComposables();

    public final Function2 getBackIconLambda() { return backIconLambda; }
    public final Function3 getCancelTextButton() { return cancelTextButton; }
    public final Function2 getAiLabel() { return aiLabel; }
    public final Function3 getConfirmButton() { return confirmButton; }
    public final Function3 getCancelButton() { return cancelButton; }
    public final Function2 getEditGroupNameLabel() { return editGroupNameLabel; }
    public final Function3 getConfirmButtonWithIcon() { return confirmButtonWithIcon; }
    public final Function3 getCancelButtonSecond() { return cancelButtonSecond; }
    public final Function3 getRemoveButton() { return removeButton; }
    public final Function3 getCancelButtonThird() { return cancelButtonThird; }
    public final Function2 getRemoveMemberLabel() { return removeMemberLabel; }

    /**
     * Each id here equals the id the matching render passes to Q, for example -1033765856 for
     * BackIconLambda and 96340754 for AiLabelLambda, so both must change together.
     */
    public static Function2 backIconLambda = c_2.b(-1033765856, false, BackIconLambda.INSTANCE);
    public static Function3 confirmButton = c_2.b(890109172, false, ConfirmButtonLambda.INSTANCE);
    public static Function3 cancelButton = c_2.b(-1305119694, false, CancelButtonLambda.GROUP_INFO);
    public static Function2 editGroupNameLabel = c_2.b(-1104805427, false, EditGroupNameLabelLambda.INSTANCE);
    public static Function3 confirmButtonWithIcon = c_2.b(416083189, false, ConfirmButtonWithIconLambda.INSTANCE);
    public static Function3 cancelButtonSecond = c_2.b(-1779145677, false, CancelButtonSecondLambda.INSTANCE);
    public static Function3 removeButton = c_2.b(844092450, false, RemoveButtonLambda.INSTANCE);
    public static Function3 cancelButtonThird = c_2.b(-28318112, false, CancelButtonThirdLambda.INSTANCE);
    public static Function2 removeMemberLabel = c_2.b(213301115, false, RemoveMemberLabelLambda.INSTANCE);
    public static Function3 cancelTextButton = c_2.b(-12457372, false, CancelTextButtonLambda.INSTANCE);
    public static Function2 aiLabel = c_2.b(96340754, false, AiLabelLambda.INSTANCE);
}
