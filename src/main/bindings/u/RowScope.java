package u;

/**
 * Static side of androidx.compose.foundation.layout.RowScope under its obfuscated names (weight$default);
 * the scope type itself is the real RowScope.
 */
public class RowScope extends bind.RowScope {
}
