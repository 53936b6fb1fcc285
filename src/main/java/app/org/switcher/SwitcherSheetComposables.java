/*
 * Builds one composableLambdaInstance per content singleton of this package when the class is
 * initialized, and exposes each through a static field and a getter. Each key passed here equals
 * the traceEventStart key in the matching content class. The false argument makes the lambdas
 * untracked. Because the fields are public, static and not final, a reassignment is seen by every
 * later getter call.
 */
package app.org.switcher;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SwitcherSheetComposables {
    public static final SwitcherSheetComposables INSTANCE = new SwitcherSheetComposables();
    /**
     * The Function3 fields wrap bodies that take a RowScope receiver; the Function2 fields wrap
     * text bodies with no receiver.
     */
    public static Function3 createOrgButtonLambda = ComposableLambdaKt.composableLambdaInstance(-1384600153, false, CreateOrgButtonContent.INSTANCE);
    public static Function3 joinOrgButtonLambda = ComposableLambdaKt.composableLambdaInstance(1334237342, false, JoinOrgButtonContent.INSTANCE);
    public static Function3 cancelButtonLambda = ComposableLambdaKt.composableLambdaInstance(1690167614, false, CancelButtonContent.INSTANCE);

    public static Function2 createOrgTextLambda = ComposableLambdaKt.composableLambdaInstance(1705748505, false, CreateOrgTextContent.INSTANCE);
    public static Function2 orgNameLabelLambda = ComposableLambdaKt.composableLambdaInstance(-1367524504, false, OrgNameLabelContent.INSTANCE);


    /**
     * cancelDialogButtonLambda wraps a body separate from cancelButtonLambda, even though both
     * pass the same label string.
     */
    public static Function3 cancelDialogButtonLambda = ComposableLambdaKt.composableLambdaInstance(1206213904, false, CancelDialogButtonContent.INSTANCE);


    public static Function2 joinOrgTextLambda = ComposableLambdaKt.composableLambdaInstance(1331369643, false, JoinOrgTextContent.INSTANCE);

    public static Function2 inviteCodeLabelLambda = ComposableLambdaKt.composableLambdaInstance(-1027132998, false, InviteCodeLabelContent.INSTANCE);

    /**
     * The getters read the current static field and do no wrapping or caching of their own.
     */
    public final Function3 getCreateOrgButtonLambda() {
        return createOrgButtonLambda;
    }

    public final Function3 getJoinOrgButtonLambda() {
        return joinOrgButtonLambda;
    }

    public final Function3 getCancelButtonLambda() {
        return cancelButtonLambda;
    }

    public final Function2 getCreateOrgTextLambda() {
        return createOrgTextLambda;
    }

    public final Function2 getOrgNameLabelLambda() {
        return orgNameLabelLambda;
    }

    public final Function3 getCancelDialogButtonLambda() {
        return cancelDialogButtonLambda;
    }

    public final Function2 getJoinOrgTextLambda() {
        return joinOrgTextLambda;
    }

    public final Function2 getInviteCodeLabelLambda() {
        return inviteCodeLabelLambda;
    }
}
