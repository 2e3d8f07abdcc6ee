/*
 * Holds a date entry screen's top bar, date input and title, plus a date state field that
 * subclasses set through setDateState.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.widget.DateInputView;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.UiKitTopBar;
import app.profile.BirthDateViewModel;

public abstract class DateInputScreenBinding extends ViewDataBinding {
  public final UiKitTopBar topBar;

  public final DateInputView dateInput;

  public final GobikeTextView titleText;

  protected BirthDateViewModel mDateState;

  /**
   * Parameters arrive as title, date input, top bar, which differs from field order, and each one
   * is assigned to its field by name.
   */
  protected DateInputScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GobikeTextView titleText, DateInputView dateInput, UiKitTopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBar = topBar;
    this.dateInput = dateInput;
    this.titleText = titleText;
  }

  public abstract void setDateState(BirthDateViewModel dateState);
}
