/*
 * Base holder for a layout whose only named view is a GobikeInfoBox, exposed as a public final
 * field that subclasses set through the constructor.
 */
package app.ui.binding;

import android.view.View;

import dk.privifen.mobile.ui.widget.GobikeInfoBox;
import androidx.databinding.ViewDataBinding;

public abstract class InfoBoxBinding3 extends ViewDataBinding {

  // views
  public final GobikeInfoBox infoBox;

  protected InfoBoxBinding3(Object _bindingComponent, View _root, int _localFieldCount
      , GobikeInfoBox infoBox
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoBox = infoBox;
  }
}
