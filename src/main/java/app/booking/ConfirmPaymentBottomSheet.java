/*
 * Shows a confirmation sheet for a purchase, with a price, a button label, two optional notice
 * rows and a click action. The caller stores these values with updatePayment, and onCreateView
 * copies them into the views. For this reason updatePayment has to run before the view is created;
 * a later call does not refresh text or visibility. The click action is the one exception: it is
 * looked up through getOnClick each time the button fires, so a new action always takes effect.
 * reset stops the button's loading state so the sheet can be used again.
 */
package app.booking;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import base.BaseDialogFragment;

import com.vaimoo.barisharing.R;

import app.ui.binding.IconModuleBinding;

import dk.privifen.mobile.ui.ViewSpanUtils;
import dk.privifen.mobile.ui.widget.UiKitModuleWithIcon;
import dk.privifen.mobile.ui.widget.UiKitProgressButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmPaymentBottomSheet extends BaseDialogFragment {

    /**
     * Null until onCreateView inflates the layout; reset checks it because it may be called before
     * that.
     */
    private IconModuleBinding binding;
    private final int layoutId;
    private String buttonText;
    private String productPrice;
    private boolean showUntil24H;
    private boolean showPriceListCost;
    /**
     * Starts as DefaultOnClick, which does nothing, so pressing the button before updatePayment
     * has no effect.
     */
    private Function0<Unit> onClick;

    public ConfirmPaymentBottomSheet() {
        this.layoutId = R.layout.confirm_payment_bottom_sheet;
        this.buttonText = "";
        this.productPrice = "";
        this.showUntil24H = true;
        this.showPriceListCost = true;
        this.onClick = DefaultOnClick.INSTANCE;
    }

    /**
     * Only stores the values. Views that already exist keep their old texts and visibility until
     * onCreateView runs again.
     */
    public final void updatePayment(String textButton, String productPrice, boolean showPriceListCost, boolean showUntil24H, Function0<Unit> onClick) {
        Intrinsics.checkNotNullParameter(textButton, "textButton");
        Intrinsics.checkNotNullParameter(productPrice, "productPrice");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.buttonText = textButton;
        this.onClick = onClick;
        this.productPrice = productPrice;
        this.showUntil24H = showUntil24H;
        this.showPriceListCost = showPriceListCost;
    }

    /**
     * Clears the confirm button's spinner, so the reused sheet shows a ready button again.
     */
    public final void reset() {
        if (this.binding != null) {
            // Only the loading flag is cleared here; text and visibility stay as they are.
            this.binding.actionButton.setLoading(false);
        }
    }

    public final Function0<Unit> getOnClick() {
        return this.onClick;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The layout is inflated with attachToParent false because the dialog framework attaches
        // the returned root itself.
        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, layoutId, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        // The cast requires the layout's generated binding to be an IconModuleBinding; any other
        // type throws ClassCastException.
        IconModuleBinding iconModuleBinding = (IconModuleBinding) inflate;
        this.binding = iconModuleBinding;
        if (iconModuleBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            iconModuleBinding = null;
        }
        UiKitProgressButton uiKitProgressButton = iconModuleBinding.actionButton;
        Intrinsics.checkNotNullExpressionValue(uiKitProgressButton, "buttonConfirm");
        // Uses the label stored by updatePayment, or the empty string if updatePayment was never
        // called.
        UiKitProgressButton.setLabelDefaults$default(uiKitProgressButton, this.buttonText, 0, 2, null);
        IconModuleBinding iconModuleBinding2 = this.binding;
        if (iconModuleBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            iconModuleBinding2 = null;
        }
        UiKitModuleWithIcon uiKitModuleWithIcon = iconModuleBinding2.addPriceListCost;
        // The two notice subtitles come from HTML-formatted string resources, so any markup in
        // them is rendered rather than shown as raw text.
        Spanned fromHtml = Html.fromHtml(getString(R.string.view_product_confirmation_price_list_time), 63);
        Intrinsics.checkNotNullExpressionValue(fromHtml, "fromHtml(...)");
        uiKitModuleWithIcon.setModuleSubtitle(fromHtml);
        IconModuleBinding iconModuleBinding3 = this.binding;
        if (iconModuleBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            iconModuleBinding3 = null;
        }
        UiKitModuleWithIcon uiKitModuleWithIcon2 = iconModuleBinding3.until24H;
        Spanned fromHtml2 = Html.fromHtml(getString(R.string.view_product_confirmation_24h_max), 63);
        Intrinsics.checkNotNullExpressionValue(fromHtml2, "fromHtml(...)");
        uiKitModuleWithIcon2.setModuleSubtitle(fromHtml2);
        IconModuleBinding iconModuleBinding4 = this.binding;
        if (iconModuleBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            iconModuleBinding4 = null;
        }
        // descriptionText shows the price string exactly as the caller passed it, with no
        // formatting applied here.
        iconModuleBinding4.descriptionText.setText(this.productPrice);
        IconModuleBinding iconModuleBinding5 = this.binding;
        if (iconModuleBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            iconModuleBinding5 = null;
        }
        UiKitModuleWithIcon uiKitModuleWithIcon3 = iconModuleBinding5.until24H;
        Intrinsics.checkNotNullExpressionValue(uiKitModuleWithIcon3, "until24H");
        // Each notice row's visibility follows its flag, and both flags default to true.
        ViewSpanUtils.setViewVisibilityDefaults$default(uiKitModuleWithIcon3, this.showUntil24H, 0, 2, null);
        IconModuleBinding iconModuleBinding6 = this.binding;
        if (iconModuleBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            iconModuleBinding6 = null;
        }
        UiKitModuleWithIcon uiKitModuleWithIcon4 = iconModuleBinding6.addPriceListCost;
        Intrinsics.checkNotNullExpressionValue(uiKitModuleWithIcon4, "addPriceListCost");
        ViewSpanUtils.setViewVisibilityDefaults$default(uiKitModuleWithIcon4, this.showPriceListCost, 0, 2, null);
        IconModuleBinding iconModuleBinding7 = this.binding;
        if (iconModuleBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            iconModuleBinding7 = null;
        }
        // The button calls refresh on the Refreshable when pressed. refresh reads getOnClick at
        // that moment rather than a value captured now.
        iconModuleBinding7.actionButton.setCallbackProgress(new Refreshable() {
            @Override
            public void refresh() {
                ConfirmPaymentBottomSheet.this.getOnClick().invoke();
            }
        });
        ViewDataBinding viewDataBinding = this.binding;
        if (viewDataBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewDataBinding = null;
        }
        // Makes the fragment the lifecycle owner, so LiveData bound in the layout updates only
        // while the fragment is active.
        viewDataBinding.setLifecycleOwner(this);
        ViewDataBinding viewDataBinding2 = this.binding;
        if (viewDataBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewDataBinding2 = null;
        }
        View root = viewDataBinding2.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }
}
