/*
 * Holds thirteen prebuilt composable lambdas as static fields. Each field is built once, during
 * class initialization, by passing a key, false and one singleton lambda instance to c_2.b. Each
 * key equals the key that its lambda passes to N.p_2.Q, and each field number matches the lambda-N
 * tag in that lambda's description string. Any rename or reorder must therefore keep the key and
 * the instance together. Instance getters return the current field values.
 */
package app.company.invite;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import V.c_2;

// Singleton composable lambdas of CompanyScreen.kt
public final class CompanyScreenSingletonsKt {
    public static final CompanyScreenSingletonsKt INSTANCE = new CompanyScreenSingletonsKt();
    /**
     * These fields are assigned in declaration order after INSTANCE during class initialization;
     * outside callers see all of them set once initialization has finished.
     */
    public static Function3 lambda1 = c_2.b(-243293197, false, ShortcutItemLambda.INSTANCE);
    public static Function3 lambda2 = c_2.b(-537215831, false, SpacerItemLambda.INSTANCE);
    public static Function3 lambda3 = c_2.b(1069727114, false, InviteMemberButtonLambda.INSTANCE);
    public static Function3 lambda4 = c_2.b(-1846950240, false, RemoveButtonLambda.INSTANCE);
    public static Function3 lambda5 = c_2.b(662613794, false, CancelButtonLambda.INSTANCE);
    /**
     * lambda6, lambda7 and lambda13 are typed Function2 because their instances take only a
     * composer and flags; the other ten fields hold lambdas that also take a scope receiver first.
     */
    public static Function2 lambda6 = c_2.b(-623935257, false, RemoveCompanyTextLambda.INSTANCE);
    public static Function2 lambda7 = c_2.b(-1543163298, false, EmptyPlaceholderLambda.INSTANCE);
    public static Function3 lambda8 = c_2.b(2128176221, false, CloseButtonLambda.INSTANCE);
    public static Function3 lambda9 = c_2.b(84810070, false, EditArchiveButtonLambda.INSTANCE);
    public static Function3 lambda10 = c_2.b(-935216627, false, SetPositionButtonLambda.INSTANCE);
    public static Function3 lambda11 = c_2.b(2128458126, false, AssignRoleButtonLambda.INSTANCE);
    public static Function3 lambda12 = c_2.b(-334126960, false, RemoveCompanyButtonLambda.INSTANCE);
    public static Function2 lambda13 = c_2.b(417065632, false, AdminLabelLambda.INSTANCE);

    /**
     * Each getter reads the public static field on every call, so a later reassignment of that
     * field is what callers receive.
     */
    public final Function3 getLambda1$app_debug() {
        return lambda1;
    }

    public final Function3 getLambda2$app_debug() {
        return lambda2;
    }

    public final Function3 getLambda3$app_debug() {
        return lambda3;
    }

    public final Function3 getLambda4$app_debug() {
        return lambda4;
    }

    public final Function3 getLambda5$app_debug() {
        return lambda5;
    }

    public final Function2 getLambda6$app_debug() {
        return lambda6;
    }

    public final Function2 getLambda7$app_debug() {
        return lambda7;
    }

    public final Function3 getLambda8$app_debug() {
        return lambda8;
    }

    public final Function3 getLambda9$app_debug() {
        return lambda9;
    }

    public final Function3 getLambda10$app_debug() {
        return lambda10;
    }

    public final Function3 getLambda11$app_debug() {
        return lambda11;
    }

    public final Function3 getLambda12$app_debug() {
        return lambda12;
    }

    public final Function2 getLambda13$app_debug() {
        return lambda13;
    }
}
