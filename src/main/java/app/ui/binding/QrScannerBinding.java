/*
 * Binds a scanner screen (a barcode view, back button, mask view, torch toggle and manual-entry
 * button under a relative root) and accepts a ScannerViewModel variable. setVariable accepts only
 * id 11 and routes it to setViewModel, which stores the reference. No view is updated from the
 * model, so executeBindings only clears the dirty word.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.vaimoo.barisharing.R;

import app.scanner.ScannerViewModel;

public class QrScannerBinding extends ScannerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five views with ids fill slots 1 to 5 behind the root at slot 0, hence an array size of 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.qrScanner, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.maskView, 3);
        sViewsWithIds.put(R.id.switch_torch, 4);
        sViewsWithIds.put(R.id.insert_manual, 5);
    }

    private long dirtyFlags = -1;

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public QrScannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private QrScannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                             @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (Button) bindings[5]
                , (View) bindings[3]
                , (DecoratedBarcodeView) bindings[1]
                , (ImageView) bindings[4]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Id 11 is the view-model id. Any other id returns false so the caller can tell the
        // variable was not taken; for example, setVariable(3, x) leaves the model unchanged.
        if (11 == variableId) {
            setViewModel((ScannerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setViewModel(@NonNull ScannerViewModel viewModel) {
        // Stores the reference without raising a dirty bit or requesting a rebind; nothing in
        // executeBindings reads it.
        this.mViewModel = viewModel;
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
            // Uses bit 0x2 here; hasPendingBindings only tests for non-zero, so which bit is set
            // does not change any result in this class.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
