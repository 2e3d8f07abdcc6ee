/*
 * Lists the deployment environments and maps a lowercase name to one of them through the shared
 * Lookup instance, with DEVELOPMENT as the result for any name that matches no other constant.
 */
package app.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum Environment {
    DEVELOPMENT,
    DEMO,
    PRODUCTION,
    PROTOTYPE;
    
    private static final EnumEntries<Environment> valueIndex = EnumEntriesKt.enumEntries(values());
    public static final Lookup lookup = new Lookup(null);

    public static final class Lookup {
        /**
         * The marker-taking constructor just delegates to the private one; it is how the static
         * lookup field gets its instance.
         */
        public Lookup(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Lookup() {
        }

        // Unrecognised names fall back to DEVELOPMENT.
        public final Environment fromString(String string) {
            // A null name throws here instead of reaching the switch.
            Intrinsics.checkNotNullParameter(string, "string");
            // The hash picks a case cheaply, and the equals check inside confirms the match, since
            // different strings can share a hash; matching is case-sensitive, so "Demo" yields
            // DEVELOPMENT.
            switch (string.hashCode()) {
                case -598792926:
                    if (string.equals("prototype")) {
                        return Environment.PROTOTYPE;
                    }
                    break;
                case -224813765:
                    // Whether this matches or not, control reaches the DEVELOPMENT return below.
                    string.equals("development");
                    break;
                case 3079651:
                    if (string.equals("demo")) {
                        return Environment.DEMO;
                    }
                    break;
                case 1753018553:
                    if (string.equals("production")) {
                        return Environment.PRODUCTION;
                    }
                    break;
            }
            return Environment.DEVELOPMENT;
        }
    }
}
