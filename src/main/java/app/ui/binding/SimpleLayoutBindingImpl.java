/*
 * Binds a layout whose only mapped view is the root LinearLayout and that has no variables or
 * observed data. The dirty-flag cycle still runs: invalidateAll sets one bit and requests a
 * rebind, and executeBindings only clears it. After the first pass, hasPendingBindings returns
 * false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SimpleLayoutBindingImpl extends BaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final LinearLayout mRootContainer;

  private long mDirtyFlags = -1L;

  public SimpleLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    // One slot is enough, because the root in slot 0 is the only view taken from the array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private SimpleLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // With zero observed fields, no LiveData or observable is ever registered, and onFieldChange
    // has nothing to report.
    super(bindingComponent, root, 0);
    this.mRootContainer = (LinearLayout) bindings[0];
    mRootContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This is the only bit used. Any nonzero value counts as pending.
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // no bindable data
      mDirtyFlags = 0;
    }
  }

  static {
    sIncludes = null;
    // No id table is needed, since the root is the only view this binding holds.
    sViewsWithIds = null;
  }
}
