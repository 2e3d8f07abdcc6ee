package norsadex;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.LedInstructionsCard;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the four rule cards, using LedInstructionsCard as the widget. Lookup order differs from
 * field order, so keep each getter paired with its own id when editing.
 */
public final class RulesViewHolder extends RecyclerView.ViewHolder {
    private final LedInstructionsCard availableBikesCard;

    private final LedInstructionsCard highwayCodeCard;

    private final LedInstructionsCard pavedRoadsCard;

    private final LedInstructionsCard travellingAloneCard;

    public RulesViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        View viewFindViewById = view.findViewById(R.id.choose_available_bikes);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        this.availableBikesCard = (LedInstructionsCard) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.uses_paved_roads);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
        this.pavedRoadsCard = (LedInstructionsCard) viewFindViewById2;
        View viewFindViewById3 = view.findViewById(R.id.travelling_alone);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(...)");
        this.travellingAloneCard = (LedInstructionsCard) viewFindViewById3;
        View viewFindViewById4 = view.findViewById(R.id.follow_highway_code);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "findViewById(...)");
        this.highwayCodeCard = (LedInstructionsCard) viewFindViewById4;
    }

    public final LedInstructionsCard getAvailableBikesCard() {
        return this.availableBikesCard;
    }

    public final LedInstructionsCard getHighwayCodeCard() {
        return this.highwayCodeCard;
    }

    public final LedInstructionsCard getTravellingAloneCard() {
        return this.travellingAloneCard;
    }

    public final LedInstructionsCard getPavedRoadsCard() {
        return this.pavedRoadsCard;
    }
}
