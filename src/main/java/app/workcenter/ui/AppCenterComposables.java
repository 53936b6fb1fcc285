/*
 * Holds the two app center composable lambdas in static fields built once when the class loads, so
 * every caller of a getter gets the same wrapped instance.
 */
package app.workcenter.ui;

import functions.ComposableContent;
import kotlin.jvm.functions.Function3;

import composition.ComposableLambdaFactory;

// Composable lambdas of the app center screen, created once and shared.
public final class AppCenterComposables {
    public static final AppCenterComposables INSTANCE = new AppCenterComposables();
    /**
     * The key must match the one AppCenterTitleLambda passes to traceEventStart, so change both
     * together.
     */
    public static ComposableContent lambda1 = ComposableLambdaFactory.composableLambda(-465143090, false, AppCenterTitleLambda.INSTANCE);
    public static Function3 lambda2 = ComposableLambdaFactory.composableLambda(106219553, false, AppCenterHintLambda.INSTANCE);

    public final ComposableContent getLambda1() {
        return lambda1;
    }

    public final Function3 getLambda2() {
        return lambda2;
    }
}
