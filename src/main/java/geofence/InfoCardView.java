/*
 * A card row that inflates its generated binding into itself and lets callers fill the title,
 * description and icon from resource ids.
 */
package geofence;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ui.binding.WhereToCirculateRowBinding;

import kotlin.jvm.internal.Intrinsics;

public final class InfoCardView extends LinearLayout {
    private final WhereToCirculateRowBinding binding;

    public InfoCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // attachToRoot is true, so the inflated row is already a child of this view when the
        // constructor returns.
        WhereToCirculateRowBinding inflate = WhereToCirculateRowBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        // The 10 is in raw pixels, not dp, so the gap below the row changes with screen density.
        setPadding(0, 0, 0, 10);
        setLayoutParams(layoutParams);
    }

    public final WhereToCirculateRowBinding getBinding() {
        return this.binding;
    }

    public final void setTitle(int i) {
        this.binding.titleText.setText(i);
    }

    public final void setDescription(int i) {
        this.binding.descriptionText.setText(i);
    }

    public final void setImage(int i) {
        this.binding.iconImage.setImageResource(i);
    }
}
