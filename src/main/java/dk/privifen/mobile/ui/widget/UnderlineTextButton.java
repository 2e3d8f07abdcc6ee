/*
 * Text button with an underline view that draws its own press feedback. A touch listener dims both
 * views to half opacity while the finger is down and inside, and calls performClick on release.
 * The pressing field carries state between the events of one gesture. Once a move leaves the
 * view's bounds, the rest of that gesture is shown unpressed and the release does not click.
 * Disabled state fades both views to a quarter of full opacity.
 */
package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.vaimoo.barisharing.R;

import app.ui.binding.UnderlineTextButtonBinding;

import kotlin.jvm.internal.Intrinsics;

import app.lifecycle.network.StyleableIds;

public final class UnderlineTextButton extends LinearLayout {
    private final UnderlineTextButtonBinding binding;
    private boolean pressing = true;

    // Dims the button while pressed and clicks on release, unless the touch left the view
    private static final boolean handleTouch(UnderlineTextButton this$0, View v, MotionEvent event) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (event == null) {
            return true;
        }
        // 0, 1 and 2 are MotionEvent ACTION_DOWN, ACTION_UP and ACTION_MOVE; every DOWN starts a
        // gesture as pressing.
        int action = event.getAction();
        if (action == 0) {
            this$0.pressing = true;
        }
        // Example on a 200 by 48 px view: a move to x = 250 sets pressing to false at the end of
        // that event. The next move or the release then lands here, restores full opacity and
        // returns without clicking.
        if (!this$0.pressing) {
            this$0.setPressedState(false);
            return true;
        }
        this$0.setPressedState(action == 0 || action == 2);
        if (action == 1) {
            this$0.performClick();
        }
        // Updated after the event has been handled, so the event that leaves the bounds is itself
        // still drawn pressed.
        this$0.pressing = this$0.isInside(event);
        return true;
    }

    private final boolean isInside(MotionEvent event) {
        float x = event != null ? event.getX() : -1.0f;
        float y = event != null ? event.getY() : -1.0f;
        // Coordinates are relative to the view, so inside means 0 ≤ x < width and 0 ≤ y < height.
        // A null event gives -1 and counts as outside.
        return x >= 0.0f && y >= 0.0f && x < ((float) getMeasuredWidth()) && y < ((float) getMeasuredHeight());
    }

    public UnderlineTextButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
        UnderlineTextButtonBinding inflate = UnderlineTextButtonBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, StyleableIds.underlineTextButton, 0, 0);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
        try {
            inflate.textButton.setText(obtainStyledAttributes.getString(2));
            // Attribute 0 is a pixel dimension applied with unit 0 (pixels) and defaults to
            // text_size_14. The public setTextSize takes scaled pixels instead.
            inflate.textButton.setTextSize(0, obtainStyledAttributes.getDimension(0, getResources().getDimension(R.dimen.text_size_14)));
            // This runs after binding is assigned, because the overridden setEnabled writes to the
            // bound views.
            setEnabled(obtainStyledAttributes.getBoolean(1, true));
        } finally {
            obtainStyledAttributes.recycle();
        }
        setBackground(new ColorDrawable(ContextCompat.getColor(context, R.color.transparent)));
        setOnTouchListener(new View.OnTouchListener() {
            @Override // android.view.View.OnTouchListener
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                return UnderlineTextButton.handleTouch(UnderlineTextButton.this, view, motionEvent);
            }
        });
    }

    public final UnderlineTextButtonBinding getBinding() {
        return this.binding;
    }

    @Override // android.view.View
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.binding.textButton.setAlpha(enabled ? 1.0f : 0.25f);
        this.binding.underlineView.setAlpha(enabled ? 1.0f : 0.25f);
    }

    public final void setTextSize(float size) {
        this.binding.textButton.setTextSize(size);
    }

    public final void setText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.binding.textButton.setText(text);
    }

    private final void setPressedState(boolean pressed) {
        this.binding.textButton.setAlpha(pressed ? 0.5f : 1.0f);
        this.binding.underlineView.setAlpha(pressed ? 0.5f : 1.0f);
    }

    /** The button's label. */
    public final CharSequence getText() {
        return this.binding.textButton.getText();
    }

    public final void setText(CharSequence text) {
        this.binding.textButton.setText(text);
    }
}
