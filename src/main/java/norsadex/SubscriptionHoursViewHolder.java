package norsadex;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.SelectFleetInfoCard;

import kotlin.jvm.internal.Intrinsics;

/**
 * Caches the subscription hours views: one text view per weekday, the fleet selector, the filter
 * row, the no-subscription banner and the hours card.
 */
public final class SubscriptionHoursViewHolder extends RecyclerView.ViewHolder {
    private final CardView hoursCard;

    private final SelectFleetInfoCard bannerNoSubscription;

    private final ConstraintLayout filterRow;

    private final TextView friHours;
    private final TextView monHours;

    private final TextView satHours;

    private final ImageView safetyImage;

    private final TextView selectFleet;

    private final TextView sunHours;

    private final TextView thuHours;

    private final TextView tueHours;

    private final TextView wedHours;

    /**
     * Every lookup goes through the Intrinsics.h null check, so the layout must contain all twelve
     * ids. Each cast also throws if an id resolves to a different view type.
     */
    public SubscriptionHoursViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        // Same onboarding_safety_image id as SafetyOnboardingViewHolder uses.
        View viewFindViewById = view.findViewById(R.id.onboarding_safety_image);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        this.safetyImage = (ImageView) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.mon_hours);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
        this.monHours = (TextView) viewFindViewById2;
        View viewFindViewById3 = view.findViewById(R.id.tue_hours);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(...)");
        this.tueHours = (TextView) viewFindViewById3;
        View viewFindViewById4 = view.findViewById(R.id.wed_hours);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "findViewById(...)");
        this.wedHours = (TextView) viewFindViewById4;
        View viewFindViewById5 = view.findViewById(R.id.thu_hours);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById5, "findViewById(...)");
        this.thuHours = (TextView) viewFindViewById5;
        View viewFindViewById6 = view.findViewById(R.id.fri_hours);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById6, "findViewById(...)");
        this.friHours = (TextView) viewFindViewById6;
        View viewFindViewById7 = view.findViewById(R.id.sat_hours);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById7, "findViewById(...)");
        this.satHours = (TextView) viewFindViewById7;
        View viewFindViewById8 = view.findViewById(R.id.sun_hours);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById8, "findViewById(...)");
        this.sunHours = (TextView) viewFindViewById8;
        View viewFindViewById9 = view.findViewById(R.id.li_select_fleet);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById9, "findViewById(...)");
        this.selectFleet = (TextView) viewFindViewById9;
        View viewFindViewById10 = view.findViewById(R.id.filter_row);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById10, "findViewById(...)");
        this.filterRow = (ConstraintLayout) viewFindViewById10;
        // The id keeps its mixed case and must match the layout exactly.
        View viewFindViewById11 = view.findViewById(R.id.banner_no_subscription_Active);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById11, "findViewById(...)");
        this.bannerNoSubscription = (SelectFleetInfoCard) viewFindViewById11;
        View viewFindViewById12 = view.findViewById(R.id.hours);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById12, "findViewById(...)");
        this.hoursCard = (CardView) viewFindViewById12;
    }

    public final ConstraintLayout getFilterRow() {
        return this.filterRow;
    }

    public final TextView getSelectFleet() {
        return this.selectFleet;
    }

    public final CardView getHoursCard() {
        return this.hoursCard;
    }

    public final TextView getFriHours() {
        return this.friHours;
    }

    public final TextView getMonHours() {
        return this.monHours;
    }

    public final TextView getSatHours() {
        return this.satHours;
    }

    public final TextView getSunHours() {
        return this.sunHours;
    }

    public final TextView getThuHours() {
        return this.thuHours;
    }

    public final TextView getTueHours() {
        return this.tueHours;
    }

    public final TextView getWedHours() {
        return this.wedHours;
    }

    public final ImageView getSafetyImage() {
        return this.safetyImage;
    }

    public final SelectFleetInfoCard getBannerNoSubscription() {
        return this.bannerNoSubscription;
    }
}
