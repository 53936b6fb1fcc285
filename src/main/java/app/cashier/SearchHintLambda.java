/*
 * Draws the placeholder 搜索单号 / 顾客 / 手机号 (Search order no. / customer / phone) as a scope-free
 * two-argument composable, kept as searchHintLambda.
 */
package app.cashier;

import E2.H_2;

import K.W0_2;

import androidx.compose.runtime.Composer;

import S2.p_2;

public final class SearchHintLambda implements p_2 {
    public static final SearchHintLambda INSTANCE = new SearchHintLambda();

    public final void content(Composer $composer, int $changed) {
        // Skipping needs $changed & 3 to equal 2 and a skipping composer. Otherwise the hint is
        // drawn with a font size built from 13, passing 3078 and 131062 instead of 6 and 131070.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (N.p_2.H()) {
                N.p_2.Q(2081902116, $changed, -1, "com.example.work.industry.cashier.ComposableSingletons$CashierScreenKt.lambda-1.<anonymous> (CashierScreen.kt:233)");
            }
            W0_2.b("搜索单号 / 顾客 / 手机号", null, 0L, T0.w_2.f(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3078, 0, 131062);
            if (N.p_2.H()) {
                N.p_2.P();
            }
        }
    }

    @Override
    public Object invoke(Object $composer, Object $changed) {
        content((Composer) $composer, ((Number) $changed).intValue());
        return H_2.a;
    }
}
