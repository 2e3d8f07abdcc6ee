package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.vaimoo.barisharing.R;

import app.ui.binding.HelpRowBinding;

/**
 * A help screen row: an icon on each side of a title.
 */
public final class HelpRow extends FrameLayout {
    private final HelpRowBinding binding;

    public HelpRow(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        HelpRowBinding inflated = HelpRowBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = inflated;
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.HelpRow);
        String title = attributes.getString(R.styleable.HelpRow_helpRowTitle);
        if (title != null) {
            inflated.textView.setText(title);
        }
        attributes.recycle();
    }

    /**
     * Shows the left icon without any tint, ready for setLeftIcon and setLeftIconColor.
     */
    public final void setDefaultLeftIcon() {
        this.binding.leftIcon.setVisibility(VISIBLE);
        this.binding.leftIcon.clearColorFilter();
    }

    public final void setTitle(int titleRes) {
        this.binding.textView.setText(titleRes);
    }

    public final void setLeftIcon(int drawableRes) {
        this.binding.leftIcon.setImageResource(drawableRes);
    }

    /**
     * Takes a colour value, not a resource id.
     */
    public final void setLeftIconColor(int color) {
        this.binding.leftIcon.setColorFilter(color);
    }
}
