/*
 * A numbered step row. It shows a zero-based index as a 1-based label padded to two digits, with
 * styled or plain detail text beside it.
 */
package app.booking;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.binding.AdvancedListsBinding;

import kotlin.jvm.internal.Intrinsics;

public final class StepItemView extends FrameLayout {
    private final AdvancedListsBinding binding;

    public StepItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        AdvancedListsBinding inflate = AdvancedListsBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
    }

    /**
     * Examples: i=0 shows "01", i=8 shows "09", i=9 shows "10", i=99 shows "100". A negative index
     * such as -5 gives -4, which is below 10, so it shows "0-4".
     */
    public final void showStep(int i, SpannableString textDetail) {
        String valueOf;
        Intrinsics.checkNotNullParameter(textDetail, "textDetail");
        TextView textView = this.binding.titleView;
        // The step number is shown 1-based and padded to two digits
        if (i + 1 < 10) {
            valueOf = "0" + (i + 1);
        } else {
            valueOf = String.valueOf(i + 1);
        }
        textView.setText(valueOf);
        this.binding.listItem.setText(textDetail);
    }

    /**
     * Wraps the plain string in a SpannableString with no spans and delegates to showStep.
     */
    public final void showStepText(int i, String textDetail) {
        Intrinsics.checkNotNullParameter(textDetail, "textDetail");
        showStep(i, new SpannableString(textDetail));
    }

    public final AdvancedListsBinding getBinding() {
        return this.binding;
    }
}
