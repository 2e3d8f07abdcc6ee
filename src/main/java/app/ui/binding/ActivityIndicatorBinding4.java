/*
 * Binds a layout whose root is a CardView holding a single text view, which it passes to the
 * superclass. The binding has no variables and observes no fields, so each rebind only clears the
 * dirty flag. The constructor maps both views, clears the root's tag and schedules a first rebind
 * through invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.vaimoo.barisharing.R;

public class ActivityIndicatorBinding4
        extends ActivityIndicatorBinding3 {
  private static final IncludedLayouts sIncludes = null;
  /**
   * Maps the text view's id to slot 1 of the bindings array; mapBindings puts the root in slot 0
   * and sizes the array to 2.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  private long mDirtyFlags;
  private final CardView root;

  static {
    sViewsWithIds.put(R.id.uikit_activity_indicator_textview, 1);
  }

  public ActivityIndicatorBinding4(DataBindingComponent dataBindingComponent, View view) {
    this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds));
  }

  private ActivityIndicatorBinding4(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
    super(dataBindingComponent, view, 0, (TextView) bindings[1]);
    // All bits start dirty; invalidateAll then narrows the flag to the single bit 1.
    mDirtyFlags = -1L;
    root = (CardView) bindings[0];
    root.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int i, Object obj, int i2) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // With nothing bound, clearing the flag under the lock is the whole pass, and
      // hasPendingBindings then returns false.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 1 is the only flag this binding uses; requestRebind schedules the executeBindings pass
      // that clears it.
      mDirtyFlags = 1;
    }
    requestRebind();
  }
}
