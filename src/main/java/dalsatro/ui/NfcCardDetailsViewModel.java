/*
 * Backs the NFC card details screen: it holds the card being shown, exposes LiveData for the name,
 * the chosen card type, the busy and can-save flags and the last action result, and runs add, edit
 * and delete requests against the card repository. setCardDetails has to be called first; it
 * copies the stored card's name and type into the LiveData and makes delete ready only when the
 * details carry no NFC-readable card. The save holder's show routes to addCard when an
 * NFC-readable card is present and to editCard otherwise. The delete holder's show opens a
 * confirmation dialog through the fragment manager from setFragmentManager, and that dialog's
 * listener starts deleteCard. Each request runs on the io scheduler, reports on the main thread,
 * is registered with getDisposables(), and ends in postResult or postError, both of which clear
 * busy.
 */
package dalsatro.ui;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import com.vaimoo.barisharing.R;

import app.booking.ItemActionListener;
import app.booking.PopupWithIconDialog;

import app.nfc2.NfcCardDetails;

import io.reactivex.Single;

import dk.privifen.mobile.model.dalsaTro.NFCReadableCardModel;
import dk.privifen.mobile.model.dalsaTro.NfcCardModel;
import dk.privifen.mobile.model.dalsaTro.NfcCardType;
import dk.privifen.mobile.model.restResultAction.RestResponseAction;
import dk.privifen.mobile.model.restResultAction.RestResponseActionType;
import dk.privifen.mobile.ui.BaseViewModel;
import dk.privifen.mobile.ui.ConsentStateHolder;

import kotlin.text.StringsKt;

import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import logging.Logger;
import logging.LoggerFactory;

import kotlin.jvm.functions.Function1;

