/*
 * Holds the views of a form with six radio options in a radio group, a comment field, a submit
 * button, title and hint texts, a scroll view and a top bar. It also holds a DeleteReasonViewModel
 * slot. Subclasses receive the views through the constructor and must implement setViewModel. This
 * class never assigns or reads mViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.deleteaccount.DeleteReasonViewModel;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

public abstract class RadioOptionsBinding2 extends ViewDataBinding {
    @NonNull
    public final RadioButton firstOption;
    @NonNull
    public final RadioButton secondOption;
    @NonNull
    public final RadioButton thirdOption;
    @NonNull
    public final RadioButton fourthOption;
    @NonNull
    public final RadioButton fifthOption;
    @NonNull
    public final RadioButton sixthOption;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RadioGroup optionGroup;
    @NonNull
    public final EditText commentInput;
    @NonNull
    public final ScrollView contentScroll;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final UiKitTopBar topBar;
  /**
   * Starts null, and only subclass code can assign it.
   */
  protected DeleteReasonViewModel mViewModel;

  /**
   * The six RadioButtons are positional, so their order decides which field each option lands in.
   * titleText and hintText are both TextViews and can be swapped the same way.
   */
  protected RadioOptionsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton firstOption, RadioButton secondOption, RadioButton thirdOption,
      RadioButton fourthOption, RadioButton fifthOption, RadioButton sixthOption,
      TextView titleText, RadioGroup optionGroup, EditText commentInput, ScrollView contentScroll,
      Button submitButton, TextView hintText, UiKitTopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.thirdOption = thirdOption;
    this.fourthOption = fourthOption;
    this.fifthOption = fifthOption;
    this.sixthOption = sixthOption;
    this.titleText = titleText;
    this.optionGroup = optionGroup;
    this.commentInput = commentInput;
    this.contentScroll = contentScroll;
    this.submitButton = submitButton;
    this.hintText = hintText;
    this.topBar = topBar;
  }

  /**
   * Each concrete binding supplies this method; the parameter may be null.
   */
  public abstract void setViewModel(@Nullable DeleteReasonViewModel viewModel);
}
