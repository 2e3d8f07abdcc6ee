/*
 * Base holder for a card layout with an icon, title, subtitle, footer text, two buttons and two
 * guidelines inside a RelativeLayout; a subclass finds the views and passes them to the
 * constructor, which keeps each in a public final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.widget.GobikeTextView;

public abstract class CardContentBinding extends ViewDataBinding {

  // views
  public final RelativeLayout contentLayout;
  public final ImageView iconImage;
  public final Guideline startGuideline;
  public final Guideline endGuideline;
  public final GobikeTextView titleText;
  public final Button primaryButton;
  public final Button secondaryButton;
  public final GobikeTextView subtitleText;
  public final GobikeTextView footerText;

  protected CardContentBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RelativeLayout contentLayout, ImageView iconImage, Guideline startGuideline
      , Guideline endGuideline, GobikeTextView titleText, Button primaryButton
      , Button secondaryButton, GobikeTextView subtitleText, GobikeTextView footerText
      ) {
    // ViewDataBinding sizes its table of observed-field listeners from _localFieldCount, and the
    // views are stored only after that call returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.titleText = titleText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }
}
