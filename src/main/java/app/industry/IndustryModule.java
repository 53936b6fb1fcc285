/*
 * Sets up the industry module's static content: one cashier app entry, one lifecycle item and the
 * two render lambdas taken from ComposableSingletons. companyScreen calls
 * LifecycleConfigKt.renderLifecycleConfigBody for one route. register binds route zhiyan/cashier
 * to RegisterRouteLambda, whose back callback pops the given NavController. All fields are set
 * once, when the class loads.
 */
package app.industry;

import H.a_2;

import I.c0_2;

import androidx.compose.runtime.Composer;
import bind.ComposerKt;
import bind.ComposableLambdaKt;
import bind.ColorKt;
import androidx.navigation.NavController;
import androidx.navigation.NavGraphBuilder;
import bind.NavGraphBuilderKt;

import java.util.List;

import bind.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import bind.Intrinsics;

import app.customer.detail.LifecycleConfigKt;

public final class IndustryModule {
    public static final int maxItems;
    public static final IndustryModule instance;
    /** The same instance under the name Kotlin callers and the app center use. */
    public static final IndustryModule INSTANCE;
    public static final Function4 navigationBarLambda;
    public static final Function5 titleBarLambda;
    /**
     * The route here is the same string register binds, so this entry leads to the cashier
     * destination.
     */
    public static final List industryApps = CollectionsKt.e(new IndustryApp("cashier", "收银台", c0_2.a(a_2.a), ColorKt.d(4292943220L), "zhiyan/cashier", null));
    public static final List lifecycleItems = CollectionsKt.e(new DeviceLocation("cm-lifecycle", "全生命周期", "各环节由谁做 · 完成时限 · 参数"));

    static {
        // Static initializers run in textual order, so industryApps and lifecycleItems are built
        // before this block sets instance and copies the lambdas.
        IndustryModule industryModule = new IndustryModule();
        instance = industryModule;
        INSTANCE = industryModule;
        ComposableSingletons composableSingletons = ComposableSingletons.instance;
        navigationBarLambda = composableSingletons.getNavigationBarLambda();
        titleBarLambda = composableSingletons.getTitleBarLambda();
        maxItems = 8;
    }

    public final boolean companyScreen(String route, Function0 onBack, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(route, "route");
        Intrinsics.checkNotNullParameter(onBack, "onBack");
        composer.startReplaceGroup(809108525);
        if (ComposerKt.H()) {
            ComposerKt.Q(809108525, i, -1, "com.garmevex.work.industry.IndustryModule.companyScreen (IndustryModule.kt:36)");
        }
        boolean handled = false;
        // Only cm-lifecycle, the first argument of the lifecycleItems entry, is handled; any other
        // route renders nothing and returns false.
        if (Intrinsics.c(route, "cm-lifecycle")) {
            // Shifting right by 3 and masking with 14 moves onBack's flag bits from 16–64 down to
            // 2–8, the first-argument slot; for example, i = 32 gives 4.
            LifecycleConfigKt.renderLifecycleConfigBody(onBack, composer, (i >> 3) & 14);
            handled = true;
        }
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
        composer.endReplaceGroup();
        return handled;
    }

    public final List getIndustryApps() {
        return industryApps;
    }

    public final Function4 getNavigationBarLambda() {
        return navigationBarLambda;
    }

    public final List getLifecycleItems() {
        return lifecycleItems;
    }

    public final Function5 getTitleBarLambda() {
        return titleBarLambda;
    }

    /**
     * The route string and the lambda key 76988853 match those RegisterRouteLambda uses, and nav
     * is captured anew on each registration.
     */
    public static void register(NavGraphBuilder builder, NavController nav) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        Intrinsics.checkNotNullParameter(nav, "nav");
        NavGraphBuilderKt.b(builder, "zhiyan/cashier", null, null, null, null, null, null, null, ComposableLambdaKt.b(76988853, true, new IndustryModule$RegisterRouteLambda(nav)), 254, null);
    }
}
