/*
 * Binds the product purchase screen layout to the views its superclass exposes. It covers a title
 * and header, status and subtitle texts, an item list, a pager and its container, a loading bar,
 * three fleet info cards, several layouts with labels and icons, two action banners, tabs, a
 * content frame and a top bar. The public constructor maps the inflated tree into twenty-seven
 * slots. The private constructor casts each slot into the superclass argument at the same position
 * and keeps the root linear layout for itself. The dirty flag is kept under this object's lock;
 * invalidateAll sets it and executeBindings clears it. Because the layout has no variables, no
 * view values are set here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

/**
 * Binds activity_products: the header, the product list and pager, the fleet cards, the banners,
 * the tabs and the top bar. The layout has no variables.
 */
public class ProductsPurchaseBinding extends MainTabsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.header_layout, 2);
        sViewsWithIds.put(R.id.status_text, 3);
        sViewsWithIds.put(R.id.subtitle_text, 4);
        sViewsWithIds.put(R.id.item_list, 5);
        sViewsWithIds.put(R.id.pager, 6);
        sViewsWithIds.put(R.id.pager_container, 7);
        sViewsWithIds.put(R.id.loading_bar, 8);
        sViewsWithIds.put(R.id.bottom_container, 9);
        sViewsWithIds.put(R.id.first_fleet_card, 10);
        sViewsWithIds.put(R.id.second_fleet_card, 11);
        sViewsWithIds.put(R.id.summary_layout, 12);
        sViewsWithIds.put(R.id.action_container, 13);
        sViewsWithIds.put(R.id.detail_layout, 14);
        sViewsWithIds.put(R.id.footer_layout, 15);
        sViewsWithIds.put(R.id.primary_label, 16);
        sViewsWithIds.put(R.id.secondary_label, 17);
        sViewsWithIds.put(R.id.leading_icon, 18);
        sViewsWithIds.put(R.id.tertiary_label, 19);
        sViewsWithIds.put(R.id.trailing_icon, 20);
        sViewsWithIds.put(R.id.badge_container, 21);
        sViewsWithIds.put(R.id.banner, 22);
        sViewsWithIds.put(R.id.tabs, 23);
        sViewsWithIds.put(R.id.content_frame, 24);
        sViewsWithIds.put(R.id.top_bar, 25);
        // Twenty-six ids fill slots 1 to 26 in put order. The second banner comes last, at 26,
        // after the top bar at 25, even though both banners have the same type.
        sViewsWithIds.put(R.id.secondary_banner, 26);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ProductsPurchaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-seven slots: slot 0 for the root and one for each of the twenty-six ids. Adding a
        // view means adding an id here above and raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private ProductsPurchaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads a fixed slot. For example, the pager id was put with 6, so bindings[6]
        // is cast to ViewPager2 and passed as the sixth view. Three slots, 10, 11 and 12, are cast
        // to the same fleet card type, so their order is kept only by the id map.
        super(bindingComponent, root, 0
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (dk.privifen.mobile.ui.widget.GobikeProgressBar) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (dk.privifen.mobile.ui.widget.SelectFleetInfoCard) bindings[10]
            , (dk.privifen.mobile.ui.widget.SelectFleetInfoCard) bindings[11]
            , (dk.privifen.mobile.ui.widget.SelectFleetInfoCard) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[16]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (dk.privifen.mobile.ui.widget.UIKitActionBanner) bindings[22]
            , (com.google.android.material.tabs.TabLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[24]
            , (dk.privifen.mobile.ui.widget.UiKitTopBar) bindings[25]
            , (dk.privifen.mobile.ui.widget.UIKitActionBanner) bindings[26]
            );
        // The root must be a linear layout, or this cast throws ClassCastException during
        // construction.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough, because the layout has no variables that would each need a
            // bit of their own.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check runs under the same lock as the writes, so a flag set on another thread is
            // seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts every id and returns true without storing a value.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and zeroed together. hasPendingBindings then stays false until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts as all ones. The constructor's invalidateAll lowers it to 0x1 before any caller sees
     * the binding.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
