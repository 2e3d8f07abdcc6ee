/*
 * Binds the three image buttons of a camera capture screen to a CameraViewModel presenter and a
 * FragmentManager. The constructor finds the views and builds three click listeners, each carrying
 * a number, and invalidateAll schedules the first pass, in which executeBindings attaches those
 * listeners. A click comes back to onItemClick with that number, which reads the current presenter
 * and fragment at click time, so values set later take effect without reattaching listeners. Dirty
 * bits 0x1 and 0x2 come from setFragment and setPresenter, and 0x4 comes only from invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;
import listeners.PositionClickListener;
import app.tripsummary.CameraViewModel;

public class CameraShotBinding extends CameraBinding implements PositionClickListener.ItemClickHandler {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only views without bound attributes are listed, in slots 4 to 7. The three buttons in slots
    // 1 to 3 are absent from this map and are located by mapBindings from their binding tags.
    sViewsWithIds.put(R.id.viewFinder, 4);
    sViewsWithIds.put(R.id.title_take_shot, 5);
    sViewsWithIds.put(R.id.subtitle_take_shot, 6);
    sViewsWithIds.put(R.id.maskView, 7);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  // listeners
  private final android.view.View.OnClickListener captureListener;
  private final android.view.View.OnClickListener retakeListener;
  private final android.view.View.OnClickListener dismissListener;
  private long mDirtyFlags = -1L;

  public CameraShotBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private CameraShotBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[3]
        , (android.view.View) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageButton) bindings[2]
        , (android.widget.ImageButton) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (androidx.camera.view.PreviewView) bindings[4]
        );
    // Clears the binding tags that mapBindings used to find these views, so the tags are free
    // again.
    this.backButton.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.flashButton.setTag(null);
    this.switchButton.setTag(null);
    setRootTag(root);
    // listeners
    captureListener = new PositionClickListener(this, 1);
    retakeListener = new PositionClickListener(this, 2);
    dismissListener = new PositionClickListener(this, 3);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
      boolean variableSet = true;
      // Variable id 3 carries the FragmentManager and 11 the presenter; any other id is reported
      // back as not set.
      if (3 == variableId) {
          setFragment((androidx.fragment.app.FragmentManager) variable);
      }
      else if (11 == variableId) {
          setPresenter((CameraViewModel) variable);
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
  public void setFragment(@Nullable androidx.fragment.app.FragmentManager fragment) {
    mFragment = fragment;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Override
  public void setPresenter(@Nullable CameraViewModel presenter) {
    mPresenter = presenter;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        CameraViewModel presenter = mPresenter;



        presenterJavaLangObjectNull = (presenter) != (null);
        // A click that arrives before setPresenter, or after the presenter is set to null, is
        // dropped.
        if (presenterJavaLangObjectNull) {



          presenter.takePhoto(getRoot().getContext());
        }
        break;
      }
      case 2: {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        CameraViewModel presenter = mPresenter;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {



          presenter.toggleTorch();
        }
        break;
      }
      case 3: {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // fragment
        androidx.fragment.app.FragmentManager fragment = mFragment;
        // presenter
        CameraViewModel presenter = mPresenter;



        presenterJavaLangObjectNull = (presenter) != (null);
        // Only the presenter is null-checked; the fragment goes to showUploadDialog as it is, null
        // included.
        if (presenterJavaLangObjectNull) {



          presenter.showUploadDialog(fragment);
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only bit 0x4 reattaches the listeners, and only invalidateAll sets it. So setFragment and
    // setPresenter schedule a pass that changes nothing visible, and the listeners pick up the new
    // values on the next click.
    if ((dirtyFlags & 0x4L) != 0) {
      this.backButton.setOnClickListener(dismissListener);
      this.flashButton.setOnClickListener(retakeListener);
      this.switchButton.setOnClickListener(captureListener);
    }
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
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }
}
