package norsadex;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.vaimoo.barisharing.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the title, subtitle, animation and chips of the NFC onboarding card. The animation id must
 * resolve to a LottieAnimationView, or the cast throws at construction.
 */
public final class NfcOnboardingViewHolder extends RecyclerView.ViewHolder {
    private final LottieAnimationView nfcAnimation;

    private final TextView nfcChips;

    private final TextView nfcSubtitle;

    private final TextView nfcTitle;

    public NfcOnboardingViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        View viewFindViewById = view.findViewById(R.id.onboarding_nfc_card_title);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        this.nfcTitle = (TextView) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.onboarding_nfc_card_subtitle);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
        this.nfcSubtitle = (TextView) viewFindViewById2;
        View viewFindViewById3 = view.findViewById(R.id.onboarding_nfc_card_animation);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(...)");
        this.nfcAnimation = (LottieAnimationView) viewFindViewById3;
        View viewFindViewById4 = view.findViewById(R.id.onboarding_nfc_card_chips);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "findViewById(...)");
        this.nfcChips = (TextView) viewFindViewById4;
    }

    public final LottieAnimationView getNfcAnimation() {
        return this.nfcAnimation;
    }

    public final TextView getNfcChips() {
        return this.nfcChips;
    }

    public final TextView getNfcSubtitle() {
        return this.nfcSubtitle;
    }

    public final TextView getNfcTitle() {
        return this.nfcTitle;
    }
}
