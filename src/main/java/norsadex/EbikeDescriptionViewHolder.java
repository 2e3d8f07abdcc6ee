package norsadex;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vaimoo.barisharing.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the two description text views. Both ids must exist in the layout, or the null check
 * throws at construction.
 */
public final class EbikeDescriptionViewHolder extends RecyclerView.ViewHolder {
    private final TextView bikeDescription;

    private TextView ebikeDescription;

    public EbikeDescriptionViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        View viewFindViewById = view.findViewById(R.id.ebike_description);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        this.ebikeDescription = (TextView) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.bike_description);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
        this.bikeDescription = (TextView) viewFindViewById2;
    }

    public final TextView getBikeDescription() {
        return this.bikeDescription;
    }

    public final TextView getEbikeDescription() {
        return this.ebikeDescription;
    }
}
