/*
 * Attaches a product card layout of nineteen mapped views under a LinearLayout root to its parent
 * binding class, binding no data. mapBindings fills twenty slots, with the root in slot 0 and
 * VIEWS_WITH_IDS placing the rest. The private constructor reorders the slots into the parent's
 * parameter list, keeps the root, clears its tag and registers the binding. It then calls
 * invalidateAll. All dirty-flag access goes through the lock on this.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.ProductInfoBadge;

public class ProductCardBinding extends ProductItemBinding {

@Nullable
private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

@Nullable
private static final SparseIntArray VIEWS_WITH_IDS;

static {
// Nineteen ids fill slots 1 to 19 in the order of these puts; slot 0 is the root.
VIEWS_WITH_IDS = new SparseIntArray();
VIEWS_WITH_IDS.put(R.id.li_product_card, 1);
VIEWS_WITH_IDS.put(R.id.li_product_additional_section, 2);
VIEWS_WITH_IDS.put(R.id.li_product_additional_section2, 3);
VIEWS_WITH_IDS.put(R.id.li_product_offer_unlocked, 4);
VIEWS_WITH_IDS.put(R.id.li_product_offer_percentage, 5);
VIEWS_WITH_IDS.put(R.id.li_product_title, 6);
VIEWS_WITH_IDS.put(R.id.li_product_chevron, 7);
VIEWS_WITH_IDS.put(R.id.li_product_info, 8);
VIEWS_WITH_IDS.put(R.id.li_location, 9);
VIEWS_WITH_IDS.put(R.id.li_product_icon_location, 10);
VIEWS_WITH_IDS.put(R.id.li_product_fleet_location, 11);
VIEWS_WITH_IDS.put(R.id.info, 12);
VIEWS_WITH_IDS.put(R.id.li_duration, 13);
VIEWS_WITH_IDS.put(R.id.li_duration_icon, 14);
VIEWS_WITH_IDS.put(R.id.li_duration_text, 15);
VIEWS_WITH_IDS.put(R.id.li_category, 16);
VIEWS_WITH_IDS.put(R.id.li_category_icon, 17);
VIEWS_WITH_IDS.put(R.id.li_category_text, 18);
VIEWS_WITH_IDS.put(R.id.li_product_description, 19);
}

    /**
     * Starts at -1, every bit set, so hasPendingBindings is true until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * views[0], the LinearLayout root, kept so its tag can be cleared.
     */
    @NonNull
                    private final android.widget.LinearLayout root;

    public ProductCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the nineteen ids plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, INCLUDES, VIEWS_WITH_IDS));
    }

                @Override
                public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
                    boolean variableSet = true;
                    return variableSet;
                }

                @Override
                protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                                        // Always false: with 0 observed fields passed to super, no
                                        // field change can request a rebind.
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
                    // One bit is enough to mark the binding pending; requestRebind leads to
                    // executeBindings, which resets it.
                    mDirtyFlags = 0x1L;
                                                }
                        requestRebind();
                    }

                @Override
                public boolean hasPendingBindings() {
                        synchronized (this) {
                            // Any nonzero value counts, so both the initial -1 and the 1 from
                            // invalidateAll report pending.
                            if (mDirtyFlags != 0) {
                                                return true;
                                                }
                                                }
                        return false;
                    }

    @SuppressWarnings("unchecked")
                private ProductCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] views) {
                // R.id.info was put at slot 12, so the first argument is views[12] as a
                // LinearLayout. Slots 13 and 16 are both MaterialCardView but go to different
                // parameters, so swapping them would compile yet wire the wrong view.
                super(bindingComponent, root, 0
                        , (LinearLayout) views[12]
                        , (MaterialCardView) views[16]
                        , (ImageView) views[17]
                        , (GobikeTextView) views[18]
                        , (MaterialCardView) views[13]
                        , (ImageView) views[14]
                        , (GobikeTextView) views[15]
                        , (LinearLayout) views[9]
                        , (ProductInfoBadge) views[2]
                        , (ProductInfoBadge) views[3]
                        , (CardView) views[1]
                        , (ImageView) views[7]
                        , (GobikeTextView) views[19]
                        , (GobikeTextView) views[11]
                        , (ImageView) views[10]
                        , (ImageView) views[8]
                        , (ProductInfoBadge) views[5]
                        , (ProductInfoBadge) views[4]
                        , (GobikeTextView) views[6]
                );
                    this.root = (android.widget.LinearLayout) views[0];
                // Clears the root's plain tag after mapping, before setRootTag attaches this
                // binding.
                this.root.setTag(null);
                setRootTag(root);
                    invalidateAll();
                    }

                }
