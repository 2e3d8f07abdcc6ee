/*
 * Binds a station info layout, whose root is a ConstraintLayout, to the view fields of
 * FreeBodsBinding, with no variables or expressions. The constructor collects 14 views into an
 * array, passes slots 1 to 13 to the superclass in its declared order, and keeps slot 0 as the
 * root. invalidateAll then schedules one executeBindings pass, which only clears the dirty flag.
 */
package app.ui.binding;

import android.view.View;

import com.vaimoo.barisharing.R;

public class StationInfoBinding extends FreeBodsBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each layout id to its slot. Slot 0 is kept for the root, so these 13 ids fill the
        // 14-slot array that mapBindings builds.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.station_title, 1);
        sViewsWithIds.put(R.id.station_subtitle, 2);
        sViewsWithIds.put(R.id.li_free_bods_info_badge, 3);
        sViewsWithIds.put(R.id.divider2, 4);
        sViewsWithIds.put(R.id.station_info, 5);
        sViewsWithIds.put(R.id.close_action, 6);
        sViewsWithIds.put(R.id.left_action_icon, 7);
        sViewsWithIds.put(R.id.button_container, 8);
        sViewsWithIds.put(R.id.ebike_button, 9);
        sViewsWithIds.put(R.id.muscolar_button, 10);
        sViewsWithIds.put(R.id.scroll_view, 11);
        sViewsWithIds.put(R.id.card_container, 12);
        sViewsWithIds.put(R.id.card_container_single, 13);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public StationInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private StationInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not the slots. button_container in slot 8 goes
        // first, the UiKitButtonWithIcon views in slots 9 and 10 go sixth and ninth, and the three
        // TextViews go last in slot order 5, 2, 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[4]
            , (dk.privifen.mobile.ui.widget.UiKitButtonWithIcon) bindings[9]
            , (dk.privifen.mobile.ui.widget.UIKitCloseButton) bindings[7]
            , (dk.privifen.mobile.ui.widget.FreeBodsInfoBadge) bindings[3]
            , (dk.privifen.mobile.ui.widget.UiKitButtonWithIcon) bindings[10]
            , (android.widget.ScrollView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view, so it can later be found from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Every variable id is accepted and its value ignored, since the layout declares none.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 passed as observed-field count means nothing is registered, so there is no change
        // to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
