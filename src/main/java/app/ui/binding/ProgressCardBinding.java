/*
 * Declares read-only references to a card, an image, a plain button, a progress button, a text
 * view and a title, plus two variables: a BackPressListener called model and a TripPhotoViewModel
 * called state. The protected constructor stores the views after ViewDataBinding's setup. Each
 * variable is set only through its own abstract setter.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ProgressCardBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.Button button;
    @NonNull
    public final dk.privifen.mobile.ui.widget.UiKitProgressButton progressButton;
    @NonNull
    public final dk.privifen.mobile.ui.widget.GobikeTextView textView;
    @NonNull
    public final android.widget.TextView titleView;
    /**
     * textView and titleView differ in type (GobikeTextView against TextView), and button and
     * progressButton differ too, so only a compatible subtype passed in the wrong place would
     * compile.
     */
    protected ProgressCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.cardview.widget.CardView cardView,
        android.widget.ImageView imageView,
        android.widget.Button button,
        dk.privifen.mobile.ui.widget.UiKitProgressButton progressButton,
        dk.privifen.mobile.ui.widget.GobikeTextView textView,
        android.widget.TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.imageView = imageView;
        this.button = button;
        this.progressButton = progressButton;
        this.textView = textView;
        this.titleView = titleView;
    }
    /**
     * Both setters accept null, so any binding that reads model or state must handle a missing
     * value.
     */
    public abstract void setModel(@Nullable app.tripsummary.BackPressListener model);
    public abstract void setState(@Nullable app.tripsummary.TripPhotoViewModel state);
    // variables
    protected app.tripsummary.BackPressListener model;
    protected app.tripsummary.TripPhotoViewModel state;
}
