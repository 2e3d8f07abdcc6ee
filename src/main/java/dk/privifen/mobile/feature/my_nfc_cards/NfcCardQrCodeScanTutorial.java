/*
 * Tutorial screen: its scan button marks the NFC modal as open through the controller, then closes
 * with result code 444. Reset from the top bar behaves like a back press.
 */
package dk.privifen.mobile.feature.my_nfc_cards;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import app.ui.binding.NfcTutorialBinding;

import dk.privifen.mobile.ui.BaseActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.nfc.NfcCardDialogController;

public final class NfcCardQrCodeScanTutorial extends BaseActivity {
    public static final Companion Companion = new Companion(null);
    private NfcTutorialBinding binding;
    /**
     * A new controller per activity instance; it is used only by the scan button handler.
     */
    private final NfcCardDialogController tracker = new NfcCardDialogController();

    private void bindCloseButton() {
        NfcTutorialBinding nfcTutorialBinding = this.binding;
        if (nfcTutorialBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            nfcTutorialBinding = null;
        }
        // The scan button on the tutorial layout gets the click handler.
        nfcTutorialBinding.qrCodeScanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NfcCardQrCodeScanTutorial.onScanButtonClicked(NfcCardQrCodeScanTutorial.this, view);
            }
        });
    }

    /**
     * The order matters: the modal is marked open first, then result 444 is set before finish(),
     * so the caller receives that code rather than the default one.
     */
    private static final void onScanButtonClicked(NfcCardQrCodeScanTutorial this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.tracker.setNfcModalOpen(this$0);
        this$0.setResult(444);
        this$0.finish();
    }

    private void inflateLayout() {
        // Must run before the other setup steps, since each of them reads binding.
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_nfc_card_qr_code_scan_tutorial);
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView(...)");
        this.binding = (NfcTutorialBinding) contentView;
        NfcTutorialBinding nfcTutorialBinding = this.binding;
        if (nfcTutorialBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            nfcTutorialBinding = null;
        }
        nfcTutorialBinding.setLifecycleOwner(this);
    }

    private void setupTitleBar() {
        NfcTutorialBinding nfcTutorialBinding = this.binding;
        if (nfcTutorialBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            nfcTutorialBinding = null;
        }
        nfcTutorialBinding.topBar.setCallback(this);
    }

    @Override
    public String getAnalyticsScreenName() {
        return null;
    }

    @Override
    public void onReset() {
        // Reset is treated as a back press, so the tutorial closes without setting a result.
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inflateLayout goes first because setupTitleBar and bindCloseButton both read the binding
        // it assigns.
        inflateLayout();
        setupTitleBar();
        bindCloseButton();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
