/*
 * A static price-list bottom sheet. It inflates its layout, makes the close button dismiss the
 * sheet, and fills the first and fifth rows from HTML string resources; all other content comes
 * from the layout.
 */
package app.booking;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import base.BaseBottomSheetFragment;

import app.ui.binding.PriceListInfoBinding;

import com.vaimoo.barisharing.R;

import kotlin.jvm.internal.Intrinsics;

public final class PriceListInfoFragment extends BaseBottomSheetFragment {
    private PriceListInfoBinding binding;
    private final int layoutId = R.layout.price_list_info;

    private static final void onCloseClicked(PriceListInfoFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment attaches the returned root.
        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, this.layoutId, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = (PriceListInfoBinding) inflate;
        // binding was assigned just above, so none of the throwing null branches below is taken.
        PriceListInfoBinding priceListInfoBinding = null;
        PriceListInfoBinding priceListInfoBinding1 = this.binding;
        if (priceListInfoBinding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            priceListInfoBinding1 = null;
        }
        priceListInfoBinding1.setLifecycleOwner(this);
        PriceListInfoBinding priceListInfoBinding2 = this.binding;
        if (priceListInfoBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            priceListInfoBinding2 = null;
        }
        priceListInfoBinding2.closeButton.setOnClickListener(view -> onCloseClicked(this, view));
        PriceListInfoBinding priceListInfoBinding3 = this.binding;
        if (priceListInfoBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            priceListInfoBinding3 = null;
        }
        // 63 is Html.FROM_HTML_MODE_COMPACT; this two-argument fromHtml overload exists from API
        // level 24.
        priceListInfoBinding3.firstRowText.setText(Html.fromHtml(getString(R.string.view_price_list_info_first_row), 63));
        PriceListInfoBinding priceListInfoBinding4 = this.binding;
        if (priceListInfoBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            priceListInfoBinding4 = null;
        }
        priceListInfoBinding4.fifthRowText.setText(Html.fromHtml(getString(R.string.view_price_list_info_fifth_row), 63));
        PriceListInfoBinding priceListInfoBinding5 = this.binding;
        if (priceListInfoBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            priceListInfoBinding = priceListInfoBinding5;
        }
        View root = priceListInfoBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }
}
