/*
 * Holds five Compose content lambdas for the work center performance page. Each is created once
 * when the class loads and is reachable as a public static field or through the matching getter on
 * INSTANCE. Three render inside a lazy-list item: an empty-state hint through AdminKitKt.HintText
 * and two section headings through AdminKitKt.SectionTitle. The other two are TextButton bodies
 * that show the same fixed label. Each runs a receiver null check, a skip test on the changed
 * flags, an optional trace start, its content, and the trace end, in that order.
 */
package app.workcenter.ui;

import E2.Unit;

import K.TextKt;

import androidx.compose.runtime.Composer;
import N.ComposerKt;

import kotlin.jvm.functions.Function3;

import T2.Intrinsics;

import V.ComposableLambdaKt;

import app.schedule.AdminKitKt;

import androidx.compose.foundation.layout.RowScope;

import androidx.compose.foundation.lazy.LazyItemScope;

/**
 * Composable lambdas of the work center performance page, created once and shared.
 */
public final class ComposableSingletonsWorkCenterPerf {
    /**
     * The lambdas are static; this instance only carries the getters.
     */
    public static final ComposableSingletonsWorkCenterPerf INSTANCE = new ComposableSingletonsWorkCenterPerf();

    /**
     * Key -1385436960 identifies the lambda's group and is repeated as the trace key, so the two
     * must stay in step.
     */
    public static Function3 emptyPerfItemsText = ComposableLambdaKt.composableLambdaInstance(-1385436960, false, new S2.Function3() {
        // Untyped bridge: it casts the receiver and composer, unboxes the flags through
        // Number.intValue and returns Unit.INSTANCE.
        @Override
        public Object invoke(Object scope, Object composer, Object changed) {
            invoke((LazyItemScope) scope, (Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(LazyItemScope lazyItemScope, Composer composer, int changed) {
            // A null item scope throws here before anything is emitted.
            Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
            // Worked skip test: changed = 16 gives 16 & 17 = 16, so a skipping composer leaves the
            // previous hint in place; changed = 0 gives 0 and the hint is emitted again.
            if ((changed & 17) == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1385436960, changed, -1, "com.example.work.ui.apps.ComposableSingletons$WorkCenterPerfKt.lambda-1.<anonymous> (WorkCenterPerf.kt:249)");
            }
            // The final argument, 2, has only bit 1 set, so only the second parameter, passed as
            // null here, falls back to HintText's default.
            AdminKitKt.HintText("暂无与你相关的提成项", null, composer, 6, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    });

    /**
     * Heading item under key 2010732932, emitted through the same guarded sequence.
     */
    public static Function3 perfCompositionText = ComposableLambdaKt.composableLambdaInstance(2010732932, false, new S2.Function3() {
        @Override
        public Object invoke(Object scope, Object composer, Object changed) {
            invoke((LazyItemScope) scope, (Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(LazyItemScope lazyItemScope, Composer composer, int changed) {
            Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
            if ((changed & 17) == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2010732932, changed, -1, "com.example.work.ui.apps.ComposableSingletons$WorkCenterPerfKt.lambda-2.<anonymous> (WorkCenterPerf.kt:252)");
            }
            // SectionTitle takes only text, composer and changed flags, so no default mask
            // follows.
            AdminKitKt.SectionTitle("提成项构成（点一项可筛选流水）", composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    });

    /**
     * A second heading item under key -1296464909.
     */
    public static Function3 monthFilterText = ComposableLambdaKt.composableLambdaInstance(-1296464909, false, new S2.Function3() {
        @Override
        public Object invoke(Object scope, Object composer, Object changed) {
            invoke((LazyItemScope) scope, (Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(LazyItemScope lazyItemScope, Composer composer, int changed) {
            Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
            if ((changed & 17) == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1296464909, changed, -1, "com.example.work.ui.apps.ComposableSingletons$WorkCenterPerfKt.lambda-3.<anonymous> (WorkCenterPerf.kt:418)");
            }
            AdminKitKt.SectionTitle("全部月份（点击切换上方明细）", composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    });

    /**
     * TextButton body under key 1686798110 with a plain, all-default Text.
     */
    public static Function3 editButton = ComposableLambdaKt.composableLambdaInstance(1686798110, false, new S2.Function3() {
        @Override
        public Object invoke(Object scope, Object composer, Object changed) {
            invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(RowScope rowScope, Composer composer, int changed) {
            Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
            if ((changed & 17) == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1686798110, changed, -1, "com.example.work.ui.apps.ComposableSingletons$WorkCenterPerfKt.lambda-4.<anonymous> (WorkCenterPerf.kt:518)");
            }
            TextKt.Text("编辑", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    });

    /**
     * Shows the same label as editButton but under key -38044128, so the two remain separate
     * lambda instances.
     */
    public static Function3 editActionButton = ComposableLambdaKt.composableLambdaInstance(-38044128, false, new S2.Function3() {
        @Override
        public Object invoke(Object scope, Object composer, Object changed) {
            invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(RowScope rowScope, Composer composer, int changed) {
            Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
            if ((changed & 17) == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-38044128, changed, -1, "com.example.work.ui.apps.ComposableSingletons$WorkCenterPerfKt.lambda-5.<anonymous> (WorkCenterPerf.kt:547)");
            }
            TextKt.Text("编辑", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    });

    /**
     * Each getter returns its static field as it stands, so it reflects any reassignment of that
     * non-final field.
     */
    public final Function3 getEmptyPerfItemsText() {
        return emptyPerfItemsText;
    }

    public final Function3 getPerfCompositionText() {
        return perfCompositionText;
    }

    public final Function3 getMonthFilterText() {
        return monthFilterText;
    }

    public final Function3 getEditButton() {
        return editButton;
    }

    public final Function3 getEditActionButton() {
        return editActionButton;
    }
}
