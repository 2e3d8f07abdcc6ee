/*
 * Shows the details of one subscription product and lets the user start buying it. onCreate binds
 * the layout, injects the view model, and wires the loading observer, the toolbar callback and the
 * click listeners. onResume reads the intent extras, hides the content and asks the view model to
 * load the subscription by its details id. ResultCallback then either finishes or calls
 * populateSubscription, which fills every section. The pay button runs a user status check that
 * can open a confirmation screen, and an OK result from that screen sends the user home.
 */
package dk.privifen.mobile.feature.products;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import app.bike.AuthRepository;

import app.ui.binding.ProductConfirmBaseBinding;

import app.booking.PriceListInfoFragment;

import com.vaimoo.barisharing.R;

import base.BaseBottomSheetFragment;

import dk.privifen.common.model.rest.data.enclosed.TenantPriceList;
import dk.privifen.common.model.rest.data.enclosed.subscription.FreeProduct;
import dk.privifen.common.model.rest.data.enclosed.subscription.PriceInfo;
import dk.privifen.common.model.rest.data.enclosed.subscription.PriceList;
import dk.privifen.common.model.rest.data.enclosed.subscription.Product;
import dk.privifen.common.model.rest.data.enclosed.subscription.Subscription;
import dk.privifen.common.model.rest.data.enclosed.subscription.SubscriptionFreeProductTimeBasedData;
import dk.privifen.common.model.rest.data.generic.FrequencyCode;
import dk.privifen.common.model.rest.data.generic.VehicleCategoryCode;
import dk.privifen.common.model.rest.response.ProductConfirmationViewData;
import dk.privifen.mobile.feature.profile.FlowActivity;
import dk.privifen.mobile.model.User;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import dk.privifen.mobile.ui.IntentNavigator;
import dk.privifen.mobile.ui.TextValueUtils;
import dk.privifen.mobile.ui.TripStateListener;
import dk.privifen.mobile.ui.ViewSpanUtils;
import dk.privifen.mobile.ui.widget.FleetElement;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.UiKitModuleWithIcon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

import logging.Logger;
import logging.LoggerFactory;

import app.profile.ProfileScreen;

/**
 * Acts as its own TripStateListener, so the toolbar callback set in setupCallbacks reports back to
 * the listener overrides near the end of the class.
 */
public final class ProductDetailsActivity extends FlowActivity implements TripStateListener {
    public static final Companion Companion = new Companion(null);
    /**
     * Injected in bindLayout through the activity subcomponent; getViewModel throws until that
     * injection has run.
     */
    public ProductsViewModel viewModel;
    /**
     * Filled by the same injection call as viewModel.
     */
    public AuthRepository authRepository;
    /**
     * Used to trace the request and result codes in onActivityResult.
     */
    private final Logger logger = LoggerFactory.INSTANCE.getLogger(ProductDetailsActivity.class);
    /**
     * Assigned once in bindLayout; every access below throws UninitializedPropertyAccessException
     * while it is still null, so no view code may run before onCreate has bound the layout.
     */
    private ProductConfirmBaseBinding binding;
    /**
     * Set to true by updateTripDuration when a priced trip-duration product is found;
     * PurchaseConfirmAction forwards it to the confirmation screen. Only updateTripDuration writes
     * it, and only ever to true.
     */
    private boolean hasTripDuration;
    private String screenName;

