/*
 * Base holder for a layout with a ProgressBar, an icon, a title and a subtitle; subclasses find
 * the views and pass them to the constructor, which keeps each in a public final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.widget.GobikeTextView;

public abstract class ProgressBinding extends ViewDataBinding {

  // views
  public final ProgressBar progressBar;
  public final ImageView iconImage;
  public final GobikeTextView titleText;
  public final GobikeTextView subtitleText;

  protected ProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ProgressBar progressBar, ImageView iconImage, GobikeTextView titleText
      , GobikeTextView subtitleText
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
