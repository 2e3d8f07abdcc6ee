/*
 * Holds the linear layout of a where-to-ride tutorial list item, looked up once by id.
 */
package norsadex;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.vaimoo.barisharing.R;

import kotlin.jvm.internal.Intrinsics;

public final class WhereToCirculateViewHolder extends RecyclerView.ViewHolder {
    private final LinearLayout whereToCirculateContainer;

    public WhereToCirculateViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        View viewFindViewById = view.findViewById(R.id.tutorial_where_to_circulate_ll);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        this.whereToCirculateContainer = (LinearLayout) viewFindViewById;
    }

    /**
     * Returns the layout with id tutorial_where_to_circulate_ll, into which binding code can place
     * its content.
     */
    public final LinearLayout getWhereToCirculateContainer() {
        return this.whereToCirculateContainer;
    }
}
