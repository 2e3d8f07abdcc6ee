package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.widget.GobikeButton;
import dk.privifen.mobile.ui.widget.GobikeIconWithText;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.UnderlineTextButton;

/**
 * Holds nine view references set once in the constructor. Several parameters share a type: two
 * ImageViews, two UnderlineTextButtons and two GobikeTextViews. A swapped argument still compiles
 * but points a field at the wrong view.
 */
public abstract class ServiceActionBinding extends ViewDataBinding {
    public final ImageView leadingImage;
    public final FrameLayout contentFrame;
    public final UnderlineTextButton primaryLink;
    public final ImageView trailingImage;
    public final GobikeIconWithText iconText;
    public final GobikeTextView titleText;
    public final GobikeButton mainButton;
    public final UnderlineTextButton secondaryLink;
    public final GobikeTextView descriptionText;
    protected ServiceActionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView leadingImage, FrameLayout contentFrame, UnderlineTextButton primaryLink, ImageView trailingImage
        , GobikeIconWithText iconText, GobikeTextView titleText, GobikeButton mainButton, UnderlineTextButton secondaryLink
        , GobikeTextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leadingImage = leadingImage;
        this.contentFrame = contentFrame;
        this.primaryLink = primaryLink;
        this.trailingImage = trailingImage;
        this.iconText = iconText;
        this.titleText = titleText;
        this.mainButton = mainButton;
        this.secondaryLink = secondaryLink;
        this.descriptionText = descriptionText;
    }
}
