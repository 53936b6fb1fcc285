/*
 * Creates three button-content lambdas for the permission screen when the class initialises and
 * returns each from its own getter. Java runs static initialisers in textual order, so
 * lambda_SAVE, lambda_1_DONE and lambda_2_CLEAR are built in that sequence, even though the
 * getters sit between them.
 */
package app.schedule;

import kotlin.jvm.functions.Function3;

import V.ComposableLambdaKt;

/** WecomPermScreen 中可组合 lambda 的单例。 */
public final class WecomPermSingletons {

    public static final WecomPermSingletons instance = new WecomPermSingletons();

    /** 「保存」按钮内容 */
    public static Function3 lambda_SAVE = ComposableLambdaKt.b(-1562145959, false, WecomSaveButtonLambda.INSTANCE);

    public final Function3 getLambda_SAVE$app_release() {
        return lambda_SAVE;
    }

    /** 「完成」按钮内容 */
    public static Function3 lambda_1_DONE = ComposableLambdaKt.b(686781429, false, DoneButtonLambda.INSTANCE);

    public final Function3 getLambda_1_DONE$app_release() {
        return lambda_1_DONE;
    }

    /** 「清除授权」按钮内容 */
    public static Function3 lambda_2_CLEAR = ComposableLambdaKt.b(-816316877, false, ClearPermButtonLambda.INSTANCE);

    public final Function3 getLambda_2_CLEAR$app_release() {
        return lambda_2_CLEAR;
    }
}
