/*
 * Holds thirty composable slot values for the attendance screens as public static fields, filled
 * once by the static initializer through c_2.b from the singleton content classes in this package.
 * Fields typed Function3 hold the row-scoped button contents that implement q_2, and fields typed
 * Function2 hold the label contents that implement S2.p_2. Callers read them either directly or
 * through the matching getters on INSTANCE. Every key handed to c_2.b equals the key that the
 * wrapped content passes to p_2.Q, so changing one means changing the other.
 */
package app.schedule;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import V.c_2;

/**
 * 考勤页面组合内容 - 集中管理。
 */
public final class AttendanceComposables {

    /**
     * Created before the static block runs; this does not matter, because the class has no
     * instance state and the getters read only the static fields.
     */
    public static final AttendanceComposables INSTANCE = new AttendanceComposables();

    /**
     * The fields are public and not final, so any code can replace a value, and later reads from
     * the field or its getter see that replacement.
     */
    public static Function3 cancelButton;
    /**
     * Function2 fields such as this one hold contents that take a composer and an int, while the
     * Function3 fields hold contents that also take a RowScope first.
     */
    public static Function2 leaveApprovalTitle;
    public static Function2 approvalRemarkLabel;
    public static Function3 returnButton;
    public static Function3 recordButton;
    public static Function3 passButton;
    public static Function3 newRuleButton;
    public static Function3 saveRuleButton;
    public static Function2 ruleNameLabel;
    public static Function3 addTimeSlotButton;
    public static Function2 lateGraceLabel;
    public static Function2 earlyLeaveGraceLabel;
    public static Function2 lateAbsentLabel;
    public static Function2 minDailyHoursLabel;
    /**
     * addButton and addEntryButton wrap classes that show the same "+ 添加" text yet carry different
     * keys; likewise cancelButton and cancelLocationButton share "取消".
     */
    public static Function3 addButton;
    public static Function3 previousButton;
    public static Function3 addEntryButton;
    public static Function2 minPunchIntervalLabel;
    public static Function3 addPunchLocationButton;
    public static Function2 wifiWhitelistLabel;
    public static Function2 makeupWindowLabel;
    public static Function2 monthlyMakeupLimitLabel;
    public static Function3 deleteRuleButton;
    public static Function3 saveLocationButton;
    public static Function3 cancelLocationButton;
    public static Function2 punchLocationLabel;
    public static Function3 nextButton;
    public static Function3 deleteLocationButton;
    public static Function3 rejectButton;
    public static Function3 approveButton;

    /**
     * Each getter returns the field as it stands now, including any value assigned after class
     * initialization.
     */
    public final Function3 cancelButton() { return cancelButton; }
    public final Function2 leaveApprovalTitle() { return leaveApprovalTitle; }
    public final Function2 approvalRemarkLabel() { return approvalRemarkLabel; }
    public final Function3 returnButton() { return returnButton; }
    public final Function3 recordButton() { return recordButton; }
    public final Function3 passButton() { return passButton; }
    public final Function3 newRuleButton() { return newRuleButton; }
    public final Function3 saveRuleButton() { return saveRuleButton; }
    public final Function2 ruleNameLabel() { return ruleNameLabel; }
    public final Function3 addTimeSlotButton() { return addTimeSlotButton; }
    public final Function2 lateGraceLabel() { return lateGraceLabel; }
    public final Function2 earlyLeaveGraceLabel() { return earlyLeaveGraceLabel; }
    public final Function2 lateAbsentLabel() { return lateAbsentLabel; }
    public final Function2 minDailyHoursLabel() { return minDailyHoursLabel; }
    public final Function3 addButton() { return addButton; }
    public final Function3 previousButton() { return previousButton; }
    public final Function3 addEntryButton() { return addEntryButton; }
    public final Function2 minPunchIntervalLabel() { return minPunchIntervalLabel; }
    public final Function3 addPunchLocationButton() { return addPunchLocationButton; }
    public final Function2 wifiWhitelistLabel() { return wifiWhitelistLabel; }
    public final Function2 makeupWindowLabel() { return makeupWindowLabel; }
    public final Function2 monthlyMakeupLimitLabel() { return monthlyMakeupLimitLabel; }
    public final Function3 deleteRuleButton() { return deleteRuleButton; }
    public final Function3 saveLocationButton() { return saveLocationButton; }
    public final Function3 cancelLocationButton() { return cancelLocationButton; }
    public final Function2 punchLocationLabel() { return punchLocationLabel; }
    public final Function3 nextButton() { return nextButton; }
    public final Function3 deleteLocationButton() { return deleteLocationButton; }
    public final Function3 rejectButton() { return rejectButton; }
    public final Function3 approveButton() { return approveButton; }

