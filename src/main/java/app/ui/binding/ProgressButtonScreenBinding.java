/*
 * Holds a screen's top bar, progress button, icon, content layout and two text views, passed in by
 * a subclass and kept in public fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.UiKitProgressButton;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

public abstract class ProgressButtonScreenBinding extends ViewDataBinding {
  public final LinearLayout contentLayout;

  public final ImageView iconImage;

  public final UiKitProgressButton actionButton;

  public final GobikeTextView titleText;

  public final GobikeTextView bodyText;

  public final UiKitTopBar topBar;

  /**
   * titleText and bodyText are adjacent parameters of the same type, so swapping them compiles but
   * exchanges the two texts. The other views are stored by name whatever their position.
   */
  protected ProgressButtonScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, UiKitTopBar topBar, UiKitProgressButton actionButton,
      ImageView iconImage, LinearLayout contentLayout, GobikeTextView titleText,
      GobikeTextView bodyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.topBar = topBar;
  }
}
