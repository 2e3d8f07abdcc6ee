package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.ui.binding.ModuleWithIconBinding;

/**
 * A card module with an icon, a title and a subtitle.
 */
public final class UiKitModuleWithIcon extends FrameLayout {
    private final ModuleWithIconBinding binding;

    public UiKitModuleWithIcon(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ModuleWithIconBinding inflated = ModuleWithIconBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = inflated;
    }

    public final void setModuleTitle(String title) {
        this.binding.titleText.setText(title);
    }

    /**
     * Takes styled text as well as a plain string.
     */
    public final void setModuleSubtitle(CharSequence subtitle) {
        this.binding.subtitleText.setText(subtitle);
    }
}
