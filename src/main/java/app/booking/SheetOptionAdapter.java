/*
 * A RecyclerView adapter that turns SheetOption values into rows with an icon, a title and an
 * optional subtitle, inflated from bottomsheet_map_row. The click listener must be set with
 * setOnItemClickListener before any row is created. Each RowViewHolder keeps the listener it
 * received at creation, so setting a new listener later does not reach rows that already exist. A
 * tap reports the row's absolute adapter position.
 */
package app.booking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.ViewSpanUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SheetOptionAdapter extends RecyclerView.Adapter<SheetOptionAdapter.RowViewHolder> {
    private final Context context;
    private final List<CompleteUserInfoSheet.SheetOption> items;
    /**
     * Has no default value. onCreateViewHolder throws if this is still unset.
     */
    private ItemClickListener clickListener;

    public SheetOptionAdapter(Context context, List<? extends CompleteUserInfoSheet.SheetOption> items) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(items, "dataset");
        this.context = context;
        this.items = (List)items;
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottomsheet_map_row, parent, false);
        Intrinsics.checkNotNull(inflate);
        // Each holder takes the current listener when it is created.
        ItemClickListener itemListenerReference = this.clickListener;
        if (itemListenerReference == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onClickItemListener");
            itemListenerReference = null;
        }

        return new RowViewHolder(inflate, itemListenerReference);
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position runs from 0 to getItemCount() - 1 and indexes items directly.
        CompleteUserInfoSheet.SheetOption item = items.get(position);
        holder.getTitleView().setText(this.context.getResources().getString(item.getTitleRes()));
        Integer subtitleRes = item.getSubtitleRes();
        Unit subtitleShown;
        // A null subtitle hides the view. A non-null subtitle sets the text and shows the
        // view.
        if (subtitleRes != null) {
            holder.getSubtitleView().setText(this.context.getResources().getString(item.getSubtitleRes().intValue()));
            holder.getSubtitleView().setVisibility(View.VISIBLE);
            subtitleShown = Unit.INSTANCE;
        } else {
            subtitleShown = null;
        }

        // Holders are recycled, so a row with no subtitle must hide the view explicitly. Otherwise
        // it could keep the text from an option it showed before.
        if (subtitleShown == null) {
            ViewSpanUtils.setViewVisibilityDefaults$default(holder.getSubtitleView(), false, 0, 2, null);
        }

        holder.getIconView().setImageResource(item.getIconRes());
    }

    @Override
    public int getItemCount() {
        // The list is kept as given, so the count always matches the list passed to the
        // constructor.
        return this.items.size();
    }

    public final void setOnItemClickListener(ItemClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.clickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int index);
    }

    public static final class RowViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final ItemClickListener clickListener;
        private final TextView titleView;
        private final TextView subtitleView;
        private final ImageView iconView;

        public RowViewHolder(View view, ItemClickListener onItemClickListener) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
            this.itemView = view;
            this.clickListener = onItemClickListener;
            // Each id must exist in the row layout. A missing one makes the null check throw while
            // the holder is being built.
            View titleChild = view.findViewById(R.id.title_bottomsheet);
            Intrinsics.checkNotNullExpressionValue(titleChild, "findViewById(...)");
            this.titleView = (TextView)titleChild;
            View subtitleChild = view.findViewById(R.id.subtitle_bottomsheet);
            Intrinsics.checkNotNullExpressionValue(subtitleChild, "findViewById(...)");
            this.subtitleView = (TextView)subtitleChild;
            View iconChild = view.findViewById(R.id.icon_bottomsheet);
            Intrinsics.checkNotNullExpressionValue(iconChild, "findViewById(...)");
            this.iconView = (ImageView)iconChild;
            view.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View clickedItem) {
                    // The absolute position is sent to the listener, which uses it as an index
                    // into the same option list.
                    clickListener.onItemClick(RowViewHolder.this.getAbsoluteAdapterPosition());
                }
            });
        }

        public final TextView getTitleView() {
            return this.titleView;
        }

        public final TextView getSubtitleView() {
            return this.subtitleView;
        }

        public final ImageView getIconView() {
            return this.iconView;
        }
    }
}
