/*
 * Top bar widget built from styled attributes: a title, an optional subtitle, a back icon, and
 * either one centre action or separate left and right actions, all tinted with one theme colour.
 * Taps and a long press on the header are forwarded to the ActionListener in callback. The
 * listener is read when each event happens, so setCallback may be called any time after
 * construction, and while it is null the events do nothing. The public setters change visibility
 * or text afterwards, and getProgressBar also reveals the segmented bar it returns.
 */
package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.booking.ActionListener;
import app.booking.ThemeColor;

import app.ui.binding.TopBarBinding;

import dk.privifen.mobile.ui.ViewSpanUtils;

import kotlin.jvm.internal.Intrinsics;

import app.lifecycle.network.StyleableIds;

public final class UiKitTopBar extends LinearLayout {
    private final TopBarBinding binding;
    private ActionListener callback;

    /**
     * The back icon forwards to onNext, not onBack; onBack is sent by the left action instead.
     */
    private static final void onBackClick(UiKitTopBar this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ActionListener actionListener = this$0.callback;
        if (actionListener != null) {
            actionListener.onNext();
        }
    }

    /**
     * Returns true whether or not a callback is set, so the long press is always consumed and no
     * click follows it.
     */
    private static final boolean onHeaderLongClick(UiKitTopBar this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ActionListener actionListener = this$0.callback;
        if (actionListener == null) {
            return true;
        }
        actionListener.onOpen();
        return true;
    }

    private static final void onLeftTextClick(UiKitTopBar this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ActionListener actionListener = this$0.callback;
        if (actionListener != null) {
            actionListener.onBack();
        }
    }

    /**
     * The right action maps to onReset.
     */
    private static final void onRightTextClick(UiKitTopBar this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ActionListener actionListener = this$0.callback;
        if (actionListener != null) {
            actionListener.onReset();
        }
    }

    /**
     * The centre action maps to onClose.
     */
    private static final void onActionClick(UiKitTopBar this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ActionListener actionListener = this$0.callback;
        if (actionListener != null) {
            actionListener.onClose();
        }
    }

    /**
     * The colour resource is resolved once and applied to the back icon, both action texts and all
     * three action icons. The title, subtitle and centre text keep their layout colours.
     */
    private final void setColorTopBar(ThemeColor themeColor) {
        int color = ContextCompat.getColor(getContext(), themeColor.getColorRes());
        this.binding.backIcon.setColorFilter(color);
        this.binding.rightActionText.setTextColor(color);
        this.binding.leftActionText.setTextColor(color);
        this.binding.rightActionIcon.setColorFilter(color);
        this.binding.leftActionIcon.setColorFilter(color);
        this.binding.centerActionIcon.setColorFilter(color);
    }

    public final TopBarBinding getBinding() {
        return this.binding;
    }

    public final ActionListener getCallback() {
        return this.callback;
    }

    public final void setCallback(ActionListener actionListener) {
        this.callback = actionListener;
    }

