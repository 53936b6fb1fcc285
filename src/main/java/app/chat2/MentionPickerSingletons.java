/*
 * Keeps one composable lambda per mention-picker piece in static fields. The static initializer
 * builds each one once from the INSTANCE of its content class. Each lambda gets the same integer
 * that its content class passes first to ComposerKt.Q. Other classes read the fields through
 * INSTANCE getters, and AllMembersItemContent reads pickerHeaderLambda to nest the header in its
 * surface.
 */
package app.chat2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import V.ComposableLambdaKt;

/**
 * Holds the composable lambdas of the mention picker that capture nothing,
 * created once and shared.
 */
public final class MentionPickerSingletons {
    public static final MentionPickerSingletons INSTANCE;
    /**
     * These fields are public, static and not final, so an assignment from another class changes
     * what the matching getter returns afterwards.
     */
    public static Function2 collapseButtonLambda;
    public static Function2 pickerHeaderLambda;
    public static Function3 allMembersItemLambda;
    public static Function3 aiStaffItemLambda;
    public static Function3 groupMemberItemLambda;
    public static Function3 emptyResultLambda;
    public static Function2 aiBadgeLambda;

    static {
        MentionPickerSingletons mentionPickerSingletons = new MentionPickerSingletons();
        INSTANCE = mentionPickerSingletons;
        // Each call below receives a content INSTANCE, which must already exist. Touching a
        // content class runs its own static initializer first, so no null is passed.
        collapseButtonLambda = ComposableLambdaKt.b(502926645, false, CollapseButtonContent.INSTANCE);
        pickerHeaderLambda = ComposableLambdaKt.b(953148946, false, PickerHeaderContent.INSTANCE);
        allMembersItemLambda = ComposableLambdaKt.b(-536707507, false, AllMembersItemContent.INSTANCE);
        aiStaffItemLambda = ComposableLambdaKt.b(420648366, false, AiStaffItemContent.INSTANCE);
        groupMemberItemLambda = ComposableLambdaKt.b(-1390918835, false, GroupMemberItemContent.INSTANCE);
        emptyResultLambda = ComposableLambdaKt.b(1092481260, false, EmptyResultContent.INSTANCE);
        aiBadgeLambda = ComposableLambdaKt.b(-824603218, false, AiBadgeContent.INSTANCE);
    }

    /**
     * Each getter returns its static field directly and creates nothing new.
     */
    public final Function2 getCollapseButtonLambda() {
        return collapseButtonLambda;
    }

    public final Function2 getPickerHeaderLambda() {
        return pickerHeaderLambda;
    }

    public final Function3 getAllMembersItemLambda() {
        return allMembersItemLambda;
    }

    public final Function3 getAiStaffItemLambda() {
        return aiStaffItemLambda;
    }

    public final Function3 getGroupMemberItemLambda() {
        return groupMemberItemLambda;
    }

    public final Function3 getEmptyResultLambda() {
        return emptyResultLambda;
    }

    public final Function2 getAiBadgeLambda() {
        return aiBadgeLambda;
    }
}
