/*
 * Fills a two-argument composer slot with nothing: after the skip check, the only calls made are
 * the guarded N.p_2.Q/N.p_2.P pair under key -1543163298.
 */
package app.company.invite;

import E2.H_2;

import androidx.compose.runtime.Composer;

import S2.p_2;

/* compiled from: CompanyScreen.kt */
public final class EmptyPlaceholderLambda implements p_2 {
    public static final EmptyPlaceholderLambda INSTANCE = new EmptyPlaceholderLambda();

    @Override
    public Object invoke(Object composer, Object num) {
        invoke((Composer) composer, ((Number) num).intValue());
        return H_2.a;
    }

    public final void invoke(Composer composer, int i) {
        // The low two bits of i must equal 2, for example i = 2, for skipping to be possible;
        // otherwise the empty branch runs.
        if (((i & 3) ^ 2) == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (N.p_2.H()) {
                N.p_2.Q(-1543163298, i, -1, "com.garmevex.work.ui.company.ComposableSingletons$CompanyScreenKt.lambda-7.<anonymous> (CompanyScreen.kt:528)");
            }
            if (N.p_2.H()) {
                N.p_2.P();
            }
        }
    }
}
