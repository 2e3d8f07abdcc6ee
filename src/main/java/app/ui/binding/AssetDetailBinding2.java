/*
 * Binds a detail card layout to its superclass's view fields without any data. The constructor
 * resolves the twelve views that have ids, plus the root, into a 13-slot array and hands them to
 * the superclass in its parameter order. It then marks the binding dirty. There are no variables
 * or observable fields, so the only state is the dirtyFlags word: invalidateAll sets it,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.UiKitProgressButton;

public class AssetDetailBinding2 extends DockStationInfoCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the bindings array. Slot 0 is reserved for the root,
     * so the ids take slots 1 to 12 and the size passed to mapBindings must be 13.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.info_asset_title, 1);
        sViewsWithIds.put(R.id.info_asset_subtitle, 2);
        sViewsWithIds.put(R.id.first_little_icon, 3);
        sViewsWithIds.put(R.id.first_info_text, 4);
        sViewsWithIds.put(R.id.info_box, 5);
        sViewsWithIds.put(R.id.info_box_title, 6);
        sViewsWithIds.put(R.id.info_box_message, 7);
        sViewsWithIds.put(R.id.button_card, 8);
        sViewsWithIds.put(R.id.asset_detail_sx_guide, 9);
        sViewsWithIds.put(R.id.asset_detail_dx_guide, 10);
        sViewsWithIds.put(R.id.asset_main_vertical_guide, 11);
        sViewsWithIds.put(R.id.asset_text_vertical_guide, 12);
    }

    /**
     * Holds -1 only until the constructor's invalidateAll replaces it with 0x1; any non-zero value
     * means a binding pass is pending.
     */
    private long dirtyFlags = -1;

    // views
    @NonNull
    private final FrameLayout rootLayout;

    public AssetDetailBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private AssetDetailBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                                @NonNull Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not in slot order: slot 10 goes
        // first and slot 1 ninth. Changing the id table without updating this list and its casts
        // would hand the wrong views to the superclass.
        super(bindingComponent, root, 0
                , (Guideline) bindings[10]
                , (Guideline) bindings[9]
                , (Guideline) bindings[11]
                , (Guideline) bindings[12]
                , (UiKitProgressButton) bindings[8]
                , (GobikeTextView) bindings[4]
                , (ImageView) bindings[3]
                , (GobikeTextView) bindings[2]
                , (GobikeTextView) bindings[1]
                , (LinearLayout) bindings[5]
                , (GobikeTextView) bindings[7]
                , (GobikeTextView) bindings[6]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clearing the root's tag after mapping leaves it free for setRootTag, which then
        // associates this binding with the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
