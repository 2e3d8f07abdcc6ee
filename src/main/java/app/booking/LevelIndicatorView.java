/*
 * A FrameLayout around one inflated text view whose background drawable level shows one of three
 * states: 0 for reset, 1 for mid and 2 for high. The constructor sets level 0 right after
 * inflation. The index field is only stored for callers; the view itself never reads it.
 */
package app.booking;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.ui.binding.OtpTextEditBinding;

import kotlin.jvm.internal.Intrinsics;

public final class LevelIndicatorView extends FrameLayout {

    private final OtpTextEditBinding binding;
    private int index;

    public LevelIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        OtpTextEditBinding inflatedBinding = OtpTextEditBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
        );
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(...)");
        this.binding = inflatedBinding;
        // This call must come after the binding is assigned, because resetLevel reads
        // binding.textView.
        resetLevel();
    }

    public final void setHighLevel() {
        // Drawable.setLevel lets a level-aware background, such as a level-list drawable, choose
        // its look. Only levels 0 to 2 are used here.
        binding.textView.getBackground().setLevel(2);
    }

    public final void setMidLevel() {
        binding.textView.getBackground().setLevel(1);
    }

    public final void resetLevel() {
        binding.textView.getBackground().setLevel(0);
    }


    public final OtpTextEditBinding getBinding() {
        return binding;
    }


    public final int getIndex() {
        return index;
    }


    public final void setIndex(int index) {
        this.index = index;
    }


    public final void setText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        binding.textView.setText(text);
    }
}
