package norsadex;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.LedInstructionsCard;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds five LedInstructionsCard views: battery level plus the green, white, red and yellow LED
 * cards. A missing id throws at the null check. An id bound to another view type throws
 * ClassCastException.
 */
public final class LedInstructionsViewHolder extends RecyclerView.ViewHolder {
    private final LedInstructionsCard batteryLevelCard;

    private final LedInstructionsCard greenLedCard;

    private final LedInstructionsCard redLedCard;

    private final LedInstructionsCard whiteLedCard;

    private final LedInstructionsCard yellowLedCard;

    public LedInstructionsViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        View viewFindViewById = view.findViewById(R.id.card_battery_level);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        this.batteryLevelCard = (LedInstructionsCard) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.card_green_led);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
        this.greenLedCard = (LedInstructionsCard) viewFindViewById2;
        View viewFindViewById3 = view.findViewById(R.id.card_white_led);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(...)");
        this.whiteLedCard = (LedInstructionsCard) viewFindViewById3;
        View viewFindViewById4 = view.findViewById(R.id.card_red_led);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "findViewById(...)");
        this.redLedCard = (LedInstructionsCard) viewFindViewById4;
        View viewFindViewById5 = view.findViewById(R.id.card_yellow_led);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById5, "findViewById(...)");
        this.yellowLedCard = (LedInstructionsCard) viewFindViewById5;
    }

    public final LedInstructionsCard getBatteryLevelCard() {
        return this.batteryLevelCard;
    }

    public final LedInstructionsCard getGreenLedCard() {
        return this.greenLedCard;
    }

    public final LedInstructionsCard getRedLedCard() {
        return this.redLedCard;
    }

    public final LedInstructionsCard getWhiteLedCard() {
        return this.whiteLedCard;
    }

    public final LedInstructionsCard getYellowLedCard() {
        return this.yellowLedCard;
    }
}
