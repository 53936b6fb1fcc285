package bind;

import androidx.navigation.NavGraphBuilder;
import java.lang.invoke.MethodHandle;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * Import-swap binding of {@code androidx.navigation.compose.NavGraphBuilderKt}: {@code b} = the synthetic
 * {@code composable$default} of {@code composable(route, arguments, deepLinks, enterTransition, exitTransition,
 * popEnterTransition, popExitTransition, sizeTransform, content)}.
 */
public final class NavGraphBuilderKt {
    private static final MethodHandle COMPOSABLE_DEFAULT = Handles.findStatic(
            androidx.navigation.compose.NavGraphBuilderKt.class, "composable$default", void.class,
            NavGraphBuilder.class, String.class, List.class, List.class, Function1.class, Function1.class,
            Function1.class, Function1.class, Function1.class, Function4.class, int.class, Object.class);

    private NavGraphBuilderKt() {
    }

    /** composable$default(builder, route, arguments, deepLinks, enter, exit, popEnter, popExit, sizeTransform, content, mask, marker) */
    public static void b(NavGraphBuilder builder, String route, List arguments, List deepLinks, Function1 enterTransition,
            Function1 exitTransition, Function1 popEnterTransition, Function1 popExitTransition, Function1 sizeTransform,
            Function4 content, int mask, Object marker) {
        try {
            COMPOSABLE_DEFAULT.invokeExact(builder, route, arguments, deepLinks, enterTransition, exitTransition,
                    popEnterTransition, popExitTransition, sizeTransform, content, mask, marker);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }
}
