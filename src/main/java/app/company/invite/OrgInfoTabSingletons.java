/*
 * Holds three lambda objects built at class load by c_2.b: two receiver-taking q_2 button labels
 * and one p_2 dialog title. Each one pairs a fixed key with a stateless singleton.
 */
package app.company.invite;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import V.c_2;

/** Cached composable lambdas used by the organisation info tab. */
public final class OrgInfoTabSingletons {
    public static final OrgInfoTabSingletons INSTANCE = new OrgInfoTabSingletons();
    /**
     * Each key here is repeated in its lambda's N.p_2.Q call, for example 1149615675 in
     * EditButton.
     */
    public static Function3 editButtonLabel = c_2.b(1149615675, false, OrgInfoTabSingletons$EditButton.INSTANCE);
    public static Function3 cancelButtonLabel = c_2.b(-958708802, false, OrgInfoTabSingletons$CancelButton.INSTANCE);
    public static Function2 editCompanyInfoLabel = c_2.b(9016771, false, OrgInfoTabSingletons$EditCompanyInfoLabel.INSTANCE);

    public final Function3 getEditButtonLabel() {
        return editButtonLabel;
    }

    public final Function3 getCancelButtonLabel() {
        return cancelButtonLabel;
    }

    public final Function2 getEditCompanyInfoLabel() {
        return editCompanyInfoLabel;
    }
}
