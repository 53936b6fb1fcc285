package T2;

/**
 * Half-renamed spelling of {@code kotlin.jvm.internal.DefaultConstructorMarker}: the files only declare the last
 * parameter of their default-argument constructors with it and always pass {@code null}. Never instantiated.
 */
public class DefaultConstructorMarker {
    DefaultConstructorMarker() {
    }
}
