/*
 * Shows a subscription's price lists on a screen with one button per tenant and two row
 * containers, one for the BIKE category and one for every other label. onCreate sets the content
 * view and injects dependencies, then hands the subscription from the intent to the view model,
 * shows the first tenant's prices and builds the tenant buttons. Choosing a button marks it and
 * re-renders through showPriceList, which resets both containers, clears their rows and inflates
 * one row view per PriceItem from the view model. The binding field is written once in
 * initBinding, and each later access checks it and throws if it is still unset. Trip-state
 * listener callbacks are forwarded unchanged to the TripStateListener defaults.
 */
package dk.privifen.mobile.feature.products;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import app.ui.binding.TopBarListBinding;

import dk.privifen.common.model.rest.data.enclosed.TenantPriceList;
import dk.privifen.common.model.rest.data.enclosed.subscription.Subscription;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import dk.privifen.mobile.ui.TextValueUtils;
import dk.privifen.mobile.ui.TripStateListener;
import dk.privifen.mobile.ui.ViewSpanUtils;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.VehicleCategory;

import app.core.PriceButtons;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.Logger;
import logging.LoggerFactory;

public final class PriceListsActivity extends BaseGobikeActivity implements TripStateListener {
    /**
     * Has no members of its own; it exists only as this static instance.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Written once by initBinding; each read checks for null and throws an uninitialized-property
     * exception instead of going on.
     */
    private TopBarListBinding binding;
    private final Logger logger = LoggerFactory.Companion.getLogger(PriceListsActivity.class);
    /**
     * Returned by getAnalyticsScreenName as the screen name.
     */
    private String selectedTenant;
    /**
     * Read only through getViewModel, which throws if the field is still null.
     */
    public PriceListViewModel viewModel;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * One displayed price row: a label, an already formatted price, and a flag marking the last
     * step of a stepped duration group, which switches the row to the dot separator.
     */
    public static final class PriceItem {
        private final boolean lastDuration;
        private final String name;
        private final String price;

        /**
         * Name and price must be non-null; the checks throw before any field is assigned.
         */
        public PriceItem(String str, String str2, boolean z) {
            Intrinsics.checkNotNullParameter(str, "name");
            Intrinsics.checkNotNullParameter(str2, "price");
            this.name = str;
            this.price = str2;
            this.lastDuration = z;
        }

        /**
         * Value equality over all three fields, matching hashCode below so equal items hash alike.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PriceItem)) {
                return false;
            }
            PriceItem priceItem = (PriceItem) obj;
            return Intrinsics.areEqual(this.name, priceItem.name) && Intrinsics.areEqual(this.price, priceItem.price) && this.lastDuration == priceItem.lastDuration;
        }

        public final String getName() {
            return this.name;
        }

        public final String getPrice() {
            return this.price;
        }

        public int hashCode() {
            // Combines name, price and the flag with multiplier 31, so items equal under equals
            // always get the same hash.
            return (((this.name.hashCode() * 31) + this.price.hashCode()) * 31) + Boolean.hashCode(this.lastDuration);
        }

        public final boolean isLastDuration() {
            return this.lastDuration;
        }

        public String toString() {
            return "PriceItem(name=" + this.name + ", price=" + this.price + ", lastDuration=" + this.lastDuration + ")";
        }

        /**
         * Default-argument constructor: when bit 4 of the mask is set, the passed flag is ignored
         * and false is used; the view model passes false with mask 4, so those rows get false
         * either way.
         */
        public PriceItem(String str, String str2, boolean z, int i, DefaultConstructorMarker defaultConstructorMarker) {
            this(str, str2, (i & 4) != 0 ? false : z);
        }
    }

