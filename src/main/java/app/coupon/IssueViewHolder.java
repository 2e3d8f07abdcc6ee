/*
 * Holds one RecyclerView row's title, icon and arrow views. They are looked up once in the
 * constructor so that binding a row does not search the view tree again.
 */
package app.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vaimoo.barisharing.R;

public final class IssueViewHolder extends RecyclerView.ViewHolder {

    private final TextView titleView;
    private final ImageView iconView;
    private final ImageView arrowView;

    public IssueViewHolder(View view) {
        super(view);
        // findViewById returns null if the id is absent from the row layout. If the id points to a
        // view of another type, the cast throws ClassCastException.
        View findViewById = view.findViewById(R.id.title_issue);
        this.titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.icon_issue);
        this.iconView = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.arrow);
        this.arrowView = (ImageView) findViewById3;
    }

    public final ImageView getIconView() {
        return this.iconView;
    }

    public final TextView getTitleView() {
        return this.titleView;
    }
}
