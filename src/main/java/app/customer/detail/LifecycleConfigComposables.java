/*
 * Holds five prebuilt composable lambdas for a lifecycle configuration screen. Four of them are
 * TextButton contents with a RowScope receiver, each passing a fixed label: restore all defaults,
 * save, cancel, and restore this action's default. The fifth is a LazyItemScope list item that
 * shows an explanatory hint. Each lambda is created once in a static field under its own integer
 * key, and every body follows the same order: null-check the receiver, possibly skip, start a
 * trace, emit content, end the trace.
 */
package app.customer.detail;

import K.W0_2;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.schedule.AdminKitKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * 全生命周期配置页的可组合单例：各按钮文字与顶部说明文字。
 */
public final class LifecycleConfigComposables {
    /**
     * Single shared instance. The lambdas themselves are static fields, so the getters on it only
     * hand back those fields.
     */
    public static final LifecycleConfigComposables INSTANCE = new LifecycleConfigComposables();

    /**
     * Content for the restore-all-defaults button. The key 1810665561 is repeated in the trace
     * start call below, so trace events match this lambda.
     */
    public static Function3 lambda1 = ComposableLambdaKt.composableLambdaInstance(1810665561, false, new Function3() {
        @Override
        public Object invoke(Object scope, Object composerArg, Object changedArg) {
            // Generic Function3 bridge. It casts the receiver to RowScope and unboxes the change
            // flags from a Number, runs the typed body, then returns Unit.
            invoke((RowScope) scope, (Composer) composerArg, ((Number) changedArg).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(RowScope rowScope, Composer composer, int i) {
            // The receiver must be non-null; the failure message names it as the TextButton
            // receiver.
            Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
            // The body is skipped, keeping the prior output, when bit 16 of the flags is set, bit
            // 1 is clear and the composer permits skipping. With i=16, 16&17 gives 16 and the body
            // may be skipped; with i=17 the result is 17 and the body always runs.
            if ((i & 17) == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            // Trace start and trace end are each called only while tracing is in progress, so they
            // stay paired around the body.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1810665561, i, -1,
                        "com.garmevex.work.industry.customer.ComposableSingletons$ZhiyanLifecycleConfigKt.lambda-1.<anonymous> (ZhiyanLifecycleConfig.kt:111)");
            }
            // Passes the label text together with the composer and fixed flag values; every other
            // argument is zero, null or false.
            W0_2.b("全部恢复默认", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 6, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    });

    /**
     * List item body showing the hint text. It says the flow and actions are organisation-wide and
     * that this screen sets who does each action, within what time, and the parameters of each
     * stage. By-position tasks go to the customer's linked staff member in that position, or else
     * to the person with the fewest pending tasks. Changes affect only tasks dispatched
     * afterwards.
     */
    public static Function3 lambda2 = ComposableLambdaKt.composableLambdaInstance(56389368, false, new Function3() {
        @Override
        public Object invoke(Object scope, Object composerArg, Object changedArg) {
            invoke((LazyItemScope) scope, (Composer) composerArg, ((Number) changedArg).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(LazyItemScope lazyItemScope, Composer composer, int i) {
            Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
            // Same skip rule as the button lambdas: flags 16 with a skipping composer keep the
            // previous output.
            if ((i & 17) == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(56389368, i, -1,
                        "com.garmevex.work.industry.customer.ComposableSingletons$ZhiyanLifecycleConfigKt.lambda-2.<anonymous> (ZhiyanLifecycleConfig.kt:137)");
            }
            // Passes the hint text with the composer and fixed flags; the second argument is null.
            AdminKitKt.HintText(
                    "客户从入库到召回的流程和动作全机构统一，这里配置每个动作谁来做、多久内做完，以及各环节的参数。选「按岗位」时，岗位里有多人则派给这位客户关联的员工（客户在该岗位下的归属负责人 / 归属员工），没有关联人派给手上待办最少的人。改动只影响之后新派发的任务。",
                    null, composer, 6, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    });

    /**
     * Content for the save button. It uses the same skip and trace handling as the restore-all
     * button, with its own key.
     */
    public static Function3 lambda3 = ComposableLambdaKt.composableLambdaInstance(-1718939213, false, new Function3() {
        @Override
        public Object invoke(Object scope, Object composerArg, Object changedArg) {
            invoke((RowScope) scope, (Composer) composerArg, ((Number) changedArg).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(RowScope rowScope, Composer composer, int i) {
            Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
            if ((i & 17) == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1718939213, i, -1,
                        "com.garmevex.work.industry.customer.ComposableSingletons$ZhiyanLifecycleConfigKt.lambda-3.<anonymous> (ZhiyanLifecycleConfig.kt:327)");
            }
            W0_2.b("保存", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    6, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    });

    /**
     * Content for the cancel button. Its key -1113164431 is reused in its trace start call.
     */
    public static Function3 lambda4 = ComposableLambdaKt.composableLambdaInstance(-1113164431, false, new Function3() {
        @Override
        public Object invoke(Object scope, Object composerArg, Object changedArg) {
            invoke((RowScope) scope, (Composer) composerArg, ((Number) changedArg).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(RowScope rowScope, Composer composer, int i) {
            Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
            if ((i & 17) == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1113164431, i, -1,
                        "com.garmevex.work.industry.customer.ComposableSingletons$ZhiyanLifecycleConfigKt.lambda-4.<anonymous> (ZhiyanLifecycleConfig.kt:329)");
            }
            W0_2.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    6, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    });

    /**
     * Content for a button that restores the default for a single action rather than for all of
     * them.
     */
    public static Function3 lambda5 = ComposableLambdaKt.composableLambdaInstance(913141533, false, new Function3() {
        @Override
        public Object invoke(Object scope, Object composerArg, Object changedArg) {
            invoke((RowScope) scope, (Composer) composerArg, ((Number) changedArg).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(RowScope rowScope, Composer composer, int i) {
            Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
            if ((i & 17) == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(913141533, i, -1,
                        "com.garmevex.work.industry.customer.ComposableSingletons$ZhiyanLifecycleConfigKt.lambda-5.<anonymous> (ZhiyanLifecycleConfig.kt:312)");
            }
            W0_2.b("恢复该动作默认", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 6, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    });

    /**
     * The getters return the shared static lambdas, so code that goes through INSTANCE and code
     * that reads the fields directly get the same objects.
     */
    public final Function3 getLambda1() {
        return lambda1;
    }

    public final Function3 getLambda2() {
        return lambda2;
    }

    public final Function3 getLambda3() {
        return lambda3;
    }

    public final Function3 getLambda4() {
        return lambda4;
    }

    public final Function3 getLambda5() {
        return lambda5;
    }
}
