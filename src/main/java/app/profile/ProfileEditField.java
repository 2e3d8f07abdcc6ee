package app.profile;

import java.io.Serializable;

import ov.a_2;
import ov.b_2;

/**
 * entries follows declaration order; new constants change ordinals of those after them.
 */
public enum ProfileEditField implements Serializable {
    APP,
    TERMS,
    NAME,
    PHONE,
    CREDIT_CARD,
    BIKEPASS;

    private static final a_2 entries = b_2.a(values());
}
