/*
 * Shows the account-deletion screen and redraws it from a state value the view model holds in
 * LiveData. onCreate inflates the layout and injects the view model, then registers observers,
 * seeds state from the launching intent, applies default visibility and wires click handlers, in
 * that order. Each state change reaches updateForState, which swaps image, texts and button
 * visibility for DELETED_SENT, WAITING_TO_DELETE and ERROR_DELETE, and leaves ACTIVE on the
 * defaults from setupViews. A separate loading flag drives progress on the confirm and revoke
 * buttons, and clicks either close the screen or open further deletion screens through the
 * navigator.
 */
package dk.privifen.mobile.feature.profile.delete_account;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.ui.binding.ProductDetailsBinding2;

import com.vaimoo.barisharing.R;

import app.core.BookingViewBuilder;

import app.deleteaccount.DeleteAccountViewModel;
import app.deleteaccount.DeleteState;

import dk.privifen.mobile.ui.BaseActivity;
import dk.privifen.mobile.ui.IntentNavigator;
import dk.privifen.mobile.ui.ViewSpanUtils;
import dk.privifen.mobile.ui.widget.UiKitProgressButton;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.Logger;
import logging.LoggerFactory;

public final class DeleteAccountActivity extends BaseActivity {

    public static final Companion Companion = new Companion(null);

    private String analyticsScreenName;

    /**
     * Set in initBinding; every view access goes through it, so any step that touches views must
     * run after initBinding.
     */
    private ProductDetailsBinding2 binding;

    /**
     * Filled by the inject call in initBinding and read only through getViewModel, which throws
     * while it is still null.
     */
    public DeleteAccountViewModel viewModel;

    private final Logger logger = LoggerFactory.Companion.getLogger(DeleteAccountActivity.class);

    /**
     * Seeds the view model from the launching intent. A "reason" extra that is present but null is
     * ignored. "isDeleted" maps true to WAITING_TO_DELETE and false to ACTIVE; without that extra
     * the state stays whatever the view model already holds.
     */
    private final void readIntentExtras() {
        if (getIntent().hasExtra("reason")) {
            String reason = getIntent().getStringExtra("reason");
            if (reason != null) {
                getViewModel().setReason(reason);
            }
        }
        if (getIntent().hasExtra("isDeleted")) {
            boolean isDeleted = getIntent().getBooleanExtra("isDeleted", false);
            getViewModel().getState().setValue(isDeleted ? 
                    DeleteState.WAITING_TO_DELETE : DeleteState.ACTIVE);
        }
    }

    /**
     * The description listener stays attached in every state but acts only in ACTIVE, and the
     * states that reuse the description for status text also mark it non-clickable.
     */
    private final void bindClickListeners() {
        binding.cancel.setOnClickListener(v -> {
            onCancelClicked(DeleteAccountActivity.this, v);
        });

        binding.cardLayout.cardView.setOnClickListener(v -> {
            onDeleteAccountClicked(DeleteAccountActivity.this, v);
        });

        binding.description.setOnClickListener(v -> {
            onDeleteConfirmClicked(DeleteAccountActivity.this, v);
        });
    }

    /**
     * Closes the screen without touching the view model state.
     */
    private static final void onCancelClicked(DeleteAccountActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    /**
     * Opens the deletion flow through the navigator with the view model's geofence data; the same
     * call as onDeleteConfirmClicked, but with no state check.
     */
    private static final void onDeleteAccountClicked(DeleteAccountActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        IntentNavigator.openDeleteAccountDefaults(this$0.getNavigator(), this$0, this$0.getViewModel().getGeoFenceData(), false, null, 12, null);
    }

    private static final void onDeleteConfirmClicked(DeleteAccountActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // In DELETED_SENT, WAITING_TO_DELETE or ERROR_DELETE the description shows status text, so
        // a tap on it must not restart the flow.
        if (this$0.getViewModel().getState().getValue() == DeleteState.ACTIVE) {
            IntentNavigator.openDeleteAccountDefaults(this$0.getNavigator(), this$0, this$0.getViewModel().getGeoFenceData(), false, null, 12, null);
        }
    }

    /**
     * Both observers are bound to this activity's lifecycle. LiveData delivers only while the
     * activity is at least started, so a state set during onCreate, such as the one from
     * readIntentExtras, arrives after setupViews has applied its defaults, and updateForState then
     * overrides them.
     */
    private final void observeViewModel() {
        MutableLiveData<DeleteState> stateLiveData = getViewModel().getState();

        final class StateObserver extends Lambda implements Function1 {
            public final void handle(DeleteState deleteState) {
                DeleteAccountActivity activity = DeleteAccountActivity.this;
                // A null state fails this check and throws instead of reaching the switch in
                // updateForState.
                Intrinsics.checkNotNull(deleteState);
                DeleteAccountActivity.access$dispatchState(activity, deleteState);
            }

            StateObserver() {
                super(1);
            }

            /**
             * Function1 entry point called by FunctionObserverWrapper; it casts the raw value and
             * returns Unit as the function contract requires.
             */
            @Override
            public Object invoke(Object o1) {
                handle((DeleteState) o1);
                return Unit.INSTANCE;
            }
        }

        StateObserver stateObserver = new StateObserver();

        stateLiveData.observe(this, new FunctionObserverWrapper(stateObserver));
        MutableLiveData<Boolean> loadingLiveData = getViewModel().getLoading();

        final class LoadingObserver extends Lambda implements Function1 {
            /**
             * Mirrors one flag onto both action buttons, so whichever of them is visible shows
             * progress; a null value throws.
             */
            public final void handle(Boolean isLoading) {
                Intrinsics.checkNotNull(isLoading);
                binding.confirm.setLoading(isLoading);
                binding.revokeDelete.setLoading(isLoading);

            }

            LoadingObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object o1) {
                handle((Boolean) o1);
                return Unit.INSTANCE;
            }
        }

        LoadingObserver loadingObserver = new LoadingObserver();

        loadingLiveData.observe(this, new FunctionObserverWrapper(loadingObserver));
    }

