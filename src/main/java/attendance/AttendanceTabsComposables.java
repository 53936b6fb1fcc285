/*
 * Registry of seven Compose lambdas, built once in static fields by
 * ComposableLambdaKt.composableLambdaInstance. Each is keyed by the same int its wrapped singleton
 * passes to traceEventStart. Four are Function2 bodies taking only a composer, and three are
 * Function3 bodies that need a RowScope receiver. A second set of getters returns the same field
 * objects under other names, so both names yield the identical lambda.
 */
package attendance;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AttendanceTabsComposables {
    public static final AttendanceTabsComposables INSTANCE = new AttendanceTabsComposables();
    public static Function2 prevWeekContent = ComposableLambdaKt.composableLambdaInstance(-272182985, false, PrevWeekContent.INSTANCE);
    public static Function2 nextWeekContent = ComposableLambdaKt.composableLambdaInstance(-318813906, false, NextWeekContent.INSTANCE);
    /**
     * knownButtonContent also backs getDialogConfirmContent, so that slot gets a Function3 and
     * must be called with a RowScope receiver.
     */
    public static Function3 knownButtonContent = ComposableLambdaKt.composableLambdaInstance(-1232516170, false, KnownButtonContent.INSTANCE);
    public static Function2 contactAdminContent = ComposableLambdaKt.composableLambdaInstance(877427023, false, ContactAdminContent.INSTANCE);
    public static Function2 reviewHintContent = ComposableLambdaKt.composableLambdaInstance(-1061112274, false, ReviewHintContent.INSTANCE);
    public static Function3 applyMakeupContent = ComposableLambdaKt.composableLambdaInstance(-866252960, false, ApplyMakeupContent.INSTANCE);
    public static Function3 cancelApplyContent = ComposableLambdaKt.composableLambdaInstance(93014571, false, CancelApplyContent.INSTANCE);

    public final Function2 getPrevWeekContent() {
        return prevWeekContent;
    }

    public final Function2 getNextWeekContent() {
        return nextWeekContent;
    }

    public final Function3 getKnownButtonContent() {
        return knownButtonContent;
    }

    public final Function2 getContactAdminContent() {
        return contactAdminContent;
    }

    public final Function2 getReviewHintContent() {
        return reviewHintContent;
    }

    public final Function3 getApplyMakeupContent() {
        return applyMakeupContent;
    }

    public final Function3 getCancelApplyContent() {
        return cancelApplyContent;
    }

    // The tabs' (AttendanceTabsKt, MakeupCard) names for the same lambdas.
    public final Function3 getApplyButtonContent() {
        return applyMakeupContent;
    }

    /**
     * getPreviousWeekContent and getPrevWeekContent both read prevWeekContent; nextWeekContent has
     * no second getter.
     */
    public final Function2 getPreviousWeekContent() {
        return prevWeekContent;
    }

    public final Function3 getDialogConfirmContent() {
        return knownButtonContent;
    }

    /**
     * The dialog title and dialog text getters hand out the two composer-only lambdas,
     * contactAdminContent and reviewHintContent.
     */
    public final Function2 getDialogTitle() {
        return contactAdminContent;
    }

    public final Function2 getDialogText() {
        return reviewHintContent;
    }

    public final Function3 getCancelButtonContent() {
        return cancelApplyContent;
    }
}
