/*
 * Holds a type string, a mode string and a list of user ids, and compares, hashes and prints them
 * field by field. copy builds a new instance from three given values. copy$default fills in from
 * the receiver whichever fields its mask marks, so a caller can change one field and keep the
 * rest.
 */
package app.schedule;

import T2.Intrinsics;

import java.util.List;

public final class NodeD {
    public final String type;
    public final String mode;
    public final List<String> userIds;

    public NodeD(
        String type,
        String mode,
        List<String> userIds
    ) {
        Intrinsics.h(type, "type");
        Intrinsics.h(mode, "mode");
        Intrinsics.h(userIds, "userIds");
        this.type = type;
        this.mode = mode;
        // The list reference is stored as passed, so equals and hashCode follow any later change
        // made to that list.
        this.userIds = userIds;
    }

    public static NodeD copy$default(
        NodeD nodeD,
        String str,
        String str2,
        List list,
        int i3,
        Object obj
    ) {
        // Each set bit in the mask keeps the current value of that field
        if ((i3 & 1) != 0) {
            str = nodeD.type;
        }
        if ((i3 & 2) != 0) {
            str2 = nodeD.mode;
        }
        if ((i3 & 4) != 0) {
            list = nodeD.userIds;
        }
        // Example: mask 6 keeps mode and userIds from nodeD and uses str as the new type, while
        // mask 0 takes all three arguments as given.
        return nodeD.copy(str, str2, list);
    }

    public final NodeD copy(
        String type,
        String mode,
        List<String> userIds
    ) {
        Intrinsics.h(type, "type");
        Intrinsics.h(mode, "mode");
        Intrinsics.h(userIds, "userIds");
        return new NodeD(
            type,
            mode,
            userIds
        );
    }

    public final String getMode() {
        return this.mode;
    }

    public final String getType() {
        return this.type;
    }

    public final List getUserIds() {
        return this.userIds;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without reaching the field
        // checks.
        if (!(obj instanceof NodeD)) {
            return false;
        }
        NodeD nodeD = (NodeD)obj;
        if (!Intrinsics.areEqual(this.type, nodeD.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mode, nodeD.mode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userIds, nodeD.userIds)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the three field hashes in declaration order with multiplier 31; for example,
        // hashes 1, 2 and 3 give (1*31 + 2)*31 + 3 = 1026. It uses the same fields as equals, so
        // equal instances get equal hashes.
        return (this.type.hashCode() * 31 + this.mode.hashCode()) * 31 + this.userIds.hashCode();
    }

    @Override
    public String toString() {
        return "NodeD(type=" + this.type + ", mode=" + this.mode + ", userIds=" + this.userIds + ")";
    }
}
