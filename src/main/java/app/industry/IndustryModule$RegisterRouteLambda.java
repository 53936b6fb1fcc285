/*
 * Supplies the content of the cashier destination. invoke unboxes the animation scope, the
 * back-stack entry, the Composer and the flags. renderContent gives CashierScreen a remembered
 * back callback that pops the NavController captured at construction. The scope and the entry are
 * used only in the null checks.
 */
package app.industry;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import bind.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import app.cashier.CashierScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class IndustryModule$RegisterRouteLambda implements Function4 {
    public final NavController $nav;

    public IndustryModule$RegisterRouteLambda(NavController navController) {
        this.$nav = navController;
    }

    /**
     * Pops one entry off nav's back stack and discards the result of popBackStack.
     */
    public static final Unit register$lambda$1$lambda$0(NavController navController) {
        navController.popBackStack();
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        renderContent((AnimatedContentScope) obj, (NavBackStackEntry) obj2, (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    public final void renderContent(AnimatedContentScope composable, NavBackStackEntry it, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(composable, "$this$composable");
        Intrinsics.checkNotNullParameter(it, "it");
        if (ComposerKt.H()) {
            ComposerKt.Q(76988853, i, -1, "com.garmevex.work.industry.IndustryModule.register.<anonymous> (IndustryModule.kt:42)");
        }
        // The replace group is closed by endReplaceGroup before CashierScreen runs, which keeps
        // the remembered slot paired with this call site.
        composer.startReplaceGroup(-259368105);
        boolean navChanged = composer.changedInstance(this.$nav);
        Object rememberedValue = composer.rememberedValue();
        // A new callback is built only on first composition or when a different NavController
        // instance arrives; otherwise CashierScreen gets the same Function0 on every
        // recomposition.
        if (navChanged || rememberedValue == Composer.Companion.getEmpty()) {
            final NavController navController = this.$nav;
            rememberedValue = new Function0() {
                @Override
                public final Object invoke() {
                    return register$lambda$1$lambda$0(navController);
                }
            };
            composer.updateRememberedValue(rememberedValue);
        }
        composer.endReplaceGroup();
        // Passing flags of 0 leaves CashierScreen to work out for itself whether its argument
        // changed.
        CashierScreen.cashierScreen((Function0) rememberedValue, composer, 0);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }
}
