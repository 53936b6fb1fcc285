/*
 * Immutable pair of two required lists, roles and members. Equality, hashing and the string form
 * are built from both, in that order.
 */
package app.customer.detail;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class Meta {
    public final List members;
    public final List roles;

    /**
     * Stores the given lists as they are; a null list throws before either field is set.
     */
    public Meta(List roles, List members) {
        Intrinsics.checkNotNullParameter(roles, "roles");
        Intrinsics.checkNotNullParameter(members, "members");
        this.roles = roles;
        this.members = members;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Meta)) {
            return false;
        }
        Meta meta = (Meta) obj;
        // Equal only when both lists are equal by Intrinsics.areEqual; roles is checked first.
        if (!Intrinsics.areEqual(this.roles, meta.roles) || !Intrinsics.areEqual(this.members, meta.members)) {
            return false;
        }
        return true;
    }

    public final List getMembers() {
        return this.members;
    }

    public final List getRoles() {
        return this.roles;
    }

    public int hashCode() {
        // Roles are weighted by 31 and then members are added, the same field order equals uses.
        return (this.roles.hashCode() * 31) + this.members.hashCode();
    }

    public String toString() {
        List roles = this.roles;
        List members = this.members;
        return "Meta(roles=" + roles + ", members=" + members + ")";
    }
}
