package norsadex;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vaimoo.barisharing.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the image, title, subtitle and chips of the safety onboarding card. Each of the four ids
 * must exist in the layout, or construction throws at the null check.
 */
public final class SafetyOnboardingViewHolder extends RecyclerView.ViewHolder {
    private ImageView safetyImage;

    private final TextView safetyChips;

    private final TextView safetySubtitle;

    private final TextView safetyTitle;

    public SafetyOnboardingViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        View viewFindViewById = view.findViewById(R.id.onboarding_safety_image);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        this.safetyImage = (ImageView) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.onboarding_safety_title);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
        this.safetyTitle = (TextView) viewFindViewById2;
        View viewFindViewById3 = view.findViewById(R.id.onboarding_safety_subtitle);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(...)");
        this.safetySubtitle = (TextView) viewFindViewById3;
        View viewFindViewById4 = view.findViewById(R.id.onboarding_safety_chips);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "findViewById(...)");
        this.safetyChips = (TextView) viewFindViewById4;
    }

    public final TextView getSafetyChips() {
        return this.safetyChips;
    }

    public final ImageView getSafetyImage() {
        return this.safetyImage;
    }

    public final TextView getSafetySubtitle() {
        return this.safetySubtitle;
    }

    public final TextView getSafetyTitle() {
        return this.safetyTitle;
    }
}
