package app.schedule;

import S2.p_2;
import S2.q_2;

import V.c_2;

/**
 * 考勤页面组合内容 - 集中管理。
 */
public final class AttendanceComposables {

    /**
     * Created before the static block runs. The constructor reads no static field, so nothing here
     * depends on the fields being set yet.
     */
    public static final AttendanceComposables INSTANCE = new AttendanceComposables();

    /**
     * These fields are public and not final, so code outside this class can replace them. The
     * getters return whatever is stored at the time of the call.
     */
    public static q_2 cancelButton;
    public static p_2 leaveApprovalTitle;
    public static p_2 approvalRemarkLabel;
    public static q_2 returnButton;
    public static q_2 recordButton;
    public static q_2 passButton;
    public static q_2 newRuleButton;
    public static q_2 saveRuleButton;
    public static p_2 ruleNameLabel;
    public static q_2 addTimeSlotButton;
    public static p_2 lateGraceLabel;
    public static p_2 earlyLeaveGraceLabel;
    public static p_2 lateAbsentLabel;
    public static p_2 minDailyHoursLabel;
    public static q_2 addButton;
    public static q_2 previousButton;
    public static q_2 addEntryButton;
    public static p_2 minPunchIntervalLabel;
    public static q_2 addPunchLocationButton;
    public static p_2 wifiWhitelistLabel;
    public static p_2 makeupWindowLabel;
    public static p_2 monthlyMakeupLimitLabel;
    public static q_2 deleteRuleButton;
    public static q_2 saveLocationButton;
    public static q_2 cancelLocationButton;
    public static p_2 punchLocationLabel;
    public static q_2 nextButton;
    public static q_2 deleteLocationButton;
    public static q_2 rejectButton;
    public static q_2 approveButton;

    /**
     * These instance getters read the static fields. Called through INSTANCE after class
     * initialization, they return the objects set in the static block.
     */
    public final q_2 cancelButton() { return cancelButton; }
    public final p_2 leaveApprovalTitle() { return leaveApprovalTitle; }
    public final p_2 approvalRemarkLabel() { return approvalRemarkLabel; }
    public final q_2 returnButton() { return returnButton; }
    public final q_2 recordButton() { return recordButton; }
    public final q_2 passButton() { return passButton; }
    public final q_2 newRuleButton() { return newRuleButton; }
    public final q_2 saveRuleButton() { return saveRuleButton; }
    public final p_2 ruleNameLabel() { return ruleNameLabel; }
    public final q_2 addTimeSlotButton() { return addTimeSlotButton; }
    public final p_2 lateGraceLabel() { return lateGraceLabel; }
    public final p_2 earlyLeaveGraceLabel() { return earlyLeaveGraceLabel; }
    public final p_2 lateAbsentLabel() { return lateAbsentLabel; }
    public final p_2 minDailyHoursLabel() { return minDailyHoursLabel; }
    public final q_2 addButton() { return addButton; }
    public final q_2 previousButton() { return previousButton; }
    public final q_2 addEntryButton() { return addEntryButton; }
    public final p_2 minPunchIntervalLabel() { return minPunchIntervalLabel; }
    public final q_2 addPunchLocationButton() { return addPunchLocationButton; }
    public final p_2 wifiWhitelistLabel() { return wifiWhitelistLabel; }
    public final p_2 makeupWindowLabel() { return makeupWindowLabel; }
    public final p_2 monthlyMakeupLimitLabel() { return monthlyMakeupLimitLabel; }
    public final q_2 deleteRuleButton() { return deleteRuleButton; }
    public final q_2 saveLocationButton() { return saveLocationButton; }
    public final q_2 cancelLocationButton() { return cancelLocationButton; }
    public final p_2 punchLocationLabel() { return punchLocationLabel; }
    public final q_2 nextButton() { return nextButton; }
    public final q_2 deleteLocationButton() { return deleteLocationButton; }
    public final q_2 rejectButton() { return rejectButton; }
    public final q_2 approveButton() { return approveButton; }

    static {
        // Each first argument repeats the number the matching content class passes to p_2.Q, for
        // example 1089497132 in RecordButtonContent. Change both together. Reading a content
        // class's INSTANCE here loads that class.
        recordButton = c_2.b(1089497132, false, RecordButtonContent.INSTANCE);
        previousButton = c_2.b(-1795898852, false, PreviousButtonContent.INSTANCE);
        nextButton = c_2.b(1033696211, false, NextButtonContent.INSTANCE);
        rejectButton = c_2.b(-287128290, false, RejectButtonContent.INSTANCE);
        approveButton = c_2.b(42018763, false, ApproveButtonContent.INSTANCE);
        // A field's type must match the interface its content class implements:
        // CancelButtonContent is a q_2, and LeaveApprovalTitleContent below is a p_2.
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
        deleteRuleButton = c_2.b(-1953953170, false, DeleteRuleButtonContent.INSTANCE);
        saveLocationButton = c_2.b(-1172617880, false, SaveLocationButtonContent.INSTANCE);
        cancelLocationButton = c_2.b(1643019769, false, CancelLocationButtonContent.INSTANCE);
        punchLocationLabel = c_2.b(-51304748, false, PunchLocationLabelContent.INSTANCE);
        deleteLocationButton = c_2.b(-2118608311, false, DeleteLocationButtonContent.INSTANCE);
    }
}
