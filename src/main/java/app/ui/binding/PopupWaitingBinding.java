/*
 * Holds typed references to the icon, close button, title and message texts and button row of the
 * popup_waiting_to_delete layout, and builds this binding by inflating that layout. The
 * three-argument inflate adds the default binding component and forwards to the four-argument one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.GobikeTextView;

public abstract class PopupWaitingBinding extends ViewDataBinding {

  public final ImageView icon;

  public final ImageButton closeButton;

  public final GobikeTextView titleText;

  public final GobikeTextView messageText;

  public final LinearLayout buttonsRow;

  protected PopupWaitingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ImageButton closeButton, GobikeTextView titleText, GobikeTextView messageText,
      LinearLayout buttonsRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.closeButton = closeButton;
    // titleText and messageText share the GobikeTextView type, so their argument order must match
    // the subclass's call.
    this.titleText = titleText;
    this.messageText = messageText;
    this.buttonsRow = buttonsRow;
  }

  public static PopupWaitingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupWaitingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot true adds the inflated view to root; false uses root, if one is given, only for
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.popup_waiting_to_delete, root, attachToRoot, component);
  }
}
