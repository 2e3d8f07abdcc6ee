/*
 * Button that swaps its label row for a progress spinner while work runs. Once a Refreshable is
 * registered, a click first switches to the loading state and then calls refresh(); the caller
 * ends it with setLoading(false) or shows a check mark with setOkImage. Loading is not kept in a
 * field but in clickability: setLoading toggles it and isLoading reads it back, so anything else
 * that changes clickability also changes what isLoading reports. The label colour resource drives
 * the text, the background drawable and the spinner tint together.
 */
package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.vaimoo.barisharing.R;

import app.booking.Refreshable;

import app.ui.binding.UiKitProgressButtonBinding;

import dk.privifen.mobile.ui.ViewSpanUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.lifecycle.network.StyleableIds;

public final class UiKitProgressButton extends RelativeLayout {
    private final UiKitProgressButtonBinding binding;
    private Refreshable callbackProgress;

    /**
     * Loading is entered before refresh() so the button is already unclickable, and a second tap
     * during the work is ignored.
     */
    private static final void onButtonClick(UiKitProgressButton this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.setLoading(true);
        Refreshable refreshable = this$0.callbackProgress;
        if (refreshable != null) {
            refreshable.refresh();
        }
    }

    public UiKitProgressButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
        UiKitProgressButtonBinding inflate = UiKitProgressButtonBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        // Indices read below: 4 label, 6 colour resource (default button_color_text), 3 loading, 0
        // image visibility, 2 enabled, 1 image resource (default qrcode_icon).
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, StyleableIds.progressButton, 0, 0);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
        try {
            String label = obtainStyledAttributes.getString(4);
            int labelColor = obtainStyledAttributes.getResourceId(6, R.color.button_color_text);
            boolean loading = obtainStyledAttributes.getBoolean(3, false);
            boolean imageVisible = obtainStyledAttributes.getBoolean(0, false);
            boolean enabled = obtainStyledAttributes.getBoolean(2, true);
            int imageResId = obtainStyledAttributes.getResourceId(1, R.drawable.qrcode_icon);
            setEnabled(enabled);
            inflate.contentLayout.setEnabled(enabled);
            setImage(imageVisible);
            setLabel(label, labelColor);
            setImage(imageResId);
            // setLoading runs last, so the loading attribute decides visibility and clickability
            // after the other setters have run.
            setLoading(loading);
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    /**
     * This mirrors setLoading. View.setOnClickListener makes a view clickable again, so
     * registering a callback while loading makes this report false.
     */
    public final boolean isLoading() {
        return !isClickable();
    }

    public final void setLoading(boolean loading) {
        setClickable(!loading);
        if (loading) {
            this.binding.contentLayout.setVisibility(8);
            this.binding.progressBar.setVisibility(0);
        } else {
            this.binding.contentLayout.setVisibility(0);
            this.binding.progressBar.setVisibility(8);
        }
    }

    public final void setLabel(String label, int labelColor) {
        this.binding.labelText.setText(label);
        // The label and its background follow the button's enabled state (their views duplicate
        // it): a disabled button keeps its label, in grey on a lighter background.
        this.binding.labelText.setTextColor(new ColorStateList(new int[][]{{-android.R.attr.state_enabled}, {}},
                new int[]{ContextCompat.getColor(getContext(), R.color.button_disabled_text), ContextCompat.getColor(getContext(), labelColor)}));
        // A light label sits on the primary colour, a dark one (a secondary button's) on a light background.
        boolean lightLabel = ColorUtils.calculateLuminance(ContextCompat.getColor(getContext(), labelColor)) > 0.5;
        // Example: a white label has luminance 1.0 and gets the primary drawable; a black one has
        // 0.0 and gets the secondary one. Exactly 0.5 also counts as dark.
        this.binding.linearLayout.setBackgroundResource(lightLabel ? R.drawable.progress_button_primary : R.drawable.progress_button_secondary);
        // The spinner is tinted with the same colour resource as the label, so it matches when it
        // replaces the content row.
        this.binding.progressBar.setIndeterminateTintList(ContextCompat.getColorStateList(getContext(), labelColor));
    }

    public static void setLabelDefaults$default(UiKitProgressButton uiKitProgressButton, String str, int i, int i2, Object obj) {
        // Bit 2 of the mask means no colour was passed, so the label falls back to
        // no_brand_light_white. The string is forwarded unchanged.
        if ((i2 & 2) != 0) {
            i = R.color.no_brand_light_white;
        }
        uiKitProgressButton.setLabel(str, i);
    }

    public final UiKitProgressButtonBinding getBinding() {
        return this.binding;
    }

    public final Refreshable getCallbackProgress() {
        return this.callbackProgress;
    }

    /**
     * The click listener is attached only for a non-null value. Passing null clears the field but
     * leaves an earlier listener in place, whose clicks then enter loading without any refresh
     * call.
     */
    public final void setCallbackProgress(Refreshable value) {
        if (value != null) {
            final UiKitProgressButton uiKitProgressButton = this;
            setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View p0) {
                    UiKitProgressButton.onButtonClick(uiKitProgressButton, p0);
                }
            });
        }
        this.callbackProgress = value;
    }

    public final void setOkImage(final Function1<? super Unit, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The label is cleared and the OK image shown at once, and nothing here undoes either. The
        // callback runs on the main thread 1000 ms later, whether or not the view is still
        // attached.
        this.binding.labelText.setText("");
        this.binding.okImage.setVisibility(0);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                UiKitProgressButton.setOkImage$lambda$1(callback);
            }
        }, 1000L);
    }

    private static final void setOkImage$lambda$1(Function1 callback) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        callback.invoke(Unit.INSTANCE);
    }

    public final void setImage(boolean visible) {
        ImageView imageButton = this.binding.imageButton;
        Intrinsics.checkNotNullExpressionValue(imageButton, "imageButton");
        // This controls only the image view's visibility; the drawable is set by the int overload.
        ViewSpanUtils.setViewVisibilityDefaults(imageButton, visible, 0, 2, null);
    }

    public final void setImage(int imgIconsResId) {
        this.binding.imageButton.setImageResource(imgIconsResId);
    }
}
