/*
 * Holds a roles list and a codes list: the constructor stores both references as given, and the
 * getters return them unchanged.
 */
package app.schedule;

import T2.Intrinsics;

import java.util.List;

public final class NodeB {
    public final List roles;
    public final List codes;

    public NodeB(
        List roles,
        List codes
    ) {
        Intrinsics.h(roles, "roles");
        Intrinsics.h(codes, "codes");
        this.roles = roles;
        this.codes = codes;
    }

    public final List getCodes() {
        return this.codes;
    }

    public final List getRoles() {
        return this.roles;
    }
}
