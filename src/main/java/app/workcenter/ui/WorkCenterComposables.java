/*
 * Gathers the work-center label and heading pieces into static function fields. Each field is
 * built by passing c_2.b a key, false, and one of the $instance singletons. For every field, the
 * key equals the one that singleton passes to p_2.Q, so a key changed on one side must change on
 * the other. The getters return whatever the fields currently hold.
 */
package app.workcenter.ui;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import V.c_2;

/**
 * Static initialization runs in textual order. INSTANCE, instance and markCompleteButton are set
 * first, and the static block then fills the remaining ten fields before any getter can be
 * reached.
 */
public final class WorkCenterComposables {
    /**
     * None of these fields is final, so code elsewhere can replace a wrapped piece, and the
     * getters will then return the replacement.
     */
    public static Function3 cancelTaskButton;
    public static Function3 commentItem;
    public static Function3 editTaskButton;
    public static Function3 followUpButton;
    public static Function3 goToCustomerCenterButton;
    public static final WorkCenterComposables INSTANCE = new WorkCenterComposables();
    /** The same instance under the name the Kotlin pieces use. */
    public static final WorkCenterComposables instance = INSTANCE;
    /**
     * markCompleteButton is the only field created in its declaration; the others are assigned in
     * the static block below.
     */
    public static Function3 markCompleteButton = c_2.b(9194892, false, MarkCompleteButton.$instance);
    public static Function3 requestExtensionButton;
    public static Function3 sendButton;
    public static Function3 taskDetailsButton;
    public static Function3 transferRecordItem;
    /**
     * writeCommentHint is a Function2 rather than a Function3 because WriteCommentHint takes only
     * a composer and changed, with no row or item scope.
     */
    public static Function2 writeCommentHint;

    /**
     * Each getter is an instance method that reads a static field, so INSTANCE and instance see
     * the same values.
     */
    public final Function3 getGoToCustomerCenterButton() {
        return goToCustomerCenterButton;
    }

    public final Function2 getWriteCommentHint() {
        return writeCommentHint;
    }

    public final Function3 getSendButton() {
        return sendButton;
    }

    public final Function3 getTaskDetailsButton() {
        return taskDetailsButton;
    }

    public final Function3 getFollowUpButton() {
        return followUpButton;
    }

    public final Function3 getMarkCompleteButton() {
        return markCompleteButton;
    }

    public final Function3 getRequestExtensionButton() {
        return requestExtensionButton;
    }

    public final Function3 getEditTaskButton() {
        return editTaskButton;
    }

    public final Function3 getCancelTaskButton() {
        return cancelTaskButton;
    }

    public final Function3 getTransferRecordItem() {
        return transferRecordItem;
    }

    public final Function3 getCommentItem() {
        return commentItem;
    }

    static {
        goToCustomerCenterButton = c_2.b(501794846, false, GoToCustomerCenterButton.$instance);
        taskDetailsButton = c_2.b(1063757957, false, TaskDetailsButton.$instance);
        followUpButton = c_2.b(1124584805, false, FollowUpTextButton.$instance);
        requestExtensionButton = c_2.b(208792233, false, RequestExtensionButton.$instance);
        editTaskButton = c_2.b(317117007, false, EditTaskButton.$instance);
        cancelTaskButton = c_2.b(1465310790, false, CancelTaskButton.$instance);
        // The negative keys here and for transferRecordItem are passed exactly as WriteCommentHint
        // and TransferRecordItem pass them to p_2.Q.
        writeCommentHint = c_2.b(-1271152581, false, WriteCommentHint.$instance);
        sendButton = c_2.b(1591930047, false, SendTextButton.$instance);
        transferRecordItem = c_2.b(-2011761990, false, TransferRecordItem.$instance);
        commentItem = c_2.b(1685228125, false, CommentItem.$instance);
    }
}
