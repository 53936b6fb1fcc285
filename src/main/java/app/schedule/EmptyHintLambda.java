/*
 * Renders a hint line inside a lazy list item by handing AdminKitKt.HintText a fixed message
 * saying that no regions, stores or departments exist yet and pointing the user to company
 * management.
 */
package app.schedule;

import E2.Unit;

import androidx.compose.runtime.Composer;
import N.ComposerKt;

import S2.Function3;

import T2.Intrinsics;

import androidx.compose.foundation.lazy.LazyItemScope;

public final class EmptyHintLambda implements Function3 {
    public static final EmptyHintLambda INSTANCE = new EmptyHintLambda();

    public final void render(LazyItemScope item, Composer composer, int changed) {
        Intrinsics.h(item, "$this$item");
        // With changed = 16, 16 & 0x11 is 16, so if composer.G() is also true, composer.f() runs
        // and nothing is drawn; changed = 17 gives 17 and always draws.
        if ((changed & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // ComposerKt.Q and ComposerKt.P sit behind the same ComposerKt.H() test, so they are
            // either both called or both skipped around the hint.
            if (ComposerKt.H()) {
                ComposerKt.Q(-1246570664, changed, -1, "com.example.app.ui.company.admin.ComposableSingletons$OrgScreensKt.lambda-1.<anonymous> (OrgScreens.kt:61)");
            }
            AdminKitKt.HintText("还没有区域 / 门店 / 部门，到「公司管理」里创建", null, composer, 6, 2);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
    }

    @Override
    public Object invoke(Object item, Object composer, Object changed) {
        // A non-Number changed argument fails this cast with ClassCastException before anything
        // renders.
        render((LazyItemScope) item, (Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }
}
