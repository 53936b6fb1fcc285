/*
 * Wraps each of the two render lambdas once with ComposableLambdaKt.b, under the same key number
 * its renderContent uses, and exposes them through getters.
 */
package app.industry;

import bind.ComposableLambdaKt;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;

public final class ComposableSingletons {
    public static Function4 navigationBarLambda = ComposableLambdaKt.b(-1613917000, false, ComposableSingletons$NavigationBarLambda.instance);
    public static Function5 titleBarLambda = ComposableLambdaKt.b(-2075789739, false, ComposableSingletons$TitleBarLambda.instance);
    /**
     * This field is declared after both lambda fields, so when IndustryModule reads instance the
     * lambdas are already set.
     */
    public static final ComposableSingletons instance = new ComposableSingletons();

    public final Function4 getNavigationBarLambda() {
        return navigationBarLambda;
    }

    public final Function5 getTitleBarLambda() {
        return titleBarLambda;
    }
}
