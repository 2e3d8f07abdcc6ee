/*
 * Declares read-only references to a row layout, a progress button, a title, a description, an
 * image button, a subtitle and a rating layout. Each is stored unchanged by the protected
 * constructor after ViewDataBinding's setup. There are no variables or inflate methods here.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ProgressRowBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout rowLayout;
    @NonNull
    public final dk.privifen.mobile.ui.widget.UiKitProgressButton progressButton;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final dk.privifen.mobile.ui.widget.GobikeTextView descriptionView;
    /**
     * imageButton is the row's only ImageButton, so it is the one argument a wrong order can't be
     * passed into unnoticed.
     */
    @NonNull
    public final android.widget.ImageButton imageButton;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.LinearLayout ratingView;
    /**
     * titleView and subtitleView are both TextView, and rowLayout and ratingView are both
     * LinearLayout. Only argument order keeps each pair apart.
     */
    protected ProgressRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.LinearLayout rowLayout,
        dk.privifen.mobile.ui.widget.UiKitProgressButton progressButton,
        android.widget.TextView titleView,
        dk.privifen.mobile.ui.widget.GobikeTextView descriptionView,
        android.widget.ImageButton imageButton,
        android.widget.TextView subtitleView,
        android.widget.LinearLayout ratingView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rowLayout = rowLayout;
        this.progressButton = progressButton;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.imageButton = imageButton;
        this.subtitleView = subtitleView;
        this.ratingView = ratingView;
    }
}
