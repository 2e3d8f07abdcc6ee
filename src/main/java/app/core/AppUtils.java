/*
 * Holds stateless helpers used across the app, reached through a single shared instance, plus two
 * static members. The helpers check whether a weekly opening-hours string covers the current time,
 * measure distances to a station, detect emulator builds, parse and format UTC timestamps, money
 * and schedule labels, convert dp to pixels and read raw resources. Timestamps in and out follow
 * one ISO-style pattern in UTC, built by createDateFormat. Parse failures either surface as
 * unchecked ParseExceptions, via sneakyThrow, or become an empty or false result, depending on the
 * method.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.location.Location;
import android.os.Build;
import android.util.TypedValue;

import com.vaimoo.barisharing.R;

import dk.privifen.common.model.rest.data.enclosed.Gender;
import dk.privifen.mobile.feature.map.MarkerIcons;
import dk.privifen.mobile.model.DateBE;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import logging.Logger;
import logging.LoggerFactory;

public final class AppUtils {
    /**
     * Both fields point to the same singleton, so calls through either name share one object.
     */
    public static final AppUtils instance = new AppUtils();
    public static final AppUtils INSTANCE = instance;
    private static final Logger logger = LoggerFactory.INSTANCE.getLogger(AppUtils.class);

    private AppUtils() {
    }

    /**
     * Default-argument bridge: bit value 4 marks the third parameter as omitted, so seconds falls
     * back to 0 and the check uses the current moment; handler is ignored.
     */
    public static /* synthetic */ boolean isAvailableWithin$default(AppUtils appUtils, String schedule, String timeZoneId, int seconds, int mask, Object handler) {
        if ((mask & 4) != 0) {
            seconds = 0;
        }
        return appUtils.isAvailableWithin(schedule, timeZoneId, seconds);
    }

    /**
     * Returns true as soon as any manufacturer, model, hardware, fingerprint, product or board
     * marker matches. A brand starting with "generic" only counts when the device name also starts
     * with "generic"; otherwise the method ends with false.
     */
    private static final boolean isEmulatorBuild() {
        String MANUFACTURER = Build.MANUFACTURER;
        if (!StringsKt.contains(MANUFACTURER, "Genymotion", false)) {
            String MODEL = Build.MODEL;
            if (!StringsKt.contains(MODEL, "google_sdk", false)) {
                String lowerModel = MODEL.toLowerCase(Locale.getDefault());
                if (!StringsKt.contains(lowerModel, "droid4x", false)) {
                    if (!StringsKt.contains(MODEL, "Emulator", false)) {
                        if (!StringsKt.contains(MODEL, "Android SDK built for x86", false)) {
                            String HARDWARE = Build.HARDWARE;
                            if (!Intrinsics.areEqual(HARDWARE, "goldfish") && !Intrinsics.areEqual(HARDWARE, "vbox86")) {
                                String lowerHardware = HARDWARE.toLowerCase(Locale.getDefault());
                                if (!StringsKt.contains(lowerHardware, "nox", false)) {
                                    String FINGERPRINT = Build.FINGERPRINT;
                                    if (!StringsKt.startsWith(FINGERPRINT, "generic", false)) {
                                        String PRODUCT = Build.PRODUCT;
                                        if (!Intrinsics.areEqual(PRODUCT, "sdk") && !Intrinsics.areEqual(PRODUCT, "google_sdk") && !Intrinsics.areEqual(PRODUCT, "sdk_x86") && !Intrinsics.areEqual(PRODUCT, "vbox86p")) {
                                            String lowerProduct = PRODUCT.toLowerCase();
                                            if (!StringsKt.contains(lowerProduct, "nox", false)) {
                                                String BOARD = Build.BOARD;
                                                String lowerBoard = BOARD.toLowerCase();
                                                if (!StringsKt.contains(lowerBoard, "nox", false)) {
                                                    String BRAND = Build.BRAND;
                                                    if (!StringsKt.startsWith(BRAND, "generic", false)) {
                                                        return false;
                                                    }
                                                    String DEVICE = Build.DEVICE;
                                                    if (!StringsKt.startsWith(DEVICE, "generic", false)) {
                                                        return false;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Checks the five marker groups in turn and stops at the first group with an existing path;
     * relative names are resolved by File against the process working directory.
     */
    private static final boolean hasEmulatorFiles() {
        String[] genymotionFiles = {"/dev/socket/genyd", "/dev/socket/baseband_genyd"};
        String[] qemuFiles = {"/dev/socket/qemud", "/dev/qemu_pipe"};
        String[] x86Files = {"ueventd.android_x86.rc", "x86.prop", "ueventd.ttVM_x86.rc", "init.ttVM_x86.rc", "fstab.ttVM_x86", "fstab.vbox86", "init.vbox86.rc", "ueventd.vbox86.rc"};
        String[] andyFiles = {"fstab.andy", "ueventd.andy.rc"};
        String[] noxFiles = {"fstab.nox", "init.nox.rc", "ueventd.nox.rc"};
        return anyFileExists(genymotionFiles) || anyFileExists(andyFiles) || anyFileExists(noxFiles) || anyFileExists(x86Files) || anyFileExists(qemuFiles);
    }

    private static final boolean anyFileExists(String[] paths) {
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Expects entries like "Mon 22:00-02:00,08:00-12:00" separated by ";". Times are parsed with
     * only HH:mm, so every Date lands on the same epoch day in the given zone and can be compared
     * directly. Any exception, such as a missing range bound or an unparsable time, makes the
     * result false.
     */
    public final boolean isAvailableWithin(String schedule, String timeZoneId, int seconds) {
        boolean available = false;
        try {
            SimpleDateFormat dayFormat = new SimpleDateFormat("E", Locale.ENGLISH);
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
            timeFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));
            dayFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));
            String today = dayFormat.format(new Date());
            String now = timeFormat.format(new Date());
            // Each day key comes from DateBE.convert and must equal the English short day name
            // that dayFormat gives today, or the lookup at the end finds no slots.
            List<String> days = StringsKt.split(schedule, new String[]{";"}, false, 0);
            Map<String, List<Pair<Date, Date>>> slotsByDay = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(days, 10)), 16));
            for (String dayEntry : days) {
                List<String> parts = StringsKt.split(StringsKt.trim(dayEntry).toString(), new String[]{" "}, false, 0);
                String day = parts.get(0);
                String hours = parts.get(1);
                String dayKey = StringsKt.trim(String.valueOf(DateBE.Companion.convert(day))).toString();
                List<String> ranges = StringsKt.split(StringsKt.trim(hours).toString(), new String[]{","}, false, 0);
                List<Pair<Date, Date>> slots = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ranges, 10));
                for (String range : ranges) {
                    List<String> bounds = StringsKt.split(StringsKt.trim(range).toString(), new String[]{"-"}, false, 0);
                    String start = bounds.get(0);
                    String end = bounds.get(1);
                    Date endDate = timeFormat.parse(StringsKt.trim(end).toString());
                    if (Intrinsics.areEqual(end, "00:00")) {
                        // a slot ending at midnight ends at the close of the day
                        endDate = instance.plus24Hours(endDate);
                    }
                    slots.add(new Pair<>(timeFormat.parse(StringsKt.trim(start).toString()), endDate));
                }
                Pair<String, List<Pair<Date, Date>>> dayPair = TuplesKt.to(dayKey, slots);
                slotsByDay.put(dayPair.getFirst(), dayPair.getSecond());
            }
            // Writes go into this copy, while the loop below walks a second copy, so the map is
            // never changed while it is being iterated.
            Map adjustedSlots = MapsKt.toMutableMap(slotsByDay);
            for (Map.Entry<String, List<Pair<Date, Date>>> entry : MapsKt.toMutableMap(slotsByDay).entrySet()) {
                for (Pair<Date, Date> slot : entry.getValue()) {
                    if (slot.getFirst() != null && slot.getSecond() != null && !Intrinsics.areEqual(slot.getSecond(), timeFormat.parse("00:00"))) {
                        Date slotStart = slot.getFirst();
                        // Example: Mon 22:00-02:00 starts after it ends, so the next day gets
                        // 00:00-02:00 and Monday's overnight slots are capped at 24:00, giving Mon
                        // 22:00-24:00.
                        if (slotStart.compareTo(slot.getSecond()) > 0) {
                            // a slot running past midnight continues on the next day
                            DateBE.Companion companion = DateBE.Companion;
                            List nextDaySlots = (List) adjustedSlots.get(companion.returnNextDay(entry.getKey()).getStandard());
                            List merged;
                            // If the next day has no slots yet, a new list is started, so the
                            // carried-over slot is the only entry for that day.
                            if (nextDaySlots == null || (merged = CollectionsKt.toMutableList((Collection) nextDaySlots)) == null) {
                                merged = new ArrayList<>();
                            }
                            merged.add(new Pair(timeFormat.parse("00:00"), slot.getSecond()));
                            adjustedSlots.put(companion.returnNextDay(entry.getKey()).getStandard(), CollectionsKt.toList((Iterable) merged));
                            List capped = new ArrayList<>();
                            List daySlots = (List) adjustedSlots.get(entry.getKey());
                            if (daySlots != null) {
                                for (Pair<Date, Date> daySlot : (List<Pair<Date, Date>>) daySlots) {
                                    Date daySlotStart = daySlot.getFirst();
                                    capped.add(daySlotStart.compareTo(daySlot.getSecond()) > 0
                                            ? new Pair(daySlot.getFirst(), instance.plus24Hours(timeFormat.parse("00:00")))
                                            : new Pair(daySlot.getFirst(), daySlot.getSecond()));
                                }
                            }
                            adjustedSlots.put(entry.getKey(), capped);
                        }
                    }
                }
            }
            List todaySlots = (List) adjustedSlots.get(today);
            // Now is formatted and re-parsed so it sits on the same epoch day as the slots.
            Date nowTime = timeFormat.parse(now);
            if (todaySlots != null && nowTime != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(nowTime);
                // Field 13 is Calendar.SECOND. Example: at 23:59 with seconds = 120 the time moves
                // to 00:01 on the following epoch day, past every capped 24:00 end, so no slot
                // matches.
                calendar.add(13, seconds);
                Date time = calendar.getTime();
                for (Pair<Date, Date> slot : (List<Pair<Date, Date>>) todaySlots) {
                    // The range is inclusive at both ends, so a slot 08:00-12:00 still counts at
                    // exactly 12:00.
                    if (RangesKt.rangeTo(slot.component1(), slot.component2()).contains(time)) {
                        available = true;
                        break;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return available;
    }

    /**
     * A null user location gives false. The station location must be non-null, and a distance
     * equal to radius still counts as within.
     */
    public final boolean isWithinDistance(Location location, Location stationLocation, int radius) {
        if (location == null) {
            return false;
        }
        return MarkerIcons.Companion.distanceMeters(location.getLatitude(), location.getLongitude(), stationLocation.getLatitude(), stationLocation.getLongitude()) <= radius;
    }

    public final boolean isWithinDistanceRange(Location location, Location stationLocation, int minDistance, int maxDistance) {
        if (location == null) {
            return false;
        }
        float distance = MarkerIcons.Companion.distanceMeters(location.getLatitude(), location.getLongitude(), stationLocation.getLatitude(), stationLocation.getLongitude());
        // The lower bound is exclusive and the upper inclusive: with min 0 and max 100, a distance
        // of 0 is rejected and 100 is accepted.
        return ((float) minDistance) < distance && distance <= ((float) maxDistance);
    }

    /**
     * A null or unlisted gender yields an empty string rather than a label.
     */
    public final String genderLabel(Context context, Gender gender) {
        if (gender == null) {
            return "";
        }
        int labelRes;
        switch (gender) {
            case MALE:
                labelRes = R.string.generic_gender_male;
                break;
            case FEMALE:
                labelRes = R.string.generic_gender_female;
                break;
            case OTHER:
                labelRes = R.string.generic_gender_other;
                break;
            default:
                return "";
        }
        return context.getString(labelRes);
    }

    public final long minutesBetween(Date expirationTime, Date serverTime) {
        // The order of the arguments does not matter because of abs, and the division truncates:
        // 119 seconds apart gives 1.
        return Math.abs(expirationTime.getTime() - serverTime.getTime()) / 60000;
    }

    public final long daysSince(long timeMillis) {
        // Whole days, truncated toward zero; a future timestamp gives zero or a negative count.
        return (Calendar.getInstance().getTimeInMillis() - timeMillis) / 86400000;
    }

    /**
     * The expiry must match the UTC millisecond pattern. A null expiry or date gives false, equal
     * instants are not before expiry, and a malformed string escapes as an unchecked
     * ParseException.
     */
    public final boolean isBeforeExpiry(String expiry, Date date) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ITALIAN);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date expiryDate = expiry != null ? simpleDateFormat.parse(expiry) : null;
            return expiryDate != null && date != null && date.getTime() < expiryDate.getTime();
        } catch (ParseException e) {
            throw sneakyThrow(e);
        }
    }

    public final boolean isValidEmail(String email) {
        return Pattern.compile("^(?=.{1,254}$)[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[A-Za-z]{2,}$").matcher(email).matches();
    }

    /**
     * Shifts the current time and returns it in the UTC pattern from createDateFormat; an unknown
     * period gives an empty string.
     */
    public final String shiftedDateString(String period, int amount) {
        int calendarField;
        DateFormat dateFormat = createDateFormat();
        Calendar instance = Calendar.getInstance(Locale.getDefault());
        switch (period) {
            case "Days":
                // Field 7 is Calendar.DAY_OF_WEEK, which add() advances by whole days; 1 is YEAR,
                // 10 is HOUR and 2 is MONTH, with "Year" and "Years" treated alike.
                calendarField = 7;
                break;
            case "Year":
                calendarField = 1;
                break;
            case "Hours":
                calendarField = 10;
                break;
            case "Month":
                calendarField = 2;
                break;
            case "Years":
                calendarField = 1;
                break;
            default:
                return "";
        }
        instance.add(calendarField, amount);
        return dateFormat.format(instance.getTime());
    }

    /**
     * dateStr1 must be non-null, while dateStr2 may be null or empty. With both present, the one
     * nearer to now is formatted, and a tie goes to dateStr2. Unparsable input escapes as a
     * ParseException.
     */
    public final String formatEarliestDate(String dateStr1, String dateStr2) {
        if (dateStr2 != null && dateStr2.length() != 0 && dateStr1.length() > 0) {
            Date parseDate = parseDate(dateStr1);
            Date parseDate2 = parseDate(dateStr2);
            if (Math.abs(new Date().getTime() - parseDate.getTime()) >= Math.abs(new Date().getTime() - parseDate2.getTime())) {
                parseDate = parseDate2;
            }
            return formatDate(parseDate, "dd/MM/yyyy - HH:mm");
        } else if (dateStr1.length() > 0) {
            return formatDate(parseDate(dateStr1), "dd/MM/yyyy - HH:mm");
        } else {
            return (dateStr2 == null || dateStr2.length() == 0) ? "" : formatDate(parseDate(dateStr2), "dd/MM/yyyy - HH:mm");
        }
    }

    public final boolean isRunningOnEmulator() {
        // Cheap Build property checks run first, and the file probes only run when none of them
        // match.
        return isEmulatorBuild() || hasEmulatorFiles();
    }

    public static float dpToPx(float dp, Context context) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the result uses the context's display density.
        return TypedValue.applyDimension(1, dp, context.getResources().getDisplayMetrics());
    }

    public final float dpToPxSystem(float dp) {
        // Uses the system resources' density instead of the app context, so no Context is needed.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public final String untilMinutesLabel(double seconds, Context context) {
        // Example: 90 seconds gives 1.5 minutes, which "%.0f" rounds half-up to "2". Zero or
        // negative input returns an empty string.
        double minutes = seconds / (double) 60;
        if (minutes > 0.0d) {
            Object[] formatArgs = {String.format("%.0f", Arrays.copyOf(new Object[]{Double.valueOf(minutes)}, 1))};
            return context.getString(R.string.view_product_details_label_until_minutes, formatArgs);
        }
        return "";
    }

    /**
     * Builds one line per entry, shaped as " <day label> <hours> \n". An entry without a space
     * stops the loop through the caught IndexOutOfBoundsException, leaving only the lines built so
     * far. An unknown day gives an empty label.
     */
    public final String formatSchedule(Context context, String schedule, String timeZoneId) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        String result = "";
        try {
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));
            for (String dayEntry : StringsKt.split(schedule, new String[]{";"}, false, 0)) {
                List<String> parts = StringsKt.split(dayEntry, new String[]{" "}, false, 0);
                String day = parts.get(0);
                String hours = parts.get(1);
                Number dayLabelRes = DateBE.Companion.convertLocalization(day);
                String dayLabel = dayLabelRes != null ? context.getString(dayLabelRes.intValue()) : "";
                result = result + " " + dayLabel + " " + hours + " \n";
            }
        } catch (IndexOutOfBoundsException ignored) {
        }
        return result;
    }

    /**
     * Unlike formatSchedule this catches nothing, so an entry lacking a space throws
     * IndexOutOfBoundsException. Each pair holds the localized day label, empty if unknown, and
     * the raw hours text.
     */
    public final List<Pair<String, String>> scheduleEntries(Context context, String schedule) {
        List<Pair<String, String>> entries = new ArrayList<>();
        for (String dayEntry : StringsKt.split(schedule, new String[]{";"}, false, 0)) {
            List<String> parts = StringsKt.split(dayEntry, new String[]{" "}, false, 0);
            String day = parts.get(0);
            String hours = parts.get(1);
            Number dayLabelRes = DateBE.Companion.convertLocalization(day);
            String dayLabel;
            if (dayLabelRes == null || (dayLabel = context.getString(dayLabelRes.intValue())) == null) {
                dayLabel = "";
            }
            entries.add(new Pair<>(dayLabel, hours));
        }
        return entries;
    }

    public final String reformatDate(String dateString, String requiredFormat) {
        try {
            // Blank input short-circuits to an empty string before parsing. Otherwise the input
            // must match the UTC pattern and is reformatted in the device's default time zone.
            return StringsKt.isBlank(dateString) ? "" : new SimpleDateFormat(requiredFormat, Locale.ENGLISH).format(createDateFormat().parse(dateString));
        } catch (ParseException e) {
            // A parse failure is logged and turned into an empty string instead of being thrown.
            logger.e("Error when parsing date. Error = " + e.getMessage());
            return "";
        }
    }

    /**
     * Formats in the device's default time zone, unlike createDateFormat, which is fixed to UTC.
     */
    public final String formatDate(Date date, String requiredFormat) {
        return new SimpleDateFormat(requiredFormat, Locale.ENGLISH).format(date);
    }

    public final String formatMoney(Context context, double amount, String pattern) {
        String string = context.getString(R.string.component_label_money_amount);
        // The resource string takes the formatted amount and the euro sign. Example: pattern
        // "0.00" and 3.5 give "3.50", with the default locale's decimal separator.
        Object[] formatArgs = {new DecimalFormat(pattern).format(amount), "€"};
        return String.format(string, Arrays.copyOf(formatArgs, formatArgs.length));
    }

    public final String formatSignedMoney(Context context, double amount, String sign, String pattern) {
        // The absolute value drops the amount's own sign, so the caller's sign is the only one
        // shown: -3.5 with "-" becomes "-" plus the formatted 3.50.
        Object[] formatArgs = {new DecimalFormat(pattern).format(Math.abs(amount)), "€"};
        String string = context.getString(R.string.component_label_money_amount);
        String format = String.format(string, Arrays.copyOf(formatArgs, formatArgs.length));
        return sign + format;
    }

    /**
     * A null date counts from the current moment. Field 10 is Calendar.HOUR, so 00:00 on the epoch
     * day becomes 24:00, the end-of-day bound used by isAvailableWithin.
     */
    private final Date plus24Hours(Date date) {
        Calendar instance = Calendar.getInstance();
        if (date != null) {
            instance.setTime(date);
        }
        instance.add(10, 24);
        return instance.getTime();
    }

    /**
     * Input must match the UTC millisecond pattern; failures escape unchecked through sneakyThrow.
     */
    public final Date parseDate(String dateString) {
        try {
            Date parse = createDateFormat().parse(dateString);
            return parse;
        } catch (ParseException e) {
            throw sneakyThrow(e);
        }
    }

    public final String readRawText(Context context, int resId) {
        try {
            InputStream openRawResource = context.getResources().openRawResource(resId);
            // Sizes the buffer from available() and fills it with one read, then decodes it as
            // UTF-8. An IOException is printed and the method returns null.
            byte[] bytes = new byte[openRawResource.available()];
            openRawResource.read(bytes);
            openRawResource.close();
            Charset charset = Charset.forName("UTF-8");
            return new String(bytes, charset);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public final int screenHeight() {
        // Height in physical pixels from the system display metrics.
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public final SimpleDateFormat createDateFormat() {
        // A new instance is built on each call because SimpleDateFormat keeps mutable parsing
        // state and must not be shared between threads.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At call sites T is inferred as RuntimeException, so no throws clause is needed; the cast
        // is erased and does nothing at runtime, and callers write "throw sneakyThrow(e)" so the
        // compiler knows the branch ends.
        throw (T) thrown;
    }
}
