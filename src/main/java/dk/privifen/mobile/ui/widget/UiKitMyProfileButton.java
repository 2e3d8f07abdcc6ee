/*
 * Profile button widget that inflates its layout into itself, then reads three styled attributes
 * from its XML tag. The enabled flag goes to both the widget and its inner content layout, and the
 * label text and colour are applied through setLabel. setLabel can be called again later to change
 * the label. It takes a colour resource id rather than a colour value, because it resolves the id
 * through ContextCompat.
 */
package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.vaimoo.barisharing.R;

import app.ui.binding.ProfileButtonBinding;

import kotlin.jvm.internal.Intrinsics;

import app.lifecycle.network.StyleableIds;

public final class UiKitMyProfileButton extends RelativeLayout {
    private final ProfileButtonBinding binding;

    public UiKitMyProfileButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
        ProfileButtonBinding inflate = ProfileButtonBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        // Attribute index 1 gives the label, index 2 a colour resource that defaults to
        // uikit_error, and index 0 the enabled flag, which defaults to true. The array is recycled
        // in finally, even if a read throws.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, StyleableIds.myProfileButton, 0, 0);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
        try {
            String label = obtainStyledAttributes.getString(1);
            int labelColor = obtainStyledAttributes.getResourceId(2, R.color.uikit_error);
            boolean enabled = obtainStyledAttributes.getBoolean(0, true);
            setEnabled(enabled);
            inflate.contentLayout.setEnabled(enabled);
            setLabel(label, labelColor);
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    public final void setLabel(String label, int labelColor) {
        this.binding.buttonText.setText(label);
        this.binding.buttonText.setTextColor(ContextCompat.getColor(getContext(), labelColor));
    }

    public final ProfileButtonBinding getBinding() {
        return this.binding;
    }
}
