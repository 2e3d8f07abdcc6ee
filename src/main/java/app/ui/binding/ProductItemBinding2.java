/*
 * Binds a product list item with a LinearLayout root and eight id'd views: text views, an icon, a
 * card and two containers, all handed to the superclass. There are no variables or observed
 * fields, so the dirty flag only records that a first pass is owed. invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reports whether that has happened yet.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.GobikeTextView;

public class ProductItemBinding2
        extends WalletBinding2 {
  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  private long mDirtyFlags;
  private final LinearLayout root;

  static {
    // The ids fill slots 1 to 8 of the nine-entry array from mapBindings; slot 0 is the root.
    sViewsWithIds.put(R.id.li_product_root, 1);
    sViewsWithIds.put(R.id.li_product_title, 2);
    sViewsWithIds.put(R.id.found_wallet, 3);
    sViewsWithIds.put(R.id.li_product_description, 4);
    sViewsWithIds.put(R.id.refound_wallet_container, 5);
    sViewsWithIds.put(R.id.refound_wallet, 6);
    sViewsWithIds.put(R.id.icon_wallet, 7);
    sViewsWithIds.put(R.id.refound_wallet_text, 8);
  }

  public ProductItemBinding2(DataBindingComponent dataBindingComponent, View view) {
    this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
  }

  private ProductItemBinding2(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
    // Superclass order differs from slot order: 3, 7, 4, 1, 2, 6, 5, 8. Each cast must match the
    // view type at its slot, or construction throws ClassCastException.
    super(dataBindingComponent, view, 0, (GobikeTextView) bindings[3], (ImageView) bindings[7], (GobikeTextView) bindings[4], (CardView) bindings[1], (GobikeTextView) bindings[2], (ConstraintLayout) bindings[6], (LinearLayout) bindings[5], (GobikeTextView) bindings[8]);
    // Every bit is set until invalidateAll narrows the flag to 1.
    this.mDirtyFlags = -1L;
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    this.setRootTag(view);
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
      // Nothing to bind; clearing under the lock keeps this consistent with invalidateAll running
      // on another thread.
      this.mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    boolean z;
    synchronized (this) {
      // The flag is read under the lock, and the result is returned after the lock is released.
      if (this.mDirtyFlags != 0) {
        z = true;
      } else {
        z = false;
      }
    }
    return z;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 1 is the only flag; requestRebind schedules the pass that clears it.
      this.mDirtyFlags = 1;
    }
    requestRebind();
  }
}
