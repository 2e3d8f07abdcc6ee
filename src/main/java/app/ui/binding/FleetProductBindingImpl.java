/*
 * Ties a layout of seventeen mapped views to its parent binding class without binding data.
 * mapBindings fills a 17-slot array: the CardView root goes in slot 0, and the sixteen ids in
 * VIEWS_WITH_IDS fill slots 1 to 16. The private constructor passes every slot to the parent in
 * the parent's parameter order, which is not the slot order. It then clears the root's tag,
 * attaches the binding and calls invalidateAll. Pending state lives only in mDirtyFlags, under the
 * lock on this.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.FleetElement;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.ProductInfoBadge;

public class FleetProductBindingImpl extends FleetProductBinding {

@Nullable
private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

@Nullable
private static final SparseIntArray VIEWS_WITH_IDS;

static {
// Slots follow the order of these puts, not the order the parent constructor wants; the private
// constructor reorders them by index.
VIEWS_WITH_IDS = new SparseIntArray();
VIEWS_WITH_IDS.put(R.id.progress, 1);
VIEWS_WITH_IDS.put(R.id.inner_container, 2);
VIEWS_WITH_IDS.put(R.id.badge, 3);
VIEWS_WITH_IDS.put(R.id.li_product_additional_section, 4);
VIEWS_WITH_IDS.put(R.id.space, 5);
VIEWS_WITH_IDS.put(R.id.star, 6);
VIEWS_WITH_IDS.put(R.id.li_product_additional_section2, 7);
VIEWS_WITH_IDS.put(R.id.title_content, 8);
VIEWS_WITH_IDS.put(R.id.li_product_chevron, 9);
VIEWS_WITH_IDS.put(R.id.fleet_container, 10);
VIEWS_WITH_IDS.put(R.id.line, 11);
VIEWS_WITH_IDS.put(R.id.free_minutes_bikepass_title, 12);
VIEWS_WITH_IDS.put(R.id.no_minutes, 13);
VIEWS_WITH_IDS.put(R.id.row_container, 14);
VIEWS_WITH_IDS.put(R.id.free_minutes_title, 15);
VIEWS_WITH_IDS.put(R.id.my_profile_free_minutes_rows_container, 16);
}

    /**
     * All bits are set at creation, so hasPendingBindings stays true until executeBindings clears
     * the field.
     */
    private long mDirtyFlags = -1L;

    public FleetProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the sixteen mapped ids plus the root at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, INCLUDES, VIEWS_WITH_IDS));
    }

                @Override
                public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
                    // Reports true for any id and ignores the value; no variable is stored on this
                    // binding.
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
                private FleetProductBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] views) {
                // Each cast must match the view's type in the layout, or construction throws
                // ClassCastException. For example, R.id.badge was put at slot 3, so the first
                // argument is views[3] cast to LinearLayout. The root, views[0], goes second as a
                // CardView.
                super(bindingComponent, root, 0
                        , (LinearLayout) views[3]
                        , (CardView) views[0]
                        , (FleetElement) views[10]
                        , (GobikeTextView) views[12]
                        , (GobikeTextView) views[15]
                        , (LinearLayout) views[2]
                        , (ProductInfoBadge) views[4]
                        , (ProductInfoBadge) views[7]
                        , (ImageView) views[9]
                        , (View) views[11]
                        , (LinearLayout) views[16]
                        , (GobikeTextView) views[13]
                        , (ProgressBar) views[1]
                        , (LinearLayout) views[14]
                        , (Space) views[5]
                        , (ImageView) views[6]
                        , (TextView) views[8]
                );
                    // cardView is an inherited field. Its plain tag is cleared before setRootTag
                    // attaches this binding to root.
                    this.cardView.setTag(null);
                setRootTag(root);
                    // Moves the flags from -1 to 1 and requests a rebind. The library's pass then
                    // reaches executeBindings, which leaves the flags at 0.
                    invalidateAll();
                    }

                }