    /**
     * Must run first in onCreate, since it sets the content view, stores the binding and injects
     * before loadSubscription reads the view model.
     */
    private final void initBinding() {
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_price_lists);
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView(...)");
        // The generated binding is cast to TopBarListBinding, so a different binding type for this
        // layout would throw ClassCastException here.
        this.binding = (TopBarListBinding) contentView;
        // Injection happens after the content view is set and before any getViewModel call.
        getActivitySubcomponent().inject(this);
        TopBarListBinding topBarListBinding = this.binding;
        if (topBarListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            topBarListBinding = null;
        }
        // Makes the activity the binding's lifecycle owner, so bound data follows the activity's
        // lifecycle.
        topBarListBinding.setLifecycleOwner(this);
    }

    /**
     * Does nothing when the intent has no extras or no Subscription key, leaving the containers as
     * the layout set them and the view model without a subscription.
     */
    private final void loadSubscription() {
        BaseBundle extras = getIntent().getExtras();
        String tenantId = null;
        if (TextValueUtils.orFalse(extras != null ? Boolean.valueOf(extras.containsKey("Subscription")) : null)) {
            // The subscription must be stored before getTenantPriceLists, which reads it.
            getViewModel().setSubscription(getSerializableIntentExtra("Subscription", Subscription.class));
            List<TenantPriceList> tenantPriceLists = getViewModel().getTenantPriceLists();
            if (tenantPriceLists != null) {
                TenantPriceList tenantPriceList = (TenantPriceList) CollectionsKt.firstOrNull(tenantPriceLists);
                if (tenantPriceList != null) {
                    tenantId = tenantPriceList.getId();
                }
            }
            // With no tenants the id stays null, and showPriceList then only resets both
            // containers.
            showPriceList(tenantId);
        }
    }

    /**
     * Runs after loadSubscription, so the tenant list comes from the stored subscription; if none
     * was stored the list is null and is passed on as null.
     */
    private final void setupButtons() {
        List<TenantPriceList> tenantPriceLists = getViewModel().getTenantPriceLists();
        PriceButtons.Companion companion = PriceButtons.Companion;
        TopBarListBinding topBarListBinding = this.binding;
        if (topBarListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            topBarListBinding = null;
        }
        LinearLayout linearLayout = topBarListBinding.buttonsContainer;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "buttonsContainer");
        // Marks the chosen tenant's button and shows its price list
        final class TenantSelectedCallback extends Lambda implements Function1 {
            public final void onTenantSelected(TenantPriceList tenantPriceList) {
                // A null tenant is ignored, so no button is marked and the shown rows stay
                // unchanged.
                if (tenantPriceList != null) {
                    PriceButtons.Companion buttons = PriceButtons.Companion;
                    TopBarListBinding currentBinding = PriceListsActivity.this.binding;
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        currentBinding = null;
                    }
                    LinearLayout container = currentBinding.buttonsContainer;
                    Intrinsics.checkNotNullExpressionValue(container, "buttonsContainer");
                    buttons.markSelected(container, tenantPriceList);
                    // Re-renders through the same path as the initial load, keyed by the tenant
                    // id.
                    PriceListsActivity.this.showPriceList(tenantPriceList.getId());
                }
            }

            TenantSelectedCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onTenantSelected((TenantPriceList) obj);
                return Unit.INSTANCE;
            }
        }
        // The first tenant is passed as the selected one, matching the tenant whose prices
        // loadSubscription already showed.
        companion.populate(linearLayout, tenantPriceLists, tenantPriceLists != null ? (TenantPriceList) CollectionsKt.firstOrNull(tenantPriceLists) : null, null, this, new TenantSelectedCallback());
    }

    /**
     * Renders the rows for one tenant id. Both containers first get their visibility flag set to
     * false, and each is set to true only when it receives a row, so a category with no rows stays
     * hidden.
     */
    private final void showPriceList(String str) {
        TopBarListBinding topBarListBinding = this.binding;
        TopBarListBinding topBarListBinding2 = null;
        if (topBarListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            topBarListBinding = null;
        }
        LinearLayout linearLayout = topBarListBinding.activityProductDetailsEbikePriceContainer;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "activityProductDetailsEbikePriceContainer");
        ViewSpanUtils.setViewVisibilityDefaults$default(linearLayout, false, 0, 2, null);
        TopBarListBinding topBarListBinding3 = this.binding;
        if (topBarListBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            topBarListBinding3 = null;
        }
        LinearLayout linearLayout2 = topBarListBinding3.activityProductDetailsBikePriceContainer;
        Intrinsics.checkNotNullExpressionValue(linearLayout2, "activityProductDetailsBikePriceContainer");
        ViewSpanUtils.setViewVisibilityDefaults$default(linearLayout2, false, 0, 2, null);
        // With a null id the method stops after the reset, and rows from an earlier call stay in
        // the cleared-out containers' lists.
        if (str != null) {
            List<Pair<String, List<PriceItem>>> priceListItems = getViewModel().getPriceListItems(this, str);
            TopBarListBinding topBarListBinding4 = this.binding;
            if (topBarListBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                topBarListBinding4 = null;
            }
            // Both lists are cleared before refilling, so switching tenants replaces rows rather
            // than appending to them.
            topBarListBinding4.ebikePriceList.removeAllViews();
            TopBarListBinding topBarListBinding5 = this.binding;
            if (topBarListBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                topBarListBinding5 = null;
            }
            topBarListBinding5.bikePriceList.removeAllViews();
            for (Pair<String, List<PriceItem>> pair : priceListItems) {
                if (pair != null) {
                    List<PriceItem> items = pair.getSecond();
                    if (items != null) {
                        // Row index within this pair's items, used to find the pair's last row.
                        int i = 0;
                        for (PriceItem priceItem : items) {
                            ViewGroup viewGroup = null;
                            // Only an exact match with the BIKE label goes to the bike list; every
                            // other label, including null, goes to the e-bike list.
                            if (Intrinsics.areEqual(pair.getFirst(), VehicleCategory.BIKE.getLabel())) {
                                TopBarListBinding topBarListBinding6 = this.binding;
                                if (topBarListBinding6 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    topBarListBinding6 = null;
                                }
                                LinearLayout linearLayout3 = topBarListBinding6.activityProductDetailsBikePriceContainer;
                                Intrinsics.checkNotNullExpressionValue(linearLayout3, "activityProductDetailsBikePriceContainer");
                                ViewSpanUtils.setViewVisibilityDefaults$default(linearLayout3, true, 0, 2, null);
                                TopBarListBinding topBarListBinding7 = this.binding;
                                if (topBarListBinding7 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                } else {
                                    topBarListBinding2 = topBarListBinding7;
                                }
                                viewGroup = topBarListBinding2.bikePriceList;
                            } else {
                                TopBarListBinding topBarListBinding8 = this.binding;
                                if (topBarListBinding8 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    topBarListBinding8 = null;
                                }
                                LinearLayout linearLayout4 = topBarListBinding8.activityProductDetailsEbikePriceContainer;
                                Intrinsics.checkNotNullExpressionValue(linearLayout4, "activityProductDetailsEbikePriceContainer");
                                ViewSpanUtils.setViewVisibilityDefaults$default(linearLayout4, true, 0, 2, null);
                                TopBarListBinding topBarListBinding9 = this.binding;
                                if (topBarListBinding9 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                } else {
                                    topBarListBinding2 = topBarListBinding9;
                                }
                                viewGroup = topBarListBinding2.ebikePriceList;
                            }
                            Intrinsics.checkNotNull(viewGroup);
                            // Inflated with the target list as parent for layout parameters but
                            // not attached; addView below attaches it.
                            View inflate = getLayoutInflater().inflate(R.layout.product_details_price_item, viewGroup, false);
                            ((GobikeTextView) inflate.findViewById(R.id.li_product_title)).setText(priceItem.getName());
                            ((GobikeTextView) inflate.findViewById(R.id.li_product_price)).setText(priceItem.getPrice());
                            // The last row of a pair hides its separator (8 is View.GONE).
                            if (CollectionsKt.getLastIndex(items) == i) {
                                inflate.findViewById(R.id.separator).setVisibility(8);
                            }
                            // A last-duration row hides the line separator and shows the dot
                            // separator unless it is also the pair's last row. Example: duration
                            // rows 0 and 1 with row 1 flagged, then one other product as row 2:
                            // row 1 shows the dot, and row 2 hides its separator.
                            if (priceItem.isLastDuration()) {
                                inflate.findViewById(R.id.separator).setVisibility(8);
                                View findViewById = inflate.findViewById(R.id.separator_dot);
                                Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
                                ViewSpanUtils.setViewVisibilityDefaults$default(findViewById, CollectionsKt.getLastIndex(items) != i, 0, 2, null);
                            }
                            viewGroup.addView(inflate);
                            i++;
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports selectedTenant as the analytics screen name.
     */
    @Override
    public String getAnalyticsScreenName() {
        return this.selectedTenant;
    }

    /**
     * Throws an uninitialized-property exception if the view model was never set, so the return
     * after it is not reached.
     */
    public final PriceListViewModel getViewModel() {
        PriceListViewModel priceListViewModel = this.viewModel;
        if (priceListViewModel != null) {
            return priceListViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initBinding();
        loadSubscription();
        setupButtons();
        TopBarListBinding topBarListBinding = this.binding;
        if (topBarListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            topBarListBinding = null;
        }
        // The activity itself receives the top bar's events.
        topBarListBinding.topBar.setCallback(this);
    }

    @Override
    public void onErrorChanged(int i) {
        TripStateListener.TripStateListenerDefaults.dispatchError(this, i);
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
        TripStateListener.TripStateListenerDefaults.dispatchStatus(this, i);
    }

    @Override
    public void onStop2(int i) {
        TripStateListener.TripStateListenerDefaults.dispatchStop2(this, i);
    }
}
