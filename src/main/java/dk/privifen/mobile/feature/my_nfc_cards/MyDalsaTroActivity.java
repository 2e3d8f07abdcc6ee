/*
 * Lists the user's NFC cards and passes card picks and NFC availability to the injected
 * CirculateViewModel. onCreate binds the layout and injects the view model first. It then observes
 * the view model's cards LiveData, sets up the top bar, reports NFC state and asks for the cards
 * to load. Each emitted list is rendered by clearing the content layout and adding one item view
 * per card. onActivityResult either refreshes the cards or closes this screen and broadcasts a
 * request to open the QR scanner.
 */
package dk.privifen.mobile.feature.my_nfc_cards;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.ui.binding.TopBarLottieBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.model.dalsaTro.NfcCardModel;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import dalsatro.ui.CirculateViewModel;
import dalsatro.ui.NfcCardItemView;

public final class MyDalsaTroActivity extends BaseGobikeActivity {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private TopBarLottieBinding binding;
    public CirculateViewModel viewModel;

    private String title;

    /**
     * Static accessor that lets the local CardsObserver class reach the private renderCards.
     */
    public static final void renderCardsOf(MyDalsaTroActivity activity, List list) {
        activity.renderCards(list);
    }

    /**
     * Builds one item view for the card and appends it to contentLayout. Its selection callback
     * passes the tapped card, together with this activity, to selectCard.
     */
    private void addCardView(NfcCardModel cardModel) {
        final class CardSelection extends Lambda implements Function1 {
            public final void onSelected(NfcCardModel selectedCard) {
                Intrinsics.checkNotNullParameter(selectedCard, "selectedCard");
                MyDalsaTroActivity.this.getViewModel().selectCard(MyDalsaTroActivity.this, selectedCard);
            }

            CardSelection() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onSelected((NfcCardModel) o);
                return Unit.INSTANCE;
            }
        }
        NfcCardItemView cardItemView = new NfcCardItemView(this, cardModel, new CardSelection());
        TopBarLottieBinding topBarLottieBinding = this.binding;
        if (topBarLottieBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            topBarLottieBinding = null;
        }
        topBarLottieBinding.contentLayout.addView(cardItemView);
    }

    /**
     * Finishes this screen first, then broadcasts the open_qrcode_scan_from_my_nfc_cards_activity
     * action; whatever receives that action does the opening.
     */
    private void openQrScanner() {
        finish();
        sendBroadcast(new Intent("open_qrcode_scan_from_my_nfc_cards_activity"));
    }

    /**
     * Throws UninitializedPropertyAccessException until injection has set viewModel, so any call
     * before bindLayout's inject fails.
     */
    public final CirculateViewModel getViewModel() {
        CirculateViewModel circulateViewModel = this.viewModel;
        if (circulateViewModel != null) {
            return circulateViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    /**
     * Reports two flags: whether the device has an NFC adapter and whether it is switched on. With
     * no adapter, both are false.
     */
    private void checkNfcAdapter() {
        Unit result;
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter != null) {
            getViewModel().updateNfcState(true, nfcAdapter.isEnabled());
            result = Unit.INSTANCE;
        } else {
            result = null;
        }
        // No NFC hardware on this device
        if (result == null) {
            getViewModel().updateNfcState(false, false);
        }
    }

    /**
     * Injection must come between setContentView and setViewModel, because getViewModel throws
     * while viewModel is unset. The binding also gets the fragment manager and this activity as
     * lifecycle owner, so its LiveData bindings update.
     */
    private void bindLayout() {
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_my_nfc_cards);
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView(...)");
        this.binding = (TopBarLottieBinding) contentView;
        getActivitySubcomponent().inject(this);
        TopBarLottieBinding topBarLottieBinding = this.binding;
        TopBarLottieBinding topBarLottieBinding2 = null;
        if (topBarLottieBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            topBarLottieBinding = null;
        }
        topBarLottieBinding.setViewModel(getViewModel());
        TopBarLottieBinding topBarLottieBinding3 = this.binding;
        if (topBarLottieBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            topBarLottieBinding3 = null;
        }
        topBarLottieBinding3.setFragment(getSupportFragmentManager());
        TopBarLottieBinding topBarLottieBinding4 = this.binding;
        if (topBarLottieBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            topBarLottieBinding2 = topBarLottieBinding4;
        }
        topBarLottieBinding2.setLifecycleOwner(this);
    }

    /**
     * Replaces rather than appends: the old views are removed first, so each emission shows
     * exactly the new list, and an empty list leaves the layout empty.
     */
    private void renderCards(List<NfcCardModel> list) {
        TopBarLottieBinding topBarLottieBinding = this.binding;
        if (topBarLottieBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            topBarLottieBinding = null;
        }
        topBarLottieBinding.contentLayout.removeAllViews();
        for (NfcCardModel it : list) {
            addCardView(it);
        }
    }

    /**
     * Sets the title from view_my_nfc_cards_view_title and registers the activity itself as the
     * top bar's callback.
     */
    private void setupTopBar() {
        TopBarLottieBinding topBarLottieBinding = this.binding;
        TopBarLottieBinding topBarLottieBinding2 = null;
        if (topBarLottieBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            topBarLottieBinding = null;
        }
        UiKitTopBar uiKitTopBar = topBarLottieBinding.topBar;
        String string = getString(R.string.view_my_nfc_cards_view_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        uiKitTopBar.setTitle(string);
        TopBarLottieBinding topBarLottieBinding3 = this.binding;
        if (topBarLottieBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            topBarLottieBinding2 = topBarLottieBinding3;
        }
        topBarLottieBinding2.topBar.setCallback(this);
    }

    /**
     * Observation follows this activity's lifecycle. checkNotNull makes a null emission throw
     * instead of rendering.
     */
    private void observeCards() {
        LiveData cards = getViewModel().getCards();
        final class CardsObserver extends Lambda implements Function1 {
            public final void onCards(List<NfcCardModel> list) {
                MyDalsaTroActivity activity = MyDalsaTroActivity.this;
                Intrinsics.checkNotNull(list);
                MyDalsaTroActivity.renderCardsOf(activity, list);
            }

            CardsObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onCards((List) o);
                return Unit.INSTANCE;
            }
        }
        CardsObserver cardsObserver = new CardsObserver();
        cards.observe(this, new FunctionObserver(cardsObserver));
    }

    @Override
    public String getAnalyticsScreenName() {
        return this.title;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK and reloads the cards. 444 closes this screen and requests the
        // QR scanner. Any other result code does nothing.
        if (resultCode == -1) {
            getViewModel().refreshCards();
        } else if (resultCode == 444) {
            openQrScanner();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bindLayout must run first because every later step reads binding or viewModel.
        super.onCreate(savedInstanceState);
        bindLayout();
        observeCards();
        setupTopBar();
        checkNfcAdapter();
        getViewModel().loadCards();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