    /**
     * Returns the injected view model, or throws UninitializedPropertyAccessException when
     * injection has not happened yet; the null return after the throw is never reached.
     */
    public final ProductsViewModel getViewModel() {
        ProductsViewModel productsViewModel = this.viewModel;
        if (productsViewModel != null) {
            return productsViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    /**
     * Fills the whole screen from the loaded subscription and is called only from ResultCallback
     * after a successful load. updateTripDuration must run here, before the pay button is used,
     * because it sets the hasTripDuration flag that PurchaseConfirmAction reads.
     */
    private final void populateSubscription() {
        ProductConfirmBaseBinding productConfirmBaseBinding = this.binding;
        if (productConfirmBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productConfirmBaseBinding = null;
        }
        LinearLayout activityProductDetailsScrollContainer = productConfirmBaseBinding.activityProductDetailsScrollContainer;
        Intrinsics.checkNotNullExpressionValue(activityProductDetailsScrollContainer, "activityProductDetailsScrollContainer");
        // Reveals the scroll container that onResume hid before starting the load.
        ViewSpanUtils.setViewVisibilityDefaults$default(activityProductDetailsScrollContainer, true, 0, 2, null);
        // The toolbar title is changed only when a subscription is loaded; otherwise the previous
        // title stays.
        Subscription subscription2 = getViewModel().getSubscription();
        if (subscription2 != null) {
            ProductConfirmBaseBinding productConfirmBaseBinding2 = this.binding;
            if (productConfirmBaseBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                productConfirmBaseBinding2 = null;
            }
            productConfirmBaseBinding2.toolbar.setTitle(subscription2.getName());
        }
        updatePrice();
        populateFleets();
        updateValidity();
        updateUnlockModule();
        updateTripDuration();
        Subscription subscription3 = getViewModel().getSubscription();
        List<SubscriptionFreeProductTimeBasedData> freeProductsTimeBased = subscription3 != null ? subscription3.getFreeProductsTimeBased() : null;
        // The time-based card is considered only when the subscription carries a non-empty
        // time-based list.
        if (TextValueUtils.orFalse(freeProductsTimeBased != null ? Boolean.valueOf(!freeProductsTimeBased.isEmpty()) : null)) {
            Subscription subscription4 = getViewModel().getSubscription();
            showFreeMinutesTimeBased(subscription4 != null ? subscription4.getFreeProductsTimeBased() : null);
        }
        // Runs after the time-based card, so when both kinds of free minutes exist,
        // showFreeMinutes decides the shared views: it shows freeMinutesTitle again and hides the
        // freeMinutesTextContainer that showFreeMinutesPeriod had just revealed.
        Subscription subscription5 = getViewModel().getSubscription();
        if (subscription5 != null) {
            FreeProduct freeMinutes = subscription5.getFreeMinutes();
            if (freeMinutes != null) {
                // A total of zero leaves the free-minutes card as the layout or the earlier
                // time-based call left it.
                if (!(freeMinutes.getTotalQuantity() == 0)) {
                    showFreeMinutes(freeMinutes.getTotalQuantity());
                }
            }
        }
        // Coupon loading is switched on only for a product that is neither view-only nor the
        // current one. Example: isViewOnly false and isCurrent false gives true, and either one
        // being true gives false. onResume resets the flag to false before each reload.
        getViewModel().getCouponLoading().setValue(Boolean.valueOf(!(getViewModel().isViewOnly() || getViewModel().isCurrent())));
    }

    /**
     * Driven by the view model's loading state: true makes progressBar VISIBLE (0) and false makes
     * it GONE (8). Only the progress bar is toggled here; the content container is hidden by
     * onResume and shown by populateSubscription.
     */
    private final void setContentVisible(boolean z) {
        ProductConfirmBaseBinding productConfirmBaseBinding = this.binding;
        if (productConfirmBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productConfirmBaseBinding = null;
        }
        productConfirmBaseBinding.progressBar.setVisibility(z ? 0 : 8);
    }

    /**
     * Wires three taps: buttonLayout opens the price-list info sheet, containerLayout opens the
     * price lists, and payButton starts the purchase check. Each listener captures this activity
     * and is set once, from onCreate.
     */
    private final void setupClickListeners() {
        ProductConfirmBaseBinding productConfirmBaseBinding = this.binding;
        if (productConfirmBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productConfirmBaseBinding = null;
        }
        productConfirmBaseBinding.buttonLayout.setOnClickListener(view -> onPriceListInfoClick(this, view));
        ProductConfirmBaseBinding productConfirmBaseBinding2 = this.binding;
        if (productConfirmBaseBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productConfirmBaseBinding2 = null;
        }
        productConfirmBaseBinding2.containerLayout.setOnClickListener(view -> onPriceListsClick(this, view));
        ProductConfirmBaseBinding productConfirmBaseBinding3 = this.binding;
        if (productConfirmBaseBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productConfirmBaseBinding3 = null;
        }
        productConfirmBaseBinding3.payButton.setOnClickListener(view -> onPayClick(this, view));
    }

    /**
     * Shows a new PriceListInfoFragment bottom sheet on each tap. The sheet is given no arguments,
     * so it does not depend on the loaded subscription.
     */
    private static final void onPriceListInfoClick(ProductDetailsActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        BaseBottomSheetFragment dialog = new PriceListInfoFragment();
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        dialog.show(supportFragmentManager, "");
    }

    /**
     * Passes the view model's current subscription to the navigator; it can still be null if the
     * tap comes before the load completes.
     */
    private static final void onPriceListsClick(ProductDetailsActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getNavigator().openPriceLists(activity, activity.getViewModel().getSubscription());
    }

    /**
     * Does nothing when the view model has no user. Otherwise asks FlowActivity.checkUserStatus to
     * check the user for the PURCHASE_BIKEPASS profile screen and hands it a
     * PurchaseConfirmAction, whose run method opens the confirmation screen.
     */
    private static final void onPayClick(ProductDetailsActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        User user = activity.getViewModel().getUser();
        if (user != null) {
            FlowActivity.checkUserStatus$default(activity, user, false, false, ProfileScreen.PURCHASE_BIKEPASS, false, new PurchaseConfirmAction(activity), 22, null);
        }
    }

    /**
     * Order matters. The layout is inflated and the binding stored first, then the subcomponent
     * injects the fields, and only then can setViewModel call getViewModel without throwing.
     * Making this activity the lifecycle owner lets LiveData expressions in the layout update
     * while it is active.
     */
    private final void bindLayout() {
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_product_details);
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView(...)");
        // The cast relies on activity_product_details generating a ProductConfirmBaseBinding; any
        // other binding class would fail here with ClassCastException.
        this.binding = (ProductConfirmBaseBinding) contentView;
        getActivitySubcomponent().inject(this);
        ProductConfirmBaseBinding productConfirmBaseBinding = this.binding;
        if (productConfirmBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productConfirmBaseBinding = null;
        }
        productConfirmBaseBinding.setViewModel(getViewModel());
        ProductConfirmBaseBinding productConfirmBaseBinding2 = this.binding;
        if (productConfirmBaseBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productConfirmBaseBinding2 = null;
        }
        productConfirmBaseBinding2.setLifecycleOwner(this);
    }

    /**
     * Completion callback that onResume passes to loadSubscription. It carries the result of
     * readIntentExtras, so the extras outcome and the load outcome together decide between closing
     * the screen and populating it.
     */
    static final class ResultCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
        final ProductDetailsActivity activity;
        final boolean extrasValid;

        ResultCallback(boolean z, ProductDetailsActivity productDetailsActivity) {
            super(1);
            this.extrasValid = z;
            this.activity = productDetailsActivity;
        }

        /**
         * Bridges the boxed Function1 signature to the primitive overload; unboxing means a null
         * Boolean would throw NullPointerException here.
         */
        @Override
        public Unit invoke(Boolean bool) {
            invoke(bool.booleanValue());
            return Unit.INSTANCE;
        }

        /**
         * Finishes unless both flags are true. Example: the extras were read fine but the load
         * reports false, so the activity finishes; with both true, the screen is filled.
         */
        public final void invoke(boolean z) {
            if (!this.extrasValid || !z) {
                this.activity.finish();
            } else {
                this.activity.populateSubscription();
            }
        }
    }

