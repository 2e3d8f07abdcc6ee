/*
 * Reads NFC cards. Each onResume checks the device's NFC adapter and reports presence and on/off
 * state to the view model, and tags arriving through onNewIntent go to the view model too. The
 * status LiveData drives a single, lazily built NFC-disabled dialog or error messages. Each
 * non-null card model from the card LiveData opens a fresh pairing dialog, whose continue action
 * launches NfcCardDetailsActivity with that card. The view model is injected in initBinding, so
 * every getViewModel() call must come after it.
 */
package dk.privifen.mobile.feature.my_nfc_cards.reader;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Build;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;

import com.vaimoo.barisharing.R;

import app.ui.binding.ButtonBinding;

import app.booking.ItemActionListener;
import app.booking.PopupWithIconDialog;

import dk.privifen.mobile.feature.my_nfc_cards.NfcCardDetailsActivity;
import dk.privifen.mobile.model.dalsaTro.NFCReadableCardModel;
import dk.privifen.mobile.model.dalsaTro.NfcCardModel;
import dk.privifen.mobile.ui.BaseActivity;

import app.nfc2.NfcCardDetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.nfc3.NfcReaderViewModel;
import app.nfc3.NfcStatus;

public final class NFCReaderActivity extends BaseActivity {
    private ButtonBinding binding;
    /**
     * Null until the first DISABLED status. After that it is built once and reused, and hiding is
     * a no-op while it is still null.
     */
    private PopupWithIconDialog nfcDisabledDialog;
    /**
     * Filled by getActivitySubcomponent().inject(this) in initBinding.
     */
    public NfcReaderViewModel viewModel;

    /**
     * Dismisses only when the dialog exists and is currently added, so an ENABLED status with no
     * dialog shown does nothing. The inner null checks cannot fire after the outer one.
     */
    private void hideNfcDisabledDialog() {
        PopupWithIconDialog popupWithIconDialog = this.nfcDisabledDialog;
        if (popupWithIconDialog != null) {
            PopupWithIconDialog popupWithIconDialog2 = null;
            if (popupWithIconDialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("nfcNotEnabledDialog");
                popupWithIconDialog = null;
            }
            if (popupWithIconDialog.isAdded()) {
                PopupWithIconDialog popupWithIconDialog3 = this.nfcDisabledDialog;
                if (popupWithIconDialog3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("nfcNotEnabledDialog");
                } else {
                    popupWithIconDialog2 = popupWithIconDialog3;
                }
                popupWithIconDialog2.dismiss();
            }
        }
    }

    private void handleNfcTag(Intent intent) {
        // API 33 and later use the typed getParcelableExtra(name, Class), and older releases the
        // untyped form. Either way the tag may be null if the intent has no tag extra, and it is
        // passed on as is.
        Tag discoveredTag = Build.VERSION.SDK_INT >= 33 ? (Tag) intent.getParcelableExtra("android.nfc.extra.TAG", Tag.class) : (Tag) intent.getParcelableExtra("android.nfc.extra.TAG");
        getViewModel().onTagDiscovered(discoveredTag);
    }

