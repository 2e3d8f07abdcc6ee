/*
 * Base holder for a detail screen with a top bar, an outer material card and an inner card,
 * several texts, a progress bar, an action button, a close icon and a footer. The texts are the
 * title, subtitle, description, status, label and value. Subclasses look up all sixteen views and
 * pass them to the constructor in the order of its parameters. Every field is public final, so
 * callers reach the views directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.widget.GobikeProgressBar;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.UiKitProgressButton;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

public abstract class DetailBinding extends ViewDataBinding {

  // views
  public final com.google.android.material.card.MaterialCardView cardView;
  public final GobikeTextView titleText;
  public final ImageView iconImage;
  public final GobikeTextView subtitleText;
  public final CardView innerCardView;
  public final LinearLayout contentLayout;
  public final GobikeProgressBar loadingBar;
  public final GobikeTextView statusText;
  public final UiKitProgressButton actionButton;
  public final ImageView closeIcon;
  public final GobikeTextView descriptionText;
  public final LinearLayout footerLayout;
  public final GobikeTextView footerText;
  public final UiKitTopBar topBar;
  public final GobikeTextView labelText;
  public final GobikeTextView valueText;

  protected DetailBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.google.android.material.card.MaterialCardView cardView, GobikeTextView titleText
      , ImageView iconImage, GobikeTextView subtitleText, CardView innerCardView
      , LinearLayout contentLayout, GobikeProgressBar loadingBar, GobikeTextView statusText
      , UiKitProgressButton actionButton, ImageView closeIcon, GobikeTextView descriptionText
      , LinearLayout footerLayout, GobikeTextView footerText, UiKitTopBar topBar
      , GobikeTextView labelText, GobikeTextView valueText
      ) {
    // The views are passed by position, so a subclass that swaps two arguments of the same type,
    // such as two GobikeTextViews, still compiles but binds the wrong view to a field. The base
    // ViewDataBinding constructor runs first, with the count of observable slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.innerCardView = innerCardView;
    this.contentLayout = contentLayout;
    this.loadingBar = loadingBar;
    this.statusText = statusText;
    this.actionButton = actionButton;
    this.closeIcon = closeIcon;
    this.descriptionText = descriptionText;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.topBar = topBar;
    this.labelText = labelText;
    this.valueText = valueText;
  }
}
