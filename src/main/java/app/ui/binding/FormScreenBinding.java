/*
 * Exposes thirteen views of a form screen with an icon, title, subtitle, message and hint texts,
 * an input field, a close icon, a progress-style submit button and several layouts, plus a top
 * bar. It holds no binding variables and no inflate method, so a subclass must find these views
 * and pass them in, after which they never change.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.widget.GobikeEditText;
import dk.privifen.mobile.ui.widget.UiKitProgressButton;

public abstract class FormScreenBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.LinearLayout addNote;
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final android.widget.LinearLayout buttonsLayout;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final GobikeEditText inputField;
    @NonNull
    public final android.widget.ImageView closeIcon;
    @NonNull
    public final UiKitProgressButton submitButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView messageText;
    @NonNull
    public final android.widget.TextView hintText;
    @NonNull
    public final dk.privifen.mobile.ui.widget.UiKitTopBar toolbar;
    @NonNull
    public final android.widget.LinearLayout footerLayout;

    /**
     * Thirteen views arrive positionally; two pairs share a type (two ImageViews, three
     * LinearLayouts among others), so swapping arguments compiles but wires the wrong view into a
     * field.
     */
    protected FormScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout addNote
        , android.widget.ImageView iconImage
        , android.widget.LinearLayout buttonsLayout
        , android.widget.TextView titleText
        , GobikeEditText inputField
        , android.widget.ImageView closeIcon
        , UiKitProgressButton submitButton
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , android.widget.TextView subtitleText
        , android.widget.TextView messageText
        , android.widget.TextView hintText
        , dk.privifen.mobile.ui.widget.UiKitTopBar toolbar
        , android.widget.LinearLayout footerLayout
        ) {
        // The base constructor records the root and local field count before any field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.addNote = addNote;
        this.iconImage = iconImage;
        this.buttonsLayout = buttonsLayout;
        this.titleText = titleText;
        this.inputField = inputField;
        this.closeIcon = closeIcon;
        this.submitButton = submitButton;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.messageText = messageText;
        this.hintText = hintText;
        this.toolbar = toolbar;
        this.footerLayout = footerLayout;
    }

}
