/*
 * Renders one bike as a card and turns a tap on it into a selection request. The constructor fills
 * the texts once from XML attributes; bind then overwrites them from a BikeFirestore, working out
 * distance text, availability styling and fallbacks before handing the values to bindAsset, which
 * applies model- and battery-specific rules. bind also installs the click handler. onCardClick
 * dims the card on every tap, but it only marks the card as busy and calls the BikeUpdateListener
 * when the bike is available.
 */
package app.booking;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.vaimoo.barisharing.R;

import app.ui.binding.VehicleCardBinding2;

import dk.privifen.mobile.model.BikeFirestore;
import dk.privifen.mobile.model.IAsset;
import dk.privifen.mobile.ui.TextValueUtils;
import dk.privifen.mobile.ui.ViewSpanUtils;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.VehicleCategory;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import app.lifecycle.network.StyleableIds;

/**
 * Layout che mostra le info sulla bici
 */
public final class BikeCardView extends RelativeLayout {

    /**
     * Created once in the constructor and used by every method; it is also exposed through
     * getBinding.
     */
    private final VehicleCardBinding2 binding;

    public BikeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // The layout is attached straight to this RelativeLayout (attachToParent true), so the
        // card has no separate root view of its own.
        VehicleCardBinding2 inflated = VehicleCardBinding2.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        this.binding = inflated;
        // The indices read below are positions in StyleableIds.bikeCardAttrs, not attribute ids,
        // so they must follow the order of that array.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, StyleableIds.bikeCardAttrs, 0, 0);
        Intrinsics.checkNotNullExpressionValue(attributes, "obtainStyledAttributes(...)");
        try {
            // getString returns null for any attribute missing from the XML, and setText shows
            // null as empty text.
            String title = attributes.getString(5);
            String subtitle = attributes.getString(4);
            String secondInfo = attributes.getString(2);
            String battery = attributes.getString(0);
            this.binding.titleText.setText(title);
            this.binding.subtitleText.setText(subtitle);
            this.binding.secondInfoText.setText(secondInfo);
            this.binding.batteryText.setText(battery);
            View assetCardFrameLayout = this.binding.assetCardFrameLayout;
            Intrinsics.checkNotNullExpressionValue(assetCardFrameLayout, "assetCardFrameLayout");
            // Padding is cleared in code, so whatever padding the layout declares for this frame
            // is overridden.
            assetCardFrameLayout.setPadding(0, 0, 0, 0);
        } finally {
            // In the finally block the TypedArray is returned even if a setText call throws, since
            // it must not be used after recycle.
            attributes.recycle();
        }
    }

    public final VehicleCardBinding2 getBinding() {
        return binding;
    }

    /**
     * Fills the card from already-resolved values. The subtitle comes from the category's string
     * resource, not from the caller. Later steps overwrite earlier ones: the battery text is first
     * set to "percentage% (displayInfo)", for example "40% (" + distance text + ")", and the
     * MUSCULAR case then replaces it with testo.
     */
    private final void bindAsset(String title, IAsset.Model model, VehicleCategory category, String testo, String displayInfo, int batteryPercentage) {
        this.binding.titleText.setText(title);
        this.binding.subtitleText.setText(getContext().getString(category.getTitleRes()));
        this.binding.secondInfoText.setText(testo);
        this.binding.batteryText.setText(batteryPercentage + "% (" + displayInfo + ")");
        this.binding.assetImage.setImageResource(model.imageAsset());
        switch (model) {
            case MUSCULAR:
                // Visibility 4 is View.INVISIBLE, so the hidden views still take up their space
                // and the layout does not shift.
                this.binding.secondInfoText.setVisibility(4);
                this.binding.batteryText.setText(testo);
                this.binding.batteryIcon.setVisibility(4);
                this.binding.categoryIcon.setImageResource(R.drawable.icon_bike);
                break;
            default:
                // Models other than MUSCULAR choose their category icon from the category alone:
                // BIKE gets the plain bike icon and any other category gets the e-bike icon.
                this.binding.categoryIcon.setImageResource(category == VehicleCategory.BIKE ? R.drawable.icon_bike_black : R.drawable.icon_ebike_black);
                break;
        }
        // -1 means there is no battery reading. It hides the same views as the MUSCULAR case,
        // whatever the model.
        if (batteryPercentage == -1) {
            this.binding.secondInfoText.setVisibility(4);
            this.binding.batteryIcon.setVisibility(4);
        }
        // The bands are 0–25 low, 26–50 half, 51–75 three quarters, and anything else full. So 40
        // gives half and 80 gives full, while -1 or a value above 100 also falls through to full;
        // for -1 the icon has already been made invisible.
        this.binding.batteryIcon.setImageResource(batteryPercentage >= 0 && batteryPercentage < 26 ? R.drawable.icon_battery_low : (26 <= batteryPercentage && batteryPercentage < 51) ? R.drawable.icon_battery_half : (51 <= batteryPercentage && batteryPercentage < 76) ? R.drawable.icon_battery_quarters : R.drawable.icon_battery_full);
    }

    /**
     * Static body of the card's click listener, with the card passed as this$0. When the bike is
     * available it sets the background drawable level to 1, shows the progress bar and reports the
     * bike to the callback. The card is dimmed to 0.6 whether the bike is available or not.
     */
    private static final void onCardClick(BikeFirestore bike, BikeCardView this$0, BikeUpdateListener callback, View it) {
        Intrinsics.checkNotNullParameter(bike, "$bike");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        if (bike.isBikeAvailable()) {
            this$0.binding.backgroundView.getBackground().setLevel(1);
            ProgressBar progressBar = this$0.binding.progressBar;
            Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
            ViewSpanUtils.setViewVisibilityDefaults$default(progressBar, true, 0, 2, null);
            callback.onBikeUpdate(bike);
        }
        this$0.setAlphaColor(0.6f);
    }

    /**
     * Applies one alpha to every content view of the card, but not to backgroundView,
     * notAvailableText or progressBar.
     */
    private final void setAlphaColor(float alpha) {
        this.binding.assetImage.setAlpha(alpha);
        this.binding.batteryText.setAlpha(alpha);
        this.binding.batteryIcon.setAlpha(alpha);
        this.binding.extraIcon.setAlpha(alpha);
        this.binding.secondInfoText.setAlpha(alpha);
        this.binding.titleText.setAlpha(alpha);
        this.binding.categoryIcon.setAlpha(alpha);
        this.binding.subtitleText.setAlpha(alpha);
    }

    /**
     * Binds a bike and a tap callback to the card. Availability styling runs before bindAsset, so
     * bindAsset can still hide secondInfoText for MUSCULAR models or a -1 battery even when the
     * bike is available.
     */
    public final void bind(BikeFirestore bike, String bikesLeftToRewardText, BikeUpdateListener callback) {
        String distanceText;
        Intrinsics.checkNotNullParameter(bike, "bike");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Produces -1 when there is no usable battery value, which is the sentinel bindAsset
        // checks for.
        int batteryPercentageIntValue = TextValueUtils.orMinusOne(bike.getBatteryPercentage());
        if (bike.getRemainingDistance() != null) {
            // The distance and the km-left string are joined with nothing added in between, so any
            // spacing has to come from the string resource.
            distanceText = bike.getRemainingDistance() + getContext().getString(R.string.generic_km_left);
        } else {
            String noData = getContext().getString(R.string.generic_no_data);
            Intrinsics.checkNotNullExpressionValue(noData, "getString(...)");
            // Upper-casing with Locale.ROOT keeps the result the same whatever the device language
            // is.
            String upperCase = noData.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
            distanceText = upperCase;
        }
        float alpha = 1.0f;
        if (!bike.isBikeAvailable()) {
            GobikeTextView notAvailableText = this.binding.notAvailableText;
            Intrinsics.checkNotNullExpressionValue(notAvailableText, "notAvailableText");
            ViewSpanUtils.setViewVisibilityDefaults$default(notAvailableText, true, 0, 2, null);
            GobikeTextView secondInfoText = this.binding.secondInfoText;
            Intrinsics.checkNotNullExpressionValue(secondInfoText, "secondInfoText");
            ViewSpanUtils.setViewVisibilityDefaults$default(secondInfoText, false, 0, 2, null);
            // Unavailable bikes are drawn at 0.6 alpha, the same level a tap sets.
            alpha = 0.6f;
        } else {
            GobikeTextView notAvailableText2 = this.binding.notAvailableText;
            Intrinsics.checkNotNullExpressionValue(notAvailableText2, "notAvailableText");
            ViewSpanUtils.setViewVisibilityDefaults$default(notAvailableText2, false, 0, 2, null);
            GobikeTextView secondInfoText2 = this.binding.secondInfoText;
            Intrinsics.checkNotNullExpressionValue(secondInfoText2, "secondInfoText");
            ViewSpanUtils.setViewVisibilityDefaults$default(secondInfoText2, true, 0, 2, null);
        }
        setAlphaColor(alpha);
        String visualId = bike.getVisualId();
        IAsset.Model modelEnum = bike.getModelEnum();
        // Missing model or category values fall back to FREE_7_MARCE and BIKE, so bindAsset never
        // receives null for either.
        if (modelEnum == null) {
            modelEnum = IAsset.Model.FREE_7_MARCE;
        }
        VehicleCategory categoryEnum = bike.getCategoryEnum();
        if (categoryEnum == null) {
            categoryEnum = VehicleCategory.BIKE;
        }
        if (bikesLeftToRewardText == null) {
            // testo cannot be null, because MUSCULAR models show it as their battery text.
            bikesLeftToRewardText = "";
        }
        bindAsset(visualId, modelEnum, categoryEnum, bikesLeftToRewardText, distanceText, batteryPercentageIntValue);
        // setOnClickListener replaces any earlier listener, so after rebinding a tap only reports
        // the most recent bike and callback.
        this.binding.assetCardFrameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BikeCardView.onCardClick(bike, BikeCardView.this, callback, view);
            }
        });
    }
}
