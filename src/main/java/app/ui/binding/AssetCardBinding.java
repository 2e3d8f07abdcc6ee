/*
 * Holds the single AssetCard view of its layout. A subclass supplies that view and the
 * observed-field count to the ViewDataBinding base.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.widget.AssetCard;

public abstract class AssetCardBinding extends ViewDataBinding {
    public final AssetCard assetCard;
    protected AssetCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AssetCard assetCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.assetCard = assetCard;
    }
}
