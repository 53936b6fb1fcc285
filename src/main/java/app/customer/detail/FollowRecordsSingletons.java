/*
 * Caches five composable lambdas, created once at class load, for the follow-record bodies in this
 * package; each is keyed with the same number its body traces under. Four are Function3 bodies
 * taking a RowScope, and one, deleteRecordLabel, is a Function2 without a receiver. The getters
 * return the static fields.
 */
package app.customer.detail;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class FollowRecordsSingletons {
    public static final FollowRecordsSingletons INSTANCE = new FollowRecordsSingletons();
    public static Function3 addFollowButton = ComposableLambdaKt.composableLambdaInstance(1140765208, false, AddFollowButtonContent.INSTANCE);
    public static Function3 deleteButton = ComposableLambdaKt.composableLambdaInstance(818148747, false, DeleteFollowButtonContent.INSTANCE);
    /**
     * cancelButton and outlinedCancelButton wrap different classes under different keys, even
     * though both bodies pass the same string.
     */
    public static Function3 cancelButton = ComposableLambdaKt.composableLambdaInstance(-967254515, false, FollowCancelButtonContent.INSTANCE);
    public static Function2 deleteRecordLabel = ComposableLambdaKt.composableLambdaInstance(2041163730, false, DeleteRecordLabelContent.INSTANCE);
    public static Function3 outlinedCancelButton = ComposableLambdaKt.composableLambdaInstance(-912585665, false, OutlinedCancelButtonContent.INSTANCE);

    public final Function3 getAddFollowButton() {
        return addFollowButton;
    }

    public final Function3 getDeleteButton() {
        return deleteButton;
    }

    public final Function3 getCancelButton() {
        return cancelButton;
    }

    public final Function2 getDeleteRecordLabel() {
        return deleteRecordLabel;
    }

    public final Function3 getOutlinedCancelButton() {
        return outlinedCancelButton;
    }
}
