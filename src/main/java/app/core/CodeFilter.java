/*
 * Decides whether a numeric code is allowed by checking it against the disabled-code list in
 * AppConfig.
 */
package app.core;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class CodeFilter {

    public static final CodeFilter instance = new CodeFilter();

    private CodeFilter(){}

    public final boolean isAllowedCode(int codeAsInt, final AppConfig config) {
        Intrinsics.checkNotNullParameter(config, "config");
        String codeString = String.valueOf(codeAsInt);
        String disabledCodes = config.getDisabledCodes();
        Regex regex = new Regex("\\s"); // Matches any whitespace
        String noSpaces = regex.replace(disabledCodes, "");
        Collection split = (Collection) StringsKt.split(noSpaces, new String[]{";"}, false, 0);
        String[] array = (String[]) split.toArray(new String[0]);
        // -1 is always rejected. Otherwise whitespace is stripped and the list is split on ";", so
        // with "12; 34" code 34 is rejected and 56 allowed. An empty list yields one empty entry,
        // which no code matches.
        return codeAsInt != -1 && !kotlin.collections.ArraysKt.contains(array, codeString);
    }
}
