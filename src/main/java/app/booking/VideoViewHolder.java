/*
 * Holds one row's video, title and description views. They are looked up once by id in the
 * constructor, so binding code can use the getters without searching the view again.
 */
package app.booking;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.vaimoo.barisharing.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * RecyclerView view holder with a video, a title and a description.
 */
public final class VideoViewHolder extends RecyclerView.ViewHolder {
    private final TextView titleView;
    private final TextView descriptionView;
    private VideoView videoView;

    public VideoViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        // The casts assume videoGif is a VideoView and box_title and box_description are
        // TextViews. A missing id fails the null check, and a view of another type throws
        // ClassCastException while the holder is being built.
        View child = view.findViewById(R.id.videoGif);
        Intrinsics.checkNotNullExpressionValue(child, "findViewById(...)");
        this.videoView = (VideoView)child;
        child = view.findViewById(R.id.box_title);
        Intrinsics.checkNotNullExpressionValue(child, "findViewById(...)");
        this.titleView = (TextView)child;
        View description = view.findViewById(R.id.box_description);
        Intrinsics.checkNotNullExpressionValue(description, "findViewById(...)");
        this.descriptionView = (TextView)description;
    }

    public final VideoView getVideoView() {
        return this.videoView;
    }

    public final TextView getTitleView() {
        return this.titleView;
    }

    public final TextView getDescriptionView() {
        return this.descriptionView;
    }
}
