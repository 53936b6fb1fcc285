package app.workcenter.ui;

import S2.p_2;
import S2.q_2;
import V.c_2;

/**
 * Holds one shared value per label below. All fields are static, so INSTANCE getters and direct
 * field access see the same values.
 */
public final class WorkCenterComposables {
    public static q_2 cancelTaskButton;
    public static q_2 commentItem;
    public static q_2 editTaskButton;
    public static q_2 followUpButton;
    public static q_2 goToCustomerCenterButton;
    public static final WorkCenterComposables INSTANCE = new WorkCenterComposables();
    /**
     * Set by its field initializer before the static block runs. The other fields stay null until
     * that block finishes.
     */
    public static q_2 markCompleteButton = c_2.b(9194892, false, MarkCompleteButton.$instance);
    public static q_2 requestExtensionButton;
    public static q_2 sendButton;
    public static q_2 taskDetailsButton;
    public static q_2 transferRecordItem;
    public static p_2 writeCommentHint;

    public final q_2 getGoToCustomerCenterButton() {
        return goToCustomerCenterButton;
    }

    public final p_2 getWriteCommentHint() {
        return writeCommentHint;
    }

    public final q_2 getSendButton() {
        return sendButton;
    }

    public final q_2 getTaskDetailsButton() {
        return taskDetailsButton;
    }

    public final q_2 getFollowUpButton() {
        return followUpButton;
    }

    public final q_2 getMarkCompleteButton() {
        return markCompleteButton;
    }

    public final q_2 getRequestExtensionButton() {
        return requestExtensionButton;
    }

    public final q_2 getEditTaskButton() {
        return editTaskButton;
    }

    public final q_2 getCancelTaskButton() {
        return cancelTaskButton;
    }

    public final q_2 getTransferRecordItem() {
        return transferRecordItem;
    }

    public final q_2 getCommentItem() {
        return commentItem;
    }

    static {
        // Each key passed to c_2.b here equals the key the matching class passes to p_2.Q. Keep
        // each pair identical when editing.
        goToCustomerCenterButton = c_2.b(501794846, false, GoToCustomerCenterButton.$instance);
        taskDetailsButton = c_2.b(1063757957, false, TaskDetailsButton.$instance);
        followUpButton = c_2.b(1124584805, false, FollowUpTextButton.$instance);
        requestExtensionButton = c_2.b(208792233, false, RequestExtensionButton.$instance);
        editTaskButton = c_2.b(317117007, false, EditTaskButton.$instance);
        cancelTaskButton = c_2.b(1465310790, false, CancelTaskButton.$instance);
        writeCommentHint = c_2.b(-1271152581, false, WriteCommentHint.$instance);
        sendButton = c_2.b(1591930047, false, SendTextButton.$instance);
        transferRecordItem = c_2.b(-2011761990, false, TransferRecordItem.$instance);
        commentItem = c_2.b(1685228125, false, CommentItem.$instance);
    }
}
