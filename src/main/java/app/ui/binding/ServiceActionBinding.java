/*
 * Holds the views of an action dialog layout: a close icon, content frame, icon, title,
 * description, info widget box, main button and two underline link buttons. It also keeps a click
 * listener that callers supply through setClickListener.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.widget.GobikeButton;
import dk.privifen.mobile.ui.widget.GobikeIconWithText;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.UnderlineTextButton;

public abstract class ServiceActionBinding extends ViewDataBinding {
    public final ImageView close;
    public final FrameLayout contentFrame;
    public final UnderlineTextButton primaryLink;
    public final ImageView icon;
    public final GobikeIconWithText infoDialogWidgetBox;
    public final GobikeTextView titleText;
    public final GobikeButton mainButton;
    public final UnderlineTextButton secondaryLink;
    public final GobikeTextView descriptionText;
    /**
     * This class only stores the listener and attaches it to no view.
     */
    protected View.OnClickListener mClickListener;
    /**
     * primaryLink and secondaryLink share a type, and so do titleText and descriptionText.
     * Argument order alone decides which view each of these fields holds.
     */
    protected ServiceActionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView close, FrameLayout contentFrame, UnderlineTextButton primaryLink, ImageView icon
        , GobikeIconWithText infoDialogWidgetBox, GobikeTextView titleText, GobikeButton mainButton, UnderlineTextButton secondaryLink
        , GobikeTextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.contentFrame = contentFrame;
        this.primaryLink = primaryLink;
        this.icon = icon;
        this.infoDialogWidgetBox = infoDialogWidgetBox;
        this.titleText = titleText;
        this.mainButton = mainButton;
        this.secondaryLink = secondaryLink;
        this.descriptionText = descriptionText;
    }

    /** The listener of the dialog's buttons; the dialog wires each button to it. */
    public void setClickListener(View.OnClickListener clickListener) {
        // Replaces any earlier listener, and a null value is stored as given.
        mClickListener = clickListener;
    }
}
