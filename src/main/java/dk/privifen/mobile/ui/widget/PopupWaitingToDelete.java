package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.ui.binding.PopupWaitingBinding;

/**
 * The popup shown while an account waits to be deleted: an icon, a title, a message and its buttons.
 */
public final class PopupWaitingToDelete extends FrameLayout {
    private final PopupWaitingBinding binding;

    public PopupWaitingToDelete(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        binding = PopupWaitingBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public final PopupWaitingBinding getBinding() {
        return binding;
    }
}