    /**
     * Without NFC hardware getDefaultAdapter returns null, and the state becomes (false, false).
     * With hardware it is (true, isEnabled()): e.g. NFC switched off gives (true, false). The unit
     * variable only records whether the adapter branch ran.
     */
    private void checkNfcAdapter() {
        Unit unit;
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter != null) {
            getViewModel().updateScanState(true, nfcAdapter.isEnabled());
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            getViewModel().updateScanState(false, false);
        }
    }

    private void createNfcDisabledDialog() {
        // Not cancellable and without a close icon, so the user has to pick one of the two
        // buttons.
        PopupWithIconDialog.Builder builder = new PopupWithIconDialog.Builder().setTitleId(R.string.view_nfc_reader_nfc_disabled_alert_title);
        this.nfcDisabledDialog = PopupWithIconDialog.Builder.setMessageWithParams$default(builder, R.string.view_nfc_reader_nfc_disabled_alert_message, null, 2, null).setPrimaryCtaTitleId(R.string.generic_settings).setSecondaryCtaTitleId(R.string.generic_cancel).setIcon(R.drawable.ic_warning_uikit_red).setCloseIconShown(false).setCancelable(false).build();
        PopupWithIconDialog popupWithIconDialog = this.nfcDisabledDialog;
        if (popupWithIconDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nfcNotEnabledDialog");
            popupWithIconDialog = null;
        }
        // onEdit opens the system NFC settings and onRemove closes this screen. The other two
        // callbacks only run the interface defaults.
        popupWithIconDialog.setListener(new ItemActionListener() {
            @Override
            public void onDelete(int itemId) {
                ItemActionListener.ItemActionDefaults.defaultEdit(this, itemId);
            }

            @Override
            public void onEdit(int itemId) {
                ItemActionListener.ItemActionDefaults.defaultRemove(this, itemId);
                // When the user returns, onResume runs checkNfcAdapter again, so the view model
                // can report the new state.
                NFCReaderActivity.this.openNfcSettings();
            }

            @Override
            public void onRemove(int itemId) {
                ItemActionListener.ItemActionDefaults.defaultRemove(this, itemId);
                NFCReaderActivity.this.finish();
            }

            @Override
            public void onSelect(int itemId) {
                ItemActionListener.ItemActionDefaults.defaultSelect(this, itemId);
            }
        });
    }

    /**
     * Builds the dialog on first use and shows it only when it is not already added, so repeated
     * DISABLED statuses never show a second copy.
     */
    private void showNfcDisabledDialog() {
        if (this.nfcDisabledDialog == null) {
            createNfcDisabledDialog();
        }
        PopupWithIconDialog popupWithIconDialog = this.nfcDisabledDialog;
        PopupWithIconDialog popupWithIconDialog3 = null;
        if (popupWithIconDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nfcNotEnabledDialog");
            popupWithIconDialog = null;
        }
        if (!popupWithIconDialog.isAdded()) {
            PopupWithIconDialog popupWithIconDialog4 = this.nfcDisabledDialog;
            if (popupWithIconDialog4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("nfcNotEnabledDialog");
            } else {
                popupWithIconDialog3 = popupWithIconDialog4;
            }
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
            popupWithIconDialog3.show(supportFragmentManager, "dialog");
        }
    }

    private void showPairingDialog(NFCReadableCardModel cardModel) {
        // A new cancellable dialog is built per card emission. Only onEdit does more than the
        // interface defaults: it opens the card details.
        PopupWithIconDialog paringDialog = PopupWithIconDialog.Builder.setMessageWithParams$default(new PopupWithIconDialog.Builder().setTitleId(R.string.view_nfc_reader_pairing_dialog_title), R.string.view_nfc_reader_pairing_dialog_text, null, 2, null).setPrimaryCtaTitleId(R.string.generic_continue).setIcon(R.drawable.ic_done_uikit).setCloseIconShown(false).setCancelable(true).build();
        paringDialog.setListener(new ItemActionListener() {
            @Override
            public void onEdit(int i) {
                ItemActionListener.ItemActionDefaults.defaultRemove(this, i);
                NFCReaderActivity.this.openCardDetails(cardModel);
            }

            @Override
            public void onDelete(int i) {
                ItemActionListener.ItemActionDefaults.defaultEdit(this, i);
            }

            @Override
            public void onSelect(int i) {
                ItemActionListener.ItemActionDefaults.defaultSelect(this, i);
            }

            @Override
            public void onRemove(int i) {
                ItemActionListener.ItemActionDefaults.defaultDelete(this, i);
            }
        });
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        paringDialog.show(supportFragmentManager, "dialog");
    }

    private void openCardDetails(NFCReadableCardModel cardModel) {
        // Pairs an empty NfcCardModel with the card just read. The extra key below is the one
        // NfcCardDetailsActivity reads in loadCardDetailsFromIntent.
        NfcCardDetails nfcCardDetails = new NfcCardDetails(NfcCardModel.Companion.getEmpty(), cardModel);
        Intent intent = new Intent(this, NfcCardDetailsActivity.class);
        // 536870912 is FLAG_ACTIVITY_SINGLE_TOP. The next flag, 33554432, is
        // FLAG_ACTIVITY_FORWARD_RESULT, so the result the details screen sets goes to whoever
        // started this reader for a result.
        intent.addFlags(536870912);
        intent.addFlags(33554432);
        intent.putExtra("nfc_card_details_dto", nfcCardDetails);
        startActivity(intent);
    }

    private void openNfcSettings() {
        // The action string is Settings.ACTION_NFC_SETTINGS.
        startActivity(new Intent("android.settings.NFC_SETTINGS"));
    }

    private void observeViewModel() {
        Function1<NfcStatus, Unit> onStatusChanged = status -> {
            // Null statuses and any status without a case below are ignored. UNAVAILABLE and
            // CARD_UNSUPPORTED show error text instead of the dialog.
            if (status == null) {
                return Unit.INSTANCE;
            }
            switch (status) {
                case ENABLED:
                    hideNfcDisabledDialog();
                    break;
                case DISABLED:
                    showNfcDisabledDialog();
                    break;
                case UNAVAILABLE:
                    showError(getString(R.string.view_nfc_reader_nfc_unavailable_alert_message));
                    break;
                case CARD_UNSUPPORTED:
                    showError(getString(R.string.view_nfc_reader_nfc_tech_unsupported_alert_message));
                    break;
                default:
                    break;
            }
            return Unit.INSTANCE;
        };
        getViewModel().getStatus().observe(this, new FunctionObserver(onStatusChanged));
        Function1<NFCReadableCardModel, Unit> onCardModelChanged = cardModel -> {
            // Null card models are skipped; each non-null one shows a new pairing dialog.
            if (cardModel != null) {
                showPairingDialog(cardModel);
            }
            return Unit.INSTANCE;
        };
        getViewModel().getCardModel().observe(this, new FunctionObserver(onCardModelChanged));
    }

    private void initBinding() {
        NfcReaderViewModel viewModel;
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_nfcreader);
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView(...)");
        this.binding = (ButtonBinding) contentView;
        // Injection must precede getViewModel() below, which would otherwise throw. binding was
        // just assigned, so the checks that follow cannot fire.
        getActivitySubcomponent().inject(this);
        ButtonBinding buttonBinding = null;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewModel = null;
        } else {
            viewModel = getViewModel();
        }
        ButtonBinding buttonBinding2 = this.binding;
        if (buttonBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            buttonBinding = buttonBinding2;
        }
        buttonBinding.setViewModel(viewModel);
        buttonBinding.setLifecycleOwner(this);
    }

    @Override
    public String getAnalyticsScreenName() {
        return null;
    }

    /**
     * Returns the injected view model, or throws UninitializedPropertyAccessException if injection
     * has not run; the trailing return null is never reached.
     */
    public final NfcReaderViewModel getViewModel() {
        NfcReaderViewModel nfcReaderViewModel = this.viewModel;
        if (nfcReaderViewModel != null) {
            return nfcReaderViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding and injection come before observeViewModel, which needs the view model.
        initBinding();
        observeViewModel();
        setSecureWindow();
    }

    @Override
    public void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        handleNfcTag(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkNfcAdapter();
    }
}
