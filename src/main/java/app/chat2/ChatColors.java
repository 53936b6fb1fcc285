/*
 * Holds the chat palette as packed long colour values, each computed once at class load by
 * ColorKt.d from a fixed constant. Instance getters on the INSTANCE singleton expose them. The
 * role methods at the end add no colours of their own except otherBubble; they return existing
 * fields, so editing one field recolours every role that aliases it.
 */
package app.chat2;

import g0.ColorKt;

public final class ChatColors {
    public static final ChatColors INSTANCE = new ChatColors();
    /**
     * primary, primaryContainer and textOnPrimary are built from the same constant, so they hold
     * equal values.
     */
    public static final long primary = ColorKt.d(4294244090L);
    public static final long primaryContainer = ColorKt.d(4294244090L);
    public static final long bubbleBackground = ColorKt.d(4293323248L);
    public static final long divider = ColorKt.d(4292667903L);
    public static final long outline = ColorKt.d(4293520627L);
    public static final long surfaceVariant = ColorKt.d(4292866792L);
    public static final long success = ColorKt.d(4279308561L);
    public static final long warning = ColorKt.d(4287137928L);
    public static final long errorText = ColorKt.d(4289901234L);
    public static final long textPrimary = ColorKt.d(4294594897L);
    public static final long textOnPrimary = ColorKt.d(4294244090L);
    public static final long background = ColorKt.d(4278698336L);

    public final long getPrimaryColor() {
        return primary;
    }

    public final long getPrimaryContainerColor() {
        return primaryContainer;
    }

    public final long getBackgroundColor() {
        return background;
    }

    public final long getBubbleBackgroundColor() {
        return bubbleBackground;
    }

    public final long getDividerColor() {
        return divider;
    }

    public final long getOutlineColor() {
        return outline;
    }

    public final long getSurfaceVariantColor() {
        return surfaceVariant;
    }

    public final long getSuccessColor() {
        return success;
    }

    public final long getWarningColor() {
        return warning;
    }

    public final long getErrorTextColor() {
        return errorText;
    }

    public final long getTextPrimaryColor() {
        return textPrimary;
    }

    public final long getTextOnPrimaryColor() {
        return textOnPrimary;
    }

    // Roles the chat rows and markdown read, by the palette's values above.

    /** #B2B2B2: times, hints and the footer icons. */
    public final long mutedText() {
        // Shares errorText, so getErrorTextColor and mutedText always return the same value.
        return errorText;
    }

    /** #888888: the sender name over a bubble. */
    public final long labelText() {
        // labelText and getTextSecondaryColor both return warning, so they always change together.
        return warning;
    }

    /** #111111: message text. */
    public final long primaryText() {
        // Returns success, the same tint that the dialog cancel label and the search and new-chat
        // icons read through getSuccessColor.
        return success;
    }

    /** #888888: quotes and secondary text. */
    public final long getTextSecondaryColor() {
        return warning;
    }

    /** #DCE9FF: my own bubbles. */
    public final long myBubble() {
        return divider;
    }

    /** #DFF2E8: AI staff bubbles. */
    public final long agentBubble() {
        return surfaceVariant;
    }

    /** White: other members' bubbles. */
    public final long otherBubble() {
        // The only role not backed by a field, so ColorKt.d runs on each call instead of once at
        // load.
        return ColorKt.d(4294967295L);
    }
}
