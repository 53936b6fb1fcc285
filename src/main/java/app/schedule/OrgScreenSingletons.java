/*
 * Holds seven prebuilt composable lambdas, one per static field, each made once at class
 * initialisation by passing a fixed key, false and a stateless singleton renderer to
 * ComposableLambdaKt.b. Callers read them through the final getters, which hand back the shared
 * static field rather than building anything new. Each key equals the one its renderer passes to
 * ComposerKt.Q, so keep the two in step when editing either.
 */
package app.schedule;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import V.ComposableLambdaKt;

/** OrgScreens 中各可组合 lambda 的单例。 */
public final class OrgScreenSingletons {
    public static final OrgScreenSingletons instance = new OrgScreenSingletons();
    /**
     * The fields are static and not final, so each getter returns whatever the field holds at the
     * moment of the call.
     */
    public static Function3 lambda_1 = ComposableLambdaKt.b(-1246570664, false, EmptyHintLambda.INSTANCE);
    public static Function2 lambda_2 = ComposableLambdaKt.b(1973613226, false, SearchFieldLambda.INSTANCE);
    public static Function3 lambda_3 = ComposableLambdaKt.b(-913651491, false, NewRoleButtonLambda.INSTANCE);
    public static Function3 lambda_4 = ComposableLambdaKt.b(1929657049, false, OrgSaveButtonLambda.INSTANCE);
    public static Function2 lambda_5 = ComposableLambdaKt.b(-836868931, false, RoleNameLabelLambda.INSTANCE);
    public static Function3 lambda_6 = ComposableLambdaKt.b(83055322, false, VisibleAppsLambda.INSTANCE);
    public static Function3 lambda_7 = ComposableLambdaKt.b(-271316037, false, DeleteRoleButtonLambda.INSTANCE);

    public final Function3 getLambda_1$app_release() {
        return lambda_1;
    }

    public final Function2 getLambda_2$app_release() {
        return lambda_2;
    }

    public final Function3 getLambda_3$app_release() {
        return lambda_3;
    }

    public final Function3 getLambda_4$app_release() {
        return lambda_4;
    }

    public final Function2 getLambda_5$app_release() {
        return lambda_5;
    }

    public final Function3 getLambda_6$app_release() {
        return lambda_6;
    }

    public final Function3 getLambda_7$app_release() {
        return lambda_7;
    }
}
