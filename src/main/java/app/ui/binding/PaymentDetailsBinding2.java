/*
 * Binds a wallet/payment details screen whose views are passed to the base class. The one live
 * binding is a click listener on the balance label. Clicking that label calls checkUnpaidInvoices
 * on the current CreditViewModel. setViewModel stores the model and sets bit 0, but a pass only
 * acts on bit 1, the full rebind, which attaches the listener. The binding therefore holds only
 * the listener wiring and takes no display values from the model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.feature.payment.CreditViewModel;
import dk.privifen.mobile.ui.widget.GobikeProgressBar;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.UiKitTopBar;
import dk.privifen.mobile.ui.widget.WalletCard;
import listeners.PositionClickListener;

public class PaymentDetailsBinding2 extends WalletBinding implements PositionClickListener.ItemClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_progress_bar, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.vaimoo_toolbar, 4);
        sViewsWithIds.put(R.id.title_wallet, 5);
        sViewsWithIds.put(R.id.wallet_card, 6);
        sViewsWithIds.put(R.id.title_payment, 7);
        sViewsWithIds.put(R.id.aio, 8);
        sViewsWithIds.put(R.id.payment_card_digit, 9);
        sViewsWithIds.put(R.id.credit_card_image, 10);
    }
    // views
    private final ConstraintLayout mRoot;
    private final View.OnClickListener mClickListener;
    // bit 0: view model changed, bit 1: full rebind
    private long mDirtyFlags;

    public PaymentDetailsBinding2(DataBindingComponent component, View view) {
        // Eleven slots: 0 is the root, 1 the balance label, and 2 to 10 the ids mapped above.
        this(component, view, ViewDataBinding.mapBindings(component, view, 11, sIncludes, sViewsWithIds));
    }

    private PaymentDetailsBinding2(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (CardView) bindings[8], (LinearLayout) bindings[3], (ImageView) bindings[10], (GobikeProgressBar) bindings[2], (GobikeTextView) bindings[1], (GobikeTextView) bindings[9], (TextView) bindings[7], (TextView) bindings[5], (UiKitTopBar) bindings[4], (WalletCard) bindings[6]);
        this.mDirtyFlags = -1;
        this.mRoot = (ConstraintLayout)bindings[0];
        this.mRoot.setTag(null);
        // Slot 1 has no id in the map, so mapBindings found it by its binding tag; the tag is
        // cleared once the view is held.
        this.balanceLabel.setTag(null);
        setRootTag(view);
        // Created once with this handler and position 1, then reused on every full rebind.
        this.mClickListener = new PositionClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onItemClick(int position, View v) {
        CreditViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.checkUnpaidInvoices();
        }
    }

    @Override
    public void setViewModel(CreditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 0xb is 11, the same variable id setVariable accepts.
        this.notifyPropertyChanged(0x000000b);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The listener never changes, so it is attached only on a full rebind. A pass with only
        // bit 0 set just clears the flags.
        if ((dirtyFlags & 2) != 0) {
            this.balanceLabel.setOnClickListener(this.mClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending = false;
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                pending = true;
            }
        }
        return pending;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 alone; bit 0 is left to setViewModel.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            setViewModel((CreditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, final Object object, int fieldId) {
        return false;
    }
}
