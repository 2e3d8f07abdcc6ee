/*
 * Holds the views of a help screen layout. The leading and trailing cells are nested
 * CardInfoBinding objects for included layouts, not plain views, and sit between the content
 * layout and the top bar.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class HelpBaseBinding extends ViewDataBinding {
    public final LinearLayout contentLayout;
    /**
     * This is a nested binding, so reach the cell's own views through this object's fields.
     */
    public final CardInfoBinding leadingCell;
    public final dk.privifen.mobile.ui.widget.HelpRow helpRow;
    public final CardInfoBinding trailingCell;
    public final dk.privifen.mobile.ui.widget.UiKitTopBar topBar;
    protected HelpBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout contentLayout, CardInfoBinding leadingCell, dk.privifen.mobile.ui.widget.HelpRow helpRow, CardInfoBinding trailingCell, dk.privifen.mobile.ui.widget.UiKitTopBar topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.leadingCell = leadingCell;
        this.helpRow = helpRow;
        this.trailingCell = trailingCell;
        this.topBar = topBar;
    }
}
