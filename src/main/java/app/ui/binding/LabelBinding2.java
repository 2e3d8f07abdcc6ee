/*
 * Holds a title text, a subtitle text and the LinearLayout around them, with no view model
 * declared here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LabelBinding2 extends ViewDataBinding {

  public final TextView titleText;

  public final LinearLayout content;

  public final TextView subtitleText;

  protected LabelBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, LinearLayout content, TextView subtitleText) {
    // titleText and subtitleText share a type, so swapping them in a subclass's call compiles
    // unnoticed.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.content = content;
    this.subtitleText = subtitleText;
  }
}