    /**
     * Sets the ACTIVE layout: the contact text with its link part coloured and bolded, cancel and
     * confirm visible, revoke hidden. Every other state replaces parts of this in updateForState.
     */
    private final void setupViews() {

        binding.description.setText(BookingViewBuilder.Companion.highlightText(
                getString(R.string.view_delete_account_contact_us),
                getString(R.string.view_delete_account_contact_us_link),
                CollectionsKt.listOf(
                        new ForegroundColorSpan(getResources().getColor(R.color.primary)),
                        new StyleSpan(Typeface.BOLD)
                )
        ));

        Button cancel = binding.cancel;
        Intrinsics.checkNotNullExpressionValue(cancel, "cancel");
        ViewSpanUtils.setViewVisibilityDefaults$default(cancel, true, 0, 2, null);

        UiKitProgressButton revokeDelete = binding.revokeDelete;
        Intrinsics.checkNotNullExpressionValue(revokeDelete, "revokeDelete");
        ViewSpanUtils.setViewVisibilityDefaults$default(revokeDelete, false, 0, 2, null);

        UiKitProgressButton confirm = binding.confirm;
        Intrinsics.checkNotNullExpressionValue(confirm, "confirm");
        ViewSpanUtils.setViewVisibilityDefaults$default(confirm, true, 0, 2, null);

        binding.toolbar.setCallback(this);
    }

