/*
 * Holds the raw identifiers read from an NFC card (UID, technology list, SAK, ATQA, ATS) plus a
 * user-chosen name, and carries them between Android components as a Parcelable. writeToParcel and
 * CREATOR must use the same field order, so a new field has to go at the same position in both.
 * The Companion turns a model into an AddNfcCardRequest, sending the byte fields as uppercase hex
 * strings together with the UID and ATS lengths.
 */
package dk.privifen.mobile.model.dalsaTro;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.privifen.common.model.rest.request.nfcCard.AddNfcCardRequest;

import java.util.ArrayList;
import java.util.List;

public final class NFCReadableCardModel implements Parcelable {

    private final @NonNull byte[] uid;
    private final List<String> techList;
    private short sak;
    private @NonNull byte[] atqa;
    private @NonNull byte[] ats;

    private @Nullable String cardName;

    public static final Parcelable.Creator<NFCReadableCardModel> CREATOR = new Parcelable.Creator<NFCReadableCardModel>() {

        @Override
        public NFCReadableCardModel createFromParcel(Parcel in) {
            // Reads fields in exactly the order writeToParcel writes them; sak travels as an int
            // and is narrowed back to short here.
            return new NFCReadableCardModel(
                    in.createByteArray(),
                    in.createStringArrayList(),
                    (short) in.readInt(),
                    in.createByteArray(),
                    in.createByteArray(),
                    in.readString()
            );
        }

        @Override
        public NFCReadableCardModel[] newArray(int size) {
            return new NFCReadableCardModel[size];
        }
    };

    /**
     * The arrays and the list are stored as given, not copied, so later changes by the caller show
     * through the getters.
     */
    public NFCReadableCardModel(byte[] uid, List<String> techList, short sak, byte[] atqa, byte[] ats, String cardName) {
        this.uid = uid;
        this.techList = techList;
        this.sak = sak;
        this.atqa = atqa;
        this.ats = ats;
        this.cardName = cardName;
    }

    public byte[] getUid() {
        return uid;
    }

    public String getReadableUid() { return convertByteArrayToHexString(uid); }

    /**
     * Needs a non-null uid: a null array throws NullPointerException here, while getReadableUid
     * returns an empty string for it.
     */
    public int getUidLength() { return uid.length; }

    public List<String> getTechList() {
        return techList;
    }

    public short getSak() {
        return sak;
    }

    public void setSak(short sak) { this.sak = sak; }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public byte[] getAtqa() {
        return atqa;
    }

    public byte[] getAts() {
        return ats;
    }

    /**
     * Like getUidLength, this throws NullPointerException if ats is null.
     */
    public int getAtsLength() { return ats.length; }

    public void setAtqa(@NonNull byte[] atqa) {
        this.atqa = atqa;
    }

    public void setAts(@NonNull byte[] ats) {
        this.ats = ats;
    }

    public String getReadableAtqa() { return convertByteArrayToHexString(atqa); }

    public String getReadableAts() { return convertByteArrayToHexString(ats); }

    /**
     * Writes each byte as two uppercase hex digits with no separator, e.g. {0x04, (byte) 0xA1}
     * gives "04A1"; %X treats a negative byte as unsigned, so 0xA1 is not sign-extended. A null or
     * empty array yields "".
     */
    private String convertByteArrayToHexString(byte[] byteArray) {
        List<String> byteStrings = new ArrayList<>();
        if (byteArray != null && byteArray.length != 0) {
            for (byte b : byteArray) {
                byteStrings.add(String.format("%02X", b));
            }
            return String.join("", byteStrings);
        }else{
            return "";
        }
    }

    public static final class Companion {
        private Companion() {}

        /**
         * The hex getters return "" for null arrays but the length getters throw, so uid and ats
         * must be set before building the request.
         */
        public AddNfcCardRequest toAddNfcCardRequest(NFCReadableCardModel nfcReadableCardModel) {
            return new AddNfcCardRequest(
                    nfcReadableCardModel.getCardName(),
                    nfcReadableCardModel.getReadableUid(),
                    nfcReadableCardModel.getUidLength(),
                    nfcReadableCardModel.getReadableAtqa(),
                    nfcReadableCardModel.getSak(),
                    nfcReadableCardModel.getReadableAts(),
                    nfcReadableCardModel.getAtsLength()
            );
        }
    }

    public static final Companion Companion = new Companion();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeByteArray(uid);
        out.writeStringList(techList);
        // writeInt widens the short; createFromParcel casts it back, so the value round-trips
        // unchanged.
        out.writeInt(sak);
        out.writeByteArray(atqa);
        out.writeByteArray(ats);
        out.writeString(cardName);
    }
}
