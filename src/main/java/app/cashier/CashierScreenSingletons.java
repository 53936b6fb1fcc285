/*
 * Holds one shared, pre-wrapped instance of each cashier-screen UI fragment, built once when the
 * class initializes rather than on each use. Each static field passes a lambda singleton to c_2.b
 * with false and an int key equal to the key that lambda passes to p_2.Q. The four Function2
 * fields hold the two-argument S2.p_2 lambdas, and the nine Function3 fields hold the
 * three-argument S2.q_2 ones. The getters only read the fields.
 */
package app.cashier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import V.c_2;

public final class CashierScreenSingletons {
    public static final CashierScreenSingletons INSTANCE = new CashierScreenSingletons();
    /**
     * Fields initialize in textual order after INSTANCE, and each one first triggers
     * initialization of the named lambda class and its INSTANCE.
     */
    public static Function2 searchHintLambda = c_2.b(2081902116, false, SearchHintLambda.INSTANCE);
    public static Function3 searchButtonLambda = c_2.b(-769457181, false, SearchButtonLambda.INSTANCE);
    public static Function3 emptyOrdersLambda = c_2.b(1838418219, false, EmptyOrdersLambda.INSTANCE);
    public static Function3 skipSignButtonLambda = c_2.b(482437301, false, SkipSignButtonLambda.INSTANCE);
    public static Function3 startSignButtonLambda = c_2.b(592797303, false, StartSignButtonLambda.INSTANCE);
    public static Function3 confirmSkipButtonLambda = c_2.b(91282764, false, ConfirmSkipButtonLambda.INSTANCE);
    public static Function3 cancelButtonLambda = c_2.b(1072237578, false, CancelButtonLambda.INSTANCE);
    /**
     * SkipSignLambda and SkipSignButtonLambda both show 跳过签单. The Function2 one takes no scope,
     * while the Function3 one needs a RowScope.
     */
    public static Function2 skipSignLambda = c_2.b(1850098789, false, SkipSignLambda.INSTANCE);
    public static Function2 skipReasonLabelLambda = c_2.b(-478880972, false, SkipReasonLabelLambda.INSTANCE);
    public static Function3 gotItButtonLambda = c_2.b(-685016154, false, GotItButtonLambda.INSTANCE);
    public static Function2 paidOrderNoticeLambda = c_2.b(317394912, false, PaidOrderNoticeLambda.INSTANCE);
    public static Function3 spacerItemLambda = c_2.b(417842492, false, SpacerItemLambda.INSTANCE);
    public static Function3 rewriteButtonLambda = c_2.b(-311994597, false, RewriteButtonLambda.INSTANCE);

    /**
     * The fields are public static and not final, so a getter returns whatever was last assigned,
     * not necessarily the initializer's value.
     */
    public final Function2 getSearchHintLambda() {
        return searchHintLambda;
    }

    public final Function3 getSearchButtonLambda() {
        return searchButtonLambda;
    }

    public final Function3 getEmptyOrdersLambda() {
        return emptyOrdersLambda;
    }

    public final Function3 getSkipSignButtonLambda() {
        return skipSignButtonLambda;
    }

    public final Function3 getStartSignButtonLambda() {
        return startSignButtonLambda;
    }

    public final Function3 getConfirmSkipButtonLambda() {
        return confirmSkipButtonLambda;
    }

    public final Function3 getCancelButtonLambda() {
        return cancelButtonLambda;
    }

    public final Function2 getSkipSignLambda() {
        return skipSignLambda;
    }

    public final Function2 getSkipReasonLabelLambda() {
        return skipReasonLabelLambda;
    }

    public final Function3 getGotItButtonLambda() {
        return gotItButtonLambda;
    }

    public final Function2 getPaidOrderNoticeLambda() {
        return paidOrderNoticeLambda;
    }

    public final Function3 getSpacerItemLambda() {
        return spacerItemLambda;
    }

    public final Function3 getRewriteButtonLambda() {
        return rewriteButtonLambda;
    }
}
