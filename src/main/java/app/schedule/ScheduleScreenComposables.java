/*
 * Keeps one shared holder for each schedule-screen content singleton and hands it out through a
 * matching getter. Each holder is made during class initialization by c_2.b from a fixed int key,
 * false, and that singleton's INSTANCE. Each key equals the key the content class passes to p_2.Q,
 * and each field's suffix matches the lambda number in that class's descriptive string. Contents
 * that take a RowScope (q_2) go in Function3 fields, and contents without one (S2.p_2) go in
 * Function2 fields.
 */
package app.schedule;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import V.c_2;

// Cached composable lambdas used by the schedule screens.
public final class ScheduleScreenComposables {

    /**
     * Static initializers run from top to bottom, so INSTANCE has to come before instance. If the
     * two were swapped, instance would copy null.
     */
    public static final ScheduleScreenComposables INSTANCE = new ScheduleScreenComposables();

    /** The same instance under the name the Kotlin callers use. */
    public static final ScheduleScreenComposables instance = INSTANCE;

    /**
     * Initializing this class reads every content class's INSTANCE below, so all 38 content
     * singletons exist once any field or getter here is first used.
     */
    public static Function3 lambda_1 = c_2.b(1757578524, false, CreateScheduleLabelContent.INSTANCE);

    public static Function3 lambda_2 = c_2.b(-553994908, false, PreviousDayLabelContent.INSTANCE);

    public static Function3 lambda_3 = c_2.b(-1574021605, false, NextDayLabelContent.INSTANCE);

    /**
     * This is the first Function2 field: FlexibleTaskEmptyContent implements S2.p_2 and takes only
     * a composer and flags. An empty content still gets its own key and holder.
     */
    public static Function2 lambda_4 = c_2.b(138749520, false, FlexibleTaskEmptyContent.INSTANCE);

    public static Function3 lambda_5 = c_2.b(1484519054, false, CreateFlexibleLabelContent.INSTANCE);

    public static Function3 lambda_6 = c_2.b(-536470221, false, CloseLabelContent.INSTANCE);

    public static Function2 lambda_7 = c_2.b(991858516, false, FlexibleTaskTitleContent.INSTANCE);

    public static Function3 lambda_8 = c_2.b(2099602982, false, DismissLabelContent.INSTANCE);

    /**
     * Fields follow their lambda numbers, not the class names. For example, Start is lambda_9 and
     * Done is lambda_10.
     */
    public static Function3 lambda_9 = c_2.b(-474839369, false, StartLabelContent.INSTANCE);

    public static Function3 lambda_10 = c_2.b(-1951901600, false, DoneLabelContent.INSTANCE);

    public static Function3 lambda_11 = c_2.b(-1770147214, false, PostponeLabelContent.INSTANCE);

    public static Function3 lambda_12 = c_2.b(-1202224805, false, CancelScheduleLabelContent.INSTANCE);

    public static Function3 lambda_13 = c_2.b(-696847479, false, CancelLabelContent.INSTANCE);

    public static Function2 lambda_14 = c_2.b(1737748878, false, CreateScheduleTitleContent.INSTANCE);

    public static Function3 lambda_15 = c_2.b(1241392214, false, ClearCustomersLabelContent.INSTANCE);

    public static Function3 lambda_16 = c_2.b(-1247106959, false, ClearIconContent.INSTANCE);

    public static Function3 lambda_17 = c_2.b(-1628657336, false, AddReminderLabelContent.INSTANCE);

    /**
     * This is Function2 again because the reminder text content has no RowScope. Moving a class
     * between q_2 and S2.p_2 means changing this field's type and its getter's return type
     * together.
     */
    public static Function2 lambda_18 = c_2.b(339694452, false, WecomReminderTextContent.INSTANCE);

    public static Function2 lambda_19 = c_2.b(1025549883, false, CustomerPickerEmptyContent.INSTANCE);

    public static Function3 lambda_20 = c_2.b(463593052, false, DialogCancelLabelContent.INSTANCE);

    public static Function2 lambda_21 = c_2.b(1603188663, false, SelectCustomerLabelContent.INSTANCE);

    public static Function2 lambda_22 = c_2.b(-161823197, false, NameAndPhoneLabelContent.INSTANCE);

    public static Function3 lambda_23 = c_2.b(-172623073, false, SearchLabelContent.INSTANCE);

    public static Function3 lambda_24 = c_2.b(2105128733, false, SaveLabelContent.INSTANCE);

    /**
     * lambda_25 and lambda_26 are Function2 even though they hold labels, because their classes
     * implement S2.p_2.
     */
    public static Function2 lambda_25 = c_2.b(-116663896, false, CustomDurationLabelContent.INSTANCE);

    public static Function2 lambda_26 = c_2.b(-278567307, false, CustomAdvanceLabelContent.INSTANCE);

    public static Function3 lambda_27 = c_2.b(-1797087692, false, AddLabelContent.INSTANCE);

    public static Function2 lambda_28 = c_2.b(-2138149489, false, CustomerNamePlaceholderContent.INSTANCE);

    public static Function3 lambda_29 = c_2.b(750548400, false, AddBreakPeriodLabelContent.INSTANCE);

