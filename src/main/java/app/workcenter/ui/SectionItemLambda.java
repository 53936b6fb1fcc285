/*
 * Lazy-list item content that wraps the app grid in a full-width Card. The entry list and onOpen
 * are passed through to SectionItemCardLambda, which draws the card's rows.
 */
package app.workcenter.ui;

import E2.Unit;

import K.CardKt;

import androidx.compose.runtime.Composer;
import N.ComposerKt;

import kotlin.jvm.functions.Function1;
import S2.Function3;

import T2.Intrinsics;

import V.ComposableLambdaKt;

import androidx.compose.ui.Modifier;

import bind.SizeKt;

import androidx.compose.foundation.lazy.LazyItemScope;

import java.util.List;

public final class SectionItemLambda implements Function3 {
    public final List $items;
    public final Function1 $onOpen;

    public SectionItemLambda(List list, Function1 function1) {
        this.$items = list;
        this.$onOpen = function1;
    }

    public final void invoke(LazyItemScope item, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter(item, "$this$item");
        // Skips only when no change is reported and the composer allows skipping; otherwise the
        // card is emitted.
        if (($changed & 17) != 16 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(272969130, $changed, -1, "com.garmevex.work.ui.apps.AppCenterScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppCenterScreen.kt:82)");
            }
            // The Card's content is a remembered composable lambda, which keeps a stable identity
            // across recompositions; each pass hands it a fresh SectionItemCardLambda built from
            // the current list and callback.
            CardKt.Card(SizeKt.fillMaxWidth$default(Modifier.Companion, 0.0f, 1, null), null, null, null, null, ComposableLambdaKt.rememberComposableLambda(-160493540, true, new SectionItemCardLambda(this.$items, this.$onOpen), $composer, 54), $composer, 196614, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        $composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        invoke((LazyItemScope) o, (Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }
}
