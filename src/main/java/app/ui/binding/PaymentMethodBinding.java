/*
 * Binds a payment-method layout's views to the fields of its parent binding class, with no data
 * bound. mapBindings walks the root and fills eleven slots, and VIEWS_WITH_IDS decides where each
 * id lands. The private constructor casts those slots into the parent's parameter order and keeps
 * the ConstraintLayout root in its own field. It then clears the root's tag, attaches the binding
 * and calls invalidateAll. The dirty-flag methods share one field, guarded by the lock on this.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.GobikeTextView;

public class PaymentMethodBinding extends WalletRowBinding {

@Nullable
private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

@Nullable
private static final SparseIntArray VIEWS_WITH_IDS;

static {
// Ten ids take slots 1 to 10; slot 0 holds the ConstraintLayout root.
VIEWS_WITH_IDS = new SparseIntArray();
VIEWS_WITH_IDS.put(R.id.payment_method, 1);
VIEWS_WITH_IDS.put(R.id.title_payment_method, 2);
VIEWS_WITH_IDS.put(R.id.subtitle_payment_method, 3);
VIEWS_WITH_IDS.put(R.id.space_credit_card, 4);
VIEWS_WITH_IDS.put(R.id.credit_card_image, 5);
VIEWS_WITH_IDS.put(R.id.wallet_content, 6);
VIEWS_WITH_IDS.put(R.id.title_wallet, 7);
VIEWS_WITH_IDS.put(R.id.subtitle_wallet, 8);
VIEWS_WITH_IDS.put(R.id.wallet_image, 9);
VIEWS_WITH_IDS.put(R.id.arrow, 10);
}

    /**
     * -1 sets every bit, so the binding reports pending bindings from creation until
     * executeBindings writes 0.
     */
    private long mDirtyFlags = -1L;

    /**
     * Holds views[0], the layout root, so the constructor can clear its tag.
     */
    @NonNull
                    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public PaymentMethodBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: ten mapped ids plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, VIEWS_WITH_IDS));
    }

                @Override
                public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
                    boolean variableSet = true;
                    return variableSet;
                }

                @Override
                protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                                        // Returns false for every field. The 0 passed to super
                                        // means no observed fields, so nothing here triggers a
                                        // rebind.
                                        return false;
                }

                // Nothing is bound here; only the dirty flags are cleared.
                @Override
                protected void executeBindings() {
                        synchronized (this) {
                    mDirtyFlags = 0;
                                                }
                }

                @Override
                public void invalidateAll() {
                        synchronized (this) {
                    // Setting one bit is enough for hasPendingBindings to report true;
                    // requestRebind then asks for the pass that ends in executeBindings.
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
                private PaymentMethodBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] views) {
                // R.id.arrow was put at slot 10, so the first argument is views[10] as an
                // ImageView. Each cast must match the layout's view type, or construction throws
                // ClassCastException.
                super(bindingComponent, root, 0
                        , (ImageView) views[10]
                        , (ImageView) views[5]
                        , (ConstraintLayout) views[1]
                        , (Space) views[4]
                        , (GobikeTextView) views[3]
                        , (GobikeTextView) views[8]
                        , (GobikeTextView) views[2]
                        , (GobikeTextView) views[7]
                        , (ConstraintLayout) views[6]
                        , (ImageView) views[9]
                );
                    this.root = (androidx.constraintlayout.widget.ConstraintLayout) views[0];
                // Clears the plain tag left on the root after mapBindings has read the tree,
                // before setRootTag attaches this binding.
                this.root.setTag(null);
                setRootTag(root);
                    invalidateAll();
                    }

                }
