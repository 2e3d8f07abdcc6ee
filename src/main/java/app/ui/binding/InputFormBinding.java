/*
 * Holds final references to an input form's edit field, label, container and confirm button. They
 * are set once by a subclass through the protected constructor and read directly by callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.widget.GobikeTextView;

public abstract class InputFormBinding extends ViewDataBinding {
    @NonNull
    public final EditText inputField;
    @NonNull
    public final GobikeTextView labelText;
    @NonNull
    public final LinearLayout inputContainer;
    @NonNull
    public final Button confirmButton;

  /**
   * The component, root and _localFieldCount go straight to ViewDataBinding; the four views are
   * stored as given.
   */
  protected InputFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText inputField, GobikeTextView labelText, LinearLayout inputContainer,
      Button confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputField = inputField;
    this.labelText = labelText;
    this.inputContainer = inputContainer;
    this.confirmButton = confirmButton;
  }
}
