/*
 * Fills a photo-upload step screen's subtitle with the issuer name read through the bound view
 * model, while the remaining views are only located and handed to ProgressStepBinding. Two dirty
 * bits drive it: setViewModel sets 0x1 and invalidateAll sets 0x2. executeBindings recomputes the
 * name when either bit is set, then both are cleared. The view model is not observed, so a later
 * change to its issuer reaches the screen only after setViewModel or invalidateAll runs again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.coupon.IssuePhotoPicker;
import dk.privifen.mobile.model.IssuerResponse;

/**
 * Shows the issuer name from an IssuePhotoPicker in subtitleText. The other views are id-only.
 */
public class IssuerBinding2 extends app.ui.binding.ProgressStepBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout5;
    // dirty flags
    private long dirtyFlags = -1L;
    static {
        // No includes. Of the 9 slots, only index 1, subtitleText, carries an expression. Indices 2
        // to 8 only map ids.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vaimoo_toolbar, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.warning, 5);
        sViewsWithIds.put(R.id.buttons, 6);
        sViewsWithIds.put(R.id.upload_photo, 7);
        sViewsWithIds.put(R.id.take_photo, 8);
    }

    public IssuerBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0, subtitleText at 1 and the seven id entries at 2 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private IssuerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields, which is why onFieldChange always returns false
        // here.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[6]
                , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[4]
                , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[1]
                , (dk.privifen.mobile.ui.widget.SegmentedProgressBar) bindings[3]
                , (dk.privifen.mobile.ui.widget.UiKitProgressButton) bindings[8]
                , (dk.privifen.mobile.ui.widget.UiKitProgressButton) bindings[7]
                , (dk.privifen.mobile.ui.widget.UiKitTopBar) bindings[2]
                , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[5]
        );
        // Clears the tag that let mapBindings find subtitleText, the one view that has no id
        // entry.
        this.subtitleText.setTag(null);
        this.rootLayout5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1 with the full-refresh bit; 0x2 alone still passes the
                // 0x3 test in executeBindings, so the subtitle is written on the first pass even
                // with no view model set.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable IssuePhotoPicker viewModel) {
        // The field is written before the bit is set, so the rebind it triggers reads the new
        // model.
        this.viewModel = viewModel;
        synchronized(this) {
            // OR keeps a pending 0x2, so setting a model before the first pass does not drop the
            // full refresh.
            dirtyFlags |= 0x1L;
        }
        // Notifies property listeners of id 11, the same id setVariable routes to this setter.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only id 11 is accepted; any other id returns false and leaves the model as it was. A
        // value that is not an IssuePhotoPicker fails the cast with a ClassCastException.
        if (11 == variableId) {
            setViewModel((IssuePhotoPicker) variable);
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a bit set while the views are being updated
            // triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelIssuerGetName = null;
        // A local copy keeps every read in this pass on the same model.
        IssuePhotoPicker viewModel = this.viewModel;

        // Either bit forces a reread. With a null view model or a null issuer the name stays null,
        // and subtitleText is given null text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.issuer
                    IssuerResponse viewModelIssuer = viewModel.getIssuer();


                    if (viewModelIssuer != null) {
                        // read viewModel.issuer.name
                        viewModelIssuerGetName = viewModelIssuer.getName();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.subtitleText, viewModelIssuerGetName);
        }
    }
}
