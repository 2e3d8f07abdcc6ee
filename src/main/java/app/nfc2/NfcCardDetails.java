/*
 * Carries two optional card models, either of which may be null, across Android Parcel boundaries
 * and gives them value equality. writeToParcel writes, for each field in turn, an int presence
 * flag (0 for absent, 1 for present) followed by the model's own parcel data.
 * NfcCardDetailsCreator reads them back in that same order, so the two methods must stay in step.
 * The mask constructor supplies null defaults, and the no-argument constructor uses it to leave
 * both fields empty.
 */
package app.nfc2;

import android.os.Parcel;
import android.os.Parcelable;

import dk.privifen.mobile.model.dalsaTro.NFCReadableCardModel;
import dk.privifen.mobile.model.dalsaTro.NfcCardModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NfcCardDetails implements Parcelable {

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<NfcCardDetails> CREATOR = new NfcCardDetailsCreator();

    private final NfcCardModel nfcCardModel;

    private final NFCReadableCardModel nfcReadableCardModel;

    public NfcCardDetails() {
        // Mask 3 sets both bits, so both fields end up null whatever values are passed.
        this((NfcCardModel) null, (NFCReadableCardModel) null, 3, (DefaultConstructorMarker) null);
    }

    public final NfcCardModel getNfcCardModel() {
        return this.nfcCardModel;
    }

    public final NFCReadableCardModel getNfcReadableCardModel() {
        return this.nfcReadableCardModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the readable model is checked; the other model may be null or set.
     */
    public final boolean hasNfcReadableCard() {
        return this.nfcReadableCardModel != null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NfcCardDetails)) {
            return false;
        }
        NfcCardDetails nfcCardDetails = (NfcCardDetails) obj;
        if (!Intrinsics.areEqual(this.nfcCardModel, nfcCardDetails.nfcCardModel)) {
            return false;
        }
        return Intrinsics.areEqual(this.nfcReadableCardModel, nfcCardDetails.nfcReadableCardModel);
    }

    @Override
    public int hashCode() {
        NfcCardModel nfcCardModel = this.nfcCardModel;
        // A null field hashes as 0, so an instance with both fields null hashes to 0, which agrees
        // with equals treating two nulls as equal.
        int result = (nfcCardModel == null ? 0 : nfcCardModel.hashCode()) * 31;
        NFCReadableCardModel nfcReadableCardModel = this.nfcReadableCardModel;
        return result + (nfcReadableCardModel != null ? nfcReadableCardModel.hashCode() : 0);
    }

    @Override
    public String toString() {
        NfcCardModel nfcCardModel = this.nfcCardModel;
        NFCReadableCardModel nfcReadableCardModel = this.nfcReadableCardModel;
        return "NfcCardDetailsDTO(nfcCardModel=" + nfcCardModel + ", nfcReadableCardModel=" + nfcReadableCardModel + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        NfcCardModel nfcCardModel = this.nfcCardModel;
        if (nfcCardModel == null) {
            // createFromParcel tests this flag with readInt. Writing a model without its flag
            // would shift every later read.
            out.writeInt(0);
        } else {
            out.writeInt(1);
            nfcCardModel.writeToParcel(out, flags);
        }
        NFCReadableCardModel nfcReadableCardModel = this.nfcReadableCardModel;
        if (nfcReadableCardModel == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            nfcReadableCardModel.writeToParcel(out, flags);
        }
    }

    public NfcCardDetails(NfcCardModel nfcCardModel, NFCReadableCardModel nfcReadableCardModel) {
        this.nfcCardModel = nfcCardModel;
        this.nfcReadableCardModel = nfcReadableCardModel;
    }

    public static final class NfcCardDetailsCreator implements Parcelable.Creator<NfcCardDetails> {
        @Override
        public final NfcCardDetails createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the first flag and model are read before
            // the second, matching the write order.
            return new NfcCardDetails(
                source.readInt() == 0 ? null : NfcCardModel.CREATOR.createFromParcel(source),
                source.readInt() == 0 ? null : NFCReadableCardModel.CREATOR.createFromParcel(source)
            );
        }

        @Override
        public final NfcCardDetails[] newArray(int size) {
            return new NfcCardDetails[size];
        }
    }

    // Bits of mask mark which arguments fall back to null.
    public NfcCardDetails(NfcCardModel nfcCardModel, NFCReadableCardModel nfcReadableCardModel, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, mask 2 keeps nfcCardModel and nulls nfcReadableCardModel; the marker
        // argument is not used.
        this((mask & 1) != 0 ? null : nfcCardModel, (mask & 2) != 0 ? null : nfcReadableCardModel);
    }
}
