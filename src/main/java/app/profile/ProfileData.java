/*
 * Bundles a User, a pincode, a PaymentMethod, a TcAndPpLinks value, a membership list and
 * remaining credit. Only remaining credit can be replaced after construction. The no-argument
 * constructor passes mask 63, which has all six low bits set, so every parameter takes its
 * default: null for user, payment method, links and credit, an empty string for pincode, and an
 * empty list for memberships.
 */
package app.profile;

import dk.privifen.common.model.rest.data.RemainingCreditData;
import dk.privifen.common.model.rest.data.enclosed.ConnectedMembership;
import dk.privifen.mobile.feature.payment.PaymentMethod;
import dk.privifen.mobile.model.TcAndPpLinks;
import dk.privifen.mobile.model.User;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;

public final class ProfileData {
    private User user;
    private final String pincode;
    private final PaymentMethod paymentInfo;
    private final TcAndPpLinks tcAndPpLinks;
    private final List<ConnectedMembership> memberships;
    private RemainingCreditData remainingCredit;

    public ProfileData() {
        this(null, null, null, null, null, null, 63, null);
    }

    public ProfileData(User user, String pincode, PaymentMethod paymentInfo, TcAndPpLinks tcAndPpLinks, List<ConnectedMembership> membershipList, RemainingCreditData remainingCredit) {
        this.user = user;
        this.pincode = pincode;
        this.paymentInfo = paymentInfo;
        this.tcAndPpLinks = tcAndPpLinks;
        this.memberships = membershipList;
        this.remainingCredit = remainingCredit;
    }

    // Bits in mask select the default value for the matching parameter
    public ProfileData(User user, String pincode, PaymentMethod paymentMethod, TcAndPpLinks tcAndPpLinks, List<ConnectedMembership> list, RemainingCreditData remainingCreditData, int mask, DefaultConstructorMarker marker) {
        // Each bit is tested on its own. For example, mask 18 (2 + 16) replaces only pincode with
        // "" and the list with an empty list, and keeps the other four arguments as passed; the
        // marker is never read.
        this(
                (mask & 1) != 0 ? null : user,
                (mask & 2) != 0 ? "" : pincode,
                (mask & 4) != 0 ? null : paymentMethod,
                (mask & 8) != 0 ? null : tcAndPpLinks,
                (mask & 16) != 0 ? CollectionsKt.emptyList() : list,
                ((mask & 32) != 0) ? null : remainingCreditData
        );
    }

    /**
     * Returns the stored User; the PaymentMethod is read through getUser below.
     */
    public final User getPaymentInfo() {
        return this.user;
    }

    public final TcAndPpLinks getTcAndPpLinks() {
        return this.tcAndPpLinks;
    }

    public final PaymentMethod getUser() {
        return this.paymentInfo;
    }

    public final RemainingCreditData getRemainingCredit() {
        return this.remainingCredit;
    }

    /**
     * The only setter here; user is not final but has none.
     */
    public final void setRemainingCredit(RemainingCreditData remainingCreditData) {
        this.remainingCredit = remainingCreditData;
    }
}
