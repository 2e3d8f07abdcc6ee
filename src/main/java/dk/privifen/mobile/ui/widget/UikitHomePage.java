/*
 * Home page widget combining a title, a floating action button, a map view with two right-side
 * buttons and a bundle notification icon, all configured from styled attributes. Long presses on
 * the title and on the map view's content layout both go to onOpen of the ActionListener in
 * callback. The listener is read when the press happens, so it can be set after construction.
 * Besides the callback and binding access, setBundleNotificationVisible is the only runtime
 * setter.
 */
package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.booking.ActionListener;

import app.ui.binding.HomePageBinding;

import dk.privifen.mobile.ui.ViewSpanUtils;

import kotlin.jvm.internal.Intrinsics;

import app.lifecycle.network.StyleableIds;

public final class UikitHomePage extends RelativeLayout {
    private final HomePageBinding binding;
    private ActionListener callback;

    /**
     * Returns true even without a callback, so the long press is consumed and no click follows.
     */
    private static final boolean onTitleLongClick(UikitHomePage this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ActionListener actionListener = this$0.callback;
        if (actionListener == null) {
            return true;
        }
        actionListener.onOpen();
        return true;
    }

    private static final boolean onBundleLongClick(UikitHomePage this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ActionListener actionListener = this$0.callback;
        if (actionListener == null) {
            return true;
        }
        actionListener.onOpen();
        return true;
    }

    public UikitHomePage(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
        HomePageBinding inflate = HomePageBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        // Indices: 6 title, 2 and 3 the map's position and support images, 0 the FAB image, 1 FAB
        // visibility and 4 right-button visibility (both default to true), 5 a text appearance.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, StyleableIds.homePage, 0, 0);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
        try {
            String title = obtainStyledAttributes.getString(6);
            Drawable positionImage = obtainStyledAttributes.getDrawable(2);
            Drawable supportImage = obtainStyledAttributes.getDrawable(3);
            Drawable fabImage = obtainStyledAttributes.getDrawable(0);
            boolean fabVisible = obtainStyledAttributes.getBoolean(1, true);
            boolean rightButtonsVisible = obtainStyledAttributes.getBoolean(4, true);
            // The text appearance is read as a plain integer and passed to setTextAppearance,
            // which treats it as a style resource id; the default 0 is not a style id.
            int textAppearance = obtainStyledAttributes.getInteger(5, 0);
            inflate.titleView.setText(title);
            inflate.fab.setImageDrawable(fabImage);
            inflate.mapView.setRightButtonPositionImage(positionImage);
            inflate.mapView.setRightButtonSupportImage(supportImage);
            // One flag drives both map buttons, so the attributes cannot show them separately.
            inflate.mapView.setRightButtonPositionVisibility(rightButtonsVisible);
            inflate.mapView.setRightButtonSupportVisibility(rightButtonsVisible);
            // 4 is View.INVISIBLE. When the flag is false, the FAB and title hide but keep their
            // space. The title follows the FAB's flag rather than having its own.
            inflate.fab.setVisibility(fabVisible ? 0 : 4);
            inflate.titleView.setVisibility(fabVisible ? 0 : 4);
            inflate.titleView.setTextAppearance(textAppearance);
            inflate.titleView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override // android.view.View.OnLongClickListener
                public final boolean onLongClick(View view) {
                    return UikitHomePage.onTitleLongClick(UikitHomePage.this, view);
                }
            });
            // This reaches into the map view's own binding, so the long press covers that view's
            // content layout.
            inflate.mapView.getBinding().contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override // android.view.View.OnLongClickListener
                public final boolean onLongClick(View view) {
                    return UikitHomePage.onBundleLongClick(UikitHomePage.this, view);
                }
            });
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    public final HomePageBinding getBinding() {
        return this.binding;
    }

    public final ActionListener getCallback() {
        return this.callback;
    }

    public final void setCallback(ActionListener actionListener) {
        this.callback = actionListener;
    }

    public final void setBundleNotificationVisible(boolean visible) {
        ImageView imageView = this.binding.bundleNotification;
        Intrinsics.checkNotNullExpressionValue(imageView, "bundleNotification");
        ViewSpanUtils.setViewVisibilityDefaults(imageView, visible, 0, 2, null);
    }
}
