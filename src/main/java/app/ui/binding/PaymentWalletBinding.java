/*
 * Links a five-view wallet layout under a FrameLayout root to its parent binding class, with no
 * data bound. The public constructor has mapBindings fill six slots from VIEWS_WITH_IDS. The
 * private constructor hands those slots to the parent in its parameter order. It keeps the root,
 * clears its tag, registers the binding and calls invalidateAll. mDirtyFlags is the only shared
 * state and is touched only under the lock on this.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.GobikeTextView;

public class PaymentWalletBinding extends PaymentMethodTabBinding {

@Nullable
private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

@Nullable
private static final SparseIntArray VIEWS_WITH_IDS;

static {
// Five ids fill slots 1 to 5, leaving slot 0 for the FrameLayout root.
VIEWS_WITH_IDS = new SparseIntArray();
VIEWS_WITH_IDS.put(R.id.choose_payment, 1);
VIEWS_WITH_IDS.put(R.id.icon_wallet, 2);
VIEWS_WITH_IDS.put(R.id.refound_wallet_text, 3);
VIEWS_WITH_IDS.put(R.id.refound_wallet_subtitle, 4);
VIEWS_WITH_IDS.put(R.id.icon_arrow, 5);
}

    /**
     * Every bit set, so pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    @NonNull
                    private final android.widget.FrameLayout root;

    public PaymentWalletBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the five mapped ids plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

                @Override
                public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
                    // Returns true for every id without storing the value.
                    boolean variableSet = true;
                    return variableSet;
                }

                @Override
                protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                                        return false;
                }

                // Nothing is bound here; only the dirty flags are cleared.
                @Override
                protected void executeBindings() {
                        // Takes the same lock as invalidateAll and hasPendingBindings, so the
                        // write of 0 is seen by those methods on any thread.
                        synchronized (this) {
                    mDirtyFlags = 0;
                                                }
                }

                @Override
                public void invalidateAll() {
                        synchronized (this) {
                    mDirtyFlags = 0x1L;
                                                }
                        requestRebind();
                    }

                @Override
                public boolean hasPendingBindings() {
                        synchronized (this) {
                            if (mDirtyFlags != 0) {
                                                return true;
                                                }
                                                }
                        return false;
                    }

    @SuppressWarnings("unchecked")
                private PaymentWalletBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] views) {
                // R.id.choose_payment is slot 1, so views[1] goes first as a ConstraintLayout.
                // Slot 5, the arrow icon, is passed before slots 3 and 4 because the parent's
                // parameters list the images first.
                super(bindingComponent, root, 0
                        , (ConstraintLayout) views[1]
                        , (ImageView) views[2]
                        , (ImageView) views[5]
                        , (GobikeTextView) views[3]
                        , (GobikeTextView) views[4]
                );
                    this.root = (android.widget.FrameLayout) views[0];
                this.root.setTag(null);
                setRootTag(root);
                    // Turns the initial -1 into 1 and requests a rebind, so the first pass clears
                    // the flags.
                    invalidateAll();
                    }

                }
