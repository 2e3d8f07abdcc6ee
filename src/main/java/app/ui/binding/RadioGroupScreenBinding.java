/*
 * Holds a choice screen made of three radio buttons in a radio group, a confirm button, a close
 * button, a label and a hint, all passed in by a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.widget.GobikeTextView;

public abstract class RadioGroupScreenBinding extends ViewDataBinding {
  public final RadioButton optionOne;

  public final Button confirmButton;

  public final LinearLayout optionsLayout;

  public final RadioGroup optionGroup;

  public final RadioButton optionTwo;

  public final RadioButton optionThree;

  public final GobikeTextView hintText;

  public final ImageButton closeButton;

  public final TextView labelText;

  /**
   * The radio buttons are not contiguous: optionOne comes first, and optionTwo and optionThree
   * come after optionGroup. Swapping optionTwo and optionThree compiles but changes which button
   * each field names.
   */
  protected RadioGroupScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton optionOne, Button confirmButton, LinearLayout optionsLayout,
      RadioGroup optionGroup, RadioButton optionTwo, RadioButton optionThree,
      ImageButton closeButton, TextView labelText, GobikeTextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionOne = optionOne;
    this.confirmButton = confirmButton;
    this.optionsLayout = optionsLayout;
    this.optionGroup = optionGroup;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.hintText = hintText;
    this.closeButton = closeButton;
    this.labelText = labelText;
  }
}
