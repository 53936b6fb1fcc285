/*
 * Immutable value holder for one editable field: a field key, a display label, the current value
 * text, an optional list of choices and two flags. Equality, hashing and the string form all use
 * every field, and field, label and value are checked for null when the object is built.
 */
package app.customer.detail;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class EditState {
    public final boolean custom;
    public final String field;
    public final String label;
    public final boolean multiline;
    public final List options;
    public final String value;

    /**
     * A null field, label or value throws the Kotlin null-check exception. Options is stored as
     * given and may be null; equals, hashCode and toString all accept that.
     */
    public EditState(String field, String label, String value, List options, boolean custom, boolean multiline) {
        Intrinsics.checkNotNullParameter(field, "field");
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(value, "value");
        this.field = field;
        this.label = label;
        this.value = value;
        this.options = options;
        this.custom = custom;
        this.multiline = multiline;
    }

    /**
     * Default-argument entry point. Bits 8, 16 and 32 of mask replace options, custom and
     * multiline with null, false and false. For example, mask 40 (8|32) yields null options and
     * multiline false but keeps the passed custom. The marker is ignored.
     */
    public EditState(String field, String label, String value, List options, boolean custom, boolean multiline, int mask, DefaultConstructorMarker marker) {
        this(field, label, value, (mask & 8) != 0 ? null : options, (mask & 16) != 0 ? false : custom, (mask & 32) != 0 ? false : multiline);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditState)) {
            return false;
        }
        EditState editState = (EditState) obj;
        // Two states are equal only when all six fields match. Options is compared with
        // Intrinsics.areEqual, so two null lists count as equal.
        if (!Intrinsics.areEqual(this.field, editState.field) || !Intrinsics.areEqual(this.label, editState.label) || !Intrinsics.areEqual(this.value, editState.value) || !Intrinsics.areEqual(this.options, editState.options) || this.custom != editState.custom || this.multiline != editState.multiline) {
            return false;
        }
        return true;
    }

    public final boolean getCustom() {
        return this.custom;
    }

    public final String getField() {
        return this.field;
    }

    public final String getLabel() {
        return this.label;
    }

    public final boolean getMultiline() {
        return this.multiline;
    }

    public final List getOptions() {
        return this.options;
    }

    public final String getValue() {
        return this.value;
    }

    public int hashCode() {
        int result = ((((this.field.hashCode() * 31) + this.label.hashCode()) * 31) + this.value.hashCode()) * 31;
        // A null options list contributes 0 instead of failing, which keeps hashing consistent
        // with equals for null lists.
        List list = this.options;
        return ((((result + (list == null ? 0 : list.hashCode())) * 31) + Boolean.hashCode(this.custom)) * 31) + Boolean.hashCode(this.multiline);
    }

    public String toString() {
        String field = this.field;
        String label = this.label;
        String value = this.value;
        List options = this.options;
        boolean custom = this.custom;
        boolean multiline = this.multiline;
        return "EditState(field=" + field + ", label=" + label + ", value=" + value + ", options=" + options + ", custom=" + custom + ", multiline=" + multiline + ")";
    }
}
