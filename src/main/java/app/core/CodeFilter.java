package app.core;

import ew.k_2;
import ew.o_2;

import java.util.Collection;

import vv.t_2;

public final class CodeFilter {

    public static final CodeFilter instance = new CodeFilter();

    private CodeFilter(){}

    /**
     * -1 is never allowed, whatever the list holds. Matching uses the code's decimal text, so an
     * entry "042" does not match 42.
     */
    public final boolean isAllowedCode(int codeAsInt, final AppConfig config) {
        t_2.i(config, "config");
        String codeString = String.valueOf(codeAsInt);
        String disabledCodes = config.getDisabledCodes();
        k_2 regex = new k_2("\\s"); // Matches any whitespace
        String noSpaces = regex.g(disabledCodes, "");
        Collection split = (Collection) o_2.A0(noSpaces, new String[]{";"}, false, 0, 6, null);
        String[] array = (String[]) split.toArray(new String[0]);
        return codeAsInt != -1 && !jv.k_2.J(array, codeString);
    }
}
