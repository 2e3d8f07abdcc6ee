/*
 * Holds the views of one issue_row: a title, an icon and an arrow, looked up once when the holder
 * is created. IssueCategoryAdapter fills the title and icon through the getters.
 */
package app.issues;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vaimoo.barisharing.R;

import kotlin.jvm.internal.Intrinsics;

public final class IssueViewHolder extends RecyclerView.ViewHolder {
    private final TextView titleView;
    private final ImageView iconView;
    private final ImageView arrowView;

    public IssueViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        // Each lookup is checked, so a layout without title_issue, icon_issue or arrow fails here,
        // when the holder is created, instead of on first use.
        View view2 = view.findViewById(R.id.title_issue);
        Intrinsics.checkNotNullExpressionValue(view2, "findViewById(...)");
        this.titleView = (TextView) view2;
        View view3 = view.findViewById(R.id.icon_issue);
        Intrinsics.checkNotNullExpressionValue(view3, "findViewById(...)");
        this.iconView = (ImageView) view3;
        View view4 = view.findViewById(R.id.arrow);
        Intrinsics.checkNotNullExpressionValue(view4, "findViewById(...)");
        this.arrowView = (ImageView) view4;
    }

    public final ImageView getIconView() {
        return this.iconView;
    }

    public final TextView getTitleView() {
        return this.titleView;
    }
}
