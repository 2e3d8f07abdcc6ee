/*
 * Extracts ride data from scanned strings and NFC tags. parseFastRide pulls one segment from a
 * slash-separated string and wraps it in a FastRideItem, and readNfcPayload decodes the first NDEF
 * record of a tag as UTF-8.
 */
package app.core;

import android.content.Intent;
import android.nfc.Tag;
import android.nfc.tech.Ndef;

import query.BikeField;

import dk.privifen.mobile.model.FastRideItem;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.util.List;
import java.util.Locale;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class RideTagParser {
    public static final RideTagParser INSTANCE = new RideTagParser();

    private RideTagParser() {
    }

    public final FastRideItem parseFastRide(String str, String validationString, BikeField fieldType) {
        Intrinsics.checkNotNullParameter(validationString, "validationString");
        Intrinsics.checkNotNullParameter(fieldType, "fieldType");
        // Returns null for a null or empty string, or one not containing validationString; the
        // match is case-sensitive.
        if (str == null || str.length() == 0 || !StringsKt.contains(str, validationString, false)) {
            return null;
        }
        // Example: "a/code/ x9 /b" splits to [a, code, " x9 ", b]; dropping the first item and
        // taking index 1 picks " x9 ", which becomes "X9". With fewer than three segments the item
        // gets an empty string.
        List list = StringsKt.split(str, new String[]{"/"}, false, 0);
        List rest = list != null ? CollectionsKt.drop(CollectionsKt.toList(list), 1) : null;
        String part = rest != null ? (String) CollectionsKt.getOrNull(rest, 1) : null;
        String trimmed = part != null ? StringsKt.trim(part).toString() : null;
        if (trimmed != null) {
            String upperCase = trimmed.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
            if (upperCase != null) {
                part = upperCase;
            }
        }
        return new FastRideItem(part != null ? part : "", fieldType);
    }

    public final String readNfcPayload(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        Tag tag = (Tag) intent.getParcelableExtra("android.nfc.extra.TAG");
        if (tag == null) {
            return null;
        }
        try {
            // Any failure here, such as a tag without NDEF support, no cached message or an empty
            // payload, is caught and yields null.
            byte[] payload = Ndef.get(tag).getCachedNdefMessage().getRecords()[0].getPayload();
            Intrinsics.checkNotNullExpressionValue(payload, "getPayload(...)");
            int prefixLength = payload[0];
            // When the first byte is below 5, the first prefixLength + 1 bytes are skipped
            if (prefixLength < 5) {
                return new String(ArraysKt.copyOfRange(payload, prefixLength + 1, payload.length), Charsets.UTF_8);
            }
            return new String(payload, Charsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
