/*
 * Creates Compose text objects by calling their synthetic default-argument constructors through
 * constructor method handles resolved when the class initializes. Each factory passes its
 * arguments unchanged, in constructor order, to invokeExact, including the mask that picks which
 * parameters fall back to defaults and the trailing marker. Any throwable from construction goes
 * through Handles.rethrow. A constructor that cannot be found fails class initialization, so no
 * factory can run with a missing handle.
 */
package bind;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.graphics.drawscope.DrawStyle;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.LinkInteractionListener;
import androidx.compose.ui.text.PlatformSpanStyle;
import androidx.compose.ui.text.PlatformTextStyle;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextLinkStyles;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.input.PlatformImeOptions;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.compose.ui.text.style.BaselineShift;
import androidx.compose.ui.text.style.LineHeightStyle;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.TextGeometricTransform;
import androidx.compose.ui.text.style.TextIndent;
import androidx.compose.ui.text.style.TextMotion;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Factories for the synthetic default-argument constructors ({@code ..., int mask, DefaultConstructorMarker}) of the text
 * classes, which javac cannot call with {@code new}. A decompiled {@code new X(args..., mask, null)} becomes
 * {@code bind.TextConstructors.x(args..., mask, null)} with the same arguments; the mask passes through unchanged.
 */
public final class TextConstructors {
    /**
     * The last two parameters of every handle here are int and DefaultConstructorMarker. These
     * distinguish the synthetic default-argument constructor from the ordinary one with the same
     * leading types.
     */
    private static final MethodHandle ANNOTATED_STRING = constructor(AnnotatedString.class, String.class, List.class, List.class,
            int.class, DefaultConstructorMarker.class);
    private static final MethodHandle ANNOTATED_STRING_BUILDER = constructor(AnnotatedString.Builder.class, int.class, int.class,
            DefaultConstructorMarker.class);
    /**
     * The long slots carry color, font size, letter spacing and background as packed longs. Their
     * positions in this list must match the constructor exactly.
     */
    private static final MethodHandle SPAN_STYLE = constructor(SpanStyle.class, long.class, long.class, FontWeight.class,
            FontStyle.class, FontSynthesis.class, FontFamily.class, String.class, long.class, BaselineShift.class,
            TextGeometricTransform.class, LocaleList.class, long.class, TextDecoration.class, Shadow.class, PlatformSpanStyle.class,
            DrawStyle.class, int.class, DefaultConstructorMarker.class);
    private static final MethodHandle TEXT_LINK_STYLES = constructor(TextLinkStyles.class, SpanStyle.class, SpanStyle.class,
            SpanStyle.class, SpanStyle.class, int.class, DefaultConstructorMarker.class);
    private static final MethodHandle LINK_URL = constructor(LinkAnnotation.Url.class, String.class, TextLinkStyles.class,
            LinkInteractionListener.class, int.class, DefaultConstructorMarker.class);
    /**
     * textAlign, textDirection, lineBreak and hyphens appear as plain ints. lineHeight is a long,
     * placed between textDirection and textIndent. The two ints before TextMotion are lineBreak
     * and hyphens, in that order.
     */
    private static final MethodHandle TEXT_STYLE = constructor(TextStyle.class, long.class, long.class, FontWeight.class,
            FontStyle.class, FontSynthesis.class, FontFamily.class, String.class, long.class, BaselineShift.class,
            TextGeometricTransform.class, LocaleList.class, long.class, TextDecoration.class, Shadow.class, DrawStyle.class, int.class,
            int.class, long.class, TextIndent.class, PlatformTextStyle.class, LineHeightStyle.class, int.class, int.class,
            TextMotion.class, int.class, DefaultConstructorMarker.class);
    /**
     * autoCorrectEnabled and showKeyboardOnFocus are boxed Booleans, so null can be passed. The
     * capitalization, keyboard type and IME action are ints.
     */
    private static final MethodHandle KEYBOARD_OPTIONS = constructor(KeyboardOptions.class, int.class, Boolean.class, int.class,
            int.class, PlatformImeOptions.class, Boolean.class, LocaleList.class, int.class, DefaultConstructorMarker.class);

    private TextConstructors() {
    }

    /**
     * Builds a constructor type of void with the given parameters. findConstructor returns a
     * handle whose return type is the owner class, which is what each factory's cast relies on.
     */
    private static MethodHandle constructor(Class<?> owner, Class<?>... parameterTypes) {
        try {
            // publicLookup can only see publicly accessible constructors. A constructor not
            // reachable that way ends up in the catch below.
            return MethodHandles.publicLookup().findConstructor(owner, MethodType.methodType(void.class, parameterTypes));
        } catch (ReflectiveOperationException e) {
            // LinkageError is an Error, so the static initializer rethrows it as is rather than
            // wrapping it. The class is then unusable, and later uses fail with
            // NoClassDefFoundError.
            throw new LinkageError(owner.getName() + ".<init>", e);
        }
    }

