/*
 * Builds the eight composable lambdas of the customer screens once, at class load, and exposes
 * each through a static field and a getter. ComposableContent fields hold lambdas that take a
 * composer and change flags. Function3 fields hold lambdas that also take a row or lazy-item
 * scope.
 */
package app.workcenter.ui;

import functions.ComposableContent;
import kotlin.jvm.functions.Function3;

import composition.ComposableLambdaFactory;

// Composable lambdas of the customer screens, created once and shared.
public final class CustomerComposables {
    public static final CustomerComposables INSTANCE = new CustomerComposables();
    /**
     * Each key here equals the key its lambda passes to traceEventStart, such as 919436984 for
     * CustomerNameHeaderLambda, so change both together.
     */
    public static ComposableContent lambda1 = ComposableLambdaFactory.composableLambda(919436984, false, CustomerNameHeaderLambda.INSTANCE);
    public static Function3 lambda2 = ComposableLambdaFactory.composableLambda(-1616589600, false, CancelButtonLambda.INSTANCE);
    public static ComposableContent lambda3 = ComposableLambdaFactory.composableLambda(-302245061, false, NewFollowUpRecordLambda.INSTANCE);
    public static ComposableContent lambda4 = ComposableLambdaFactory.composableLambda(1551380490, false, FollowUpContentLambda.INSTANCE);
    /**
     * This field and the last two wrap empty-state messages used as lazy-list items; lambda6
     * between them is a button label.
     */
    public static Function3 lambda5 = ComposableLambdaFactory.composableLambda(-944865197, false, NoMembershipCardLambda.INSTANCE);
    public static Function3 lambda6 = ComposableLambdaFactory.composableLambda(550707047, false, NewFollowUpButtonLambda.INSTANCE);
    public static Function3 lambda7 = ComposableLambdaFactory.composableLambda(-51834560, false, NoFollowUpRecordLambda.INSTANCE);
    public static Function3 lambda8 = ComposableLambdaFactory.composableLambda(1399856283, false, NoConsumptionLambda.INSTANCE);

    /**
     * Getters read the non-final static fields at call time.
     */
    public final ComposableContent getLambda1() {
        return lambda1;
    }

    public final Function3 getLambda2() {
        return lambda2;
    }

    public final ComposableContent getLambda3() {
        return lambda3;
    }

    public final ComposableContent getLambda4() {
        return lambda4;
    }

    public final Function3 getLambda5() {
        return lambda5;
    }

    public final Function3 getLambda6() {
        return lambda6;
    }

    public final Function3 getLambda7() {
        return lambda7;
    }

    public final Function3 getLambda8() {
        return lambda8;
    }
}
