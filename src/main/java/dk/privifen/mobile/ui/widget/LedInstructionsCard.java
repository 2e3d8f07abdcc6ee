/*
 * Inflates an instruction card layout into this frame and fills its icon, title and description in
 * one setContent call, so callers never touch the binding.
 */
package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.ui.binding.LedInstructionCardBinding;

/**
 * A tutorial card: an icon with a title and a description.
 */
public final class LedInstructionsCard extends FrameLayout {
    private final LedInstructionCardBinding binding;

    public LedInstructionsCard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LedInstructionCardBinding inflated = LedInstructionCardBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = inflated;
    }

    /**
     * Each call overwrites all three parts. iconRes is a drawable resource id, not a colour or a
     * bitmap.
     */
    public final void setContent(int iconRes, String title, String description) {
        this.binding.iconImage.setImageResource(iconRes);
        this.binding.titleText.setText(title);
        this.binding.descriptionText.setText(description);
    }
}
