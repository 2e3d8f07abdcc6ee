/*
 * RecyclerView adapter that shows a fixed list of issue categories, one issue_row per category
 * with its name as the title. A tap on a title is passed to IssueCategoryListener with that row's
 * category. The list is kept as given and its size drives the row count, so the adapter must be
 * notified if the list changes.
 */
package app.issues;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.model.IssueCategory;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class IssueCategoryAdapter extends RecyclerView.Adapter<IssueViewHolder> {
    private final List<IssueCategory> categories;
    private final IssueCategoryListener listener;

    public IssueCategoryAdapter(List<IssueCategory> categories, IssueCategoryListener listener) {
        Intrinsics.checkNotNullParameter(categories, "categories");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.categories = categories;
        this.listener = listener;
    }

    /**
     * Click target for the lambda in onBindViewHolder: it forwards the captured category to the
     * listener.
     */
    private static final void onIssueClicked(IssueCategoryAdapter this$0, IssueCategory $category, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($category, "$category");
        this$0.listener.onCategorySelected($category);
    }

    @Override
    public void onBindViewHolder(IssueViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The category is looked up by the holder's adapter position rather than the position
        // argument.
        IssueCategory category = categories.get(holder.getAdapterPosition());
        holder.getTitleView().setText(category.getName());
        holder.getIconView().setImageResource(R.drawable.country_it);
        // 8 == View.GONE: the icon is hidden for every category
        holder.getIconView().setVisibility(8);
        IssueCategoryAdapter adapter = this;
        // Only the title view is clickable, and the lambda captures the category bound now, so a
        // rebound row replaces its listener with the new category.
        holder.getTitleView().setOnClickListener(view -> onIssueClicked(adapter, category, view));
    }

    @Override
    public IssueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches row views itself; true would add the
        // row to parent twice.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.issue_row, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        return new IssueViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
