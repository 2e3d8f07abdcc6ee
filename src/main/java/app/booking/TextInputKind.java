/*
 * Maps each input kind to an int input type, read through getInputType. NUMBER and
 * VALIDATION_PHONE_CODE both use 2, so the value alone does not tell them apart.
 */
package app.booking;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Kind of text input and its input type value. */
public enum TextInputKind {
    PINCODE(16),
    TEXT_EMAIL(32),
    TEXT_NAME(16384),
    NUMBER(2),
    DISCOUNT_CODE(129),
    DATE(4),
    NONE(0),
    VALIDATION_PHONE_CODE(2);

    private final int inputType;
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    private TextInputKind(int inputType) {
        this.inputType = inputType;
    }

    public final int getInputType() {
        return this.inputType;
    }
}
