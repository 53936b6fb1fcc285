/*
 * Wraps the 21 lambda singletons of this package with composableLambdaInstance, each under a fixed
 * integer key equal to the one that lambda passes to traceEventStart. Each wrapper is stored in a
 * static field and read back through a matching instance getter. The fields are plain static and
 * not final, so a reassignment is seen by every later getter call.
 */
package app.schedule;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Shared composable lambdas used by the approval admin screens.
public final class ApprovalComposables {

    /**
     * INSTANCE only carries the getters; the wrappers themselves live in static fields that are
     * set when the class initialises, in declaration order.
     */
    public static final ApprovalComposables INSTANCE = new ApprovalComposables();

    /**
     * The false argument is composableLambdaInstance's tracked flag, and key 739840124 matches the
     * key RejectButtonLambda passes to traceEventStart.
     */
    public static Function3 rejectButton = ComposableLambdaKt.composableLambdaInstance(739840124, false, RejectButtonLambda.INSTANCE);

    public static Function3 passButton = ComposableLambdaKt.composableLambdaInstance(-609293009, false, PassButtonLambda.INSTANCE);

    public static Function3 newTemplateButton = ComposableLambdaKt.composableLambdaInstance(1829989169, false, NewTemplateButtonLambda.INSTANCE);

    /**
     * This is a Function2, like templateNameLabel and descriptionLabel: the wrapped lambda takes
     * only a composer and flags, with no scope.
     */
    public static Function2 emptyContent = ComposableLambdaKt.composableLambdaInstance(-646241699, false, EmptyContentLambda.INSTANCE);

    public static Function3 closeButton = ComposableLambdaKt.composableLambdaInstance(887176190, false, CloseButtonLambda.INSTANCE);

    public static Function3 editButton = ComposableLambdaKt.composableLambdaInstance(-462342043, false, EditButtonLambda.INSTANCE);

    public static Function3 copyAsTemplateButton = ComposableLambdaKt.composableLambdaInstance(-1184053170, false, CopyAsTemplateButtonLambda.INSTANCE);

    public static Function3 deleteTemplateButton = ComposableLambdaKt.composableLambdaInstance(-1719967220, false, DeleteTemplateButtonLambda.INSTANCE);

    public static Function3 saveButton = ComposableLambdaKt.composableLambdaInstance(227147252, false, SaveButtonLambda.INSTANCE);

    public static Function2 templateNameLabel = ComposableLambdaKt.composableLambdaInstance(-52946214, false, TemplateNameLabelLambda.INSTANCE);

    public static Function2 descriptionLabel = ComposableLambdaKt.composableLambdaInstance(-647966845, false, DescriptionLabelLambda.INSTANCE);

    /**
     * formControlItem and approvalFlowHeader wrap lambdas whose first argument is cast to
     * LazyItemScope rather than RowScope, so a RowScope caller would hit a ClassCastException.
     */
    public static Function3 formControlItem = ComposableLambdaKt.composableLambdaInstance(-992931117, false, FormControlItemLambda.INSTANCE);

    public static Function3 moveUpButton = ComposableLambdaKt.composableLambdaInstance(-1599898701, false, MoveUpButtonLambda.INSTANCE);

    public static Function3 moveDownButton = ComposableLambdaKt.composableLambdaInstance(-424259094, false, MoveDownButtonLambda.INSTANCE);

    /**
     * deleteButton and deleteItemButton wrap lambdas with identical bodies, kept apart only by
     * their keys 1375535083 and -1614635959.
     */
    public static Function3 deleteButton = ComposableLambdaKt.composableLambdaInstance(1375535083, false, DeleteButtonLambda.INSTANCE);

    public static Function3 addControlButton = ComposableLambdaKt.composableLambdaInstance(1867621589, false, AddControlButtonLambda.INSTANCE);

    public static Function3 approvalFlowHeader = ComposableLambdaKt.composableLambdaInstance(-1334610031, false, ApprovalFlowHeaderLambda.INSTANCE);

    public static Function3 moveUpItemButton = ComposableLambdaKt.composableLambdaInstance(-1075046527, false, MoveUpItemButtonLambda.INSTANCE);

    public static Function3 moveDownItemButton = ComposableLambdaKt.composableLambdaInstance(-1184289686, false, MoveDownItemButtonLambda.INSTANCE);

    public static Function3 deleteItemButton = ComposableLambdaKt.composableLambdaInstance(-1614635959, false, DeleteItemButtonLambda.INSTANCE);

    public static Function3 addApprovalNodeButton = ComposableLambdaKt.composableLambdaInstance(1525942675, false, AddApprovalNodeButtonLambda.INSTANCE);

    /**
     * Each getter reads the static field at call time, so it returns whatever the field holds
     * then.
     */
    public final Function3 getRejectButton() {
        return rejectButton;
    }

    public final Function3 getPassButton() {
        return passButton;
    }

    public final Function3 getNewTemplateButton() {
        return newTemplateButton;
    }

    public final Function2 getEmptyContent() {
        return emptyContent;
    }

    public final Function3 getCloseButton() {
        return closeButton;
    }

    public final Function3 getEditButton() {
        return editButton;
    }

    public final Function3 getCopyAsTemplateButton() {
        return copyAsTemplateButton;
    }

    public final Function3 getDeleteTemplateButton() {
        return deleteTemplateButton;
    }

    public final Function3 getSaveButton() {
        return saveButton;
    }

    public final Function2 getTemplateNameLabel() {
        return templateNameLabel;
    }

    public final Function2 getDescriptionLabel() {
        return descriptionLabel;
    }

    public final Function3 getFormControlItem() {
        return formControlItem;
    }

    public final Function3 getMoveUpButton() {
        return moveUpButton;
    }

    public final Function3 getMoveDownButton() {
        return moveDownButton;
    }

    public final Function3 getDeleteButton() {
        return deleteButton;
    }

    public final Function3 getAddControlButton() {
        return addControlButton;
    }

    public final Function3 getApprovalFlowHeader() {
        return approvalFlowHeader;
    }

    public final Function3 getMoveUpItemButton() {
        return moveUpItemButton;
    }

    public final Function3 getMoveDownItemButton() {
        return moveDownItemButton;
    }

    public final Function3 getDeleteItemButton() {
        return deleteItemButton;
    }

    /**
     * Last of the getters; its key 1525942675 matches AddApprovalNodeButtonLambda's trace key.
     */
    public final Function3 getAddApprovalNodeButton() {
        return addApprovalNodeButton;
    }
}
