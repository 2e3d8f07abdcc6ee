/*
 * Shows report photos in a RecyclerView and reports taps back through a PhotoListener by position.
 * The adapter owns the list; removePhoto, addPhoto and updateSelection change it and then send the
 * matching notify call, so only the affected row is redrawn. Each row shows the file name and,
 * from the uploaded flag, either a progress bar or the camera and delete icons.
 */
package app.photos;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vaimoo.barisharing.R;

import report.ReportImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PhotoAdapter extends RecyclerView.Adapter<PhotoViewHolder> {
    @NotNull
    private final PhotoListener listener;
    @NotNull
    private List<ReportImage> photos;

    public PhotoAdapter(@NotNull PhotoListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
        this.photos = new ArrayList<>();
    }

    private static final void handleDelete$lambda$0(PhotoAdapter adapter,
                                                    PhotoViewHolder holder,
                                                    View it) {
        Intrinsics.checkNotNullParameter(adapter,"this$0");
        Intrinsics.checkNotNullParameter(holder,"$holder");
        adapter.listener.onDeleteClick(holder.getAdapterPosition());
    }

    private static final void handleAdd$lambda$1(PhotoAdapter adapter,
                                                 PhotoViewHolder holder,
                                                 View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        adapter.listener.onAddClick(holder.getAdapterPosition());
    }

    @NotNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_image, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull PhotoViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Both the flag and the file come from the list at the bound position.
        boolean isUploaded = this.photos.get(position).isUploaded();
        final File photo = this.photos.get(position).getFile();
        holder.getTitle().setText(photo.getName());

        // Positions are read from the holder when clicked, not captured from position, so they
        // stay correct after earlier rows move; during a pending layout change the listener can
        // receive RecyclerView.NO_POSITION.
        holder.getDeleteButton().setOnClickListener(view -> handleDelete$lambda$0(this, holder, view));

        holder.getTitle().setOnClickListener(view -> handleAdd$lambda$1(this, holder, view));

        // INVISIBLE keeps the hidden views' space, so the row does not shift; uploaded shows
        // camera and delete, not uploaded only the progress bar.
        holder.getCameraButton().setVisibility(isUploaded ? View.VISIBLE : View.INVISIBLE);
        holder.getProgressBar().setVisibility(!isUploaded ? View.VISIBLE : View.INVISIBLE);
        holder.getDeleteButton().setVisibility(!isUploaded ? View.INVISIBLE : View.VISIBLE);

    }

    @Override
    public int getItemCount() {
        int result = this.photos.size();
        return result;
    }

    public final void removePhoto(int position) {
        this.photos.remove(position);
        // Notify only after the list changes so RecyclerView never rebinds stale data; an invalid
        // position throws before any notify.
        this.notifyItemRemoved(position);
    }

    public final void addPhoto(@NotNull ReportImage photo) {
        Intrinsics.checkNotNullParameter(photo, "data");
        this.photos.add(photo);
        // The new item is last: a list of two grows to three and position 2 is announced.
        this.notifyItemInserted(this.photos.size() - 1);
    }

    public final void updateSelection(int selectedPosition, boolean photo) {
        this.photos.get(selectedPosition).setUploaded(photo);
        // Rebinding the row applies the new flag to the three visibilities set in
        // onBindViewHolder.
        this.notifyItemChanged(selectedPosition);
    }
}
