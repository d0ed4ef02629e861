/*
 * Forwards to Kotlin's isBlank: true for empty or whitespace-only text.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class StringUtilsKt {
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
