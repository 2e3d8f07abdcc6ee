package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.ui.binding.ProductItemBinding;

/**
 * A product list item: the product card with its badges, price and status.
 */
public final class UIKitLiProduct extends FrameLayout {
    public UIKitLiProduct(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ProductItemBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