    /** {@code new AnnotatedString(text, spanStyles, paragraphStyles, mask, marker)}. */
    public static AnnotatedString annotatedString(String text, List spanStyles, List paragraphStyles, int mask,
            DefaultConstructorMarker marker) {
        try {
            // The call site's static types, (String, List, List, int, DefaultConstructorMarker)
            // with an AnnotatedString cast, must equal the handle type exactly. Raw List
            // parameters erase to the same List, so they match.
            return (AnnotatedString) ANNOTATED_STRING.invokeExact(text, spanStyles, paragraphStyles, mask, marker);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }

    /** {@code new AnnotatedString.Builder(capacity, mask, marker)}. */
    public static AnnotatedString.Builder annotatedStringBuilder(int capacity, int mask, DefaultConstructorMarker marker) {
        try {
            // The capacity is passed through as is. When the mask sets its bit, the constructor
            // uses its own default capacity instead.
            return (AnnotatedString.Builder) ANNOTATED_STRING_BUILDER.invokeExact(capacity, mask, marker);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }

    /** {@code new SpanStyle(color, fontSize, ..., platformStyle, drawStyle, mask, marker)} (18 arguments). */
    public static SpanStyle spanStyle(long color, long fontSize, FontWeight fontWeight, FontStyle fontStyle,
            FontSynthesis fontSynthesis, FontFamily fontFamily, String fontFeatureSettings, long letterSpacing,
            BaselineShift baselineShift, TextGeometricTransform textGeometricTransform, LocaleList localeList, long background,
            TextDecoration textDecoration, Shadow shadow, PlatformSpanStyle platformStyle, DrawStyle drawStyle, int mask,
            DefaultConstructorMarker marker) {
        try {
            // Arguments must follow the exact order of the SPAN_STYLE lookup; swapping two long
            // values compiles but silently builds a different style. For example, passing
            // background where color belongs would change the text color.
            return (SpanStyle) SPAN_STYLE.invokeExact(color, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily,
                    fontFeatureSettings, letterSpacing, baselineShift, textGeometricTransform, localeList, background, textDecoration,
                    shadow, platformStyle, drawStyle, mask, marker);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }

    /** {@code new TextLinkStyles(style, focusedStyle, hoveredStyle, pressedStyle, mask, marker)}. */
    public static TextLinkStyles textLinkStyles(SpanStyle style, SpanStyle focusedStyle, SpanStyle hoveredStyle,
            SpanStyle pressedStyle, int mask, DefaultConstructorMarker marker) {
        try {
            return (TextLinkStyles) TEXT_LINK_STYLES.invokeExact(style, focusedStyle, hoveredStyle, pressedStyle, mask, marker);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }

    /** {@code new LinkAnnotation.Url(url, styles, linkInteractionListener, mask, marker)}. */
    public static LinkAnnotation.Url linkUrl(String url, TextLinkStyles styles, LinkInteractionListener linkInteractionListener,
            int mask, DefaultConstructorMarker marker) {
        try {
            return (LinkAnnotation.Url) LINK_URL.invokeExact(url, styles, linkInteractionListener, mask, marker);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }

    /** {@code new TextStyle(color, fontSize, ..., textMotion, mask, marker)} (26 arguments, the int-valued-class variant). */
    public static TextStyle textStyle(long color, long fontSize, FontWeight fontWeight, FontStyle fontStyle,
            FontSynthesis fontSynthesis, FontFamily fontFamily, String fontFeatureSettings, long letterSpacing,
            BaselineShift baselineShift, TextGeometricTransform textGeometricTransform, LocaleList localeList, long background,
            TextDecoration textDecoration, Shadow shadow, DrawStyle drawStyle, int textAlign, int textDirection, long lineHeight,
            TextIndent textIndent, PlatformTextStyle platformStyle, LineHeightStyle lineHeightStyle, int lineBreak, int hyphens,
            TextMotion textMotion, int mask, DefaultConstructorMarker marker) {
        try {
            // All 26 values pass in declaration order. Because several slots share a type (four
            // longs, six ints), a misplaced argument of the same type still type-checks and gives
            // the wrong style rather than an exception.
            return (TextStyle) TEXT_STYLE.invokeExact(color, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily,
                    fontFeatureSettings, letterSpacing, baselineShift, textGeometricTransform, localeList, background, textDecoration,
                    shadow, drawStyle, textAlign, textDirection, lineHeight, textIndent, platformStyle, lineHeightStyle, lineBreak,
                    hyphens, textMotion, mask, marker);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }

    /** {@code new KeyboardOptions(capitalization, autoCorrectEnabled, keyboardType, imeAction, ..., mask, marker)}. */
    public static KeyboardOptions keyboardOptions(int capitalization, Boolean autoCorrectEnabled, int keyboardType, int imeAction,
            PlatformImeOptions platformImeOptions, Boolean showKeyboardOnFocus, LocaleList hintLocales, int mask,
            DefaultConstructorMarker marker) {
        try {
            // The boxed Booleans stay boxed on the way into the handle, which matches its
            // Boolean.class slots. Unboxing them here would break exact matching.
            return (KeyboardOptions) KEYBOARD_OPTIONS.invokeExact(capitalization, autoCorrectEnabled, keyboardType, imeAction,
                    platformImeOptions, showKeyboardOnFocus, hintLocales, mask, marker);
        } catch (Throwable t) {
            throw Handles.rethrow(t);
        }
    }
}
