/*
 * Keeps final references to the title, subtitle, button and progress bar of a progress button's
 * content. The constructor sets them once, after the binding component, root and observed-field
 * count have gone to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.widget.GobikeButton;
import dk.privifen.mobile.ui.widget.GobikeProgressBar;
import dk.privifen.mobile.ui.widget.GobikeTextView;

public abstract class ProgressButtonContentBinding extends ViewDataBinding {
  public final GobikeTextView subtitleText;

  public final GobikeProgressBar progressBar;

  public final GobikeButton button;

  public final GobikeTextView titleText;

  /**
   * titleText and subtitleText share a type, so swapping them compiles but shows each text in the
   * other's place.
   */
  protected ProgressButtonContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GobikeTextView titleText, GobikeTextView subtitleText, GobikeButton button,
      GobikeProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.button = button;
    this.progressBar = progressBar;
  }
}
