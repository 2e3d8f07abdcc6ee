package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.widget.GobikeButton;

/**
 * Holds the views of the access screen. Subclasses pass them from their binding slots in exactly
 * this parameter order, so reordering the parameters means updating every subclass call.
 */
public abstract class AccessActivityBinding extends ViewDataBinding {

  public final GobikeButton appleButton;
  public final GobikeButton facebookButton;
  public final GobikeButton googleButton;
  public final TextView mottoText;
  public final RelativeLayout progressBar;
  public final GobikeButton pincodeButton;
  public final GobikeButton mailButton;
  public final LinearLayout buttonsContainer;
  public final ConstraintLayout container;
  public final LinearLayout mottoContainer;
  public final LinearLayout separator;

  protected AccessActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
      , GobikeButton appleButton, GobikeButton facebookButton, GobikeButton googleButton
      , TextView mottoText, RelativeLayout progressBar, GobikeButton pincodeButton
      , GobikeButton mailButton, LinearLayout buttonsContainer, ConstraintLayout container
      , LinearLayout mottoContainer, LinearLayout separator
      ) {
    // The local field count sizes the observed-field slots and must match what the subclass
    // registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.appleButton = appleButton;
    this.facebookButton = facebookButton;
    this.googleButton = googleButton;
    this.mottoText = mottoText;
    this.progressBar = progressBar;
    this.pincodeButton = pincodeButton;
    this.mailButton = mailButton;
    this.buttonsContainer = buttonsContainer;
    this.container = container;
    this.mottoContainer = mottoContainer;
    this.separator = separator;
  }
}
