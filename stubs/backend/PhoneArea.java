package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Stands in for the phone validation calls of the service's back end (in-memory state; see
 * BackendServer for the contract). There is no SMS gateway: a code "sent" to a phone is kept in an
 * SMS box that {@code GET /admin/sms/{phone}} shows (phone = the digits of country code and number).
 * <ul>
 * <li>{@code GET /user/phone/validate-sms-limit}: AvailablePhoneValidationCodesResponse
 * {availableSmsCount, nextRequestDateTime}: how many codes may still be sent to the user's phone
 * (seed phoneValidationSmsLimit per number) and from when the next one may be (ISO, null when at
 * once).</li>
 * <li>{@code POST /user/phone/validate}: sends a new six-digit code to the user's phone. Refused
 * with 400 / 1062 when the phone is already validated, 1040 when the user has no phone, 501 when no
 * code may be sent now (limit reached, or before nextRequestDateTime:
 * seed phoneValidationResendSeconds after the last one).</li>
 * <li>{@code POST /user/phone/validate/{code}}: validates the phone with the last code sent.
 * Refused with 400 / 1062 when already validated, 1063 when no code was sent, 1071 for another
 * code.</li>
 * </ul>
 * A new phone number (POST /user) is not validated, and its codes start again.
 */
final class PhoneArea {
    private final JsonObject seed;
    /** The last code sent to each phone (digits only). */
    final Map<String, String> smsBox = new HashMap<>();
    private final Map<Long, String> codes = new HashMap<>();
    private final Map<Long, Integer> sentCount = new HashMap<>();
    private final Map<Long, Long> nextRequest = new HashMap<>();

    PhoneArea(JsonObject seed) {
        this.seed = seed;
    }

    /** The answer to one of these calls, or null when the call is not one of them. */
    JsonElement route(JsonObject user, String method, String[] segments) throws BackendServer.Refusal {
        String path = String.join("/", segments);
        if (method.equals("GET") && path.equals("user/phone/validate-sms-limit")) {
            return smsLimit(user);
        }
        if (method.equals("POST") && path.equals("user/phone/validate")) {
            sendCode(user);
            return new JsonObject();
        }
        if (method.equals("POST") && segments.length == 4 && path.startsWith("user/phone/validate/")) {
            validate(user, segments[3]);
            return new JsonObject();
        }
        return null;
    }

    /** Called when a user's phone number or country code changes. */
    void phoneChanged(JsonObject user) {
        long id = user.get("id").getAsLong();
        codes.remove(id);
        sentCount.remove(id);
        nextRequest.remove(id);
        user.addProperty("isPhoneValidated", false);
        user.addProperty("isPhoneValidationSent", false);
    }

    /** The digits of the user's country code and number; "" without a number. */
    static String phoneKey(String countryCode, String phone) {
        if (phone == null) {
            return "";
        }
        return ((countryCode != null ? countryCode : "") + phone).replaceAll("[^0-9]", "");
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String isoDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    private int available(long id) {
        return Math.max(0, seed.get("phoneValidationSmsLimit").getAsInt() - sentCount.getOrDefault(id, 0));
    }

    private JsonObject smsLimit(JsonObject user) {
        long id = user.get("id").getAsLong();
        JsonObject limit = new JsonObject();
        limit.addProperty("availableSmsCount", available(id));
        Long next = nextRequest.get(id);
        if (next != null && next > System.currentTimeMillis()) {
            limit.addProperty("nextRequestDateTime", isoDate(next));
        } else {
            limit.add("nextRequestDateTime", JsonNull.INSTANCE);
        }
        return limit;
    }

    private void checkNotValidated(JsonObject user) throws BackendServer.Refusal {
        JsonElement validated = user.get("isPhoneValidated");
        if (validated != null && !validated.isJsonNull() && validated.getAsBoolean()) {
            throw new BackendServer.Refusal(400, 1062, "Phone already validated");
        }
    }

    private void sendCode(JsonObject user) throws BackendServer.Refusal {
        checkNotValidated(user);
        String key = phoneKey(string(user, "phoneCountryCode"), string(user, "phone"));
        if (key.isEmpty()) {
            throw new BackendServer.Refusal(400, 1040, "The user has no phone number");
        }
        long id = user.get("id").getAsLong();
        long now = System.currentTimeMillis();
        if (available(id) == 0 || nextRequest.getOrDefault(id, 0L) > now) {
            throw new BackendServer.Refusal(400, 501, "No SMS can be sent now");
        }
        String code = String.format(Locale.ROOT, "%06d", ThreadLocalRandom.current().nextInt(1_000_000));
        codes.put(id, code);
        smsBox.put(key, code);
        sentCount.merge(id, 1, Integer::sum);
        nextRequest.put(id, now + seed.get("phoneValidationResendSeconds").getAsLong() * 1000);
        user.addProperty("isPhoneValidationSent", true);
    }

    private void validate(JsonObject user, String code) throws BackendServer.Refusal {
        checkNotValidated(user);
        long id = user.get("id").getAsLong();
        String sent = codes.get(id);
        if (sent == null) {
            throw new BackendServer.Refusal(400, 1063, "No validation code was sent");
        }
        if (!sent.equals(code)) {
            throw new BackendServer.Refusal(400, 1071, "Validation code not valid");
        }
        codes.remove(id);
        user.addProperty("isPhoneValidated", true);
    }
}
