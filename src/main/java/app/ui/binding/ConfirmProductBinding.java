/*
 * Binds a layout rooted in a LinearLayout to sixteen views and passes them to DetailBinding. The
 * views are a top bar, a progress bar, a detail section with name and validity texts, a
 * payment-method card with icon, number, subtitle and arrow, a refill button with its text, an
 * add-wallet container with its info, a warning text and a progress pay button. mapBindings fills
 * the array from the static id table, and the private constructor casts each slot to the type the
 * superclass expects. executeBindings writes nothing to these views; it only clears the dirty flag
 * that invalidateAll sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.GobikeProgressBar;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.UiKitProgressButton;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

public class ConfirmProductBinding extends DetailBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Sixteen ids take slots 1 to 16; with the root at 0, mapBindings is asked for 17 slots.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout mRootView;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.vaimoo_toolbar, 1);
        ConfirmProductBinding.sViewsWithIds.put(R.id.confirm_product_progress, 2);
        ConfirmProductBinding.sViewsWithIds.put(R.id.confirm_product_detail_section, 3);
        ConfirmProductBinding.sViewsWithIds.put(R.id.confirm_product_card_name, 4);
        ConfirmProductBinding.sViewsWithIds.put(R.id.confirm_validity_subscription, 5);
        ConfirmProductBinding.sViewsWithIds.put(R.id.confirm_product_card_user_payment_method, 6);
        ConfirmProductBinding.sViewsWithIds.put(R.id.product_confirm_card_icon, 7);
        ConfirmProductBinding.sViewsWithIds.put(R.id.product_confirm_card_number, 8);
        ConfirmProductBinding.sViewsWithIds.put(R.id.wallet_subtitle, 9);
        ConfirmProductBinding.sViewsWithIds.put(R.id.arrow, 10);
        ConfirmProductBinding.sViewsWithIds.put(R.id.refill_button, 11);
        ConfirmProductBinding.sViewsWithIds.put(R.id.refill_button_text, 12);
        ConfirmProductBinding.sViewsWithIds.put(R.id.add_wallet_container, 13);
        ConfirmProductBinding.sViewsWithIds.put(R.id.add_wallet_info, 14);
        ConfirmProductBinding.sViewsWithIds.put(R.id.warning_wallet, 15);
        ConfirmProductBinding.sViewsWithIds.put(R.id.price_confirm_pay_btn, 16);
    }

    public ConfirmProductBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 17, ConfirmProductBinding.sIncludes, ConfirmProductBinding.sViewsWithIds));
    }

    private ConfirmProductBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The superclass takes these views in its own order, starting with the add-wallet
        // container at slot 13 and ending with the wallet subtitle (9) and the warning (15).
        // Changing the table or this list alone puts views into the wrong fields.
        super(dataBindingComponent, view, 0, (MaterialCardView) array[13], (GobikeTextView) array[14], (ImageView) array[10], (GobikeTextView) array[4], (CardView) array[6], (LinearLayout) array[3], (GobikeProgressBar) array[2], (GobikeTextView) array[5], (UiKitProgressButton) array[16], (ImageView) array[7], (GobikeTextView) array[8], (LinearLayout) array[11], (GobikeTextView) array[12], (UiKitTopBar) array[1], (GobikeTextView) array[9], (GobikeTextView) array[15]);
        this.mDirtyFlags = -1L;
        (this.mRootView = (LinearLayout) array[0]).setTag((Object) null);
        this.setRootTag(view);
        // Invalidation comes last, after the root tag is set, so the first pass runs on a fully
        // built binding.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to the views; the pass only clears the dirty flag.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work until executeBindings has reset the flag to 0.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
