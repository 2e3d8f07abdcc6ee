/*
 * A FrameLayout that inflates the button-with-icon binding into itself and fills its text and icon
 * from the layout's XML attributes. setContent can replace them later. setSelectedState keeps the
 * clicked flag, the layout's selected state and the text colour in step, and getClicked reads back
 * only that flag.
 */
package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.vaimoo.barisharing.R;

import app.ui.binding.ButtonWithIconBaseBinding;

/**
 * A selectable button with an icon and a text. The selected state shows in the text colour.
 */
public final class UiKitButtonWithIcon extends FrameLayout {
    private final ButtonWithIconBaseBinding binding;
    /**
     * Written only by setSelectedState, so it tells the last state set from code, not whether the
     * view was tapped.
     */
    private boolean clicked;

    public UiKitButtonWithIcon(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ButtonWithIconBaseBinding inflated = ButtonWithIconBaseBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = inflated;
        // The text and icon a layout gives (app:buttonWithIconText, app:buttonWithIconImage).
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.UiKitButtonWithIcon, 0, 0);
        try {
            if (attributes.hasValue(R.styleable.UiKitButtonWithIcon_buttonWithIconText)) {
                inflated.buttonWithIconText.setText(attributes.getString(R.styleable.UiKitButtonWithIcon_buttonWithIconText));
            }
            if (attributes.hasValue(R.styleable.UiKitButtonWithIcon_buttonWithIconImage)) {
                inflated.buttonWithIconIcon.setImageResource(attributes.getResourceId(R.styleable.UiKitButtonWithIcon_buttonWithIconImage, 0));
            }
        } finally {
            // Recycled in finally so the TypedArray is released even when setting the text or icon
            // throws.
            attributes.recycle();
        }
    }

    public final boolean getClicked() {
        return this.clicked;
    }

    /** With no icon resource the button shows only its text. */
    public final void setContent(String text, Integer iconRes) {
        this.binding.buttonWithIconText.setText(text);
        if (iconRes != null) {
            this.binding.buttonWithIconIcon.setImageResource(iconRes);
            // Made visible again because an earlier call with a null icon may have hidden it.
            this.binding.buttonWithIconIcon.setVisibility(VISIBLE);
        } else {
            this.binding.buttonWithIconIcon.setVisibility(GONE);
        }
    }

    public final void setSelectedState(boolean selected) {
        this.clicked = selected;
        this.binding.buttonLayout.setSelected(selected);
        // The colour is set by hand alongside the selected flag: primary when selected, the dark
        // title colour otherwise.
        this.binding.buttonWithIconText.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.primary : R.color.uikit_color_title_dark));
    }
}
