/*
 * Declares a binding with one action button and a protected NfcReaderViewModel slot.
 * ButtonBindingImpl passes the button in from its bindings array and implements setViewModel, and
 * its click handler reaches the model through mViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import app.nfc3.NfcReaderViewModel;

public abstract class ButtonBinding extends ViewDataBinding {

  public final Button actionButton;

  protected NfcReaderViewModel mViewModel;

  protected ButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }

  public abstract void setViewModel(NfcReaderViewModel viewModel);
}