    public static Function3 lambda_30 = c_2.b(1205150713, false, AddShiftLabelContent.INSTANCE);

    /**
     * lambda_31, lambda_32 and lambda_33 hold the previous-week, this-week and next-week labels in
     * that order.
     */
    public static Function3 lambda_31 = c_2.b(384379457, false, PreviousWeekLabelContent.INSTANCE);

    public static Function3 lambda_32 = c_2.b(783638584, false, ThisWeekLabelContent.INSTANCE);

    public static Function3 lambda_33 = c_2.b(-1451406215, false, NextWeekLabelContent.INSTANCE);

    public static Function2 lambda_34 = c_2.b(-648029203, false, ShiftTimeEmptyContent.INSTANCE);

    public static Function3 lambda_35 = c_2.b(1530790478, false, CancelShiftLabelContent.INSTANCE);

    public static Function3 lambda_36 = c_2.b(-2080303115, false, CustomTimeLabelContent.INSTANCE);

    /**
     * Every field passes false in the same way; only the key and the instance differ.
     */
    public static Function3 lambda_37 = c_2.b(950106591, false, CreateShiftLabelContent.INSTANCE);

    public static Function3 lambda_38 = c_2.b(453012388, false, CreateRuleLabelContent.INSTANCE);

    /**
     * Returns whatever lambda_1 holds at the time of the call. The fields are public, static and
     * not final, so a reassignment is what later calls see.
     */
    public final Function3 getCreateScheduleLabelContent() {
        return lambda_1;
    }

    public final Function3 getPreviousDayLabelContent() {
        return lambda_2;
    }

    public final Function3 getNextDayLabelContent() {
        return lambda_3;
    }

    /**
     * The return type follows the field type. It is Function2 here because
     * FlexibleTaskEmptyContent takes no scope.
     */
    public final Function2 getFlexibleTaskEmptyContent() {
        return lambda_4;
    }

    public final Function3 getCreateFlexibleLabelContent() {
        return lambda_5;
    }

    public final Function3 getCloseLabelContent() {
        return lambda_6;
    }

    public final Function2 getFlexibleTaskTitleContent() {
        return lambda_7;
    }

    public final Function3 getDismissLabelContent() {
        return lambda_8;
    }

    public final Function3 getStartLabelContent() {
        return lambda_9;
    }

    public final Function3 getDoneLabelContent() {
        return lambda_10;
    }

    public final Function3 getPostponeLabelContent() {
        return lambda_11;
    }

    public final Function3 getCancelScheduleLabelContent() {
        return lambda_12;
    }

    public final Function3 getCancelLabelContent() {
        return lambda_13;
    }

    public final Function2 getCreateScheduleTitleContent() {
        return lambda_14;
    }

    public final Function3 getClearCustomersLabelContent() {
        return lambda_15;
    }

    public final Function3 getClearIconContent() {
        return lambda_16;
    }

    public final Function3 getAddReminderLabelContent() {
        return lambda_17;
    }

    /**
     * It returns a Function2, matching lambda_18, so the result is invoked with two arguments,
     * composer and flags, not three.
     */
    public final Function2 getWecomReminderTextContent() {
        return lambda_18;
    }

    public final Function2 getCustomerPickerEmptyContent() {
        return lambda_19;
    }

    public final Function3 getDialogCancelLabelContent() {
        return lambda_20;
    }

    public final Function2 getSelectCustomerLabelContent() {
        return lambda_21;
    }

    public final Function2 getNameAndPhoneLabelContent() {
        return lambda_22;
    }

    public final Function3 getSearchLabelContent() {
        return lambda_23;
    }

    public final Function3 getSaveLabelContent() {
        return lambda_24;
    }

    public final Function2 getCustomDurationLabelContent() {
        return lambda_25;
    }

    public final Function2 getCustomAdvanceLabelContent() {
        return lambda_26;
    }

    public final Function3 getAddLabelContent() {
        return lambda_27;
    }

    public final Function2 getCustomerNamePlaceholderContent() {
        return lambda_28;
    }

    public final Function3 getAddBreakPeriodLabelContent() {
        return lambda_29;
    }

    public final Function3 getAddShiftLabelContent() {
        return lambda_30;
    }

    public final Function3 getPreviousWeekLabelContent() {
        return lambda_31;
    }

    public final Function3 getThisWeekLabelContent() {
        return lambda_32;
    }

    public final Function3 getNextWeekLabelContent() {
        return lambda_33;
    }

    /**
     * Returns the holder for the empty shift-time content, a Function2 like the other two empty
     * contents.
     */
    public final Function2 getShiftTimeEmptyContent() {
        return lambda_34;
    }

    public final Function3 getCancelShiftLabelContent() {
        return lambda_35;
    }

    public final Function3 getCustomTimeLabelContent() {
        return lambda_36;
    }

    public final Function3 getCreateShiftLabelContent() {
        return lambda_37;
    }

    /**
     * This is the last of the 38 getters. A new content class needs a field built with the same
     * key as its p_2.Q call, plus a getter of the matching Function type.
     */
    public final Function3 getCreateRuleLabelContent() {
        return lambda_38;
    }
}
