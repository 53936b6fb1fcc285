/*
 * Registry of five Compose lambdas for a screen. Each wraps a content singleton via
 * ComposableLambdaKt.composableLambdaInstance under an int key equal to the key that singleton
 * passes to traceEventStart. Three take a RowScope and are Function3; two take only the composer
 * and are Function2. The getters return the static fields directly.
 */
package attendance;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AttendanceScreenComposables {
    public static final AttendanceScreenComposables INSTANCE = new AttendanceScreenComposables();
    /**
     * Each key must stay in step with the traceEventStart key inside the wrapped class;
     * retryContent and RetryButtonContent both use -1568393699.
     */
    public static Function3 retryContent = ComposableLambdaKt.composableLambdaInstance(-1568393699, false, RetryButtonContent.INSTANCE);
    public static Function3 backContent = ComposableLambdaKt.composableLambdaInstance(1840280453, false, BackButtonContent.INSTANCE);
    public static Function2 placeholderContent = ComposableLambdaKt.composableLambdaInstance(-765227553, false, PlaceholderContent.INSTANCE);
    public static Function2 backIconContent = ComposableLambdaKt.composableLambdaInstance(1727510481, false, BackIconContent.INSTANCE);
    public static Function3 locationPermissionContent = ComposableLambdaKt.composableLambdaInstance(-2134923168, false, LocationPermissionContent.INSTANCE);

    public final Function3 getRetryContent() {
        return retryContent;
    }

    public final Function3 getBackContent() {
        return backContent;
    }

    public final Function2 getPlaceholderContent() {
        return placeholderContent;
    }

    public final Function2 getBackIconContent() {
        return backIconContent;
    }

    public final Function3 getLocationPermissionContent() {
        return locationPermissionContent;
    }
}
