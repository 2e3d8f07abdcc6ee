/*
 * Binds the map activity layout: seven views, including the map fragment container, progress bar,
 * popup, QR button, side buttons and menu toolbar, go to the base binding. A BrineVioViewModel can
 * be supplied through setVariable with id 11. That view model is only stored in the base field
 * mViewModel, and executeBindings reads nothing; it just clears the dirty flags, so no view is
 * updated from the model here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.brinevio.BrineVioViewModel;

import com.vaimoo.barisharing.R;

public class MapActivityBinding extends MapBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 6 come from these ids. Slot 0 is the root RelativeLayout itself, which goes
     * straight to the base rather than into a separate mboundView0 field.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.activity_map_map, 1);
        sViewsWithIds.put(R.id.right_buttons_map_bottom, 2);
        sViewsWithIds.put(R.id.qrButton, 3);
        sViewsWithIds.put(R.id.vaimoo_menu_toolbar, 4);
        sViewsWithIds.put(R.id.popup_waiting_to_delete, 5);
        sViewsWithIds.put(R.id.activity_map_progress_bar, 6);
    }

    public MapActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MapActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.fragment.app.FragmentContainerView) bindings[1]
                , (dk.privifen.mobile.ui.widget.GobikeProgressBar) bindings[6]
                , (android.widget.RelativeLayout) bindings[0]
                , (dk.privifen.mobile.ui.widget.PopupWaitingToDelete) bindings[5]
                , (dk.privifen.mobile.ui.widget.UiKitProgressButton) bindings[3]
                , (dk.privifen.mobile.ui.widget.RightButtonsMap) bindings[2]
                , (dk.privifen.mobile.ui.widget.UikitHomePage) bindings[4]
        );
        // mapContainer is a base-class field filled by the super call. Its lookup tag is cleared
        // here, as with the root in the other bindings.
        this.mapContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2 rather than 0x1. executeBindings clears every bit either way, so the
            // chosen bit only makes hasPendingBindings true until that pass runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Id 11 is the only variable this binding accepts; a value of another type fails the cast
        // with ClassCastException. Any other id returns false, so the caller knows the value was
        // not applied.
        if (11 == variableId) {
            setViewModel((BrineVioViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(BrineVioViewModel ViewModel) {
        // Only assigns the field: mDirtyFlags is left as it is and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
