/*
 * Holds typed references to five views, among them a DecoratedBarcodeView from the journeyapps
 * barcode scanner library and a flash icon. It also has a protected ScannerViewModel field and an
 * abstract setter that the concrete binding class implements.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import app.scanner.ScannerViewModel;

public abstract class ScannerBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final Button actionButton;
    public final View dividerView;
    public final DecoratedBarcodeView barcodeView;
    public final ImageView flashIcon;
    protected ScannerViewModel mViewModel;

    /**
     * Stores the five views in their final fields after ViewDataBinding records the component,
     * root and local field count.
     */
    protected ScannerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView, Button actionButton, View dividerView, DecoratedBarcodeView barcodeView, ImageView flashIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.actionButton = actionButton;
        this.dividerView = dividerView;
        this.barcodeView = barcodeView;
        this.flashIcon = flashIcon;
    }

    /**
     * Left to the concrete binding class. Callers may pass null.
     */
    public abstract void setViewModel(@Nullable ScannerViewModel ViewModel);
}
