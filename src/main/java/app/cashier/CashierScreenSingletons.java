package app.cashier;

import S2.p_2;
import S2.q_2;

import V.c_2;

/**
 * Each field wraps a stateless INSTANCE, so every read of a field returns the same object.
 */
public final class CashierScreenSingletons {
    public static final CashierScreenSingletons INSTANCE = new CashierScreenSingletons();
    /**
     * Each key passed to c_2.b equals the first argument its lambda passes to N.p_2.Q, so change
     * both together. p_2 fields take (composer, changed). q_2 fields take a scope first.
     */
    public static p_2 searchHintLambda = c_2.b(2081902116, false, SearchHintLambda.INSTANCE);
    public static q_2 searchButtonLambda = c_2.b(-769457181, false, SearchButtonLambda.INSTANCE);
    public static q_2 emptyOrdersLambda = c_2.b(1838418219, false, EmptyOrdersLambda.INSTANCE);
    public static q_2 skipSignButtonLambda = c_2.b(482437301, false, SkipSignButtonLambda.INSTANCE);
    public static q_2 startSignButtonLambda = c_2.b(592797303, false, StartSignButtonLambda.INSTANCE);
    public static q_2 confirmSkipButtonLambda = c_2.b(91282764, false, ConfirmSkipButtonLambda.INSTANCE);
    public static q_2 cancelButtonLambda = c_2.b(1072237578, false, CancelButtonLambda.INSTANCE);
    public static p_2 skipSignLambda = c_2.b(1850098789, false, SkipSignLambda.INSTANCE);
    public static p_2 skipReasonLabelLambda = c_2.b(-478880972, false, SkipReasonLabelLambda.INSTANCE);
    public static q_2 gotItButtonLambda = c_2.b(-685016154, false, GotItButtonLambda.INSTANCE);
    public static p_2 paidOrderNoticeLambda = c_2.b(317394912, false, PaidOrderNoticeLambda.INSTANCE);
    public static q_2 spacerItemLambda = c_2.b(417842492, false, SpacerItemLambda.INSTANCE);
    public static q_2 rewriteButtonLambda = c_2.b(-311994597, false, RewriteButtonLambda.INSTANCE);

    /**
     * The getters return the static fields as they are. The fields are not final, so a
     * reassignment shows through every getter.
     */
    public final p_2 getSearchHintLambda() {
        return searchHintLambda;
    }

    public final q_2 getSearchButtonLambda() {
        return searchButtonLambda;
    }

    public final q_2 getEmptyOrdersLambda() {
        return emptyOrdersLambda;
    }

    public final q_2 getSkipSignButtonLambda() {
        return skipSignButtonLambda;
    }

    public final q_2 getStartSignButtonLambda() {
        return startSignButtonLambda;
    }

    public final q_2 getConfirmSkipButtonLambda() {
        return confirmSkipButtonLambda;
    }

    public final q_2 getCancelButtonLambda() {
        return cancelButtonLambda;
    }

    public final p_2 getSkipSignLambda() {
        return skipSignLambda;
    }

    public final p_2 getSkipReasonLabelLambda() {
        return skipReasonLabelLambda;
    }

    public final q_2 getGotItButtonLambda() {
        return gotItButtonLambda;
    }

    public final p_2 getPaidOrderNoticeLambda() {
        return paidOrderNoticeLambda;
    }

    public final q_2 getSpacerItemLambda() {
        return spacerItemLambda;
    }

    public final q_2 getRewriteButtonLambda() {
        return rewriteButtonLambda;
    }
}