    /**
     * Action that onPayClick hands to the user status check. It reads the subscription when it
     * runs, not when the button was tapped.
     */
    static final class PurchaseConfirmAction extends Lambda<Unit> implements Function0<Unit> {
        final ProductDetailsActivity activity;

        PurchaseConfirmAction(ProductDetailsActivity productDetailsActivity) {
            super(0);
            this.activity = productDetailsActivity;
        }

        @Override
        public Unit invoke() {
            run();
            return Unit.INSTANCE;
        }

        /**
         * Does nothing if no subscription is loaded. Otherwise it builds the confirmation data
         * from the subscription's name, euro-formatted price, id, period, expiration value and
         * date, plus hasTripDuration. It then opens the confirmation screen for a result with
         * request code 245, which onActivityResult matches to end the flow.
         */
        public final void run() {
            Subscription subscription = this.activity.getViewModel().getSubscription();
            if (subscription != null) {
                ProductDetailsActivity productDetailsActivity = this.activity;
                productDetailsActivity.getNavigator().openConfirmProductForResult(productDetailsActivity, new ProductConfirmationViewData(subscription.getName(), TextValueUtils.nullToEmpty(TextValueUtils.formatEuroText(subscription.getPriceInfo().getPrice())), subscription.getSubscriptionId(), subscription.getSubscriptionPeriod(), subscription.getSubscriptionExpirationValue(), subscription.getExpirationDate(), productDetailsActivity.hasTripDuration), 245);
            }
        }
    }

    /**
     * Shows the optional message with a done icon, sets the result to RESULT_OK (-1) and opens the
     * home screen; this method does not call finish itself.
     */
    private final void finishWithResult(String str) {
        if (str != null) {
            BaseGobikeActivity.showMessageWithIcon$default(this, str, R.drawable.ic_done, 0, 4, null);
        }
        setResult(-1);
        IntentNavigator.openHomeScreen$default(getNavigator(), this, null, 2, null);
    }

    /**
     * Builds the validity label for moduleIcon from the subscription period and the expiration
     * value. Example: period Months with value 3 picks generic_months and puts the text 3 followed
     * by that word into component_product_list_item_label_valid_for. A null period or Never falls
     * through to the valid-forever string.
     */
    private final void updateValidity() {
        String string;
        Subscription subscription = getViewModel().getSubscription();
        String subscriptionPeriod = subscription != null ? subscription.getSubscriptionPeriod() : null;
        String localizedText;
        Subscription current;
        Integer expirationValue;
        // Known periods are localized (singular when the value is 1), "Never" has no expiry,
        // anything else is shown as received.
        if (subscriptionPeriod == null) {
            current = getViewModel().getSubscription();
            localizedText = current != null ? current.getSubscriptionPeriod() : null;
        } else {
            switch (subscriptionPeriod) {
                case "Hour":
                case "Hours":
                    current = getViewModel().getSubscription();
                    expirationValue = current != null ? current.getSubscriptionExpirationValue() : null;
                    // A null expiration value takes the plural resource, since only an exact 1
                    // selects the singular; the Day and Month branches below follow the same rule.
                    localizedText = getString(expirationValue != null && expirationValue.intValue() == 1 ? R.string.generic_hour : R.string.generic_hours);
                    break;
                case "Day":
                case "Days":
                    current = getViewModel().getSubscription();
                    expirationValue = current != null ? current.getSubscriptionExpirationValue() : null;
                    localizedText = getString(expirationValue != null && expirationValue.intValue() == 1 ? R.string.generic_day : R.string.generic_days);
                    break;
                case "Month":
                case "Months":
                    current = getViewModel().getSubscription();
                    expirationValue = current != null ? current.getSubscriptionExpirationValue() : null;
                    localizedText = getString(expirationValue != null && expirationValue.intValue() == 1 ? R.string.generic_month : R.string.generic_months);
                    break;
                case "Never":
                    localizedText = null;
                    break;
                default:
                    current = getViewModel().getSubscription();
                    localizedText = current != null ? current.getSubscriptionPeriod() : null;
                    break;
            }
        }
        if (localizedText != null) {
            Object[] objArr = new Object[1];
            Subscription subscription2 = getViewModel().getSubscription();
            // The number and the unit are joined by a single space to form the one format
            // argument. Example: value 1 with the day word gives "1 " followed by that word.
            objArr[0] = String.valueOf(subscription2 != null ? subscription2.getSubscriptionExpirationValue() : null) + " " + localizedText;
            string = getString(R.string.component_product_list_item_label_valid_for, objArr);
        } else {
            string = getString(R.string.view_product_details_valid_forever);
        }
        Intrinsics.checkNotNull(string);
        ProductConfirmBaseBinding productConfirmBaseBinding = this.binding;
        if (productConfirmBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productConfirmBaseBinding = null;
        }
        productConfirmBaseBinding.moduleIcon.setModuleTitle(string);
    }

