/*
 * Drives the recap screen of coupon redemption over a view model's LiveData. onCreate binds the
 * layout and injects, copies the intent extras into the view model and attaches observers, and
 * only then builds the code row and one row per answer pair. Picking a prefix code in an issuer's
 * bottom sheet updates that pair and rebuilds the rows through access$reloadIssuers. Coupon
 * details that carry a subscription open the redeemed dialog. Details without one are turned into
 * an error code that is posted back and shown as a warning dialog.
 */
package dk.privifen.mobile.feature.discountcode;

import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import app.ui.binding.TopBarLayoutBinding;

import com.vaimoo.barisharing.R;

import app.coupon.BaseCouponViewModel;
import app.coupon.CouponRedeemedActivity;
import app.coupon.PrefixCodePair;
import app.coupon.PrefixCodePairList;
import app.coupon.RecapCouponCodeViewModel;

import dk.privifen.common.model.rest.data.CouponDetailsData;
import dk.privifen.common.model.rest.data.SubscriptionInfoData;
import dk.privifen.mobile.model.CouponIssuerPrefixCode;
import dk.privifen.mobile.model.IssuerResponse;
import dk.privifen.mobile.ui.IntentNavigator;

import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import app.core.ListViewBuilder;

import app.booking.GenericRadioBottomSheet;
import app.booking.PopupWithIconDialog;
import app.booking.ProductDetails;

/**
 * Recap step of coupon redemption. It lists the entered code and the chosen issuer prefix codes.
 * Submitting validates the code; the coupon details opens either the redeemed dialog or an error
 * dialog.
 */
public final class RecapCouponCodeActivity extends CouponRedeemedActivity {
    private String title;
    /**
     * Root binding of the recap layout, set in bindLayout; every reader checks it and throws the
     * uninitialized-property exception while it is still null.
     */
    private TopBarLayoutBinding binding;
    /**
     * The entered coupon code, shown in the first row; getCode throws until readIntentExtras
     * stores it.
     */
    public String code;
    /**
     * getViewModel throws until this is set; bindLayout runs the activity component's inject
     * before the first read.
     */
    public RecapCouponCodeViewModel viewModel;


    /**
     * Static bridges that let the nested callback classes and CouponPrefixCodeSelector reach
     * private members; reloadIssuers rebuilds the rows after a prefix code changes.
     */
    public static final void access$postError(RecapCouponCodeActivity recapCouponCodeActivity, Integer num) {
        recapCouponCodeActivity.postErrorCode(num);
    }

    public static final void access$reloadIssuers(RecapCouponCodeActivity recapCouponCodeActivity) {
        recapCouponCodeActivity.setupCouponViews();
    }

    public static final void access$forwardSubscription(RecapCouponCodeActivity recapCouponCodeActivity, SubscriptionInfoData subscriptionInfoData) {
        recapCouponCodeActivity.onSubscriptionInfo(subscriptionInfoData);
    }


    @Override
    public String getAnalyticsScreenName() {
        // The screen name comes from the title field rather than a constant, so it is null until
        // title is assigned.
        return this.title;
    }

    public final String getCode() {
        String str = this.code;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("code");
        return null;
    }

