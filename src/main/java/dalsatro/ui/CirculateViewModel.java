package dalsatro.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.bike.AuthRepository;
import app.nfc.NfcCardRepository;
import app.nfc2.NfcCardDetails;
import app.onboarding2.FlagStore;

import dk.privifen.mobile.feature.my_nfc_cards.NfcCardDetailsActivity;
import dk.privifen.mobile.feature.my_nfc_cards.NfcCardQrCodeScanTutorial;
import dk.privifen.mobile.feature.my_nfc_cards.reader.NFCReaderActivity;
import dk.privifen.mobile.feature.my_nfc_cards.reader.NFCReaderTutorialActivity;
import dk.privifen.mobile.model.User;
import dk.privifen.mobile.model.dalsaTro.NfcCardModel;
import dk.privifen.mobile.ui.BaseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;
import logging.LoggerFactory;

/**
 * The user's NFC cards (My cards screen): loads them, opens a card's details, and starts adding a
 * card, through the phone's NFC reader when it has one, else by scanning the card's QR code; the
 * first time, through the reader tutorial.
 */
public final class CirculateViewModel extends BaseViewModel {
    /** Request code of the screens started from here; their results come back to My cards. */
    public static final int REQUEST_CARD = 7001;

    private final NfcCardRepository nfcCardRepository;
    private final AuthRepository authRepository;
    private final FlagStore appStorage;
    private final Logger logger = LoggerFactory.Companion.getLogger(CirculateViewModel.class);
    private final MutableLiveData<List<NfcCardModel>> cards = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(Boolean.FALSE);
    /** True when the user has no card: the screen then shows its empty-state title. */
    private final MutableLiveData<Boolean> visible = new MutableLiveData<>(Boolean.FALSE);
    private boolean nfcAvailable;

    public CirculateViewModel(NfcCardRepository nfcCardRepository, AuthRepository authRepository, FlagStore appStorage) {
        Intrinsics.checkNotNullParameter(nfcCardRepository, "nfcCardRepository");
        Intrinsics.checkNotNullParameter(authRepository, "authRepository");
        Intrinsics.checkNotNullParameter(appStorage, "appStorage");
        this.nfcCardRepository = nfcCardRepository;
        this.authRepository = authRepository;
        this.appStorage = appStorage;
    }

    public final LiveData<List<NfcCardModel>> getCards() {
        return this.cards;
    }

    public final LiveData<Boolean> getLoading() {
        return this.loading;
    }

    public final LiveData<Boolean> getVisible() {
        return this.visible;
    }

    /**
     * Whether the phone has an NFC reader, and whether it is switched on (the reader screen asks
     * for it to be switched on when it is off).
     */
    public final void updateNfcState(boolean available, boolean enabled) {
        this.nfcAvailable = available;
    }

    public final void loadCards() {
        this.loading.setValue(Boolean.TRUE);
        getDisposables().add(this.nfcCardRepository.getCards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    this.loading.setValue(Boolean.FALSE);
                    this.visible.setValue(list.isEmpty());
                    this.cards.setValue(list);
                }, error -> {
                    this.loading.setValue(Boolean.FALSE);
                    this.logger.error("loadCards failed", String.valueOf(error.getMessage()));
                }));
    }

    /** After a card was added, changed or removed. */
    public final void refreshCards() {
        loadCards();
    }

    /** Opens the details of the card; a change made there comes back as RESULT_OK. */
    public final void selectCard(Activity activity, NfcCardModel card) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(card, "card");
        Intent intent = new Intent(activity, NfcCardDetailsActivity.class);
        intent.putExtra("nfc_card_details_dto", new NfcCardDetails(card, null));
        activity.startActivityForResult(intent, REQUEST_CARD);
    }

    /**
     * Adds a card (the screen's action button): through the NFC reader when the phone has one
     * (the reader asks for NFC to be switched on), else through the QR code scan; the reader
     * tutorial comes first until the user has seen it.
     */
    public final void unlockVehicle(Context context, FragmentManager fragmentManager) {
        Activity activity = activityOf(context);
        if (activity == null) {
            return;
        }
        // 0: NFC reader, 1: QR code (the reader tutorial's flows)
        int readerFlow = this.nfcAvailable ? 0 : 1;
        User user = this.authRepository.getUser();
        String userId = user != null ? String.valueOf(user.getUserId()) : "";
        Intent intent;
        if (!this.appStorage.isNfcReaderTutorialShown(userId)) {
            intent = new Intent(activity, NFCReaderTutorialActivity.class);
            intent.putExtra("extraKeyReaderFlow", readerFlow);
        } else if (readerFlow == 0) {
            intent = new Intent(activity, NFCReaderActivity.class);
        } else {
            intent = new Intent(activity, NfcCardQrCodeScanTutorial.class);
        }
        activity.startActivityForResult(intent, REQUEST_CARD);
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
