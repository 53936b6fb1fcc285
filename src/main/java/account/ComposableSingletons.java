/*
 * Holds one wrapped instance for each composable lambda in this package, each built once at class
 * initialisation by c_2.b(key, false, INSTANCE) and exposed both as a public static field and
 * through getters reached via INSTANCE. The Function3 fields wrap the three-argument q_2 lambdas
 * with a RowScope receiver; the Function2 fields wrap the p_2 lambdas taking composer and flags.
 * Each key equals the key that lambda passes to N.p_2.Q in its own renderContent, so a changed key
 * must be changed in both places.
 */
package account;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import V.c_2;

// Cached composable lambdas shared by the me screen.
public final class ComposableSingletons {
    /**
     * INSTANCE exists so callers can reach the getters; the getters only read the static fields
     * below.
     */
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    /**
     * Fields are declared in the order of the lambda-N numbers in each lambda's Q string, from
     * lambda-1 here to lambda-14 for verifyCodeField.
     */
    public static Function3 logoutButton = c_2.b(-2030938068, false, LogoutButtonLambda.INSTANCE);
    public static Function3 cancelEditButton = c_2.b(529988299, false, CancelEditButtonLambda.INSTANCE);
    public static Function2 nicknameField = c_2.b(1669583910, false, NicknameFieldLambda.INSTANCE);
    public static Function2 nicknameLabel = c_2.b(-139646987, false, NicknameLabelLambda.INSTANCE);
    public static Function3 closeButton = c_2.b(1823948021, false, CloseButtonLambda.INSTANCE);
    public static Function2 aiWorkbenchField = c_2.b(966464892, false, AiWorkbenchFieldLambda.INSTANCE);
    public static Function3 cancelPasswordButton = c_2.b(785395733, false, CancelPasswordButtonLambda.INSTANCE);
    public static Function2 oldPasswordField = c_2.b(-1551922225, false, OldPasswordFieldLambda.INSTANCE);
    public static Function2 newPasswordField = c_2.b(1501538347, false, NewPasswordFieldLambda.INSTANCE);
    public static Function2 confirmPasswordField = c_2.b(-1054646366, false, ConfirmPasswordFieldLambda.INSTANCE);
    public static Function3 cancelPhoneButton = c_2.b(913284217, false, CancelPhoneButtonLambda.INSTANCE);
    public static Function2 changePhoneField = c_2.b(-1291708034, false, ChangePhoneFieldLambda.INSTANCE);
    public static Function2 newPhoneField = c_2.b(336109199, false, NewPhoneFieldLambda.INSTANCE);
    public static Function2 verifyCodeField = c_2.b(-2822394, false, VerifyCodeFieldLambda.INSTANCE);

    /**
     * Fields are public, static and not final, so each getter returns whatever the field holds at
     * call time, including a value a caller assigned directly.
     */
    public final Function3 getLogoutButton() {
        return logoutButton;
    }

    public final Function2 getConfirmPasswordField() {
        return confirmPasswordField;
    }

    public final Function3 getCancelPhoneButton() {
        return cancelPhoneButton;
    }

    public final Function2 getChangePhoneField() {
        return changePhoneField;
    }

    public final Function2 getNewPhoneField() {
        return newPhoneField;
    }

    public final Function2 getVerifyCodeField() {
        return verifyCodeField;
    }

    public final Function3 getCancelEditButton() {
        return cancelEditButton;
    }

    public final Function2 getNicknameField() {
        return nicknameField;
    }

    public final Function2 getNicknameLabel() {
        return nicknameLabel;
    }

    public final Function3 getCloseButton() {
        return closeButton;
    }

    public final Function2 getAiWorkbenchField() {
        return aiWorkbenchField;
    }

    public final Function3 getCancelPasswordButton() {
        return cancelPasswordButton;
    }

    public final Function2 getOldPasswordField() {
        return oldPasswordField;
    }

    public final Function2 getNewPasswordField() {
        return newPasswordField;
    }
}