    static {
        // Runs once when the class initializes, assigning all thirty fields in an order unrelated
        // to their declaration order; every call passes false as the second argument.
        recordButton = c_2.b(1089497132, false, RecordButtonContent.INSTANCE);
        previousButton = c_2.b(-1795898852, false, PreviousButtonContent.INSTANCE);
        nextButton = c_2.b(1033696211, false, NextButtonContent.INSTANCE);
        rejectButton = c_2.b(-287128290, false, RejectButtonContent.INSTANCE);
        // The key 42018763 here equals the one ApproveButtonContent gives p_2.Q; the same pairing
        // holds on every line of this block.
        approveButton = c_2.b(42018763, false, ApproveButtonContent.INSTANCE);
        cancelButton = c_2.b(687280256, false, CancelButtonContent.INSTANCE);
        leaveApprovalTitle = c_2.b(143605019, false, LeaveApprovalTitleContent.INSTANCE);
        approvalRemarkLabel = c_2.b(412802858, false, ApprovalRemarkLabelContent.INSTANCE);
        returnButton = c_2.b(-2023489021, false, ReturnButtonContent.INSTANCE);
        passButton = c_2.b(-265922122, false, PassButtonContent.INSTANCE);
        newRuleButton = c_2.b(66669344, false, NewRuleButtonContent.INSTANCE);
        saveRuleButton = c_2.b(-982551760, false, SaveRuleButtonContent.INSTANCE);
        ruleNameLabel = c_2.b(906006314, false, RuleNameLabelContent.INSTANCE);
        addTimeSlotButton = c_2.b(-1662123750, false, AddTimeSlotButtonContent.INSTANCE);
        lateGraceLabel = c_2.b(-999776426, false, LateGraceLabelContent.INSTANCE);
        earlyLeaveGraceLabel = c_2.b(-1040050625, false, EarlyLeaveGraceLabelContent.INSTANCE);
        lateAbsentLabel = c_2.b(-267008674, false, LateAbsentLabelContent.INSTANCE);
        minDailyHoursLabel = c_2.b(1915405557, false, MinDailyHoursLabelContent.INSTANCE);
        addButton = c_2.b(-408272148, false, AddButtonContent.INSTANCE);
        addEntryButton = c_2.b(-1069930795, false, AddEntryButtonContent.INSTANCE);
        minPunchIntervalLabel = c_2.b(-768713837, false, MinPunchIntervalLabelContent.INSTANCE);
        addPunchLocationButton = c_2.b(-1100457873, false, AddPunchLocationButtonContent.INSTANCE);
        wifiWhitelistLabel = c_2.b(2146468146, false, WifiWhitelistLabelContent.INSTANCE);
        makeupWindowLabel = c_2.b(2071016914, false, MakeupWindowLabelContent.INSTANCE);
        monthlyMakeupLimitLabel = c_2.b(2030742715, false, MonthlyMakeupLimitLabelContent.INSTANCE);
        // deleteRuleButton, deleteLocationButton, rejectButton and returnButton wrap the contents
        // that feed an S_2 value into W0_2.b's third argument instead of 0L.
        deleteRuleButton = c_2.b(-1953953170, false, DeleteRuleButtonContent.INSTANCE);
        saveLocationButton = c_2.b(-1172617880, false, SaveLocationButtonContent.INSTANCE);
        cancelLocationButton = c_2.b(1643019769, false, CancelLocationButtonContent.INSTANCE);
        punchLocationLabel = c_2.b(-51304748, false, PunchLocationLabelContent.INSTANCE);
        // Last assignment; a field added above needs its own line in this block, or it keeps the
        // default null.
        deleteLocationButton = c_2.b(-2118608311, false, DeleteLocationButtonContent.INSTANCE);
    }
}
