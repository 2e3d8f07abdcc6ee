package dk.privifen.mobile.ui;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

/**
 * Collection of small helpers that make value types nicer to consume from views
 * or ViewModels without repetitive null handling.
 */
public final class TextValueUtils {

    public static final String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static final boolean orFalse(Boolean bool) {
        if (bool != null) {
            return bool.booleanValue();
        }
        return false;
    }

    public static final boolean orTrue(Boolean bool) {
        if (bool != null) {
            return bool.booleanValue();
        }
        return true;
    }

    /**
     * -1 also stands for null, so a real -1 cannot be told apart from a missing value.
     */
    public static final int orMinusOne(Integer num) {
        if (num != null) {
            return num.intValue();
        }
        return -1;
    }

    /** Returns the value if not null, otherwise the provided fallback. */
    public static final String orDefault(String str, String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        return str == null ? value : str;
    }

    /** Formats a currency number using the default locale and euro sign. */
    public static final String formatEuro(double d) {
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // Follows the default locale's decimal separator: 3.456 gives "3.46 €" in English and
        // "3,46 €" in Danish.
        String format = String.format(Locale.getDefault(), "%.2f %s", Arrays.copyOf(new Object[]{Double.valueOf(d), "€"}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return format;
    }

    /** Formats a numeric string to Euro currency, falling back to raw text. */
    public static final String formatEuroText(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        try {
            // parseDouble also accepts exponents and surrounding whitespace, so " 1e3 " gives
            // "1000.00 €" in English.
            return formatEuro(Double.parseDouble(str));
        } catch (NumberFormatException unused) {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String format = String.format(Locale.getDefault(), "%s %s", Arrays.copyOf(new Object[]{str, "€"}, 2));
            Intrinsics.checkNotNullExpressionValue(format, "format(...)");
            return format;
        }
    }

    public static final <T> T nextAfter(List<? extends T> list, T current) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // A missing current gives indexOf -1, so index 0 is looked up; after the last element the
        // index equals size. With duplicates, the first match counts.
        return (T) CollectionsKt.getOrNull(list, list.indexOf(current) + 1);
    }

    public static final String joinWithSpace(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(str2, "element");
        return StringsKt.replace(str, " ", str2, false);
    }

    /** Defaults the element to an underscore. */
    public static /* synthetic */ String joinWithSpaceDefaults(String str, String element, int i, Object invocationMarker) {
        // Bit 1 of the mask selects the default element.
        if ((i & 1) != 0) {
            element = "_";
        }
        return joinWithSpace(str, element);
    }
}
