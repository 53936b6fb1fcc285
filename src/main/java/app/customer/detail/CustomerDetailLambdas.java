/*
 * Holds one pre-built wrapper per label or notice class in this package, each made once by
 * ComposableLambdaKt.b from that class's shared instance and a fixed integer key. In every case
 * the key here equals the number the class's own render passes to ComposerKt.Q, for example
 * 1364678422 for CancelButtonLambda1, so the two must be edited together. Callers reach the
 * wrappers through the static fields or through the getters, which return the current field value.
 */
package app.customer.detail;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import V.ComposableLambdaKt;

// Composable lambda singletons used by the customer detail screen.
public final class CustomerDetailLambdas {
    /**
     * Lets callers use the getters through one object; all state lives in static fields, so this
     * instance holds nothing of its own.
     */
    public static final CustomerDetailLambdas instance = new CustomerDetailLambdas();
    /**
     * Fields are set in declaration order when the class first loads, which also loads each
     * referenced lambda class to read its instance; they are public and not final, so an
     * assignment elsewhere changes what the matching getter returns from then on.
     */
    public static Function3 cancelButtonLambda1 = ComposableLambdaKt.b(1364678422, false, CancelButtonLambda1.instance);
    public static Function3 cancelButtonLambda2 = ComposableLambdaKt.b(743867869, false, CancelButtonLambda2.instance);
    /**
     * Typed Function2 because ContentLabelLambda's render takes only a composer and flags with no
     * receiver scope; newPlanLabelLambda, titleLabelLambda and contentOptionalLabelLambda are the
     * other Function2 fields, and the remaining 22 are Function3.
     */
    public static Function2 contentLabelLambda = ComposableLambdaKt.b(-1532677261, false, ContentLabelLambda.instance);
    public static Function3 cancelButtonLambda4 = ComposableLambdaKt.b(2082631292, false, CancelButtonLambda4.instance);
    public static Function2 newPlanLabelLambda = ComposableLambdaKt.b(167848385, false, NewPlanLabelLambda.instance);
    public static Function2 titleLabelLambda = ComposableLambdaKt.b(-193913838, false, TitleLabelLambda.instance);
    public static Function2 contentOptionalLabelLambda = ComposableLambdaKt.b(-1137727159, false, ContentOptionalLabelLambda.instance);
    /**
     * No two fields share a key, and each lambda class in this package is wrapped exactly once.
     */
    public static Function3 imageFieldHintLambda = ComposableLambdaKt.b(304255825, false, ImageFieldHintLambda.instance);
    public static Function3 balanceLabelLambda = ComposableLambdaKt.b(-1533854607, false, BalanceLabelLambda.instance);
    /**
     * emptyBalanceTextLambda and the other notice wrappers lead to CustomerDetailKt.showNotice
     * rather than TextKt.b; all Function3 fields share one raw type, so swapping two of them
     * compiles but changes which text appears where.
     */
    public static Function3 emptyBalanceTextLambda = ComposableLambdaKt.b(1684810828, false, EmptyBalanceTextLambda.instance);
    public static Function3 noCardTextLambda = ComposableLambdaKt.b(232741187, false, NoCardTextLambda.instance);
    public static Function3 noProjectTextLambda = ComposableLambdaKt.b(414474436, false, NoProjectTextLambda.instance);
    public static Function3 noPhotoTextLambda = ComposableLambdaKt.b(-979150752, false, NoPhotoTextLambda.instance);
    public static Function3 archiveTextButtonLambda = ComposableLambdaKt.b(-953955524, false, ArchiveTextButtonLambda.instance);
    public static Function3 noLossProductTextLambda = ComposableLambdaKt.b(-1277144360, false, NoLossProductTextLambda.instance);
    public static Function3 recordButtonLambda = ComposableLambdaKt.b(2018673879, false, RecordButtonLambda.instance);
    public static Function3 noFollowUpCategoryTextLambda = ComposableLambdaKt.b(-1303915216, false, NoFollowUpCategoryTextLambda.instance);
    public static Function3 newFollowUpButtonLambda = ComposableLambdaKt.b(147896245, false, NewFollowUpButtonLambda.instance);
    public static Function3 noFollowUpRecordTextLambda = ComposableLambdaKt.b(-1496097796, false, NoFollowUpRecordTextLambda.instance);
    public static Function3 consumptionTipTextLambda = ComposableLambdaKt.b(-1905104168, false, ConsumptionTipTextLambda.instance);
    public static Function3 newPlanButtonLambda = ComposableLambdaKt.b(261550344, false, NewPlanButtonLambda.instance);
    public static Function3 noPlanTextLambda = ComposableLambdaKt.b(-452848799, false, NoPlanTextLambda.instance);
    public static Function3 completeButtonLambda = ComposableLambdaKt.b(1658193652, false, CompleteButtonLambda.instance);
    public static Function3 cancelButtonLambda3 = ComposableLambdaKt.b(1690373035, false, CancelButtonLambda3.instance);
    public static Function3 noConsumptionTextLambda = ComposableLambdaKt.b(-1544117258, false, NoConsumptionTextLambda.instance);
    public static Function3 editButtonLambda = ComposableLambdaKt.b(-136793447, false, EditButtonLambda.instance);

