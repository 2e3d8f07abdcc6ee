package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.UiKitModuleWithIcon;
import dk.privifen.mobile.ui.widget.UiKitProgressButton;

/**
 * The two UiKitModuleWithIcon fields share a type. Only their position in the constructor tells
 * first from second.
 */
public abstract class IconModuleBinding extends ViewDataBinding {
    @NonNull
    public final UiKitModuleWithIcon firstModule;
    @NonNull
    public final UiKitProgressButton actionButton;
    @NonNull
    public final GobikeTextView descriptionText;
    /**
     * Typed as a plain View, so no widget-specific calls are available on it.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final UiKitModuleWithIcon secondModule;

  protected IconModuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UiKitModuleWithIcon firstModule, UiKitProgressButton actionButton,
      GobikeTextView descriptionText, View divider, UiKitModuleWithIcon secondModule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstModule = firstModule;
    this.actionButton = actionButton;
    this.descriptionText = descriptionText;
    this.divider = divider;
    this.secondModule = secondModule;
  }
}
