/*
 * Builds the pager's retry-button lambda once, at class initialisation, from
 * RetryButtonLambda.INSTANCE and returns that shared static field from its getter.
 */
package app.schedule;

import kotlin.jvm.functions.Function3;

import V.ComposableLambdaKt;

/** Pager 中可组合 lambda 的单例（「重试」按钮）。 */
public final class PagerSingletons {

    public static final PagerSingletons instance = new PagerSingletons();

    public static Function3 lambda_RETRY_BUTTON = ComposableLambdaKt.b(536978165, false, RetryButtonLambda.INSTANCE);

    public final Function3 getLambda_RETRY_BUTTON$app_release() {
        return lambda_RETRY_BUTTON;
    }
}
