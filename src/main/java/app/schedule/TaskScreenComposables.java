/*
 * Gathers the task screens' slot singletons into static fields, each built by passing an integer
 * key, false and that slot's INSTANCE to c_2.b, and exposes them through getters on INSTANCE.
 * Slots whose render takes only a composer and state sit in Function2 fields; slots that also take
 * a RowScope sit in Function3 fields. Fields initialize in declaration order when this class first
 * loads, and each initializer loads the slot class it references.
 */
package app.schedule;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import V.c_2;

/**
 * Shared composable lambdas used by the task admin screens.
 */
public final class TaskScreenComposables {

    /**
     * The getters are instance methods, so callers reach the static fields through this instance;
     * it is created before any field below.
     */
    public static final TaskScreenComposables INSTANCE = new TaskScreenComposables();

    /**
     * Each key here equals the key that slot's render passes to p_2.Q, for example -240878042 in
     * both places; editing one without the other breaks that match. Every c_2.b call here passes
     * false as its second argument.
     */
    public static Function2 searchTaskTitleSlot = c_2.b(-240878042, false, SearchTaskTitleSlot.INSTANCE);

    /**
     * Slots implementing q_2 go into Function3 fields and slots implementing p_2 into Function2
     * fields; this pairing holds for every field here.
     */
    public static Function3 changeAssigneeButtonSlot = c_2.b(-1808616197, false, ChangeAssigneeButtonSlot.INSTANCE);

    public static Function3 forceCheckoutButtonSlot = c_2.b(-372684494, false, ForceCheckoutButtonSlot.INSTANCE);

    /**
     * closeButtonDialogSlot, closeButtonPanelSlot, closeButtonFormSlot and closeButtonDetailSlot
     * wrap four classes that emit the same string literal but use different keys.
     */
    public static Function3 closeButtonDialogSlot = c_2.b(2135343358, false, CloseButtonDialogSlot.INSTANCE);

    public static Function3 executionRecordButtonSlot = c_2.b(725136678, false, ExecutionRecordButtonSlot.INSTANCE);

    public static Function3 createButtonSlot = c_2.b(-750399267, false, CreateButtonSlot.INSTANCE);

    /**
     * emptyHintSlot, progressEmptySlot and detailEmptySlot wrap slots whose render draws nothing
     * of its own.
     */
    public static Function2 emptyHintSlot = c_2.b(208272506, false, EmptyHintSlot.INSTANCE);

    public static Function3 closeButtonPanelSlot = c_2.b(1590647225, false, CloseButtonPanelSlot.INSTANCE);

    public static Function3 editButtonSlot = c_2.b(-2079752846, false, EditButtonSlot.INSTANCE);

    public static Function3 runOnceButtonSlot = c_2.b(-1680493719, false, RunOnceButtonSlot.INSTANCE);

    /**
     * deleteButtonSlot and deleteRecordButtonSlot wrap the two slots that pass a value from S_2 as
     * an extra argument to W0_2.b.
     */
    public static Function3 deleteButtonSlot = c_2.b(379428778, false, DeleteButtonSlot.INSTANCE);

    public static Function2 progressEmptySlot = c_2.b(1623620873, false, ProgressEmptySlot.INSTANCE);

    public static Function3 closeButtonFormSlot = c_2.b(-357412408, false, CloseButtonFormSlot.INSTANCE);

    /**
     * recentExecutionLogSlot wraps the one Function2 slot that passes extra values from w_2 and
     * M0.p_2 to W0_2.b.
     */
    public static Function2 recentExecutionLogSlot = c_2.b(-1374160883, false, RecentExecutionLogSlot.INSTANCE);

    public static Function3 saveButtonSlot = c_2.b(225711174, false, SaveButtonSlot.INSTANCE);

    /**
     * The fields are public, static and not final, so any code may replace a slot; the getters
     * then return the replacement.
     */
    public static Function2 templateNameLabelSlot = c_2.b(496385344, false, TemplateNameLabelSlot.INSTANCE);

    public static Function2 taskTitleLabelSlot = c_2.b(174368297, false, TaskTitleLabelSlot.INSTANCE);

