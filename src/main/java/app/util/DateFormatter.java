package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats dates for analytics parameters: the UTC calendar day as "yyyy-MM-dd".
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    public static String format(Date date) {
        // A new formatter per call, as SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
