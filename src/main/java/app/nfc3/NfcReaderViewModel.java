/*
 * Holds the state of the NFC reader screen as LiveData: the last supported card, a reader status
 * and a scanning flag. It starts as ENABLED with scanning on. onTagDiscovered reads the tag
 * through NfcCardReader and either publishes the card or marks it unsupported, and updateScanState
 * reports hardware or dispatcher problems. Every path that sets a status other than ENABLED also
 * stops scanning, and after the constructor nothing here sets scanning back to true.
 */
package app.nfc3;

import android.app.Activity;
import android.content.Context;
import android.nfc.Tag;

import androidx.lifecycle.MutableLiveData;

import app.data.NfcCardReader;
import app.nfc.NfcCardRepository;

import logging.Logger;
import logging.LoggerFactory;

import dk.privifen.mobile.model.dalsaTro.NFCReadableCardModel;
import dk.privifen.mobile.ui.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NfcReaderViewModel extends BaseViewModel {

    @NotNull
    private final NfcCardRepository nfcCardRepository;

    @NotNull
    private final NfcCardReader nfcReaderService;

    @NotNull
    private MutableLiveData<NFCReadableCardModel> cardModel;

    @NotNull
    private MutableLiveData<NfcStatus> status;

    @NotNull
    private MutableLiveData<Boolean> scanning;

    @NotNull
    private final Logger logger = LoggerFactory.Companion.getLogger(NfcReaderViewModel.class);

    public NfcReaderViewModel(@NotNull NfcCardRepository nfcCardRepository,
                              @NotNull NfcCardReader nfcReaderService) {
        Intrinsics.checkNotNullParameter(nfcCardRepository, "nfcCardRepository");
        Intrinsics.checkNotNullParameter(nfcReaderService, "nfcReaderService");
        this.nfcCardRepository = nfcCardRepository;
        this.nfcReaderService = nfcReaderService;
        this.cardModel = new MutableLiveData<>();
        this.status = new MutableLiveData<>();
        this.scanning = new MutableLiveData<>();

        this.status.setValue(NfcStatus.ENABLED);
        this.scanning.setValue(true);
    }

    private final void stopScanning() {
        this.scanning.setValue(false);
    }

    @NotNull
    public final MutableLiveData<NFCReadableCardModel> getCardModel() {
        return this.cardModel;
    }

    @NotNull
    public final MutableLiveData<NfcStatus> getStatus() {
        return this.status;
    }

    public final void finishActivity(@NotNull Context sender) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        // A context that is not an Activity is ignored, so nothing is finished.
        if (sender instanceof Activity) {
            ((Activity) sender).finish();
        }
    }

    public final void onTagDiscovered(@Nullable Tag tag) {
        // A null tag is ignored and scanning keeps running.
        if (tag == null) {
            return;
        }

        NFCReadableCardModel nfcCard = this.nfcReaderService.readCard(tag);
        // This check must follow readCard, because isSupportedCard checks the tag that readCard
        // just stored.
        if (this.nfcReaderService.isSupportedCard()) {
            this.cardModel.setValue(nfcCard);
        } else {
            this.status.setValue(NfcStatus.CARD_UNSUPPORTED);
        }

        // Runs for supported and unsupported cards alike, so one scan ends scanning either way.
        stopScanning();
    }

    public final void updateScanState(boolean isNfcEnabled, boolean isNfcResumed) {
        // NFC Hardware
        if (!isNfcEnabled) {
            // Hardware off is checked first, so it wins over a paused dispatcher and the status
            // reads UNAVAILABLE.
            this.status.setValue(NfcStatus.UNAVAILABLE);
            stopScanning();
            return;
        }

        // NFC DISPATCHER
        if (!isNfcResumed) {
            // When both flags are true neither branch runs, so status and scanning keep their
            // earlier values.
            this.status.setValue(NfcStatus.DISABLED);
            stopScanning();
            return;
        }
    }
}
