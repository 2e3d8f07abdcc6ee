/*
 * A compound row view that inflates its layout into itself and shows three strings, which the
 * caller formats beforehand, in three text views.
 */
package app.booking;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.FreeMinutesRowBinding2;

import kotlin.jvm.internal.Intrinsics;

public final class RemainingTimeView extends ConstraintLayout {
    private final FreeMinutesRowBinding2 binding;

    public RemainingTimeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // attachToParent is true, so the inflated row becomes a child of this ConstraintLayout.
        FreeMinutesRowBinding2 inflate = FreeMinutesRowBinding2.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
    }

    /**
     * The fields land as minutesLeft in subtitleText, minutesTotal in valueText and expDate in
     * titleText. No formatting happens here, and none of the three may be null.
     */
    public final void setRemainingTime(String minutesLeft, String minutesTotal, String expDate) {
        Intrinsics.checkNotNullParameter(minutesLeft, "minutesLeft");
        Intrinsics.checkNotNullParameter(minutesTotal, "minutesTotal");
        Intrinsics.checkNotNullParameter(expDate, "expDate");
        this.binding.subtitleText.setText(minutesLeft);
        this.binding.valueText.setText(minutesTotal);
        this.binding.titleText.setText(expDate);
    }

    public final FreeMinutesRowBinding2 getBinding() {
        return this.binding;
    }
}