    /**
     * Getters are listed in a different order from the fields but cover all 26, one each; each
     * reads its static field on every call.
     */
    public final Function3 getCancelButtonLambda1() {
        return cancelButtonLambda1;
    }

    public final Function3 getEmptyBalanceTextLambda() {
        return emptyBalanceTextLambda;
    }

    public final Function3 getNoCardTextLambda() {
        return noCardTextLambda;
    }

    public final Function3 getNoProjectTextLambda() {
        return noProjectTextLambda;
    }

    public final Function3 getNoPhotoTextLambda() {
        return noPhotoTextLambda;
    }

    public final Function3 getArchiveTextButtonLambda() {
        return archiveTextButtonLambda;
    }

    public final Function3 getNoLossProductTextLambda() {
        return noLossProductTextLambda;
    }

    public final Function3 getRecordButtonLambda() {
        return recordButtonLambda;
    }

    public final Function3 getNoFollowUpCategoryTextLambda() {
        return noFollowUpCategoryTextLambda;
    }

    public final Function3 getNewFollowUpButtonLambda() {
        return newFollowUpButtonLambda;
    }

    public final Function3 getNoFollowUpRecordTextLambda() {
        return noFollowUpRecordTextLambda;
    }

    public final Function3 getCancelButtonLambda2() {
        return cancelButtonLambda2;
    }

    public final Function3 getConsumptionTipTextLambda() {
        return consumptionTipTextLambda;
    }

    public final Function3 getNewPlanButtonLambda() {
        return newPlanButtonLambda;
    }

    public final Function3 getNoPlanTextLambda() {
        return noPlanTextLambda;
    }

    public final Function3 getCompleteButtonLambda() {
        return completeButtonLambda;
    }

    public final Function3 getCancelButtonLambda3() {
        return cancelButtonLambda3;
    }

    public final Function3 getNoConsumptionTextLambda() {
        return noConsumptionTextLambda;
    }

    public final Function3 getEditButtonLambda() {
        return editButtonLambda;
    }

    /**
     * One of the four Function2 getters; callers invoke it with a composer and flags only, while
     * the Function3 getters need a receiver scope as the first argument.
     */
    public final Function2 getContentLabelLambda() {
        return contentLabelLambda;
    }

    public final Function3 getCancelButtonLambda4() {
        return cancelButtonLambda4;
    }

    public final Function2 getNewPlanLabelLambda() {
        return newPlanLabelLambda;
    }

    public final Function2 getTitleLabelLambda() {
        return titleLabelLambda;
    }

    public final Function2 getContentOptionalLabelLambda() {
        return contentOptionalLabelLambda;
    }

    public final Function3 getImageFieldHintLambda() {
        return imageFieldHintLambda;
    }

    public final Function3 getBalanceLabelLambda() {
        return balanceLabelLambda;
    }
}
