/*
 * Holds typed references to the login screen's views: the sign-in option buttons, the tagline, a
 * progress overlay and the layout containers. A subclass hands every view to the protected
 * constructor, which passes the binding component, root view and local field count to
 * ViewDataBinding and stores each view once in a final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.widget.GobikeButton;

public abstract class ActivityLoginBinding extends ViewDataBinding {

  /**
   * Five GobikeButton fields, one per sign-in option, each assigned exactly once in the
   * constructor.
   */
  public final GobikeButton appleLoginButton;
  public final GobikeButton facebookLoginButton;
  public final GobikeButton googleLoginButton;
  public final TextView loginTagline;
  public final RelativeLayout accessActivityProgressBar;
  public final GobikeButton pinCodeLoginButton;
  public final GobikeButton magicLinkLoginButton;
  public final LinearLayout buttonsContainer;
  public final ConstraintLayout container;
  public final LinearLayout mottoContainer;
  public final LinearLayout loginOptionsDivider;

  /**
   * Views after _localFieldCount map to fields by position, not type, so reordering same-typed
   * parameters (five GobikeButton, three LinearLayout) would silently swap views.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
      , GobikeButton appleLoginButton, GobikeButton facebookLoginButton, GobikeButton googleLoginButton
      , TextView loginTagline, RelativeLayout accessActivityProgressBar, GobikeButton pinCodeLoginButton
      , GobikeButton magicLinkLoginButton, LinearLayout buttonsContainer, ConstraintLayout container
      , LinearLayout mottoContainer, LinearLayout loginOptionsDivider
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appleLoginButton = appleLoginButton;
    this.facebookLoginButton = facebookLoginButton;
    this.googleLoginButton = googleLoginButton;
    this.loginTagline = loginTagline;
    this.accessActivityProgressBar = accessActivityProgressBar;
    this.pinCodeLoginButton = pinCodeLoginButton;
    this.magicLinkLoginButton = magicLinkLoginButton;
    this.buttonsContainer = buttonsContainer;
    this.container = container;
    this.mottoContainer = mottoContainer;
    this.loginOptionsDivider = loginOptionsDivider;
  }
}
