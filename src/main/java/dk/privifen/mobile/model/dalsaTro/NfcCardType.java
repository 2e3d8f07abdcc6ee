/*
 * Lists the card kinds, each with a fixed int code, and turns a code back into its constant
 * through Companion.from, which reads a map built once when the enum class loads.
 */
package dk.privifen.mobile.model.dalsaTro;

import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

public enum NfcCardType {
    UNDEFINED_CARD(0),
    TRAVEL_CARD(1),
    CREDIT_CARD(2),
    COMPANY_CARD(3);

    private static final Map<Integer, NfcCardType> map;

    private final int value;

    public int getValue() {
        return this.value;
    }
    NfcCardType(int value) {
        this.value = value;
    }

    public static final class Companion {
        private Companion() {}

        @Nullable
        public NfcCardType from(int type) {
            // Returns null for any code without a constant, e.g. 7, so callers must handle a null
            // result.
            return map.get(type);
        }
    }

    static {
        NfcCardType[] types = values();
        // room for all values without rehashing, at least 16
        Map<Integer, NfcCardType> typeMap = new LinkedHashMap<>(Math.max((int) (types.length / 0.75f) + 1, 16));
        for(NfcCardType e : types) {
            // The codes are distinct, so each constant adds its own key.
            typeMap.put(e.value, e);
        }
        map = typeMap;
    }

    public static final Companion Companion = new Companion();
}