    public UiKitTopBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
        TopBarBinding inflate = TopBarBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        // Attribute indices: 13 title, 10 subtitle, 11 subtitle visibility, 3 back visibility, 4
        // to 6 the left icon, text and visibility, 7 to 9 the same for the right, 0 to 2 the same
        // for the centre, and 12 the colour position. Every visibility flag defaults to false.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, StyleableIds.topBar, 0, 0);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
        try {
            String title = obtainStyledAttributes.getString(13);
            String subtitle = obtainStyledAttributes.getString(10);
            boolean subtitleVisible = obtainStyledAttributes.getBoolean(11, false);
            boolean backVisible = obtainStyledAttributes.getBoolean(3, false);
            Drawable leftIcon = obtainStyledAttributes.getDrawable(4);
            String leftText = obtainStyledAttributes.getString(5);
            boolean leftActionVisible = obtainStyledAttributes.getBoolean(6, false);
            Drawable rightIcon = obtainStyledAttributes.getDrawable(7);
            String rightText = obtainStyledAttributes.getString(8);
            boolean rightActionVisible = obtainStyledAttributes.getBoolean(9, false);
            Drawable centerIcon = obtainStyledAttributes.getDrawable(0);
            String centerText = obtainStyledAttributes.getString(1);
            boolean centerActionVisible = obtainStyledAttributes.getBoolean(2, false);
            // With the default 0 the first ThemeColor entry is used. A value outside the entries
            // list makes get throw, and the constructor fails.
            int colorIndex = obtainStyledAttributes.getInt(12, 0);
            // The attribute holds the position of the color in the ThemeColor entries
            setColorTopBar((ThemeColor) ThemeColor.getEntries().get(colorIndex));
            inflate.title.setText(title);
            // The subtitle text is set only when the subtitle is shown, so a hidden subtitle keeps
            // whatever text the layout had.
            if (subtitleVisible) {
                inflate.subtitle.setText(subtitle);
                inflate.subtitle.setVisibility(0);
            } else {
                inflate.subtitle.setVisibility(8);
            }
            // 8 is View.GONE and 0 is View.VISIBLE, so a hidden back icon takes no space.
            inflate.backIcon.setVisibility(backVisible ? 0 : 8);
            inflate.backIcon.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    UiKitTopBar.onBackClick(UiKitTopBar.this, view);
                }
            });
            // The center action replaces both side actions
            if (centerActionVisible) {
                inflate.centerActionText.setText(centerText);
                inflate.centerActionIcon.setImageDrawable(centerIcon);
                inflate.centerAction.setVisibility(0);
                inflate.leftAction.setVisibility(8);
                inflate.rightAction.setVisibility(8);
            } else {
                inflate.centerAction.setVisibility(8);
                if (leftActionVisible) {
                    ImageButton imageButton = inflate.leftActionIcon;
                    Intrinsics.checkNotNullExpressionValue(imageButton, "leftActionIcon");
                    // The left icon button is shown only when a drawable was given; otherwise the
                    // left action shows text only.
                    ViewSpanUtils.setViewVisibilityDefaults(imageButton, leftIcon != null, 0, 2, null);
                    inflate.leftActionText.setText(leftText);
                    inflate.leftActionIcon.setImageDrawable(leftIcon);
                    inflate.leftAction.setVisibility(0);
                } else {
                    inflate.leftAction.setVisibility(8);
                }
                // The right text and icon are kept for a screen that shows the action later.
                inflate.rightActionText.setText(rightText);
                inflate.rightActionIcon.setImageDrawable(rightIcon);
                // Unlike the left side, the right icon's own visibility is not adjusted for a
                // missing drawable; only the container follows the flag.
                inflate.rightAction.setVisibility(rightActionVisible ? 0 : 8);
            }
            // Listeners are attached to every action, including hidden ones. GONE views receive no
            // touches, so only the actions on screen can fire.
            inflate.header.setOnLongClickListener(new View.OnLongClickListener() {
                @Override // android.view.View.OnLongClickListener
                public final boolean onLongClick(View view) {
                    return UiKitTopBar.onHeaderLongClick(UiKitTopBar.this, view);
                }
            });
            inflate.leftAction.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    UiKitTopBar.onLeftTextClick(UiKitTopBar.this, view);
                }
            });
            inflate.rightAction.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    UiKitTopBar.onRightTextClick(UiKitTopBar.this, view);
                }
            });
            inflate.centerAction.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    UiKitTopBar.onActionClick(UiKitTopBar.this, view);
                }
            });
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    /**
     * Each call makes the bar visible as a side effect, so a caller that only needs the reference
     * reveals it too. Hiding it again goes through getBinding().
     */
    public final SegmentedProgressBar getProgressBar() {
        SegmentedProgressBar segmentedProgressBar = this.binding.progressBar;
        Intrinsics.checkNotNullExpressionValue(segmentedProgressBar, "progressBar");
        ViewSpanUtils.setViewVisibilityDefaults(segmentedProgressBar, true, 0, 2, null);
        SegmentedProgressBar segmentedProgressBar2 = this.binding.progressBar;
        Intrinsics.checkNotNullExpressionValue(segmentedProgressBar2, "progressBar");
        return segmentedProgressBar2;
    }

    /**
     * Sets the back icon to VISIBLE or GONE directly, while setBackVisibility below goes through
     * ViewSpanUtils with its default arguments.
     */
    public final void setBackButtonVisibility(boolean visible) {
        this.binding.backIcon.setVisibility(visible ? 0 : 8);
    }

    public final void setBackVisibility(boolean visible) {
        ImageButton imageButton = this.binding.backIcon;
        Intrinsics.checkNotNullExpressionValue(imageButton, "backIcon");
        ViewSpanUtils.setViewVisibilityDefaults(imageButton, visible, 0, 2, null);
    }

    public final void setLeftActionIconVisibility(boolean visible) {
        this.binding.leftActionIcon.setVisibility(visible ? 0 : 8);
    }

    /**
     * This toggles the whole left action container, icon included, not just the text view.
     */
    public final void setLeftActionTextVisibility(boolean visible) {
        this.binding.leftAction.setVisibility(visible ? 0 : 8);
    }

    /**
     * Changes only the icon inside the right action, so it has no visible effect while the right
     * container itself is GONE.
     */
    public final void setRightActionIconVisibility(boolean visible) {
        this.binding.rightActionIcon.setVisibility(visible ? 0 : 8);
    }

    /**
     * Toggles the whole right container, the same view that setRightActionVisibility changes
     * through ViewSpanUtils.
     */
    public final void setRightActionTextVisibility(boolean visible) {
        this.binding.rightAction.setVisibility(visible ? 0 : 8);
    }

    public final void setRightActionVisibility(boolean visible) {
        LinearLayout layout = this.binding.rightAction;
        Intrinsics.checkNotNullExpressionValue(layout, "rightAction");
        ViewSpanUtils.setViewVisibilityDefaults(layout, visible, 0, 2, null);
    }

    /**
     * A null title fails the Kotlin null check. The subtitle is left unchanged.
     */
    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.binding.title.setText(title);
    }
}
