/*
 * Holds a major.minor.build triple with value equality and a field-by-field ordering, and builds
 * one from free text through the static PARSER. Parsing strips everything but digits and dots,
 * splits on dots, and fills any missing parts with zero.
 */
package app.version;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class Version {
    public static final Parser PARSER = new Parser(null);
    private final int major;
    private final int minor;
    private final int build;

    public Version(int major, int minor, int build) {
        this.major = major;
        this.minor = minor;
        this.build = build;
    }

    /**
     * Orders by major, then minor, then build. For example, 1.10.0 against 1.9.5 gives a positive
     * result because 10 > 9 decides before build is compared.
     */
    public final int compareTo(Version other) {
        int result = Intrinsics.compare(this.major, other.major);
        if (result == 0) {
            result = Intrinsics.compare(this.minor, other.minor);
            if (result == 0) {
                return Intrinsics.compare(this.build, other.build);
            }
        }
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Version)) {
            return false;
        }
        Version version = (Version) obj;
        if (this.major != version.major) {
            return false;
        }
        if (this.minor != version.minor) {
            return false;
        }
        return this.build == version.build;
    }

    @Override
    public int hashCode() {
        // The usual 31-multiplier combination of the three fields, consistent with equals.
        return (((Integer.hashCode(this.major) * 31) + Integer.hashCode(this.minor)) * 31) + Integer.hashCode(this.build);
    }

    @Override
    public String toString() {
        return "Version(major=" + this.major + ", minor=" + this.minor + ", build=" + this.build + ')';
    }

    public static final class Parser {
        private Parser() {
        }

        // Keeps only digits and dots.
        private final String stripNonVersionChars(String string) {
            StringBuilder stringBuilder = new StringBuilder();
            int index = 0;
            int length = string.length();
            while (index < length) {
                char ch = string.charAt(index);
                ++index;
                boolean isDigit = Character.isDigit(ch);
                boolean skip = true;
                if (isDigit || ch == '.') {
                    skip = false;
                }
                // skip ^ true is simply !skip, so a character is appended exactly when it is a
                // digit or a dot.
                if (skip ^ true) {
                    stringBuilder.append(ch);
                }
            }
            String result = stringBuilder.toString();
            return result;
        }

        /**
         * An empty string gives 0.0.0. Otherwise "v1.2.3-beta" strips to 1.2.3 and yields
         * Version(1, 2, 3), "2.5" yields Version(2, 5, 0), and any parts after the third are
         * ignored.
         */
        public final Version parse(String string) {
            int minor;
            int build;
            if (!(string.length() > 0)) {
                return new Version(0, 0, 0);
            }
            String versionChars = stripNonVersionChars(string);
            if (!new Regex("[\\d\\.]*").matches(versionChars)) {
                throw new IllegalArgumentException("Invalid string: [" + string + "]");
            }
            // Text with no digits, a trailing dot or doubled dots such as 1..2 leaves an empty
            // part, and Integer.parseInt on that part throws NumberFormatException; so does a part
            // too large for an int.
            List list = StringsKt.split(versionChars, new String[]{"."}, false, 0);
            int major = Integer.parseInt((String) list.get(0));
            if (list.size() >= 2) {
                minor = Integer.parseInt((String) list.get(1));
            } else {
                minor = 0;
            }
            if (list.size() >= 3) {
                build = Integer.parseInt((String) list.get(2));
            } else {
                build = 0;
            }
            return new Version(major, minor, build);
        }

        /**
         * The marker is ignored; this just delegates to the private constructor.
         */
        public Parser(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
