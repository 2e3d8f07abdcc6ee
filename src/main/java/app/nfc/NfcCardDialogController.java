/*
 * Shows the NFC card popups, all built with PopupWithIconDialog, and keeps one flag in a private
 * SharedPreferences file. Each show method builds a dialog, stores it in activeDialog and shows it
 * under the tag "dialog". Only showPairingConfirmation dismisses the previous popup first. The
 * pairingInProgress flag blocks a second pairing confirmation until its listener reports onEdit or
 * onRemove. The preferences file holds the OPEN_NFC_MODAL flag: setNfcModalOpen writes it,
 * isNfcModalOpen reads it and clearNfcState wipes it.
 */
package app.nfc;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.booking.ItemActionListener;
import app.booking.PopupWithIconDialog;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.VehicleCategory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NfcCardDialogController {

    public static final Companion companion = new Companion(null);

    /**
     * Last dialog built by any show method; it is read only by dismissActiveDialog, so earlier
     * dialogs that were replaced here are no longer reachable from this controller.
     */
    private PopupWithIconDialog activeDialog;
    /**
     * True from the moment a pairing confirmation is requested until its listener receives onEdit
     * or onRemove.
     */
    private boolean pairingInProgress;

    /**
     * Does nothing when no dialog has been built yet.
     */
    private final void dismissActiveDialog() {
        DialogFragment dialogFragment = activeDialog;
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }

    private final void showEbikeWaitingDialog(FragmentManager fragmentManager) {
        // Mask 2 keeps the message's second argument at its default value
        PopupWithIconDialog dialog = PopupWithIconDialog.Builder.setMessageId$default(
                new PopupWithIconDialog.Builder().setTitleId(R.string.view_nfc_card_waiting_title),
                R.string.view_nfc_card_waiting_message, null, 2, null)
                .setPrimaryCtaTitleId(R.string.view_nfc_card_waiting_confirm_button)
                .setAnimation(R.raw.led_blink)
                .setCancelable(false)
                .setCloseIconShown(false)
                .build();

        this.activeDialog = dialog;
        if (dialog != null) {
            dialog.show(fragmentManager, "dialog");
        }
    }

    /**
     * Has no body, so a BIKE category shows nothing.
     */
    private final void showBikeWaitingDialog(FragmentManager fragmentManager) {
    }

    private final SharedPreferences getNfcPreferences(Activity sender) {
        // Mode 0 is the private mode, and this one file is shared by clearNfcState, isNfcModalOpen
        // and setNfcModalOpen.
        SharedPreferences sharedPreferences = sender.getSharedPreferences("NFC_CARD_SHARED_PREFERENCES", 0);
        return sharedPreferences == null ? null : sharedPreferences;
    }

    /**
     * Static setter that the anonymous pairing listener uses to clear the flag on its outer
     * controller.
     */
    public static final void setPairingInProgress(NfcCardDialogController controller, boolean value) {
        controller.pairingInProgress = value;
    }

    public void clearNfcState(Activity sender) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        SharedPreferences nfcPreferences = getNfcPreferences(sender);
        if (nfcPreferences != null) {
            // Clears every key in the NFC file, not only OPEN_NFC_MODAL, and commit writes
            // synchronously, so the cleared state is stored before this method returns.
            nfcPreferences.edit().clear().commit();
        }
    }

    /**
     * The caller supplies the message resource, so one error popup serves every association
     * failure text.
     */
    public void showAssociationError(FragmentManager fragmentManager, int messageId) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");

        PopupWithIconDialog dialog = PopupWithIconDialog.Builder.setMessageId$default(
                new PopupWithIconDialog.Builder().setTitleId(R.string.view_nfc_card_association_error_popup_title),
                messageId, null, 2, null)
                .setIcon(R.drawable.ic_warning_uikit_red)
                .setPrimaryCtaTitleId(R.string.generic_ok)
                .build();

        this.activeDialog = dialog;
        if (dialog != null) {
            dialog.show(fragmentManager, "dialog");
        }
    }

    public void showAssociationSuccess(FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");

        PopupWithIconDialog dialog = PopupWithIconDialog.Builder.setMessageId$default(
                new PopupWithIconDialog.Builder().setTitleId(R.string.view_nfc_card_association_success_popup_title),
                R.string.view_nfc_card_association_success_popup_message, null, 2, null)
                .setIcon(R.drawable.ic_done_uikit)
                .setPrimaryCtaTitleId(R.string.generic_ok)
                .build();

        this.activeDialog = dialog;
        if (dialog != null) {
            dialog.show(fragmentManager, "dialog");
        }
    }

    public void showPairingConfirmation(
            FragmentManager fragmentManager,
            final Function1<? super Boolean, Unit> confirmCallback) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(confirmCallback, "confirmCallback");

        // A repeat call while a confirmation is pending returns without showing anything and
        // without invoking the new callback.
        if (this.pairingInProgress) {
            return;
        }

        // The flag is set before the dismissal, and the dismissal removes whichever NFC popup was
        // showing, for example the e-bike waiting dialog.
        this.pairingInProgress = true;
        dismissActiveDialog();

        PopupWithIconDialog dialog = PopupWithIconDialog.Builder.setMessageId$default(
                new PopupWithIconDialog.Builder().setTitleId(R.string.view_nfc_card_detected_confirm_pairing_title),
                R.string.view_nfc_card_detected_confirm_pairing_message, null, 2, null)
                .setPrimaryCtaTitleId(R.string.view_nfc_card_detected_confirm_pairing_confirm_button)
                .setSecondaryCtaTitleId(R.string.generic_cancel)
                .setIcon(R.drawable.ic_done_uikit)
                .setCloseIconShown(false)
                .setCancelable(false)
                .build();

        this.activeDialog = dialog;
        if (dialog == null) {
            return;
        }

        dialog.setListener(new ItemActionListener() {
            @Override
            public void onEdit(int id) {
                ItemActionListener.ItemActionDefaults.defaultRemove(this, id);
                // The flag is cleared before the callback runs, so a callback that asks for a new
                // pairing confirmation passes the guard.
                NfcCardDialogController.setPairingInProgress(NfcCardDialogController.this, false);
                confirmCallback.invoke(Boolean.TRUE);
            }

            @Override
            public void onRemove(int id) {
                ItemActionListener.ItemActionDefaults.defaultDelete(this, id);
                NfcCardDialogController.setPairingInProgress(NfcCardDialogController.this, false);
                confirmCallback.invoke(Boolean.FALSE);
            }

            @Override
            public void onSelect(int id) {
                // This action and onDelete only run the listener defaults; they neither clear the
                // flag nor invoke the callback.
                ItemActionListener.ItemActionDefaults.defaultSelect(this, id);
            }

            @Override
            public void onDelete(int id) {
                ItemActionListener.ItemActionDefaults.defaultEdit(this, id);
            }
        });

        dialog.show(fragmentManager, "dialog");
    }

    public void showForVehicleCategory(FragmentManager fragmentManager, VehicleCategory categoryVehicle) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(categoryVehicle, "categoryVehicle");

        // EBIKE shows the blinking-LED waiting dialog, BIKE goes to showBikeWaitingDialog, and
        // every other category returns without showing anything.
        switch (categoryVehicle) {
            case BIKE:
                showBikeWaitingDialog(fragmentManager);
                return;
            case EBIKE:
                showEbikeWaitingDialog(fragmentManager);
                return;
            default:
                return;
        }
    }

    public boolean isNfcModalOpen(Activity sender) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        SharedPreferences nfcPreferences = getNfcPreferences(sender);
        if (nfcPreferences == null) {
            return false;
        }
        // Returns false when the key has never been written or was removed by clearNfcState.
        return nfcPreferences.getBoolean("OPEN_NFC_MODAL", false);
    }

    public void setNfcModalOpen(Activity sender) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        SharedPreferences nfcPreferences = getNfcPreferences(sender);
        if (nfcPreferences == null) {
            return;
        }

        SharedPreferences.Editor editor = nfcPreferences.edit();
        editor.putBoolean("OPEN_NFC_MODAL", true);
        // apply queues the write in the background, unlike the synchronous commit in
        // clearNfcState.
        editor.apply();
    }

    /**
     * Holds no members; the public constructor takes the marker argument only so the field above
     * can create it by passing null.
     */
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
