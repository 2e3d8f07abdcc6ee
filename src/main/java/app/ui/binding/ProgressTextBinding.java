/*
 * Holds a title, a progress bar and their RelativeLayout, plus two bindable inputs, a
 * ConsentStateHolder and a message String. A subclass receives the views through the constructor
 * and implements the two abstract setters that store those inputs.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.ConsentStateHolder;

public abstract class ProgressTextBinding extends ViewDataBinding {

  public final TextView title;

  public final ProgressBar progressBar;

  public final RelativeLayout rootLayout;

  protected ConsentStateHolder mViewModel;

  protected String mMessage;

  protected ProgressTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, ProgressBar progressBar, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
  }

  public abstract void setMessage(String message);

  public abstract void setViewModel(ConsentStateHolder viewModel);
}
