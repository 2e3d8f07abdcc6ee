package app.nfc;

import app.network.RestCallFactory;

import dk.privifen.common.model.rest.data.enclosed.NfcCard;
import dk.privifen.common.model.rest.request.nfcCard.AssociateNfcCardRequest;
import dk.privifen.common.model.rest.request.nfcCard.DeleteNfcCardRequest;
import dk.privifen.common.model.rest.request.nfcCard.PatchNfcCardRequest;
import dk.privifen.mobile.model.dalsaTro.NFCReadableCardModel;
import dk.privifen.mobile.model.dalsaTro.NfcCardModel;
import dk.privifen.mobile.model.dalsaTro.NfcCardType;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * The user's NFC cards on the back end: adding a card read by the phone, renaming or retyping a
 * saved one, deleting it, and answering a pairing request that a vehicle raised for a card.
 */
public final class NfcCardRepository {
    private final RestCallFactory callFactory;

    public NfcCardRepository(RestCallFactory callFactory) {
        Intrinsics.checkNotNullParameter(callFactory, "callFactory");
        this.callFactory = callFactory;
    }

    /**
     * Sends the card's name and the identifiers read from the chip.
     */
    public final Single<Unit> addCard(NFCReadableCardModel card) {
        Intrinsics.checkNotNullParameter(card, "card");
        return callFactory.addNfcCard(NFCReadableCardModel.Companion.toAddNfcCardRequest(card));
    }

    /**
     * Saves the card's current name and type under its id.
     */
    public final Single<Unit> editCard(NfcCardModel card) {
        Intrinsics.checkNotNullParameter(card, "card");
        return callFactory.patchNfcCard(new PatchNfcCardRequest(card.getId(), card.getName(), card.getType().getValue()));
    }

    /**
     * The user's cards. The list the back end answers carries no card type, so each comes as
     * UNDEFINED_CARD until its details are saved.
     */
    public final Single<List<NfcCardModel>> getCards() {
        return callFactory.getNfcCards().map(cards -> {
            List<NfcCardModel> models = new ArrayList<>(cards.size());
            for (NfcCard card : cards) {
                models.add(new NfcCardModel(card.getNfcCardId(), card.getName(), NfcCardType.UNDEFINED_CARD));
            }
            return models;
        });
    }

    public final Single<Unit> deleteCard(long cardId) {
        return callFactory.deleteNfcCard(new DeleteNfcCardRequest(cardId));
    }

    /**
     * Accepts the pairing of this card with the user's account.
     */
    public final Single<Unit> confirmPairing(long cardId) {
        return callFactory.associateNfcCard(new AssociateNfcCardRequest(true, cardId));
    }

    /**
     * Refuses the pairing of this card with the user's account.
     */
    public final Single<Unit> declinePairing(long cardId) {
        return callFactory.associateNfcCard(new AssociateNfcCardRequest(false, cardId));
    }
}
