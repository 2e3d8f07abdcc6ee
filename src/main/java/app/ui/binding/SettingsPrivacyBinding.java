/*
 * Base holder for a privacy settings layout with a top bar, a consent switch, privacy and
 * third-party texts and a last-modified text, plus a DataSharingViewModel variable that subclasses
 * bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.widget.UiKitTopBar;
import app.profile.DataSharingViewModel;

public abstract class SettingsPrivacyBinding extends ViewDataBinding {

  // views
  public final TextView lastModify;
  public final ConstraintLayout contentLayout;
  public final SwitchCompat consentSwitch;
  public final TextView privacyText;
  public final TextView thirdPartiesText;
  public final UiKitTopBar topBar;
  // variables
  @Nullable
  protected DataSharingViewModel viewModel;

  protected SettingsPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView lastModifiedText, ConstraintLayout contentLayout, SwitchCompat consentSwitch
      , TextView privacyText, TextView thirdPartiesText, UiKitTopBar topBar
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    // The parameter named lastModifiedText is stored in the field lastModify; subclasses must pass
    // the views in parameter order.
    this.lastModify = lastModifiedText;
    this.contentLayout = contentLayout;
    this.consentSwitch = consentSwitch;
    this.privacyText = privacyText;
    this.thirdPartiesText = thirdPartiesText;
    this.topBar = topBar;
  }
  /**
   * The viewModel field stays null until an implementation of this method stores one.
   */
  public abstract void setViewModel(@Nullable DataSharingViewModel viewModel);
}
