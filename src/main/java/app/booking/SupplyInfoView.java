/*
 * Shows one vehicle's supply details in a card, with an optional banner that links to a URL.
 * setSupplyInfo copies texts and icons into the layout, and an extra supply row appears only when
 * requested. showAction and hideAction switch the banner. The view registers itself as the
 * banner's icon listener, so an icon tap opens the last URL given to showAction.
 */
package app.booking;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.binding.VehicleFleetCardBinding;

import dk.privifen.mobile.ui.ViewSpanUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SupplyInfoView extends RelativeLayout implements IconClickListener {

    /**
     * Set only by showAction and never cleared, so it is still present after hideAction.
     */
    private String actionUrl;
    private final VehicleFleetCardBinding binding;

    public SupplyInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        VehicleFleetCardBinding inflated = VehicleFleetCardBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        this.binding = inflated;
        // The view is its own icon listener; onClick is what the banner calls.
        this.binding.banner.setIconClickListener(this);
        // The banner starts hidden until showAction is called.
        hideAction();
    }

    public final VehicleFleetCardBinding getBinding() {
        return binding;
    }

    @Override
    public void onClick() {
        openActionUrl();
    }

    /**
     * Does nothing until a URL has been set. The view's context may not be an Activity, so the
     * intent gets FLAG_ACTIVITY_NEW_TASK. Any exception is swallowed, for example when no
     * installed app can handle the URL.
     */
    private final void openActionUrl() {
        String url = this.actionUrl;
        if (url != null) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            } catch (Exception ignored) {
            }
        }
    }

    public final void hideAction() {
        this.binding.banner.setVisibility(8);
    }

    /**
     * Shows the banner with the given text and stores the URL for the next icon tap.
     */
    public final void showAction(String text, String actionUrl) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(actionUrl, "actionUrl");
        this.binding.banner.setVisibility(0);
        this.binding.banner.setDescriptionText(text);
        this.actionUrl = actionUrl;
    }

    public static void setSupplyInfoDefaults(SupplyInfoView supplyInfoView, String model, int modelIcon, String supply, String lock, int supplyIcon, boolean showAdditionalSupply, String additionalSupply, int additionalSupplyIcon, int mask, Object marker) {
        // Only the last three parameters can take defaults: bit 32 sets showAdditionalSupply to
        // false, bit 64 sets additionalSupply to "", and bit 128 sets additionalSupplyIcon to 0.
        // For example, mask 224 defaults all three, which hides the extra row.
        supplyInfoView.setSupplyInfo(model, modelIcon, supply, lock, supplyIcon, (mask & 32) != 0 ? false : showAdditionalSupply, (mask & 64) != 0 ? "" : additionalSupply, (mask & 128) != 0 ? 0 : additionalSupplyIcon);
    }

    /**
     * Parameters are copied into the views as follows: model to statusText, supplyIcon to
     * statusIcon, modelIcon to arrowIcon, supply to locationText and lock to batteryText.
     */
    public final void setSupplyInfo(String model, int modelIcon, String supply, String lock, int supplyIcon, boolean showAdditionalSupply, String additionalSupply, int additionalSupplyIcon) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(supply, "supply");
        Intrinsics.checkNotNullParameter(lock, "lock");
        Intrinsics.checkNotNullParameter(additionalSupply, "additionalSupply");
        this.binding.statusText.setText(model);
        this.binding.statusIcon.setImageResource(supplyIcon);
        this.binding.arrowIcon.setImageResource(modelIcon);
        this.binding.locationText.setText(supply);
        this.binding.batteryText.setText(lock);
        ImageView iconAdditionalSupply = this.binding.iconAdditionalSupply;
        Intrinsics.checkNotNullExpressionValue(iconAdditionalSupply, "iconAdditionalSupply");
        ViewSpanUtils.setViewVisibilityDefaults$default(iconAdditionalSupply, showAdditionalSupply, 0, 2, null);
        TextView supplyAdditionalValue = this.binding.supplyAdditionalValue;
        Intrinsics.checkNotNullExpressionValue(supplyAdditionalValue, "supplyAdditionalValue");
        ViewSpanUtils.setViewVisibilityDefaults$default(supplyAdditionalValue, showAdditionalSupply, 0, 2, null);
        // The extra icon and text are written only when the row is shown, so hiding it leaves the
        // previous values in place.
        if (showAdditionalSupply) {
            this.binding.iconAdditionalSupply.setImageResource(additionalSupplyIcon);
            this.binding.supplyAdditionalValue.setText(additionalSupply);
        }
    }

    /** The default-argument bridge under the name the tutorial pages call it by. */
    public static void setSupplyInfoWithDefaults$default(SupplyInfoView supplyInfoView, String model, int modelIcon, String supply, String lock, int supplyIcon, boolean showAdditionalSupply, String additionalSupply, int additionalSupplyIcon, int mask, Object marker) {
        setSupplyInfoDefaults(supplyInfoView, model, modelIcon, supply, lock, supplyIcon, showAdditionalSupply, additionalSupply, additionalSupplyIcon, mask, marker);
    }
}