    /**
     * Rebuilds headerLayout with one FleetElement per distinct tenant among the subscription's
     * price lists. The old views are cleared first because populateSubscription runs after every
     * reload in onResume, and appending again would duplicate the elements. With no subscription,
     * nothing is cleared.
     */
    private final void populateFleets() {
        Subscription subscription = getViewModel().getSubscription();
        if (subscription != null) {
            ProductConfirmBaseBinding productConfirmBaseBinding = this.binding;
            if (productConfirmBaseBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                productConfirmBaseBinding = null;
            }
            productConfirmBaseBinding.headerLayout.removeAllViews();
            Iterable priceLists = subscription.getPriceLists();
            HashSet hashSet = new HashSet();
            ArrayList arrayList = new ArrayList();
            // One element per tenant
            for (Object obj : priceLists) {
                TenantPriceList priceListTenant = ((PriceList) obj).getTenant();
                Object id = priceListTenant != null ? priceListTenant.getId() : null;
                // HashSet.add returns false for an id already seen, so the first price list of
                // each tenant is kept in its original order. Example: tenant ids 1, 1 and 2 give
                // two elements. Price lists with no tenant all share the null key and produce a
                // single element.
                if (hashSet.add(id)) {
                    arrayList.add(obj);
                }
            }
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                PriceList priceList = (PriceList) it.next();
                FleetElement fleetElement = new FleetElement(this, null);
                TenantPriceList tenant = priceList.getTenant();
                // The label is the tenant name passed through nullToEmpty, so a price list without
                // a tenant still gets an element.
                fleetElement.setFleet(TextValueUtils.nullToEmpty(tenant != null ? tenant.getName() : null));
                ProductConfirmBaseBinding productConfirmBaseBinding2 = this.binding;
                if (productConfirmBaseBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    productConfirmBaseBinding2 = null;
                }
                productConfirmBaseBinding2.headerLayout.addView(fleetElement);
            }
        }
    }

    /**
     * Puts the free-minutes card in plain-title mode: the container and title are visible, the
     * period text container is hidden, and the title is filled from
     * view_product_details_free_minutes with the total. showFreeMinutesPeriod sets the opposite
     * mode on the same views, so whichever of the two runs last decides what is shown.
     */
    private final void showFreeMinutes(Integer num) {
        ProductConfirmBaseBinding productConfirmBaseBinding = this.binding;
        ProductConfirmBaseBinding productConfirmBaseBinding2 = null;
        if (productConfirmBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productConfirmBaseBinding = null;
        }
        CardView freeMinutesContainer = productConfirmBaseBinding.freeMinutesContainer;
        Intrinsics.checkNotNullExpressionValue(freeMinutesContainer, "freeMinutesContainer");
        ViewSpanUtils.setViewVisibilityDefaults$default(freeMinutesContainer, true, 0, 2, null);
        ProductConfirmBaseBinding productConfirmBaseBinding3 = this.binding;
        if (productConfirmBaseBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productConfirmBaseBinding3 = null;
        }
        GobikeTextView freeMinutesTitle = productConfirmBaseBinding3.freeMinutesTitle;
        Intrinsics.checkNotNullExpressionValue(freeMinutesTitle, "freeMinutesTitle");
        ViewSpanUtils.setViewVisibilityDefaults$default(freeMinutesTitle, true, 0, 2, null);
        ProductConfirmBaseBinding productConfirmBaseBinding4 = this.binding;
        if (productConfirmBaseBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productConfirmBaseBinding4 = null;
        }
        LinearLayout freeMinutesTextContainer = productConfirmBaseBinding4.freeMinutesTextContainer;
        Intrinsics.checkNotNullExpressionValue(freeMinutesTextContainer, "freeMinutesTextContainer");
        ViewSpanUtils.setViewVisibilityDefaults$default(freeMinutesTextContainer, false, 0, 2, null);
        ProductConfirmBaseBinding productConfirmBaseBinding5 = this.binding;
        if (productConfirmBaseBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            productConfirmBaseBinding2 = productConfirmBaseBinding5;
        }
        productConfirmBaseBinding2.freeMinutesTitle.setText(getString(R.string.view_product_details_free_minutes, num));
    }

    /**
     * Resets both category rows to hidden, then reveals a row for each entry whose category is
     * EBIKE or BIKE and whose free minutes are non-zero, writing the minutes plus the generic_min
     * text into cardNameText or labelText. Example: an EBIKE entry of 30 and a BIKE entry of 0
     * show only the e-bike row, with 30 followed by the min word. Entries of other categories are
     * skipped, and a later entry of the same category overwrites the earlier text.
     */
    private final void showFreeMinutesTimeBased(List<SubscriptionFreeProductTimeBasedData> list) {
        ProductConfirmBaseBinding productConfirmBaseBinding = this.binding;
        if (productConfirmBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productConfirmBaseBinding = null;
        }
        LinearLayout freeMinutesEbikeContainer = productConfirmBaseBinding.freeMinutesEbikeContainer;
        Intrinsics.checkNotNullExpressionValue(freeMinutesEbikeContainer, "freeMinutesEbikeContainer");
        ViewSpanUtils.setViewVisibilityDefaults$default(freeMinutesEbikeContainer, false, 0, 2, null);
        ProductConfirmBaseBinding productConfirmBaseBinding2 = this.binding;
        if (productConfirmBaseBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productConfirmBaseBinding2 = null;
        }
        LinearLayout freeMinutesBikeContainer = productConfirmBaseBinding2.freeMinutesBikeContainer;
        Intrinsics.checkNotNullExpressionValue(freeMinutesBikeContainer, "freeMinutesBikeContainer");
        ViewSpanUtils.setViewVisibilityDefaults$default(freeMinutesBikeContainer, false, 0, 2, null);
        // A null list leaves both rows hidden and does not touch the refill text.
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                SubscriptionFreeProductTimeBasedData subscriptionFreeProductTimeBasedData = (SubscriptionFreeProductTimeBasedData) it.next();
                if (subscriptionFreeProductTimeBasedData.getVehicleCategoryCode() == VehicleCategoryCode.EBIKE && subscriptionFreeProductTimeBasedData.getFreeMinutes() != 0) {
                    // Each matching entry rewrites the refill text, so the period of the last
                    // matching entry is the one that is shown.
                    showFreeMinutesPeriod(subscriptionFreeProductTimeBasedData.getPeriodType());
                    ProductConfirmBaseBinding productConfirmBaseBinding3 = this.binding;
                    if (productConfirmBaseBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        productConfirmBaseBinding3 = null;
                    }
                    LinearLayout freeMinutesEbikeContainer2 = productConfirmBaseBinding3.freeMinutesEbikeContainer;
                    Intrinsics.checkNotNullExpressionValue(freeMinutesEbikeContainer2, "freeMinutesEbikeContainer");
                    ViewSpanUtils.setViewVisibilityDefaults$default(freeMinutesEbikeContainer2, true, 0, 2, null);
                    ProductConfirmBaseBinding productConfirmBaseBinding4 = this.binding;
                    if (productConfirmBaseBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        productConfirmBaseBinding4 = null;
                    }
                    TextView textView = productConfirmBaseBinding4.cardNameText;
                    StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
                    String string = getString(R.string.generic_min);
                    String format = String.format("%s %s", Arrays.copyOf(new Object[]{Integer.valueOf(subscriptionFreeProductTimeBasedData.getFreeMinutes()), string}, 2));
                    Intrinsics.checkNotNullExpressionValue(format, "format(...)");
                    textView.setText(format);
                }
                // Checked separately from the EBIKE test; an entry carries one category, so it can
                // fill at most one row.
                if (subscriptionFreeProductTimeBasedData.getVehicleCategoryCode() == VehicleCategoryCode.BIKE && subscriptionFreeProductTimeBasedData.getFreeMinutes() != 0) {
                    showFreeMinutesPeriod(subscriptionFreeProductTimeBasedData.getPeriodType());
                    ProductConfirmBaseBinding productConfirmBaseBinding5 = this.binding;
                    if (productConfirmBaseBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        productConfirmBaseBinding5 = null;
                    }
                    LinearLayout freeMinutesBikeContainer2 = productConfirmBaseBinding5.freeMinutesBikeContainer;
                    Intrinsics.checkNotNullExpressionValue(freeMinutesBikeContainer2, "freeMinutesBikeContainer");
                    ViewSpanUtils.setViewVisibilityDefaults$default(freeMinutesBikeContainer2, true, 0, 2, null);
                    ProductConfirmBaseBinding productConfirmBaseBinding6 = this.binding;
                    if (productConfirmBaseBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        productConfirmBaseBinding6 = null;
                    }
                    TextView textView2 = productConfirmBaseBinding6.labelText;
                    StringCompanionObject stringCompanionObject2 = StringCompanionObject.INSTANCE;
                    String string2 = getString(R.string.generic_min);
                    String format2 = String.format("%s %s", Arrays.copyOf(new Object[]{Integer.valueOf(subscriptionFreeProductTimeBasedData.getFreeMinutes()), string2}, 2));
                    Intrinsics.checkNotNullExpressionValue(format2, "format(...)");
                    textView2.setText(format2);
                }
            }
        }
    }

    /**
     * Writes the refill sentence into refillText by placing the daily, weekly or monthly word into
     * view_product_details_free_minutes_for_you. It then switches the card to period mode: the
     * container and text container become visible and the title is hidden. A null frequency makes
     * the enum switch throw NullPointerException, and any constant other than the three listed
     * throws NoWhenBranchMatchedException.
     */
    private final void showFreeMinutesPeriod(FrequencyCode frequencyCode) {
        int i;
        ProductConfirmBaseBinding productConfirmBaseBinding = this.binding;
        if (productConfirmBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productConfirmBaseBinding = null;
        }
        TextView textView = productConfirmBaseBinding.refillText;
        Object[] objArr = new Object[1];
        switch (frequencyCode) {
            case DAILY:
                i = R.string.generic_daily;
                break;
            case WEEKLY:
                i = R.string.generic_weekly;
                break;
            case MONTHLY:
                i = R.string.generic_monthly;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        objArr[0] = getString(i);
        textView.setText(getString(R.string.view_product_details_free_minutes_for_you, objArr));
        ProductConfirmBaseBinding productConfirmBaseBinding2 = this.binding;
        if (productConfirmBaseBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productConfirmBaseBinding2 = null;
        }
        CardView freeMinutesContainer = productConfirmBaseBinding2.freeMinutesContainer;
        Intrinsics.checkNotNullExpressionValue(freeMinutesContainer, "freeMinutesContainer");
        ViewSpanUtils.setViewVisibilityDefaults$default(freeMinutesContainer, true, 0, 2, null);
        ProductConfirmBaseBinding productConfirmBaseBinding3 = this.binding;
        if (productConfirmBaseBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productConfirmBaseBinding3 = null;
        }
        GobikeTextView freeMinutesTitle = productConfirmBaseBinding3.freeMinutesTitle;
        Intrinsics.checkNotNullExpressionValue(freeMinutesTitle, "freeMinutesTitle");
        ViewSpanUtils.setViewVisibilityDefaults$default(freeMinutesTitle, false, 0, 2, null);
        ProductConfirmBaseBinding productConfirmBaseBinding4 = this.binding;
        if (productConfirmBaseBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productConfirmBaseBinding4 = null;
        }
        LinearLayout freeMinutesTextContainer = productConfirmBaseBinding4.freeMinutesTextContainer;
        Intrinsics.checkNotNullExpressionValue(freeMinutesTextContainer, "freeMinutesTextContainer");
        ViewSpanUtils.setViewVisibilityDefaults$default(freeMinutesTextContainer, true, 0, 2, null);
    }

    /**
     * Shows plusTripDuration only if some product in some price list is named exactly "Trip
     * duration" and has a non-zero chunk price. The match is a case-sensitive string comparison on
     * the product name. A match also sets hasTripDuration for the purchase flow.
     */
    private final void updateTripDuration() {
        ProductConfirmBaseBinding productConfirmBaseBinding = this.binding;
        if (productConfirmBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productConfirmBaseBinding = null;
        }
        CardView plusTripDuration = productConfirmBaseBinding.plusTripDuration;
        Intrinsics.checkNotNullExpressionValue(plusTripDuration, "plusTripDuration");
        // Hidden first, so a reload that no longer contains a priced trip-duration product does
        // not keep the card visible.
        ViewSpanUtils.setViewVisibilityDefaults$default(plusTripDuration, false, 0, 2, null);
        Subscription subscription = getViewModel().getSubscription();
        if (subscription != null) {
            List<PriceList> priceLists = subscription.getPriceLists();
            if (priceLists != null) {
                Iterator it = priceLists.iterator();
                while (it.hasNext()) {
                    // The loops do not stop at the first match; further matches only repeat the
                    // same visible state and flag.
                    Iterator it2 = ((PriceList) it.next()).getProducts().iterator();
                    while (it2.hasNext()) {
                        Product product = (Product) it2.next();
                        if (Intrinsics.areEqual(product.getProductName(), "Trip duration") && product.getChunkPrice() != 0.0d) {
                            ProductConfirmBaseBinding productConfirmBaseBinding2 = this.binding;
                            if (productConfirmBaseBinding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                productConfirmBaseBinding2 = null;
                            }
                            CardView plusTripDuration2 = productConfirmBaseBinding2.plusTripDuration;
                            Intrinsics.checkNotNullExpressionValue(plusTripDuration2, "plusTripDuration");
                            ViewSpanUtils.setViewVisibilityDefaults$default(plusTripDuration2, true, 0, 2, null);
                            this.hasTripDuration = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills descriptionText, sale and titleText from the price info. The sale view starts hidden,
     * and up to three blocks then run in order, each overwriting the previous text: the
     * struck-through complete price, then the discount, then the struck-through complete price
     * again. As a result, a non-empty priceComplete wins, and the discount text remains only when
     * priceComplete is empty.
     */
    private final void updatePrice() {
        Subscription subscription = getViewModel().getSubscription();
        ProductConfirmBaseBinding productConfirmBaseBinding = this.binding;
        if (productConfirmBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productConfirmBaseBinding = null;
        }
        GobikeTextView sale = productConfirmBaseBinding.sale;
        Intrinsics.checkNotNullExpressionValue(sale, "sale");
        // Reset to hidden on each call, so a reload without a complete or discount price leaves no
        // stale sale line.
        ViewSpanUtils.setViewVisibilityDefaults$default(sale, false, 0, 2, null);
        PriceInfo freeInfo = subscription != null ? subscription.getPriceInfo() : null;
        // Free products show the generic_free text instead of an amount.
        if (TextValueUtils.orTrue(freeInfo != null ? freeInfo.isFree() : null)) {
            ProductConfirmBaseBinding productConfirmBaseBinding2 = this.binding;
            if (productConfirmBaseBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                productConfirmBaseBinding2 = null;
            }
            productConfirmBaseBinding2.descriptionText.setText(getString(R.string.generic_free));
        } else {
            ProductConfirmBaseBinding productConfirmBaseBinding3 = this.binding;
            if (productConfirmBaseBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                productConfirmBaseBinding3 = null;
            }
            TextView textView = productConfirmBaseBinding3.descriptionText;
            PriceInfo price = subscription != null ? subscription.getPriceInfo() : null;
            String price2 = price != null ? price.getPrice() : null;
            // Paid products show the plain price as euro text, after nullToEmpty has been applied
            // to a possibly absent price.
            textView.setText(TextValueUtils.formatEuroText(TextValueUtils.nullToEmpty(price2)));
        }
        PriceInfo completeInfo = subscription != null ? subscription.getPriceInfo() : null;
        // TextUtils.isEmpty is true for null and for zero-length text, so a missing price info
        // also skips this block.
        boolean isEmpty = TextUtils.isEmpty(completeInfo != null ? completeInfo.getPriceComplete() : null);
        if (!isEmpty) {
            ProductConfirmBaseBinding productConfirmBaseBinding4 = this.binding;
            if (productConfirmBaseBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                productConfirmBaseBinding4 = null;
            }
            GobikeTextView sale2 = productConfirmBaseBinding4.sale;
            Intrinsics.checkNotNullExpressionValue(sale2, "sale");
            ViewSpanUtils.setViewVisibilityDefaults$default(sale2, true, 0, 2, null);
            ProductConfirmBaseBinding productConfirmBaseBinding5 = this.binding;
            if (productConfirmBaseBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                productConfirmBaseBinding5 = null;
            }
            TextView textView2 = productConfirmBaseBinding5.sale;
            PriceInfo priceInfo1 = subscription != null ? subscription.getPriceInfo() : null;
            String priceComplete = priceInfo1 != null ? priceInfo1.getPriceComplete() : null;
            String formatEuroText = priceComplete != null ? TextValueUtils.formatEuroText(priceComplete) : null;
            String str = null;
            if (formatEuroText != null) {
                // Strike through every character with a combining long stroke overlay
                Collection arrayList = new ArrayList(formatEuroText.length());
                // Example: a formatted price of four characters becomes eight characters, each
                // original character followed by the overlay mark, so the whole amount renders
                // struck through.
                for (int i = 0; i < formatEuroText.length(); i++) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(formatEuroText.charAt(i));
                    sb.append((char) 822);
                    arrayList.add(sb.toString());
                }
                // joinToString with an empty separator, prefix and postfix and a limit of -1
                // concatenates every piece without truncation, so the "..." marker never appears.
                str = CollectionsKt.joinToString(arrayList, "", "", "", -1, "...", null);
            }
            textView2.setText(str);
        }
        PriceInfo discountInfo = subscription != null ? subscription.getPriceInfo() : null;
        boolean isDiscountEmpty = TextUtils.isEmpty(discountInfo != null ? discountInfo.getPriceDiscount() : null);
        // The discount text stays in sale only if the complete-price block below is skipped.
        if (!isDiscountEmpty) {
            ProductConfirmBaseBinding productConfirmBaseBinding6 = this.binding;
            if (productConfirmBaseBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                productConfirmBaseBinding6 = null;
            }
            GobikeTextView sale3 = productConfirmBaseBinding6.sale;
            Intrinsics.checkNotNullExpressionValue(sale3, "sale");
            ViewSpanUtils.setViewVisibilityDefaults$default(sale3, true, 0, 2, null);
            ProductConfirmBaseBinding productConfirmBaseBinding8 = this.binding;
            if (productConfirmBaseBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                productConfirmBaseBinding8 = null;
            }
            TextView textView3 = productConfirmBaseBinding8.sale;
            PriceInfo priceInfo2 = subscription != null ? subscription.getPriceInfo() : null;
            textView3.setText(priceInfo2 != null ? priceInfo2.getPriceDiscount() : null);
        }
        PriceInfo completeInfo2 = subscription != null ? subscription.getPriceInfo() : null;
        boolean isEmpty2 = TextUtils.isEmpty(completeInfo2 != null ? completeInfo2.getPriceComplete() : null);
        // Repeats the struck-through complete price after the discount, so when both values exist,
        // sale ends up showing the complete price.
        if (!isEmpty2) {
            ProductConfirmBaseBinding productConfirmBaseBinding9 = this.binding;
            if (productConfirmBaseBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                productConfirmBaseBinding9 = null;
            }
            GobikeTextView sale4 = productConfirmBaseBinding9.sale;
            Intrinsics.checkNotNullExpressionValue(sale4, "sale");
            ViewSpanUtils.setViewVisibilityDefaults$default(sale4, true, 0, 2, null);
            ProductConfirmBaseBinding productConfirmBaseBinding10 = this.binding;
            if (productConfirmBaseBinding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                productConfirmBaseBinding10 = null;
            }
            TextView textView4 = productConfirmBaseBinding10.sale;
            PriceInfo priceInfo3 = subscription != null ? subscription.getPriceInfo() : null;
            String priceComplete2 = priceInfo3 != null ? priceInfo3.getPriceComplete() : null;
            String formatEuroText2 = priceComplete2 != null ? TextValueUtils.formatEuroText(priceComplete2) : null;
            String str2 = null;
            if (formatEuroText2 != null) {
                Collection arrayList2 = new ArrayList(formatEuroText2.length());
                for (int i2 = 0; i2 < formatEuroText2.length(); i2++) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(formatEuroText2.charAt(i2));
                    sb2.append((char) 822);
                    arrayList2.add(sb2.toString());
                }
                str2 = CollectionsKt.joinToString(arrayList2, "", "", "", -1, "...", null);
            }
            textView4.setText(str2);
        }
        ProductConfirmBaseBinding productConfirmBaseBinding11 = this.binding;
        if (productConfirmBaseBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productConfirmBaseBinding11 = null;
        }
        // The description is parsed as HTML, so its markup becomes styled text in titleText.
        productConfirmBaseBinding11.titleText.setText(Html.fromHtml(subscription != null ? subscription.getDescription() : null, 63));
    }

    /**
     * Only when the view model's filtered product list is non-empty does secondModuleIcon get the
     * unlock-vehicle title and the not-free subtitle; otherwise the module keeps whatever the
     * layout or an earlier call set.
     */
    private final void updateUnlockModule() {
        List<Product> filteredProducts = getViewModel().getFilteredProducts();
        if (TextValueUtils.orFalse(filteredProducts != null ? Boolean.valueOf(!filteredProducts.isEmpty()) : null)) {
            ProductConfirmBaseBinding productConfirmBaseBinding = this.binding;
            if (productConfirmBaseBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                productConfirmBaseBinding = null;
            }
            UiKitModuleWithIcon uiKitModuleWithIcon = productConfirmBaseBinding.secondModuleIcon;
            String string = getString(R.string.view_product_details_unlock_vehicle);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            uiKitModuleWithIcon.setModuleTitle(string);
            ProductConfirmBaseBinding productConfirmBaseBinding2 = this.binding;
            if (productConfirmBaseBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                productConfirmBaseBinding2 = null;
            }
            UiKitModuleWithIcon uiKitModuleWithIcon2 = productConfirmBaseBinding2.secondModuleIcon;
            String string2 = getString(R.string.view_product_details_not_free);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            uiKitModuleWithIcon2.setModuleSubtitle(string2);
        }
    }

    /**
     * Registers this activity as the toolbar callback, so toolbar events reach the
     * TripStateListener overrides below.
     */
    private final void setupCallbacks() {
        ProductConfirmBaseBinding productConfirmBaseBinding = this.binding;
        if (productConfirmBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productConfirmBaseBinding = null;
        }
        productConfirmBaseBinding.toolbar.setCallback(this);
    }

    /**
     * Observes loadingState with this activity as lifecycle owner, so LiveData delivers values
     * only while the activity is at least started and removes the observer when the activity is
     * destroyed.
     */
    private final void observeViewModel() {
        LiveData loadingState = getViewModel().getLoadingState();
        final Function1<Boolean, Unit> loadingObserver = loading -> onLoadingStateChanged(this, loading);
        loadingState.observe(this, new FunctionObserver(loadingObserver));
    }

    /**
     * Null emissions are ignored and leave the progress bar as it is; the Unit return satisfies
     * the Function1 contract.
     */
    private static final Unit onLoadingStateChanged(ProductDetailsActivity activity, Boolean bool) {
        if (bool != null) {
            activity.setContentVisible(bool.booleanValue());
        }
        return Unit.INSTANCE;
    }

    /**
     * The TripStateListener overrides forward their codes to the interface defaults, except
     * onNext, which behaves like the back button.
     */
    @Override
    public void onErrorChanged(int i) {
        TripStateListener.TripStateListenerDefaults.dispatchError(this, i);
    }

    /**
     * Goes through onBackPressed, so an entry from a coupon also returns to the home screen on
     * this path.
     */
    @Override
    public void onNext() {
        onBackPressed();
    }

    @Override
    public void onProgressChanged(int i) {
        TripStateListener.TripStateListenerDefaults.dispatchProgress(this, i);
    }

    @Override
    public void onSelect(int i) {
        TripStateListener.TripStateListenerDefaults.dispatchSelect(this, i);
    }

    @Override
    public void onStatusChanged(int i) {
        TripStateListener.TripStateListenerDefaults.dispatchStop(this, i);
    }

    @Override
    public void onStop2(int i) {
        TripStateListener.TripStateListenerDefaults.dispatchStop2(this, i);
    }

    @Override
    public String getAnalyticsScreenName() {
        return this.screenName;
    }

    /**
     * Only an OK result (-1) for request 245, the code PurchaseConfirmAction uses, ends the flow
     * through finishWithResult. Other results leave this screen open, and onResume reloads it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        this.logger.debug("onActivityResult. requestCode = " + requestCode + " resultCode = " + resultCode);
        if (resultCode == -1 && requestCode == 245) {
            finishWithResult(null);
        }
    }

    /**
     * When the view model marks the entry as coming from a coupon, back opens the home screen
     * instead of popping. Comparing with Boolean.TRUE makes a null flag behave like false and fall
     * back to the default behaviour.
     */
    @Override
    public void onBackPressed() {
        if (Intrinsics.areEqual(getViewModel().getFromCoupon(), Boolean.TRUE)) {
            IntentNavigator.openHomeScreen$default(getNavigator(), this, null, 2, null);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * One-time setup. Binding and injection come first because observeViewModel, setupCallbacks
     * and setupClickListeners all read the binding or the view model; loading the data is left to
     * onResume.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        bindLayout();
        observeViewModel();
        setupCallbacks();
        setupClickListeners();
    }

    /**
     * Reloads on every resume, including after returning from the confirmation or price-list
     * screens. The content is hidden and couponLoading reset before the request, and only a
     * successful load through populateSubscription reveals and sets them again. The extras result
     * read here travels to ResultCallback.
     */
    @Override
    protected void onResume() {
        super.onResume();
        boolean zReadIntentExtras = getViewModel().readIntentExtras(getIntent());
        ProductConfirmBaseBinding productConfirmBaseBinding = this.binding;
        Unit unit = null;
        if (productConfirmBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productConfirmBaseBinding = null;
        }
        LinearLayout activityProductDetailsScrollContainer = productConfirmBaseBinding.activityProductDetailsScrollContainer;
        Intrinsics.checkNotNullExpressionValue(activityProductDetailsScrollContainer, "activityProductDetailsScrollContainer");
        ViewSpanUtils.setViewVisibilityDefaults$default(activityProductDetailsScrollContainer, false, 0, 2, null);
        getViewModel().getCouponLoading().setValue(Boolean.FALSE);
        Number detailsId = getViewModel().getDetailsId();
        // A missing details id skips the load, so unit stays null and the activity finishes just
        // below.
        if (detailsId != null) {
            getViewModel().loadSubscription(detailsId.intValue(), new ResultCallback(zReadIntentExtras, this));
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            finish();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
