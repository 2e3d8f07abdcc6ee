/*
 * Drives a gender-change screen whose layout embeds a bindable progress button, and passes the
 * screen's ConsentStateHolder view model to that button. A 2-bit dirty mask picks what each pass
 * refreshes. A full rebind sets the button title from a string resource. Both a full rebind and a
 * view model change hand the model to the button. Lifecycle owner, invalidation and
 * pending-binding checks are forwarded to the included button, so the two bindings stay in step.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.ConsentStateHolder;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

public class ChangeGenderBinding extends SpinnerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for six binding slots: 0 is the root, 1 the container, 2 the included button and 3
        // to 5 the id-mapped views below. The include entry says slot 1 holds the progress button
        // layout, whose binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[]{"ui_kit_bindable_progress_primary_button"}, new int[]{2}, new int[]{R.layout.ui_kit_bindable_progress_primary_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vaimoo_toolbar, 3);
        sViewsWithIds.put(R.id.activity_change_gender_anchor1, 4);
        sViewsWithIds.put(R.id.change_gender, 5);
    }
    // views
    private final LinearLayout mRoot;
    private final RelativeLayout mRelativeContainer;
    private final ProgressViewBinding mProgressButton;
    // bit 0: view model changed, bit 1: full rebind
    private long mDirtyFlags;

    public ChangeGenderBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, sIncludes, sViewsWithIds));
    }

    private ChangeGenderBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (GobikeTextView) bindings[4], (AppCompatSpinner) bindings[5], (UiKitTopBar) bindings[3]);
        // invalidateAll at the end of the constructor replaces this value with the full-rebind bit
        // alone.
        this.mDirtyFlags = -1;
        this.mRoot = (LinearLayout)bindings[0];
        this.mRoot.setTag(null);
        this.mRelativeContainer = (RelativeLayout)bindings[1];
        this.mRelativeContainer.setTag(null);
        this.mProgressButton = (ProgressViewBinding)bindings[2];
        // Registers the button as a child binding of this one so it is treated as part of this
        // layout.
        setContainedBinding((ViewDataBinding)this.mProgressButton);
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner holder) {
        super.setLifecycleOwner(holder);
        // Forwarding gives the included button the same lifecycle owner for its own observations.
        this.mProgressButton.setLifecycleOwner(holder);
    }

    @Override
    public void setViewModel(ConsentStateHolder handler) {
        this.viewModel = handler;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Id 7 is the same variable id that setVariable accepts; bit 0 marks only the view model,
        // so the title is not set again.
        this.notifyPropertyChanged(7);

        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ConsentStateHolder viewModel = this.viewModel;
        // Masking with 3 lets either bit push the model, e.g. flags 2 after invalidateAll set both
        // title and model, while flags 1 after setViewModel sets only the model.
        long viewModelFlags = dirtyFlags & 3;
        if ((dirtyFlags & 2) != 0) {
            this.mProgressButton.setTitle(this.getRoot().getResources().getString(R.string.generic_confirm));
        }
        if (viewModelFlags != 0) {
            this.mProgressButton.setUiModel(viewModel);
        }
        // Runs the included binding's pending work in this same pass, so the title and model just
        // set reach its views now.
        ViewDataBinding.executeBindingsOn(mProgressButton);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }

        // With this binding's own flags clear, pending work can only remain in the included
        // button.
        return this.mProgressButton.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }
        // The button is invalidated too, so a full rebind also refreshes the views inside the
        // include.
        this.mProgressButton.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((ConsentStateHolder) variable);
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