    public static Function2 taskDescriptionLabelSlot = c_2.b(1126200136, false, TaskDescriptionLabelSlot.INSTANCE);

    public static Function2 delayAfterCreateLabelSlot = c_2.b(936144348, false, DelayAfterCreateLabelSlot.INSTANCE);

    public static Function2 deadlineLabelSlot = c_2.b(1875976133, false, DeadlineLabelSlot.INSTANCE);

    public static Function2 monthlyDaysHintSlot = c_2.b(-1239725486, false, MonthlyDaysHintSlot.INSTANCE);

    public static Function2 intervalDaysHintSlot = c_2.b(-1410564943, false, IntervalDaysHintSlot.INSTANCE);

    public static Function2 searchCustomerSlot = c_2.b(1351928477, false, SearchCustomerSlot.INSTANCE);

    public static Function2 detailEmptySlot = c_2.b(1808739876, false, DetailEmptySlot.INSTANCE);

    public static Function3 closeButtonDetailSlot = c_2.b(1712683205, false, CloseButtonDetailSlot.INSTANCE);

    public static Function3 deleteRecordButtonSlot = c_2.b(-400569300, false, DeleteRecordButtonSlot.INSTANCE);

    /**
     * Each getter reads its static field at call time rather than caching it; getter order differs
     * from field order, so search by name when pairing them.
     */
    public final Function2 getSearchTaskTitleSlot() {
        return searchTaskTitleSlot;
    }

    public final Function3 getRunOnceButtonSlot() {
        return runOnceButtonSlot;
    }

    public final Function3 getDeleteButtonSlot() {
        return deleteButtonSlot;
    }

    public final Function2 getProgressEmptySlot() {
        return progressEmptySlot;
    }

    public final Function3 getCloseButtonFormSlot() {
        return closeButtonFormSlot;
    }

    public final Function2 getRecentExecutionLogSlot() {
        return recentExecutionLogSlot;
    }

    public final Function3 getSaveButtonSlot() {
        return saveButtonSlot;
    }

    public final Function2 getTemplateNameLabelSlot() {
        return templateNameLabelSlot;
    }

    public final Function2 getTaskTitleLabelSlot() {
        return taskTitleLabelSlot;
    }

    public final Function2 getTaskDescriptionLabelSlot() {
        return taskDescriptionLabelSlot;
    }

    public final Function2 getDelayAfterCreateLabelSlot() {
        return delayAfterCreateLabelSlot;
    }

    /**
     * Returns the Function3 built from ChangeAssigneeButtonSlot, whose render needs a RowScope
     * receiver.
     */
    public final Function3 getChangeAssigneeButtonSlot() {
        return changeAssigneeButtonSlot;
    }

    public final Function2 getDeadlineLabelSlot() {
        return deadlineLabelSlot;
    }

    public final Function2 getMonthlyDaysHintSlot() {
        return monthlyDaysHintSlot;
    }

    public final Function2 getIntervalDaysHintSlot() {
        return intervalDaysHintSlot;
    }

    public final Function2 getSearchCustomerSlot() {
        return searchCustomerSlot;
    }

    /**
     * Returns the wrapper of DetailEmptySlot, which emits no content.
     */
    public final Function2 getDetailEmptySlot() {
        return detailEmptySlot;
    }

    public final Function3 getCloseButtonDetailSlot() {
        return closeButtonDetailSlot;
    }

    public final Function3 getDeleteRecordButtonSlot() {
        return deleteRecordButtonSlot;
    }

    public final Function3 getForceCheckoutButtonSlot() {
        return forceCheckoutButtonSlot;
    }

    public final Function3 getCloseButtonDialogSlot() {
        return closeButtonDialogSlot;
    }

    public final Function3 getExecutionRecordButtonSlot() {
        return executionRecordButtonSlot;
    }

    public final Function3 getCreateButtonSlot() {
        return createButtonSlot;
    }

    public final Function2 getEmptyHintSlot() {
        return emptyHintSlot;
    }

    public final Function3 getCloseButtonPanelSlot() {
        return closeButtonPanelSlot;
    }

    public final Function3 getEditButtonSlot() {
        return editButtonSlot;
    }
}
