package app.profile;

import java.io.Serializable;

import ov.a_2;
import ov.b_2;

/**
 * entries mirrors values() in declaration order, so reordering constants changes ordinals.
 */
public enum ProfileScreen implements Serializable {
    MY_PROFILE,
    MAP,
    REDEEM_CODE,
    PURCHASE_BIKEPASS,
    BIKEPASS_PAGE,
    ACCEPT_TERMS;

    private static final a_2 entries = b_2.a(values());
}
