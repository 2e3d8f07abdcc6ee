/*
 * Immutable description of one NFC card: a long id, a display name, an image URL kept as a string,
 * and an approval date kept as a string.
 */
package dk.privifen.common.model.rest.data.enclosed;

import kotlin.jvm.internal.Intrinsics;

public final class NfcCard {
    private final long nfcCardId;
    private final String name;
    private final String nfcCardImageUrl;
    private final String approvedDate;

    /**
     * The id is primitive and unchecked; name, image URL and approval date must each be non-null
     * or the constructor throws before assigning anything, so a card without an approval date
     * cannot be built here.
     */
    public NfcCard(long nfcCardId, String name, String nfcCardImageUrl, String approvedDate) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(nfcCardImageUrl, "nfcCardImageUrl");
        Intrinsics.checkNotNullParameter(approvedDate, "approvedDate");
        this.nfcCardId = nfcCardId;
        this.name = name;
        this.nfcCardImageUrl = nfcCardImageUrl;
        this.approvedDate = approvedDate;
    }

    public final String getApprovedDate() { return approvedDate; }

    public final String getName() { return name; }

    public final long getNfcCardId() { return nfcCardId; }

    public final String getNfcCardImageUrl() { return nfcCardImageUrl; }
}
