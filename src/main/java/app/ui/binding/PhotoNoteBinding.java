/*
 * Fills FormScreenBinding's view fields for a form layout that binds no data expressions, and
 * otherwise only tracks dirty flags. mapBindings fills a 14-slot array, the private constructor
 * casts each slot to its view type, and invalidateAll schedules one executeBindings that just
 * clears the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.GobikeEditText;
import dk.privifen.mobile.ui.widget.UiKitProgressButton;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

public class PhotoNoteBinding extends FormScreenBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 is left for the root, which is
   * found by its tag.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.topbar, 1);
    sViewsWithIds.put(R.id.info_data, 2);
    sViewsWithIds.put(R.id.textView3, 3);
    sViewsWithIds.put(R.id.textView4, 4);
    sViewsWithIds.put(R.id.take_photo, 5);
    sViewsWithIds.put(R.id.trash, 6);
    sViewsWithIds.put(R.id.photo_review, 7);
    sViewsWithIds.put(R.id.imageView4, 8);
    sViewsWithIds.put(R.id.textView5, 9);
    sViewsWithIds.put(R.id.add_note, 10);
    sViewsWithIds.put(R.id.note, 11);
    sViewsWithIds.put(R.id.note_description, 12);
    sViewsWithIds.put(R.id.send_photo, 13);
  }

  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public PhotoNoteBinding(DataBindingComponent bindingComponent, View root) {
    // 14 slots: the root plus the 13 ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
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
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound, so a run only clears the flags, after which hasPendingBindings returns
    // false.
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  private PhotoNoteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows FormScreenBinding's constructor, not slot order: slot 10 goes first
    // and slot 1, the top bar, twelfth, so a wrong cast here fails only at run time.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[10]
        , (ImageView) bindings[8]
        , (LinearLayout) bindings[2]
        , (TextView) bindings[11]
        , (GobikeEditText) bindings[12]
        , (ImageView) bindings[7]
        , (UiKitProgressButton) bindings[13]
        , (ConstraintLayout) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[9]
        , (UiKitTopBar) bindings[1]
        , (LinearLayout) bindings[6]
        );
    // setRootTag records this binding on the root so the binding can be looked up from the view.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