    public final RecapCouponCodeViewModel getViewModel() {
        RecapCouponCodeViewModel recapCouponCodeViewModel = this.viewModel;
        if (recapCouponCodeViewModel != null) {
            return recapCouponCodeViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    @Override
    public void onClose() {
        super.onClose();
        // After the base close handling, the navigator's finishFlow is given this activity with
        // its default arguments.
        IntentNavigator.finishFlow$default(getNavigator(), this, null, 2, null);
    }

    public final void setCode(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.code = str;
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Order matters: bindLayout must inject before anything calls getViewModel, and
        // readIntentExtras must set the code and answers before setupCouponViews reads them. The
        // top bar callback is wired last, once the binding exists.
        bindLayout();
        readIntentExtras();
        // Observers attach after the message value is set. LiveData still hands them the latest
        // value once the activity starts, so the submit button is enabled then.
        observeViewModel();
        setupCouponViews();
        TopBarLayoutBinding topBarLayoutBinding = this.binding;
        if (topBarLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            topBarLayoutBinding = null;
        }
        topBarLayoutBinding.topBar.setCallback(this);
    }

    private final void bindLayout() {
        // The returned binding is cast to TopBarLayoutBinding, whose codeContainer, listElements
        // and topBar fields the rest of the activity uses.
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_recap_coupon_code);
        Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(...)");
        this.binding = (TopBarLayoutBinding) contentBinding;
        TopBarLayoutBinding topBarLayoutBinding = null;
        // Injection must happen here, before getViewModel at the end of this method, or that call
        // throws the uninitialized-property exception.
        getActivityComponent().inject(this);
        TopBarLayoutBinding topBarLayoutBinding2 = this.binding;
        if (topBarLayoutBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            topBarLayoutBinding2 = null;
        }
        // With the activity as lifecycle owner, LiveData used in the layout's binding expressions
        // updates the views while the activity is started.
        topBarLayoutBinding2.setLifecycleOwner(this);
        TopBarLayoutBinding topBarLayoutBinding3 = this.binding;
        if (topBarLayoutBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            topBarLayoutBinding = topBarLayoutBinding3;
        }
        topBarLayoutBinding.setViewModel(getViewModel());

    }

    private final void readIntentExtras() {
        // Each extra is optional and copied only when present; for an issuer, the issuer's name,
        // not the typed code, goes to the code LiveData.
        if (getIntent().hasExtra("issuer")) {
            IssuerResponse issuerResponse = getSerializableIntentExtra("issuer", IssuerResponse.class);
            if (issuerResponse != null) {
                getViewModel().setIssuer(issuerResponse);
                getViewModel().getCodeLiveData().postValue(issuerResponse.getName());
            }
        }
        if (getIntent().hasExtra("uri")) {
            Uri uriParse = Uri.parse(getIntent().getStringExtra("uri"));
            getViewModel().getUriLiveData().postValue(uriParse);
        }
        if (getIntent().hasExtra("selectedData")) {
            PrefixCodePairList prefixCodePairList = getSerializableIntentExtra("selectedData", PrefixCodePairList.class);
            if (prefixCodePairList != null) {
                // The answer pairs stored here are the list that setupCouponViews renders and
                // CouponPrefixCodeSelector edits in place.
                getViewModel().setAnswers(prefixCodePairList);
            }
        }
        // String.valueOf turns a missing code extra into the text "null", so getCode cannot throw
        // afterwards and the code row shows that text.
        setCode(String.valueOf(getIntent().getStringExtra("code")));
        // Through MessageObserver, this value enables the submit button.
        getViewModel().getMessageLiveData().postValue(getCode());

    }

    /**
     * Builds the rows from current state: the code and the view model's answer pairs.
     * CouponPrefixCodeSelector calls it again through access$reloadIssuers after changing a pair.
     */
    private final void setupCouponViews() {
        String string = getString(R.string.view_reedem_code_write_code_label_coupon);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // One row labelled with the coupon code caption and showing the entered code.
        ProductDetails productDetails = new ProductDetails(string, getCode(), null, null, null, true, null, 92, null);
        ListViewBuilder.Companion companion = ListViewBuilder.Companion;
        TopBarLayoutBinding topBarLayoutBinding = this.binding;
        TopBarLayoutBinding topBarLayoutBinding2 = null;
        if (topBarLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            topBarLayoutBinding = null;
        }
        LinearLayout linearLayout = topBarLayoutBinding.codeContainer;

        Intrinsics.checkNotNullExpressionValue(linearLayout, "codeContainer");

        // Tapping the code row goes back to the code entry screen
        final class CodeItemClick extends Lambda implements Function1 {
            CodeItemClick() {
                super(1);
            }

            public final void onClick(ProductDetails item) {
                Intrinsics.checkNotNullParameter(item, "it");
                // The tapped item is ignored, since codeContainer holds only this one row.
                RecapCouponCodeActivity.this.onBackPressed();
            }

            @Override
            public Object invoke(Object obj) {
                onClick((ProductDetails) obj);
                return Unit.INSTANCE;
            }
        }

        // The code row goes in codeContainer, separate from the issuer rows in listElements.
        companion.addItems(linearLayout, CollectionsKt.listOf(productDetails), this, new CodeItemClick());
        TopBarLayoutBinding topBarLayoutBinding3 = this.binding;
        if (topBarLayoutBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            topBarLayoutBinding2 = topBarLayoutBinding3;
        }
        LinearLayout linearLayout2 = topBarLayoutBinding2.listElements;

        Intrinsics.checkNotNullExpressionValue(linearLayout2, "listElements");

        // Tapping an issuer row opens a sheet to pick one of its prefix codes, preselecting the current one
        final class IssuerItemClick extends Lambda implements Function1 {
            IssuerItemClick() {
                super(1);
            }

            public final void onClick(PrefixCodePair issuer) {
                Intrinsics.checkNotNullParameter(issuer, "issuer");
                Ref.ObjectRef<GenericRadioBottomSheet<CouponIssuerPrefixCode>> sheetRef = new Ref.ObjectRef<>();
                issuer.getPrefix();
                RecapCouponCodeActivity activity = RecapCouponCodeActivity.this;
                // A fresh sheet is made on each tap; it is stored in the holder before the
                // selector is built, so the selector can dismiss this same instance.
                GenericRadioBottomSheet<CouponIssuerPrefixCode> sheet = new GenericRadioBottomSheet<>();
                sheetRef.element = sheet;
                String prefixTitle = issuer.getPrefix().getTitle();
                List<CouponIssuerPrefixCode> prefixCodes = issuer.getPrefix().getCouponIssuerPrefixCode();
                // Finds the option whose code equals the pair's current choice and passes it as
                // the preselected one; for options A, B and C with B chosen, the sheet opens with
                // B checked, and the return stops the loop after one show.
                for (CouponIssuerPrefixCode prefixCode : issuer.getPrefix().getCouponIssuerPrefixCode()) {
                    if (Intrinsics.areEqual(prefixCode.getCode(), issuer.getPrefixCode().getCode())) {
                        sheet.setOptions(prefixTitle, prefixCodes, prefixCode,
                                new CouponPrefixCodeSelector(activity, sheetRef, issuer));
                        GenericRadioBottomSheet<CouponIssuerPrefixCode> shownSheet = sheetRef.element;
                        if (shownSheet != null) {
                            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                            // Shown through the support fragment manager with an empty tag.
                            shownSheet.show(supportFragmentManager, "");
                        }
                        return;
                    }
                }
                // Reached when the pair's current code is not among its prefix's options; the
                // sheet is then not shown.
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }

            @Override
            public Object invoke(Object obj) {
                onClick((PrefixCodePair) obj);
                return Unit.INSTANCE;
            }
        }

        // One row per answer pair, in list order; each row's tap opens its own sheet.
        companion.addItems(linearLayout2, getViewModel().getAnswers().getPairs(), this, new IssuerItemClick());
    }

    private final void observeViewModel() {
        MutableLiveData<Integer> errorCodeLiveData = getViewModel().getErrorCodeLiveData();

        // Maps the coupon error code to a dialog title and message and shows the dialog
        final class ErrorCodeObserver extends Lambda implements Function1 {
            ErrorCodeObserver() {
                super(1);
            }

            public final void onErrorCode(Integer errorCode) {
                String dialogTitle;
                String dialogMessage;
                // 17000, 17003, 17001 and 17002 pick the not-found, already-used, expired and
                // not-active string pairs; any other value, and null, falls to the generic error
                // title.
                if (errorCode != null && errorCode.intValue() == 17000) {
                    dialogTitle = RecapCouponCodeActivity.this.getString(R.string.view_coupon_error_coupon_not_found_title);
                    Intrinsics.checkNotNullExpressionValue(dialogTitle, "getString(...)");
                    dialogMessage = RecapCouponCodeActivity.this.getString(R.string.view_coupon_error_coupon_not_found_message);
                } else if (errorCode != null && errorCode.intValue() == 17003) {
                    dialogTitle = RecapCouponCodeActivity.this.getString(R.string.view_coupon_error_coupon_already_used_title);
                    Intrinsics.checkNotNullExpressionValue(dialogTitle, "getString(...)");
                    dialogMessage = RecapCouponCodeActivity.this.getString(R.string.view_coupon_error_coupon_already_used_message);
                } else if (errorCode != null && errorCode.intValue() == 17001) {
                    dialogTitle = RecapCouponCodeActivity.this.getString(R.string.view_coupon_error_coupon_expired_title);
                    Intrinsics.checkNotNullExpressionValue(dialogTitle, "getString(...)");
                    dialogMessage = RecapCouponCodeActivity.this.getString(R.string.view_coupon_error_coupon_expired_message);
                } else if (errorCode != null && errorCode.intValue() == 17002) {
                    dialogTitle = RecapCouponCodeActivity.this.getString(R.string.view_coupon_error_coupon_not_active_title);
                    Intrinsics.checkNotNullExpressionValue(dialogTitle, "getString(...)");
                    dialogMessage = RecapCouponCodeActivity.this.getString(R.string.view_coupon_error_coupon_not_active_message);
                } else {
                    if (errorCode != null) {
                        errorCode.intValue();
                    }
                    dialogTitle = RecapCouponCodeActivity.this.getString(R.string.generic_error);
                    Intrinsics.checkNotNullExpressionValue(dialogTitle, "getString(...)");
                    dialogMessage = RecapCouponCodeActivity.this.getString(R.string.view_coupon_error_coupon_not_active_message);
                }
                Intrinsics.checkNotNullExpressionValue(dialogMessage, "getString(...)");
                // The dialog is shown only when the title is not empty, so an empty title string
                // resource suppresses it; the dialog is cancelable and tagged "dialog".
                if (dialogTitle.length() > 0) {
                    PopupWithIconDialog dialog = new PopupWithIconDialog.Builder().setTitle(dialogTitle).setMessage(dialogMessage).setCancelable(true)
                            .setIcon(R.drawable.ic_warning_uikit_red).build();
                    FragmentManager supportFragmentManager = RecapCouponCodeActivity.this.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                    dialog.show(supportFragmentManager, "dialog");
                }
            }

            @Override
            public Object invoke(Object obj) {
                onErrorCode((Integer) obj);
                return Unit.INSTANCE;
            }
        }

        ErrorCodeObserver errorCodeObserver = new ErrorCodeObserver();
        // Observing with the activity as owner limits delivery to when it is started and drops the
        // observer on destroy.
        errorCodeLiveData.observe(this, new ObserverFunctionWrapper(errorCodeObserver));
        MutableLiveData<String> messageLiveData = getViewModel().getMessageLiveData();

        final class MessageObserver extends Lambda implements Function1 {
            MessageObserver() {
                super(1);
            }

            /**
             * Feeds each message value into the view model's submit-enabled update, including the
             * code posted from readIntentExtras.
             */
            public final void onMessage(String message) {
                BaseCouponViewModel couponViewModel = RecapCouponCodeActivity.this.getViewModel();
                // A null message would throw here; the code that readIntentExtras posts is never
                // null.
                Intrinsics.checkNotNull(message);
                couponViewModel.updateSubmitEnabled(message);
            }

            @Override
            public Object invoke(Object obj) {
                onMessage((String) obj);
                return Unit.INSTANCE;
            }
        }

        MessageObserver messageObserver = new MessageObserver();
        messageLiveData.observe(this, new ObserverFunctionWrapper(messageObserver));
        MutableLiveData<CouponDetailsData> couponDetailsLiveData = getViewModel().getCouponDetailsLiveData();

        final class CouponDetailsObserver extends Lambda implements Function1 {
            CouponDetailsObserver() {
                super(1);
            }

            /**
             * With a subscription, the details go to showCouponRedeemedDialog; without one, their
             * error code is posted to errorCodeLiveData, and ErrorCodeObserver then shows the
             * matching dialog on a later main-thread pass.
             */
            public final void onCouponDetails(CouponDetailsData data) {
                if (data.getSubscription() != null) {
                    RecapCouponCodeActivity activity = RecapCouponCodeActivity.this;
                    SubscriptionInfoData subscription = data.getSubscription();
                    Intrinsics.checkNotNull(subscription);
                    RecapCouponCodeActivity.access$forwardSubscription(activity, subscription);
                } else {
                    RecapCouponCodeActivity.access$postError(RecapCouponCodeActivity.this, data.getErrorCode());
                }
            }

            @Override
            public Object invoke(Object obj) {
                onCouponDetails((CouponDetailsData) obj);
                return Unit.INSTANCE;
            }
        }

        CouponDetailsObserver couponDetailsObserver = new CouponDetailsObserver();
        couponDetailsLiveData.observe(this, new ObserverFunctionWrapper(couponDetailsObserver));
    }

    private final void postErrorCode(Integer num) {
        // Posting here instead of showing a dialog directly leaves ErrorCodeObserver as the one
        // place that turns codes into dialogs.
        getViewModel().getErrorCodeLiveData().postValue(num);
    }

    private final void onSubscriptionInfo(SubscriptionInfoData subscriptionInfoData) {
        showCouponRedeemedDialog(subscriptionInfoData);
    }

}
