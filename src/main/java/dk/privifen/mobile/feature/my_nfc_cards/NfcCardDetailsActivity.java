/*
 * Shows one NFC card, taken from the launching intent, and closes with a success result once the
 * view model reports a successful card action. onCreate runs in a set order. It inflates the
 * data-binding layout and injects the view model, then wires the binding. Next it subscribes to
 * the action-result, card-type and error LiveData, and only then hands the card to the view model.
 * Each card-type change swaps the icon and label through one of four style methods. The error
 * observers set up in onCreate are removed again in onDestroy.
 */
package dk.privifen.mobile.feature.my_nfc_cards;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import com.vaimoo.barisharing.R;

import dalsatro.ui.NfcCardDetailsViewModel;

import app.ui.binding.ScrollFormBinding;

import dk.privifen.mobile.model.dalsaTro.NfcCardType;
import dk.privifen.mobile.model.restResultAction.RestResponseAction;
import dk.privifen.mobile.ui.BaseActivity;

import app.nfc2.NfcCardDetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NfcCardDetailsActivity extends BaseActivity {

    public static final Companion Companion = new Companion(null);
    /**
     * Assigned once in initBinding. Every later read throws UninitializedPropertyAccessException
     * if it happens before that.
     */
    private ScrollFormBinding binding;
    /**
     * Public so the injector can assign it during getActivitySubcomponent().inject(this). Until
     * then, getViewModel() throws.
     */
    public NfcCardDetailsViewModel viewModel;

    /**
     * Does nothing when the intent is missing, lacks the "nfc_card_details_dto" extra, or carries
     * a null parcel. Otherwise the card goes to the view model. This runs last in onCreate, after
     * all observers are registered.
     */
    private void loadCardDetailsFromIntent() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("nfc_card_details_dto")) {
            NfcCardDetails cardDetails = intent.getParcelableExtra("nfc_card_details_dto");
            if (cardDetails != null) {
                getViewModel().setCardDetails(cardDetails);
            }
        }
    }

    /**
     * Maps the type to one icon/label pair. A value outside the four cases leaves the current icon
     * and label unchanged, and the type is logged either way.
     */
    private void showCardType(NfcCardType cardType) {
        switch (cardType) {
            case UNDEFINED_CARD:
                showUndefinedCardStyle();
                break;
            case CREDIT_CARD:
                showCreditCardStyle();
                break;
            case COMPANY_CARD:
                showCompanyCardStyle();
                break;
            case TRAVEL_CARD:
                showTravelCardStyle();
                break;
        }
        Log.d("handleCardTypeChanged", cardType.toString());
    }

    private void setResultAndFinish() {
        // -1 is Activity.RESULT_OK, so the caller learns that the card action succeeded.
        setResult(-1);
        finish();
    }

    /**
     * Injection has to come after setContentView and before the first getViewModel(); otherwise
     * getViewModel() throws. The fragment manager is given to both the binding and the view model.
     */
    private void initBinding() {
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_nfc_card_details);
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView(...)");
        this.binding = (ScrollFormBinding) contentView;
        getActivitySubcomponent().inject(this);
        ScrollFormBinding scrollFormBinding = this.binding;
        ViewDataBinding viewDataBinding = null;
        // binding was just assigned from a value checked non-null, so these uninitialized-property
        // checks cannot fire here.
        if (scrollFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            scrollFormBinding = null;
        }
        scrollFormBinding.setViewModel(getViewModel());
        ScrollFormBinding scrollFormBinding2 = this.binding;
        if (scrollFormBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            scrollFormBinding2 = null;
        }
        scrollFormBinding2.setFragment(getSupportFragmentManager());
        ViewDataBinding viewDataBinding2 = this.binding;
        if (viewDataBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            viewDataBinding = viewDataBinding2;
        }
        // Lets LiveData expressions in the layout refresh while this activity is started.
        viewDataBinding.setLifecycleOwner(this);
        NfcCardDetailsViewModel viewModel2 = getViewModel();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        viewModel2.setFragmentManager(supportFragmentManager);
    }

    /**
     * This and the next three style methods each set the shared icon view and label from one
     * drawable and one string resource.
     */
    private void showCompanyCardStyle() {
        ScrollFormBinding scrollFormBinding = null;
        ScrollFormBinding scrollFormBinding2 = this.binding;
        if (scrollFormBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            scrollFormBinding2 = null;
        }
        scrollFormBinding2.icon.setImageResource(R.drawable.nfc_badge);
        ScrollFormBinding scrollFormBinding3 = this.binding;
        if (scrollFormBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            scrollFormBinding = scrollFormBinding3;
        }
        scrollFormBinding.label.setText(R.string.view_my_nfc_cards_type_company_card);
    }

    private void showCreditCardStyle() {
        ScrollFormBinding scrollFormBinding = null;
        ScrollFormBinding scrollFormBinding2 = this.binding;
        if (scrollFormBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            scrollFormBinding2 = null;
        }
        scrollFormBinding2.icon.setImageResource(R.drawable.nfc_credit);
        ScrollFormBinding scrollFormBinding3 = this.binding;
        if (scrollFormBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            scrollFormBinding = scrollFormBinding3;
        }
        scrollFormBinding.label.setText(R.string.view_my_nfc_cards_type_credit_card);
    }

    private void showTravelCardStyle() {
        ScrollFormBinding scrollFormBinding = null;
        ScrollFormBinding scrollFormBinding2 = this.binding;
        if (scrollFormBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            scrollFormBinding2 = null;
        }
        scrollFormBinding2.icon.setImageResource(R.drawable.nfc_transport);
        ScrollFormBinding scrollFormBinding3 = this.binding;
        if (scrollFormBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            scrollFormBinding = scrollFormBinding3;
        }
        scrollFormBinding.label.setText(R.string.view_my_nfc_cards_type_travel_card);
    }

    /**
     * Used for UNDEFINED_CARD: a general NFC icon with the "no type selected" label.
     */
    private void showUndefinedCardStyle() {
        ScrollFormBinding scrollFormBinding = null;
        ScrollFormBinding scrollFormBinding2 = this.binding;
        if (scrollFormBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            scrollFormBinding2 = null;
        }
        scrollFormBinding2.icon.setImageResource(R.drawable.nfc_general);
        ScrollFormBinding scrollFormBinding3 = this.binding;
        if (scrollFormBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            scrollFormBinding = scrollFormBinding3;
        }
        scrollFormBinding.label.setText(R.string.view_nfc_card_details_no_type_selected);
    }

    /**
     * Lets the top bar call back into this activity.
     */
    private void setBindingCallback() {
        ScrollFormBinding scrollFormBinding = this.binding;
        if (scrollFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            scrollFormBinding = null;
        }
        scrollFormBinding.topBar.setCallback(this);
    }

    /**
     * The action-result LiveData may be null, and then only the card type is watched. A failed
     * action leaves the screen open, because only success calls setResultAndFinish().
     */
    private void observeViewModel() {
        LiveData<RestResponseAction> actionResult = getViewModel().getActionResult();
        if (actionResult != null) {
            // Close the screen once the card action succeeded
            Function1<RestResponseAction, Unit> onActionResult = action -> {
                if (action.getSuccess()) {
                    setResultAndFinish();
                }
                return Unit.INSTANCE;
            };
            actionResult.observe(this, new FunctionObserver(onActionResult));
        }
        // Every card-type emission restyles the header through showCardType.
        Function1<NfcCardType, Unit> onCardTypeChanged = cardType -> {
            showCardType(cardType);
            return Unit.INSTANCE;
        };
        getViewModel().getCardType().observe(this, new FunctionObserver(onCardTypeChanged));
    }

    @Override
    public String getAnalyticsScreenName() {
        return null;
    }

    /**
     * Returns the injected view model, or throws UninitializedPropertyAccessException if injection
     * has not run; the trailing return null is never reached.
     */
    public final NfcCardDetailsViewModel getViewModel() {
        NfcCardDetailsViewModel nfcCardDetailsViewModel = this.viewModel;
        if (nfcCardDetailsViewModel != null) {
            return nfcCardDetailsViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();
        observeViewModel();
        // Mask 6 = 2 | 4, so both defaults apply: finishOnError becomes false and onError becomes
        // null. Errors therefore appear in the error dialog and the screen stays open.
        bindViewModel$default(this, getViewModel(), false, null, 6, null);
        setBindingCallback();
        loadCardDetailsFromIntent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs once at destroy, matching the single observation set up in onCreate.
        unobserveViewModel(getViewModel());
    }

    /**
     * Shows the view model's errors in the error popup while this screen observes it; onError,
     * when given, takes them instead, and finishOnError closes the screen after one.
     */
    private void bindViewModel(NfcCardDetailsViewModel viewModel, boolean finishOnError, Function1<? super Throwable, Unit> onError) {
        viewModel.getError().observe(this, error -> {
            // Null errors are skipped, so clearing the error LiveData shows nothing.
            if (error == null) {
                return;
            }
            if (onError != null) {
                onError.invoke(error);
            } else {
                // String.valueOf turns a null message into the text "null" rather than throwing.
                showErrorDialog(String.valueOf(error.getMessage()));
            }
            if (finishOnError) {
                finish();
            }
        });
    }

    /** Default-argument form: bit 2 of the mask sets finishOnError to false, bit 4 onError to null. */
    private static void bindViewModel$default(NfcCardDetailsActivity activity, NfcCardDetailsViewModel viewModel, boolean finishOnError,
            Function1<? super Throwable, Unit> onError, int mask, Object marker) {
        activity.bindViewModel(viewModel, (mask & 2) != 0 ? false : finishOnError, (mask & 4) != 0 ? null : onError);
    }

    private void unobserveViewModel(NfcCardDetailsViewModel viewModel) {
        // Removes every observer this activity holds on the error LiveData, not only the one added
        // by bindViewModel.
        viewModel.getError().removeObservers(this);
    }

    /**
     * Has no members beyond its constructors; the public one taking a marker just delegates to the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