    /**
     * Must run first in onCreate, because it creates binding and fills viewModel and every later
     * step reads both. setLifecycleOwner lets layout expressions bound to the view model's
     * LiveData refresh with this activity's lifecycle.
     */
    private final void initBinding() {
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_delete_account);
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView(...)");
        binding = (ProductDetailsBinding2) contentView;
        // Injection has to come before setViewModel, since getViewModel throws until the field is
        // set.
        getActivitySubcomponent().inject(this);
        binding.setViewModel(getViewModel());
        binding.setLifecycleOwner(this);
    }

    /**
     * Runs when the error text is tapped: it closes this screen, then asks the navigator to open
     * payments with a true flag.
     */
    private static final void onErrorCloseClicked(DeleteAccountActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
                this$0.getNavigator().openPayments(this$0, true);
    }

    /**
     * Rebuilds the screen for one state. Each visible case clears confirm's loading, swaps image,
     * title and description, shows errorMessage as an extra text line and picks which of cancel,
     * revokeDelete and confirm are visible. REVOKE instead hands off to the map screen, and ACTIVE
     * keeps the layout from setupViews. Cases set only what they change, and no shown code makes
     * row3 visible again once DELETED_SENT has hidden it.
     */
    private final void updateForState(DeleteState state) {
        switch (state) {
            case DELETED_SENT: 

            binding.confirm.setLoading(false);

            binding.image.setImageResource(R.drawable.person_to_portal);

            binding.title.setText(getString(R.string.view_delete_account_sent_title));

            // The sent-state description is formatted with the user's email from the view model.
            binding.description.setText(getString(R.string.view_delete_account_sent_revoke_date, getViewModel().getUserEmail()));

            binding.errorMessage.setText(getString(R.string.view_delete_account_sent_title_list));
            TextView errorMessage = binding.errorMessage;
            Intrinsics.checkNotNullExpressionValue(errorMessage, "errorMessage");
            ViewSpanUtils.setViewVisibilityDefaults$default(errorMessage, true, 0, 2, null);
            
            binding.errorMessage.setTextColor(getColor(R.color.label_text_color));

            // DELETED_SENT hides only titleList and row3 and keeps rows 1 and 2 with new texts;
            // the other two visible states hide the whole tableContainer.
            TextView title = binding.titleList;
            Intrinsics.checkNotNullExpressionValue(title, "titleList");
            ViewSpanUtils.setViewVisibilityDefaults$default(title, false, 0, 2, null);
            
            binding.row1Text.setText(getString(R.string.view_delete_account_sent_description_delete_1));
            binding.row2Text.setText(getString(R.string.view_delete_account_sent_description_delete_2));
            LinearLayout rows = binding.row3;
            Intrinsics.checkNotNullExpressionValue(rows, "row3");
            ViewSpanUtils.setViewVisibilityDefaults$default(rows, false, 0, 2, null);

            Button cancel = binding.cancel;
            Intrinsics.checkNotNullExpressionValue(cancel, "cancel");
            ViewSpanUtils.setViewVisibilityDefaults$default(cancel, false, 0, 2, null);

            UiKitProgressButton revokeDelete = binding.revokeDelete;
            Intrinsics.checkNotNullExpressionValue(revokeDelete, "revokeDelete");
            ViewSpanUtils.setViewVisibilityDefaults$default(revokeDelete, true, 0, 2, null);

            UiKitProgressButton confirm = binding.confirm;
            Intrinsics.checkNotNullExpressionValue(confirm, "confirm");
            ViewSpanUtils.setViewVisibilityDefaults$default(confirm, false, 0, 2, null);

            // All three non-ACTIVE layouts show the toolbar's right action.
            binding.toolbar.setRightActionVisibility(true);
            
            // Click handling on a view that is not clickable does not run, so taps on the status
            // text stop reaching the listener attached in onCreate, even though that listener
            // stays set.
            binding.description.setClickable(false);
                break;

            case WAITING_TO_DELETE:
                binding.confirm.setLoading(false);

                    binding.image.setImageResource(R.drawable.person_to_portal);

                    binding.title.setText(getString(R.string.view_map_revoke_delete_account_title));

                    binding.description.setText(getString(R.string.view_delete_account_sent_revoke_date, getViewModel().getUserEmail()));

                    TextView titleList = binding.titleList;
                    Intrinsics.checkNotNullExpressionValue(titleList, "titleList");
                    ViewSpanUtils.setViewVisibilityDefaults$default(titleList, false, 0, 2, null);

                    binding.errorMessage.setText(getString(R.string.view_map_revoke_delete_account_text));
                    TextView errorMessageTwo = binding.errorMessage;
                    Intrinsics.checkNotNullExpressionValue(errorMessageTwo, "errorMessage");
                    ViewSpanUtils.setViewVisibilityDefaults$default(errorMessageTwo, true, 0, 2, null);

                    binding.errorMessage.setTextColor(getColor(R.color.label_text_color));

                    LinearLayout tableContainer = binding.tableContainer;
                    Intrinsics.checkNotNullExpressionValue(tableContainer, "tableContainer");
                    ViewSpanUtils.setViewVisibilityDefaults$default(tableContainer, false, 0, 2, null);

                    Button cancelTwo = binding.cancel;
                    Intrinsics.checkNotNullExpressionValue(cancelTwo, "cancel");
                    ViewSpanUtils.setViewVisibilityDefaults$default(cancelTwo, false, 0, 2, null);

                    UiKitProgressButton revokeDeleteButton = binding.revokeDelete;
                    Intrinsics.checkNotNullExpressionValue(revokeDeleteButton, "revokeDelete");
                    ViewSpanUtils.setViewVisibilityDefaults$default(revokeDeleteButton, true, 0, 2, null);

                    UiKitProgressButton confirmButton = binding.confirm;
                    Intrinsics.checkNotNullExpressionValue(confirmButton, "confirm");
                    ViewSpanUtils.setViewVisibilityDefaults$default(confirmButton, false, 0, 2, null);

                    binding.toolbar.setRightActionVisibility(true);

                    // Only WAITING_TO_DELETE empties the right action's label, and it leaves the
                    // action visible.
                    binding.toolbar.getBinding().rightActionText.setText("");

                    binding.description.setClickable(false);

                    break;
            case ERROR_DELETE:

                binding.confirm.setLoading(false);

                binding.image.setImageResource(R.drawable.ic_warning_uikit_red);
                // ERROR_DELETE is the only case that sets an image tint.
                binding.image.setImageTintList(ContextCompat.getColorStateList(this, R.color.red_100));


                binding.title.setText(getString(R.string.view_delete_account_error_title));

                // Only bold is applied to the link part here, unlike the coloured and bolded links
                // in setupViews and in errorMessage below.
                binding.description.setText(BookingViewBuilder.Companion.highlightText(
                        getString(R.string.view_delete_account_error_message),
                        getString(R.string.view_delete_account_error_message_link),
                        CollectionsKt.listOf(
                                new StyleSpan(Typeface.BOLD)
                        )
                ));

                // In this state errorMessage becomes a highlighted link to payments, and its click
                // listener is attached at the end of this case.
                binding.errorMessage.setText(BookingViewBuilder.Companion.highlightText(
                        getString(R.string.view_delete_account_error_go_to_payments),
                        getString(R.string.view_delete_account_error_go_to_payments_link),
                        CollectionsKt.listOf(
                                new ForegroundColorSpan(getResources().getColor(R.color.primary)),
                                new StyleSpan(Typeface.BOLD)
                        )
                )
                );
                TextView errorMessageOne = binding.errorMessage;
                Intrinsics.checkNotNullExpressionValue(errorMessageOne, "errorMessage");
                ViewSpanUtils.setViewVisibilityDefaults$default(errorMessageOne, true, 0, 2, null);

                TextView titleOne = binding.titleList;
                Intrinsics.checkNotNullExpressionValue(titleOne, "titleList");
                ViewSpanUtils.setViewVisibilityDefaults$default(titleOne, false, 0, 2, null);

                LinearLayout tableContainerOne = binding.tableContainer;
                Intrinsics.checkNotNullExpressionValue(tableContainerOne, "tableContainer");
                ViewSpanUtils.setViewVisibilityDefaults$default(tableContainerOne, false, 0, 2, null);

                Button cancelError = binding.cancel;
                Intrinsics.checkNotNullExpressionValue(cancelError, "cancel");
                ViewSpanUtils.setViewVisibilityDefaults$default(cancelError, false, 0, 2, null);

                UiKitProgressButton revokeDeleteError = binding.revokeDelete;
                Intrinsics.checkNotNullExpressionValue(revokeDeleteError, "revokeDelete");
                ViewSpanUtils.setViewVisibilityDefaults$default(revokeDeleteError, false, 0, 2, null);

                UiKitProgressButton confirmError = binding.confirm;
                Intrinsics.checkNotNullExpressionValue(confirmError, "confirm");
                ViewSpanUtils.setViewVisibilityDefaults$default(confirmError, false, 0, 2, null);

                binding.toolbar.setRightActionVisibility(true);

                CardView card = binding.cardLayout.cardView;
                Intrinsics.checkNotNullExpressionValue(card, "card");
                // Only ERROR_DELETE makes the card visible; a tap on the card runs
                // onDeleteAccountClicked.
                ViewSpanUtils.setViewVisibilityDefaults$default(card, true, 0, 2, null);

                // The listener is set again each time this state is dispatched; setOnClickListener
                // replaces the previous listener, so repeats do not stack.
                binding.errorMessage.setOnClickListener(v -> {
                    onErrorCloseClicked(DeleteAccountActivity.this, v);
                });
                break;

            case REVOKE:
                // REVOKE changes no views; the navigator opens the map screen for the revoked
                // deletion instead.
                getNavigator().openMapOnTopRevokingDelete(this);
                break;

            // ACTIVE relies on setupViews, so nothing is changed here.
            case ACTIVE:
            default:
                break;
        }
    }

    @Override
    public String getAnalyticsScreenName() {
        return analyticsScreenName;
    }

    /**
     * Throws while injection has not filled viewModel; the return null after it is never reached,
     * because the throw call does not return.
     */
    public final DeleteAccountViewModel getViewModel() {
        DeleteAccountViewModel deleteAccountViewModel = this.viewModel;
        if (deleteAccountViewModel != null) {
            return deleteAccountViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    /**
     * After a deletion request was sent the user goes to the main screen; in any other state the
     * screen just closes.
     */
    @Override
    public void onReset() {
        super.onReset();
        if (getViewModel().getState().getValue() == DeleteState.DELETED_SENT) {
            IntentNavigator.openMainDefaults(getNavigator(), this, null, 2, null);
        } else {
            finish();
        }
    }

    /**
     * Order matters: initBinding must come first. readIntentExtras can run after observeViewModel
     * because LiveData hands its latest value to the observer once the activity starts.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initBinding();
        observeViewModel();
        readIntentExtras();
        setupViews();
        bindClickListeners();
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final ProductDetailsBinding2 access$getBinding(DeleteAccountActivity deleteAccountActivity) {
        return deleteAccountActivity.binding;
    }

    /**
     * Lets the nested state observer reach the private updateForState.
     */
    public static final void access$dispatchState(DeleteAccountActivity deleteAccountActivity, DeleteState deleteState) {
        deleteAccountActivity.updateForState(deleteState);
    }
}
