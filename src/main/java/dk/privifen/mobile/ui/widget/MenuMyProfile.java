package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.ui.binding.MyProfileMenuBinding;

/**
 * The profile header of the side menu: the user's name and an icon that can carry a warning
 * badge.
 */
public final class MenuMyProfile extends FrameLayout {
    private final MyProfileMenuBinding binding;

    public MenuMyProfile(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        MyProfileMenuBinding inflated = MyProfileMenuBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = inflated;
    }

    public final MyProfileMenuBinding getBinding() {
        return this.binding;
    }
}
