/*
 * Shared Function0 that answers false on every invoke; RouteUtils.applyLaneHint passes it as the
 * fallback value for the Selected property.
 */
package app.route.util;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class AlwaysFalseSupplier extends Lambda implements Function0<Boolean> {
    public static final AlwaysFalseSupplier instance = new AlwaysFalseSupplier();

    public AlwaysFalseSupplier() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return false;
    }
}
