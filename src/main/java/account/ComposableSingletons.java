package account;

import S2.p_2;
import S2.q_2;

import V.c_2;

// Cached composable lambdas shared by the me screen.
public final class ComposableSingletons {
    /**
     * The getters are instance methods, but they only read static fields, so every caller gets the
     * same lambda objects.
     */
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    /**
     * Each key here must equal the key its lambda passes to p_2.Q in renderContent. Logout uses
     * -2030938068 in both places, and all fourteen pairs match now.
     */
    public static q_2 logoutButton = c_2.b(-2030938068, false, LogoutButtonLambda.INSTANCE);
    /**
     * The three cancel buttons show the same text but are separate objects with distinct keys.
     * Merging them means keeping only one key.
     */
    public static q_2 cancelEditButton = c_2.b(529988299, false, CancelEditButtonLambda.INSTANCE);
    public static p_2 nicknameField = c_2.b(1669583910, false, NicknameFieldLambda.INSTANCE);
    public static p_2 nicknameLabel = c_2.b(-139646987, false, NicknameLabelLambda.INSTANCE);
    public static q_2 closeButton = c_2.b(1823948021, false, CloseButtonLambda.INSTANCE);
    public static p_2 aiWorkbenchField = c_2.b(966464892, false, AiWorkbenchFieldLambda.INSTANCE);
    public static q_2 cancelPasswordButton = c_2.b(785395733, false, CancelPasswordButtonLambda.INSTANCE);
    public static p_2 oldPasswordField = c_2.b(-1551922225, false, OldPasswordFieldLambda.INSTANCE);
    public static p_2 newPasswordField = c_2.b(1501538347, false, NewPasswordFieldLambda.INSTANCE);
    public static p_2 confirmPasswordField = c_2.b(-1054646366, false, ConfirmPasswordFieldLambda.INSTANCE);
    public static q_2 cancelPhoneButton = c_2.b(913284217, false, CancelPhoneButtonLambda.INSTANCE);
    public static p_2 changePhoneField = c_2.b(-1291708034, false, ChangePhoneFieldLambda.INSTANCE);
    public static p_2 newPhoneField = c_2.b(336109199, false, NewPhoneFieldLambda.INSTANCE);
    public static p_2 verifyCodeField = c_2.b(-2822394, false, VerifyCodeFieldLambda.INSTANCE);

    public final q_2 getLogoutButton() {
        return logoutButton;
    }

    public final p_2 getConfirmPasswordField() {
        return confirmPasswordField;
    }

    public final q_2 getCancelPhoneButton() {
        return cancelPhoneButton;
    }

    public final p_2 getChangePhoneField() {
        return changePhoneField;
    }

    public final p_2 getNewPhoneField() {
        return newPhoneField;
    }

    public final p_2 getVerifyCodeField() {
        return verifyCodeField;
    }

    public final q_2 getCancelEditButton() {
        return cancelEditButton;
    }

    public final p_2 getNicknameField() {
        return nicknameField;
    }

    public final p_2 getNicknameLabel() {
        return nicknameLabel;
    }

    public final q_2 getCloseButton() {
        return closeButton;
    }

    public final p_2 getAiWorkbenchField() {
        return aiWorkbenchField;
    }

    public final q_2 getCancelPasswordButton() {
        return cancelPasswordButton;
    }

    public final p_2 getOldPasswordField() {
        return oldPasswordField;
    }

    public final p_2 getNewPasswordField() {
        return newPasswordField;
    }
}
