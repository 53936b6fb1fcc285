package app.schedule;

import S2.p_2;
import S2.q_2;

import V.c_2;

/**
 * Shared composable lambdas used by the task admin screens.
 */
public final class TaskScreenComposables {

    /**
     * Getters are instance methods that read the static fields directly, so callers go through
     * INSTANCE and see any later reassignment of a field.
     */
    public static final TaskScreenComposables INSTANCE = new TaskScreenComposables();

    /**
     * Each key here equals the key the slot passes to N.p_2.Q inside its own render, e.g.
     * -240878042 for SearchTaskTitleSlot; change both together so they keep matching.
     */
    public static p_2 searchTaskTitleSlot = c_2.b(-240878042, false, SearchTaskTitleSlot.INSTANCE);

    /**
     * Fields typed q_2 wrap slots whose entry point takes a g0_2 receiver, a composer and a state;
     * fields typed p_2 wrap slots taking only a composer and a state.
     */
    public static q_2 changeAssigneeButtonSlot = c_2.b(-1808616197, false, ChangeAssigneeButtonSlot.INSTANCE);

    public static q_2 forceCheckoutButtonSlot = c_2.b(-372684494, false, ForceCheckoutButtonSlot.INSTANCE);

    /**
     * The four close-button fields wrap slots that render the same text and differ only in their
     * key.
     */
    public static q_2 closeButtonDialogSlot = c_2.b(2135343358, false, CloseButtonDialogSlot.INSTANCE);

    public static q_2 executionRecordButtonSlot = c_2.b(725136678, false, ExecutionRecordButtonSlot.INSTANCE);

    public static q_2 createButtonSlot = c_2.b(-750399267, false, CreateButtonSlot.INSTANCE);

    /**
     * emptyHintSlot, progressEmptySlot and detailEmptySlot wrap slots whose render emits nothing
     * between its trace calls.
     */
    public static p_2 emptyHintSlot = c_2.b(208272506, false, EmptyHintSlot.INSTANCE);

    public static q_2 closeButtonPanelSlot = c_2.b(1590647225, false, CloseButtonPanelSlot.INSTANCE);

    public static q_2 editButtonSlot = c_2.b(-2079752846, false, EditButtonSlot.INSTANCE);

    public static q_2 runOnceButtonSlot = c_2.b(-1680493719, false, RunOnceButtonSlot.INSTANCE);

    public static q_2 deleteButtonSlot = c_2.b(379428778, false, DeleteButtonSlot.INSTANCE);

    public static p_2 progressEmptySlot = c_2.b(1623620873, false, ProgressEmptySlot.INSTANCE);

    public static q_2 closeButtonFormSlot = c_2.b(-357412408, false, CloseButtonFormSlot.INSTANCE);

    public static p_2 recentExecutionLogSlot = c_2.b(-1374160883, false, RecentExecutionLogSlot.INSTANCE);

    public static q_2 saveButtonSlot = c_2.b(225711174, false, SaveButtonSlot.INSTANCE);

    public static p_2 templateNameLabelSlot = c_2.b(496385344, false, TemplateNameLabelSlot.INSTANCE);

    public static p_2 taskTitleLabelSlot = c_2.b(174368297, false, TaskTitleLabelSlot.INSTANCE);

    public static p_2 taskDescriptionLabelSlot = c_2.b(1126200136, false, TaskDescriptionLabelSlot.INSTANCE);

    public static p_2 delayAfterCreateLabelSlot = c_2.b(936144348, false, DelayAfterCreateLabelSlot.INSTANCE);

    public static p_2 deadlineLabelSlot = c_2.b(1875976133, false, DeadlineLabelSlot.INSTANCE);

    public static p_2 monthlyDaysHintSlot = c_2.b(-1239725486, false, MonthlyDaysHintSlot.INSTANCE);

    public static p_2 intervalDaysHintSlot = c_2.b(-1410564943, false, IntervalDaysHintSlot.INSTANCE);

    public static p_2 searchCustomerSlot = c_2.b(1351928477, false, SearchCustomerSlot.INSTANCE);

    public static p_2 detailEmptySlot = c_2.b(1808739876, false, DetailEmptySlot.INSTANCE);

    public static q_2 closeButtonDetailSlot = c_2.b(1712683205, false, CloseButtonDetailSlot.INSTANCE);

    public static q_2 deleteRecordButtonSlot = c_2.b(-400569300, false, DeleteRecordButtonSlot.INSTANCE);

    public final p_2 getSearchTaskTitleSlot() {
        return searchTaskTitleSlot;
    }

    public final q_2 getRunOnceButtonSlot() {
        return runOnceButtonSlot;
    }

    public final q_2 getDeleteButtonSlot() {
        return deleteButtonSlot;
    }

    public final p_2 getProgressEmptySlot() {
        return progressEmptySlot;
    }

    public final q_2 getCloseButtonFormSlot() {
        return closeButtonFormSlot;
    }

    public final p_2 getRecentExecutionLogSlot() {
        return recentExecutionLogSlot;
    }

    public final q_2 getSaveButtonSlot() {
        return saveButtonSlot;
    }

    public final p_2 getTemplateNameLabelSlot() {
        return templateNameLabelSlot;
    }

    public final p_2 getTaskTitleLabelSlot() {
        return taskTitleLabelSlot;
    }

    public final p_2 getTaskDescriptionLabelSlot() {
        return taskDescriptionLabelSlot;
    }

    public final p_2 getDelayAfterCreateLabelSlot() {
        return delayAfterCreateLabelSlot;
    }

    public final q_2 getChangeAssigneeButtonSlot() {
        return changeAssigneeButtonSlot;
    }

    public final p_2 getDeadlineLabelSlot() {
        return deadlineLabelSlot;
    }

    public final p_2 getMonthlyDaysHintSlot() {
        return monthlyDaysHintSlot;
    }

    public final p_2 getIntervalDaysHintSlot() {
        return intervalDaysHintSlot;
    }

    public final p_2 getSearchCustomerSlot() {
        return searchCustomerSlot;
    }

    public final p_2 getDetailEmptySlot() {
        return detailEmptySlot;
    }

    public final q_2 getCloseButtonDetailSlot() {
        return closeButtonDetailSlot;
    }

    public final q_2 getDeleteRecordButtonSlot() {
        return deleteRecordButtonSlot;
    }

    public final q_2 getForceCheckoutButtonSlot() {
        return forceCheckoutButtonSlot;
    }

    public final q_2 getCloseButtonDialogSlot() {
        return closeButtonDialogSlot;
    }

    public final q_2 getExecutionRecordButtonSlot() {
        return executionRecordButtonSlot;
    }

    public final q_2 getCreateButtonSlot() {
        return createButtonSlot;
    }

    public final p_2 getEmptyHintSlot() {
        return emptyHintSlot;
    }

    public final q_2 getCloseButtonPanelSlot() {
        return closeButtonPanelSlot;
    }

    public final q_2 getEditButtonSlot() {
        return editButtonSlot;
    }
}
