/*
 * Holds the views of a login screen layout that binds no values: the constructor finds the views
 * and hands them to the ActivityLoginBinding parent. After that, the dirty-flag methods only track
 * whether a first binding pass has run. mapBindings fills a 12-slot array using sViewsWithIds,
 * with the root layout in slot 0. No variable or observable is bound, so executeBindings has
 * nothing to apply beyond clearing the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

public class AccessLoginBinding extends ActivityLoginBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array. Slots 1 to 11 are used here and slot 0
    // is the root, which is why mapBindings is asked for 12 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.motto_container, 1);
    sViewsWithIds.put(R.id.access_activity_motto, 2);
    sViewsWithIds.put(R.id.container, 3);
    sViewsWithIds.put(R.id.buttons_container, 4);
    sViewsWithIds.put(R.id.access_activity_apple_button, 5);
    sViewsWithIds.put(R.id.access_activity_google_button, 6);
    sViewsWithIds.put(R.id.access_activity_facebook_button, 7);
    sViewsWithIds.put(R.id.separator, 8);
    sViewsWithIds.put(R.id.activity_login_with_mail, 9);
    sViewsWithIds.put(R.id.activity_login_button_with_pincode, 10);
    sViewsWithIds.put(R.id.access_activity_progress_bar, 11);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  /**
   * Starts as -1 so every bit is set, and hasPendingBindings reports true until the first
   * executeBindings run.
   */
  private long mDirtyFlags = -1L;

  public AccessLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private AccessLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the slot number given in sViewsWithIds; a wrong index would throw
    // ClassCastException or hand the parent the wrong view.
    super(bindingComponent, root, 0
        , (dk.privifen.mobile.ui.widget.GobikeButton) bindings[5]
        , (dk.privifen.mobile.ui.widget.GobikeButton) bindings[7]
        , (dk.privifen.mobile.ui.widget.GobikeButton) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.RelativeLayout) bindings[11]
        , (dk.privifen.mobile.ui.widget.GobikeButton) bindings[10]
        , (dk.privifen.mobile.ui.widget.GobikeButton) bindings[9]
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[8]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
      // Returns true for every id without storing anything, since this layout declares no
      // variables.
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
      mDirtyFlags = 0;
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
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
