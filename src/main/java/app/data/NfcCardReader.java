/*
 * Reads identifying data from a scanned NFC tag and decides whether the card is supported.
 * readCard stores the tag in currentTag and builds an NFCReadableCardModel from the tag's ID and
 * tech list. Where the matching techs are present, it also adds the NfcA ATQA and SAK and the
 * IsoDep historical bytes. Every has/is check reads currentTag, so isSupportedCard reflects only
 * the tag from the latest readCard call and returns false before the first one.
 */
package app.data;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.NfcA;

import dk.privifen.mobile.model.dalsaTro.NFCReadableCardModel;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NfcCardReader {

    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    private NFCReadableCardModel nfcModel;

    /**
     * Set by readCard and kept until the next call; it is null only before the first scan.
     */
    @Nullable
    private Tag currentTag;


    private final boolean hasIsoDep() {
        if (this.currentTag == null) {
            return false;
        }

        Tag tag = currentTag;

        return ArraysKt.toList(tag.getTechList()).contains("android.nfc.tech.IsoDep");
    }

    private final boolean hasMifareClassic() {
        if (this.currentTag == null) {
            return false;
        }

        Tag tag = currentTag;

        return ArraysKt.toList(tag.getTechList()).contains("android.nfc.tech.MifareClassic");
    }

    private final boolean isMifareClassic1K() {
        if (this.currentTag == null) {
            return false;
        }

        Tag tag = currentTag;

        if (!ArraysKt.toList(tag.getTechList()).contains("android.nfc.tech.MifareClassic")) {
            return false;
        }

        // Compares the MifareClassic type reported for the tag with 1; the tech-list check above
        // makes sure MifareClassic.get is only called for a tag that lists that tech.
        return MifareClassic.get(currentTag).getType() == 1;
    }

    private final boolean hasMifareUltralight() {
        if (this.currentTag == null) {
            return false;
        }

        Tag tag = currentTag;

        return ArraysKt.toList(tag.getTechList()).contains("android.nfc.tech.MifareUltralight");
    }

    private final boolean hasNfcA() {
        if (this.currentTag == null) {
            return false;
        }

        Tag tag = currentTag;

        return ArraysKt.toList(tag.getTechList()).contains("android.nfc.tech.NfcA");
    }

    private final void determineDataForPacket() {
        if (this.currentTag == null) {
            return;
        }

        Tag tag = currentTag;
        byte[] id = tag.getId();

        Tag tag2 = currentTag;
        List<String> techs = ArraysKt.toList(tag2.getTechList());

        // These defaults stay when the tag lacks the matching tech: empty ATQA and historical
        // bytes, and SAK 0.
        byte[] atqa = new byte[0];
        short sak = 0;
        byte[] historicalBytes = new byte[0];
        String uuid = new String();

        if (hasNfcA()) {
            NfcA nfcTag = NfcA.get(currentTag);
            atqa = nfcTag.getAtqa();
            sak = nfcTag.getSak();
        }

        // Historical bytes are read only when IsoDep sits on NfcA, so an IsoDep tag without NfcA
        // keeps the empty array.
        if (hasIsoDep() && hasNfcA()) {
            IsoDep isoDepTag = IsoDep.get(currentTag);
            historicalBytes = isoDepTag.getHistoricalBytes();
        }

        // The model is rebuilt on every call, so readCard never returns the previous scan's model.
        this.nfcModel = new NFCReadableCardModel(id, techs, sak, atqa, historicalBytes, null);
    }

    @NotNull
    public final NFCReadableCardModel readCard(@NotNull Tag tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.currentTag = tag;
        determineDataForPacket();
        return this.nfcModel;
    }

    public final boolean isSupportedCard() {
        // Parsed as classic1K || (!hasMifareClassic && (ultralight || NfcA || IsoDep)). For
        // example, techs [NfcA, IsoDep] give true, while [NfcA, MifareClassic] with a type other
        // than 1 gives false even though NfcA is present.
        return isMifareClassic1K() || !hasMifareClassic() && (hasMifareUltralight() || hasNfcA() || hasIsoDep());
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }
}
