/*
 * Each issuer row shows the issuer name, with its icon hidden. The preselected match is reported
 * during binding, so it reaches the listener without a tap and again whenever that row is bound.
 */
package app.coupon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.model.IssuerResponse;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for issuer rows. Binds each item of [categories] to [IssueViewHolder] and reports the
 * clicked issuer, as well as the one whose name matches [selectedIssuerName], through [listener].
 */
public final class IssuerAdapter extends RecyclerView.Adapter<IssueViewHolder> {
    private final List<IssuerResponse> issuers;
    private final IssueResponseListener listener;
    /**
     * May be null; Intrinsics.areEqual handles null safely, so a null name can match only an
     * issuer whose name is also null.
     */
    private final String selectedIssuerName;


    public IssuerAdapter(List<IssuerResponse> categories, IssueResponseListener listener, String selectedIssuerName) {
        super();
        Intrinsics.checkNotNullParameter(categories, "categories");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.issuers = categories;
        this.listener = listener;
        this.selectedIssuerName = selectedIssuerName;
    }


    @Override
    public IssueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.issue_row, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        return new IssueViewHolder(view);
    }

    /**
     * Static click target that forwards the tapped issuer to the listener.
     */
    private final static void onRowClicked(IssuerAdapter adapter, IssuerResponse category, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(category, "$category");
        adapter.listener.onIssueResponse(category);
    }

    @Override
    public void onBindViewHolder(IssueViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Reads the holder's current adapter position rather than the position argument.
        IssuerResponse category = this.issuers.get(holder.getAdapterPosition());
        holder.getTitleView().setText(category.getName());
        // 8 is View.GONE, so the icon takes no space in the row.
        holder.getIconView().setVisibility(8);
        if (Intrinsics.areEqual(selectedIssuerName, category.getName())) {
            listener.onIssueResponse(category);
        }
        holder.getTitleView().setOnClickListener(it -> onRowClicked(this, category, it));
    }

    @Override
    public int getItemCount() {
        return this.issuers.size();
    }
}