import app.nfc.NfcCardRepository;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NfcCardDetailsViewModel extends BaseViewModel {

    private final NfcCardRepository nfcCardRepository;
    private final Logger logger = LoggerFactory.Companion.getLogger(NfcCardDetailsViewModel.class);
    /**
     * Written by postResult with a success action whose code is 0 and whose type is ADD, EDIT or
     * DELETE.
     */
    private MutableLiveData<RestResponseAction> actionResult = new MutableLiveData<>();
    /**
     * Null until setCardDetails runs; the save holder and deleteCard return early while it is
     * null.
     */
    private NfcCardDetails cardDetails;
    /**
     * Used by showDeleteConfirmation to show the dialog and supplied through setFragmentManager.
     */
    private FragmentManager fragmentManager;
    /**
     * True while a repository request is running. addCard, editCard, deleteCard and
     * showDeleteConfirmation all return at once while it is true, so repeated taps cannot start
     * overlapping requests.
     */
    private MutableLiveData<Boolean> busy = new MutableLiveData<>();
    /**
     * Starts true and is recomputed only by isNameValid, which runs when an edit is attempted.
     */
    private MutableLiveData<Boolean> canSave = new MutableLiveData<>();
    /**
     * After setCardType with a travel, credit or company type, only the matching flag of these
     * three is true; for any other type all three are false.
     */
    private MutableLiveData<Boolean> travelCardSelected = new MutableLiveData<>();
    private MutableLiveData<Boolean> creditCardSelected = new MutableLiveData<>();
    private MutableLiveData<Boolean> companyCardSelected = new MutableLiveData<>();
    /**
     * Set by the constructor and setCardType; editCard copies it onto the card model.
     */
    private MutableLiveData<NfcCardType> cardType = new MutableLiveData<>();
    /**
     * Starts empty and is filled from the stored card by bindCard; its value becomes the card name
     * on both add and edit.
     */
    private MutableLiveData<String> cardName = new MutableLiveData<>();
    /**
     * Save entry point. show does nothing until card details are set, adds the card when the
     * details carry an NFC-readable card, and otherwise edits the stored card.
     */
    private final ConsentStateHolder saveProgress = new ConsentStateHolder() {
        @Override
        public void show(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            if (cardDetails == null) {
                return;
            }
            if (cardDetails.hasNfcReadableCard()) {
                addCard();
            } else {
                editCard();
            }
        }
    };
    /**
     * Delete entry point. show only opens the confirmation dialog; the request itself starts from
     * the dialog listener.
     */
    private final ConsentStateHolder deleteProgress = new ConsentStateHolder() {
        @Override
        public void show(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            showDeleteConfirmation();
        }
    };

    public final MutableLiveData<Boolean> getBusy() {
        return this.busy;
    }

    public final MutableLiveData<Boolean> getCanSave() {
        return this.canSave;
    }

    public final MutableLiveData<String> getCardName() {
        return this.cardName;
    }

    public final ConsentStateHolder getDeleteProgress() {
        return this.deleteProgress;
    }

    /**
     * Seeds every LiveData with a non-null default before any card is bound: false flags, an empty
     * name, UNDEFINED_CARD and canSave true.
     */
    public NfcCardDetailsViewModel(NfcCardRepository nfcCardRepository) {
        Intrinsics.checkNotNullParameter(nfcCardRepository, "nfcCardRepository");
        this.nfcCardRepository = nfcCardRepository;
        this.busy.setValue(false);
        this.canSave.setValue(true);
        this.cardName.setValue("");
        this.cardType.setValue(NfcCardType.UNDEFINED_CARD);
        this.travelCardSelected.setValue(false);
        this.creditCardSelected.setValue(false);
        this.companyCardSelected.setValue(false);
    }

    public final MutableLiveData<Boolean> getTravelCardSelected() {
        return this.travelCardSelected;
    }

    public final MutableLiveData<Boolean> getCreditCardSelected() {
        return this.creditCardSelected;
    }

    public final MutableLiveData<Boolean> getCompanyCardSelected() {
        return this.companyCardSelected;
    }

    public final MutableLiveData<NfcCardType> getCardType() {
        return this.cardType;
    }

    public final MutableLiveData<RestResponseAction> getActionResult() {
        return this.actionResult;
    }

    public final ConsentStateHolder getSaveProgress() {
        return this.saveProgress;
    }

    /**
     * Shared success path: posts a success action, clears busy and logs the action. Each caller
     * releases its own progress holder afterwards.
     */
    private final void postResult(RestResponseActionType action) {
        this.actionResult.setValue(new RestResponseAction(true, 0, action));
        this.busy.setValue(false);
        this.logger.info("cardDetails " + action + " success");
    }

    /**
     * Stores the details and binds them straight away, so the LiveData reflect the new card before
     * any save or delete can run.
     */
    public final void setCardDetails(NfcCardDetails cardDetailsDTO) {
        Intrinsics.checkNotNullParameter(cardDetailsDTO, "cardDetailsDTO");
        this.cardDetails = cardDetailsDTO;
        bindCard();
    }

    public final void setFragmentManager(FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        this.fragmentManager = fragmentManager;
    }

    /**
     * Adds a newly read NFC card. It marks the save holder busy, writes the current name into the
     * readable model and sends that model to the repository. Unlike editCard, this path does not
     * call isNameValid. On success onAddSuccess posts ADD; on failure AddErrorHandler posts the
     * error.
     */
    private final void addCard() {
        if (Intrinsics.areEqual(this.busy.getValue(), Boolean.TRUE)) {
            return;
        }
        this.saveProgress.setBusy(true);
        NfcCardDetails cardDetails1 = this.cardDetails;
        if (cardDetails1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nfcCardDTO");
            cardDetails1 = null;
        }
        // Without a readable model there is nothing to add, so the method returns without starting
        // a request.
        final NFCReadableCardModel nfcReadableCardModel = cardDetails1.getNfcReadableCardModel();
        if (nfcReadableCardModel == null) {
            return;
        }
        this.busy.setValue(true);
        String name = this.cardName.getValue();
        // A null name leaves the name already in the readable model unchanged.
        if (name != null) {
            nfcReadableCardModel.setCardName(name);
        }
        // The repository call runs on the io scheduler and is observed on the main thread, because
        // the callbacks use LiveData.setValue, which must be called on the main thread.
        Single single = this.nfcCardRepository.addCard(nfcReadableCardModel).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        NfcCardDetailsViewModel viewModel = this;
        Consumer onSuccess = obj -> onAddSuccess(viewModel, obj);
        // Error callback: reports the throwable through postError, then releases the save holder
        // and the busy flag so the user can try again.
        final class AddErrorHandler extends Lambda implements Function1 {
            AddErrorHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((Throwable) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable error) {
                NfcCardDetailsViewModel.this.postError(error);
                NfcCardDetailsViewModel.this.getSaveProgress().setBusy(false);
                NfcCardDetailsViewModel.this.getBusy().setValue(Boolean.FALSE);
            }
        }
        Function1 errorHandler = new AddErrorHandler();
        // Errors pass through invokeAddHandler, which only forwards the throwable to errorHandler.
        // The subscription is registered with getDisposables().
        Disposable disposable = single.subscribe(onSuccess, obj -> invokeAddHandler(errorHandler, obj));
        Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(...)");
        getDisposables().add(disposable);
    }

    /**
     * Deletes the stored card by its id and is reached only from the confirmation dialog. It sets
     * busy and the delete holder before the request; onDeleteSuccess clears them on success and
     * DeleteErrorHandler clears them on failure.
     */
    private final void deleteCard() {
        if (Intrinsics.areEqual(this.busy.getValue(), Boolean.TRUE)) {
            return;
        }
        NfcCardDetails nfcCardDetails = this.cardDetails;
        if (nfcCardDetails == null) {
            return;
        }
        if (nfcCardDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nfcCardDTO");
            nfcCardDetails = null;
        }
        // Details without a stored card model have no id to delete, so no request is sent.
        NfcCardModel cardModel2 = nfcCardDetails.getNfcCardModel();
        if (cardModel2 == null) {
            return;
        }
        this.busy.setValue(true);
        this.deleteProgress.setBusy(true);
        Single single = this.nfcCardRepository.deleteCard(cardModel2.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        NfcCardDetailsViewModel viewModel = this;
        Consumer onSuccess = obj -> onDeleteSuccess(viewModel, obj);
        final class DeleteErrorHandler extends Lambda implements Function1 {
            DeleteErrorHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((Throwable) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable error) {
                NfcCardDetailsViewModel.this.postError(error);
                NfcCardDetailsViewModel.this.getDeleteProgress().setBusy(false);
                NfcCardDetailsViewModel.this.getBusy().setValue(Boolean.FALSE);
            }
        }
        Function1 errorHandler = new DeleteErrorHandler();
        Disposable disposable = single.subscribe(onSuccess, obj -> invokeDeleteHandler(errorHandler, obj));
        Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(...)");
        getDisposables().add(disposable);
    }

    /**
     * Writes the edited name and type onto the stored card model and sends it to the repository.
     * isNameValid runs before anything is marked busy, so a null or blank name sets canSave to
     * false and stops here. For example, a name of three spaces counts as blank and cancels the
     * save.
     */
    private final void editCard() {
        if (Intrinsics.areEqual(this.busy.getValue(), Boolean.TRUE)) {
            return;
        }
        if (this.cardDetails == null) {
            return;
        }
        if (!isNameValid()) {
            return;
        }
        this.saveProgress.setBusy(true);
        NfcCardDetails cardDetails1 = this.cardDetails;
        if (cardDetails1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nfcCardDTO");
            cardDetails1 = null;
        }
        NfcCardModel cardToEdit = cardDetails1.getNfcCardModel();
        // With no stored model there is nothing to edit, so the save holder is released again
        // before returning.
        if (cardToEdit == null) {
            this.saveProgress.setBusy(false);
            return;
        }
        String name = this.cardName.getValue();
        if (name != null) {
            cardToEdit.setName(name);
        }
        // The type picked through the select methods replaces the model's type; a null value keeps
        // the model's own type.
        NfcCardType newType = this.cardType.getValue();
        if (newType != null) {
            Intrinsics.checkNotNull(newType);
            cardToEdit.setType(newType);
        }
        this.busy.setValue(true);
        Single single = this.nfcCardRepository.editCard(cardToEdit).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        NfcCardDetailsViewModel viewModel = this;
        Consumer onSuccess = obj -> onEditSuccess(viewModel, obj);
        final class EditErrorHandler extends Lambda implements Function1 {
            EditErrorHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((Throwable) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable error) {
                NfcCardDetailsViewModel.this.postError(error);
                NfcCardDetailsViewModel.this.getSaveProgress().setBusy(false);
                NfcCardDetailsViewModel.this.getBusy().setValue(Boolean.FALSE);
            }
        }
        Function1 errorHandler = new EditErrorHandler();
        Disposable disposable = single.subscribe(onSuccess, obj -> invokeEditHandler(errorHandler, obj));
        Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(...)");
        getDisposables().add(disposable);
    }

    /**
     * Builds a dialog with a title, a message, confirm and cancel labels and the red warning icon,
     * and shows it under the tag "dialog". While a request is running it returns without showing
     * anything.
     */
    private final void showDeleteConfirmation() {
        FragmentManager fragmentManager1 = this.fragmentManager;
        if (fragmentManager1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("supportFragmentManager");
            fragmentManager1 = null;
        }
        if (Intrinsics.areEqual(this.busy.getValue(), Boolean.TRUE)) {
            return;
        }
        PopupWithIconDialog dialog = PopupWithIconDialog.Builder.setMessageId$default(new PopupWithIconDialog.Builder()
                .setTitleId(R.string.view_nfc_card_details_delete_card_popup_title),
                R.string.view_nfc_card_details_delete_card_popup_message, null, 2, null)
                .setPrimaryCtaTitleId(R.string.view_nfc_card_details_delete_card_popup_confirm)
                .setSecondaryCtaTitleId(R.string.generic_cancel)
                .setIcon(R.drawable.ic_warning_uikit_red).build();
        // Every callback runs the interface's default behaviour. Only onEdit then goes on to call
        // deleteCard.
        dialog.setListener(new ItemActionListener() {
            @Override
            public void onSelect(int i) {
                ItemActionListener.ItemActionDefaults.defaultSelect(this, i);
            }

            @Override
            public void onDelete(int i) {
                ItemActionListener.ItemActionDefaults.defaultDelete(this, i);
            }

            @Override
            public void onRemove(int i) {
                ItemActionListener.ItemActionDefaults.defaultRemove(this, i);
            }

            @Override
            public void onEdit(int i) {
                ItemActionListener.ItemActionDefaults.defaultEdit(this, i);
                deleteCard();
            }
        });
        dialog.show(fragmentManager1, "dialog");
    }

    /**
     * The success callbacks are static and receive the view model explicitly. Each posts its
     * action type through postResult and then releases its progress holder: the save holder for
     * add and edit, the delete holder for delete.
     */
    private static final void onAddSuccess(NfcCardDetailsViewModel this$0, Object it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.postResult(RestResponseActionType.ADD);
        this$0.saveProgress.setBusy(false);
    }

    /**
     * Forwards the throwable to the error handler object; invokeDeleteHandler and
     * invokeEditHandler follow the same pattern.
     */
    private static final void invokeAddHandler(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private static final void onDeleteSuccess(NfcCardDetailsViewModel this$0, Object it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.postResult(RestResponseActionType.DELETE);
        this$0.deleteProgress.setBusy(false);
    }

    private static final void invokeDeleteHandler(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private static final void onEditSuccess(NfcCardDetailsViewModel this$0, Object it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.postResult(RestResponseActionType.EDIT);
        this$0.saveProgress.setBusy(false);
    }

    private static final void invokeEditHandler(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    /**
     * Copies the stored card's name and type into the LiveData; a null name becomes an empty
     * string. Details with no stored model leave every value unchanged, including the delete
     * holder's ready flag.
     */
    private final void bindCard() {
        NfcCardDetails cardDetails1 = this.cardDetails;
        if (cardDetails1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nfcCardDTO");
            cardDetails1 = null;
        }
        NfcCardModel nfcCardModel2 = cardDetails1.getNfcCardModel();
        if (nfcCardModel2 == null) {
            return;
        }
        MutableLiveData<String> cardNameData = this.cardName;
        String str = nfcCardModel2.getName();
        cardNameData.setValue(str == null ? "" : str);
        setCardType(nfcCardModel2.getType());
        MutableLiveData<Boolean> ready = this.deleteProgress.getReady();
        NfcCardDetails nfcCardDetails2 = this.cardDetails;
        if (nfcCardDetails2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nfcCardDTO");
            nfcCardDetails2 = null;
        }
        // Delete is ready only when there is no NFC-readable card. That is the same condition
        // under which saving goes to editCard rather than addCard.
        ready.setValue(!nfcCardDetails2.hasNfcReadableCard());
    }

    /**
     * Clears all three flags before setting the one that matches the new type. For example,
     * switching from TRAVEL_CARD to CREDIT_CARD leaves only creditCardSelected true, and
     * UNDEFINED_CARD leaves all three false.
     */
    private final void setCardType(NfcCardType newValue) {
        this.cardType.setValue(newValue);
        this.travelCardSelected.setValue(false);
        this.creditCardSelected.setValue(false);
        this.companyCardSelected.setValue(false);
        switch (newValue) {
            case TRAVEL_CARD:
                this.travelCardSelected.setValue(true);
                return;
            case CREDIT_CARD:
                this.creditCardSelected.setValue(true);
                return;
            case COMPANY_CARD:
                this.companyCardSelected.setValue(true);
                return;
            default:
                this.travelCardSelected.setValue(false);
                this.creditCardSelected.setValue(false);
                this.companyCardSelected.setValue(false);
                return;
        }
    }

    /**
     * Each select method goes through setCardType, so cardType and the three flags always change
     * together.
     */
    public final void selectTravelCard() {
        setCardType(NfcCardType.TRAVEL_CARD);
    }

    public final void selectCreditCard() {
        setCardType(NfcCardType.CREDIT_CARD);
    }

    public final void selectCompanyCard() {
        setCardType(NfcCardType.COMPANY_CARD);
    }

    /**
     * A name is valid when it is non-null and not blank by Kotlin's isBlank, so a whitespace-only
     * name is invalid. The result is also published as canSave.
     */
    private final boolean isNameValid() {
        CharSequence name = this.cardName.getValue();
        boolean newState = !(name == null || StringsKt.isBlank(name));
        this.canSave.setValue(newState);
        return newState;
    }
}
