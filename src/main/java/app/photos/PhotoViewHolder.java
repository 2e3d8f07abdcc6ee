/*
 * Caches the four child views of a photo row so binding does not search the view tree each time.
 * Lookups run once in the constructor. A missing id fails the null check and a view of another
 * type fails the cast, both when the holder is created.
 */
package app.photos;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vaimoo.barisharing.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PhotoViewHolder extends RecyclerView.ViewHolder {
    @NotNull
    private final ImageView cameraButton;
    @NotNull
    private final ImageView deleteButton;
    @NotNull
    private final ProgressBar progressBar;
    @NotNull
    private final TextView title;

    public PhotoViewHolder(@NotNull View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        // The title text view comes from the image_add id and the camera icon from image_camera,
        // so any layout given to this holder must use those ids with matching view types.
        View findViewById = view.findViewById(R.id.image_add);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.title = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.delete);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.deleteButton = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.uploadingProgressBar);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.progressBar = (ProgressBar) findViewById3;
        View findViewById4 = view.findViewById(R.id.image_camera);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.cameraButton = (ImageView) findViewById4;
    }

    @NotNull
    public final ImageView getDeleteButton() {
        return this.deleteButton;
    }

    @NotNull
    public final ImageView getCameraButton() {
        return this.cameraButton;
    }

    @NotNull
    public final TextView getTitle() {
        return this.title;
    }

    @NotNull
    public final ProgressBar getProgressBar() {
        return this.progressBar;
    }
}
