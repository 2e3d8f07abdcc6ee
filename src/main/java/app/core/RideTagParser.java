package app.core;

import android.content.Intent;
import android.nfc.Tag;
import android.nfc.tech.Ndef;

import app.ride.BikeField;

import dk.privifen.mobile.model.FastRideItem;

import ew.d_2;
import ew.o_2;

import java.util.List;
import java.util.Locale;

import jv.k_2;
import jv.r_2;

import kotlin.jvm.internal.Intrinsics;

public final class RideTagParser {
    public static final RideTagParser INSTANCE = new RideTagParser();

    private RideTagParser() {
    }

    /**
     * Returns null when str is null, empty or fails o_2.O against validationString. Otherwise
     * returns the selected part, trimmed and upper-cased with Locale.ROOT.
     */
    public final FastRideItem parseFastRide(String str, String validationString, BikeField fieldType) {
        Intrinsics.checkNotNullParameter(validationString, "validationString");
        Intrinsics.checkNotNullParameter(fieldType, "fieldType");
        if (str == null || str.length() == 0 || !o_2.O(str, validationString, false, 2, null)) {
            return null;
        }
        List list = o_2.A0(str, new String[]{"/"}, false, 0, 6, null);
        List rest = list != null ? r_2.b0(r_2.Z0(list), 1) : null;
        String part = rest != null ? (String) rest.get(1) : null;
        String trimmed = part != null ? o_2.T0(part).toString() : null;
        if (trimmed != null) {
            String upperCase = trimmed.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
            if (upperCase != null) {
                part = upperCase;
            }
        }
        // Falls back to "" rather than null when no part was found.
        return new FastRideItem(part != null ? part : "", fieldType);
    }

    public final String readNfcPayload(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // "android.nfc.extra.TAG" is the extra key under which NfcAdapter delivers the discovered
        // tag.
        Tag tag = (Tag) intent.getParcelableExtra("android.nfc.extra.TAG");
        if (tag == null) {
            return null;
        }
        // Any failure here returns null instead of propagating. Examples are a tag without NDEF
        // support, where Ndef.get gives null, or a message with no records.
        try {
            // Only the first record of the cached message is read.
            byte[] payload = Ndef.get(tag).getCachedNdefMessage().getRecords()[0].getPayload();
            Intrinsics.checkNotNullExpressionValue(payload, "getPayload(...)");
            int prefixLength = payload[0];
            // When the first byte is below 5, the first prefixLength + 1 bytes are skipped
            if (prefixLength < 5) {
                // Example: payload 2,'e','n','A','B' has prefixLength 2, so three bytes are
                // skipped and the result is "AB".
                return new String(k_2.n(payload, prefixLength + 1, payload.length), d_2.b);
            }
            return new String(payload, d_2.b);
        } catch (Exception e) {
            return null;
        }
    }
}
