/*
 * Binds a camera screen: a preview, a review image, a title and three buttons. Two clickable views
 * are wired to a CameraViewModel and a fragment manager. Both click listeners are
 * PositionClickListener instances that call back into onItemClick with a fixed position, and
 * onItemClick reads the current view model at click time. Bit 2 marks a replaced view model and
 * bit 4 a full rebind. executeBindings attaches the listeners only when bit 4 is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.camera.CameraViewModel;
import com.vaimoo.barisharing.R;
import listeners.PositionClickListener;

public class CameraPreviewBinding
extends QrScanBinding
implements PositionClickListener.ItemClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 and 2 (galleryIcon and captureButton) have no id entry here; they are the views the
     * constructor clears tags on, while slots 3 to 7 are found by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    private final View.OnClickListener retryClickListener;
    private final ConstraintLayout root;
    private final View.OnClickListener shotClickListener;

    static {
        sViewsWithIds.put(R.id.viewFinder, 3);
        sViewsWithIds.put(R.id.photo_review, 4);
        sViewsWithIds.put(R.id.title_take_shot, 5);
        sViewsWithIds.put(R.id.retry_button, 6);
        sViewsWithIds.put(R.id.continue_button, 7);
    }

    public CameraPreviewBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private CameraPreviewBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Superclass order: continue button (7), review image (4), retry button (6), galleryIcon
        // (1), captureButton (2), title (5), preview (3).
        super(dataBindingComponent, view, 0, (Button) bindings[7], (ImageView) bindings[4], (Button) bindings[6],
                (ImageView) bindings[1], (Button) bindings[2], (TextView) bindings[5], (PreviewView) bindings[3]);
        long l = -1L;
        this.mDirtyFlags = l;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.root = constraintLayout;
        this.root.setTag(null);
        this.galleryIcon.setTag(null);
        this.captureButton.setTag(null);
        this.setRootTag(view);
        // Position 1 makes onItemClick toggle the torch; this listener goes on galleryIcon.
        // Position 2 saves a photo; that listener goes on captureButton.
        this.shotClickListener = new PositionClickListener(this, 1);
        this.retryClickListener = new PositionClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 14 sets the fragment manager and 11 sets the view model; any other id
        // returns false, so the caller knows it was not accepted.
        if (14 == variableId) {
            setHost((androidx.fragment.app.FragmentManager) variable);
        }
        else if (11 == variableId) {
            setScanViewModel((CameraViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    @Override
    public void setHost(androidx.fragment.app.FragmentManager host) {
        // Only the field is stored: no flag is set and no rebind is requested, so no bound view
        // changes.
        this.host = host;
    }

    @Override
    public void setScanViewModel(CameraViewModel cameraViewModel) {
        this.scanViewModel = cameraViewModel;
        synchronized (this) {
            long l;
            long l2 = this.mDirtyFlags;
            // Bit 2 is not in the mask that executeBindings tests. A new model still takes effect
            // because onItemClick reads scanViewModel on every click rather than capturing it.
            this.mDirtyFlags = l = l2 | 2L;
        }
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int n, View view) {
        // Positions other than 1 and 2 do nothing, and a null view model makes either click a
        // no-op.
        if (n != 1) {
            if (n == 2) {
                CameraViewModel cameraViewModel = this.scanViewModel;
                if (cameraViewModel != null) {
                    // savePhoto gets the root view's Context, so the call depends on the binding's
                    // root being attached to a context.
                    cameraViewModel.savePhoto(this.getRoot().getContext());
                }
            }
        } else {
            CameraViewModel cameraViewModel = this.scanViewModel;
            if (cameraViewModel != null) {
                cameraViewModel.toggleTorch();
            }
        }
    }

    @Override
    protected void executeBindings() {
        long l;
        synchronized (this) {
            // The flags are read and zeroed under the lock, so a setter running during the pass
            // sets bits for the next pass instead of being lost.
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Example: after invalidateAll, l is 4 and 4 & 4 is 4, so both listeners are attached.
        // After setScanViewModel alone, l is 2 and 2 & 4 is 0, so nothing is rebound.
        long l3 = 4L & l;
        // click listeners are attached only on a full rebind
        if (l3 != 0L) {
            this.galleryIcon.setOnClickListener(this.shotClickListener);
            this.captureButton.setOnClickListener(this.retryClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            long l = this.mDirtyFlags;
            long l2 = 0L;
            boolean bl = l != l2;
            return bl;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags, so any pending bit 2 is dropped; the full-rebind
            // bit 4 is what attaches the listeners.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }
}
