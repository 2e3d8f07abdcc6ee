package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vaimoo.barisharing.R;

import app.booking.ProductDetails;
import app.ui.binding.UiKitListsCoreBinding;

/**
 * A list row: a leading icon, a header, a title and subtitle, a footer and a trailing icon. Empty
 * texts and missing icons are hidden.
 */
public final class UiKitListsCore extends FrameLayout {
    private final UiKitListsCoreBinding binding;
    private final ColorStateList defaultTitleColors;

    public UiKitListsCore(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        UiKitListsCoreBinding inflated = UiKitListsCoreBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = inflated;
        this.defaultTitleColors = inflated.titleText.getTextColors();
    }

    /**
     * The first title goes above the title, the second is the title, the third its subtitle and
     * the price the footer. The badge is the leading icon and the badge icon the trailing one. A
     * highlighted row shows its title in the primary colour.
     */
    public final void setData(ProductDetails details) {
        showText(this.binding.detailText, details.getFirstTitle());
        showText(this.binding.titleText, details.getSecondTitle());
        showText(this.binding.subtitleText, details.getThirdTitle());
        showText(this.binding.footerText, details.getPrice());
        showIcon(this.binding.leadingIcon, details.getBadge());
        showIcon(this.binding.trailingIcon, details.getBadgeIcon());
        if (details.isHighlighted()) {
            this.binding.titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.primary));
        } else {
            this.binding.titleText.setTextColor(this.defaultTitleColors);
        }
    }

    /**
     * Each mask bit, from 1 for the first title up to 16 for the badge, replaces that argument
     * with its default: an empty text or no icon.
     */
    public static void setData$default(UiKitListsCore core, String firstTitle, String secondTitle, String thirdTitle, String price, Integer badge, int mask, Object marker) {
        core.setData(new ProductDetails((mask & 1) != 0 ? "" : firstTitle, (mask & 2) != 0 ? "" : secondTitle, (mask & 4) != 0 ? "" : thirdTitle, (mask & 16) != 0 ? null : badge, (mask & 8) != 0 ? "" : price, false, null));
    }

    private static void showText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    private static void showIcon(ImageView view, Integer drawableRes) {
        if (drawableRes != null) {
            view.setImageResource(drawableRes);
            view.setVisibility(VISIBLE);
        } else {
            view.setVisibility(GONE);
        }
    }
}
