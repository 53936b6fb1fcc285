package N;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/**
 * Half-renamed spelling of {@code androidx.compose.runtime.Updater}: {@code a}/{@code b} come from {@link E1_2};
 * {@code constructorImpl}/{@code setImpl} are the files' spellings of {@code constructor-impl}/{@code set-impl}.
 */
public class Updater extends E1_2 {
    Updater() {
    }

    public static Composer constructorImpl(Composer composer) {
        return a(composer);
    }

    public static void setImpl(Composer composer, Object value, Function2 block) {
        b(composer, value, block);
    }

    public static void setImpl(Composer composer, int value, Function2 block) {
        b(composer, value, block);
    }
}
