/*
 * Binds an NfcReaderViewModel to a layout whose one button ends the activity through the model.
 * The constructor wraps this class in a PositionClickListener with id 1 and calls invalidateAll,
 * so the first executeBindings attaches that listener. setViewModel only stores the model and
 * flags a rebind, because onItemClick reads mViewModel at click time.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.nfc3.NfcReaderViewModel;
import listeners.PositionClickListener;

public class ButtonBindingImpl extends ButtonBinding implements PositionClickListener.ItemClickHandler {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final ConstraintLayout rootLayout;

  private final android.view.View.OnClickListener clickListener;

  /**
   * Bit 0x1 marks a new view model and bit 0x2 a full invalidation; the constructor replaces the
   * initial -1 through invalidateAll.
   */
  private long dirtyFlags = -1L;

  public ButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Two slots: the root at 0 and the button at 1, both found by tag because sViewsWithIds is
    // null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
      boolean variableSet = true;
      // Only variable id 11 is accepted; any other id returns false so the caller knows nothing
      // was set.
      if (11 == variableId) {
          setViewModel((NfcReaderViewModel) variable);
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
  public void setViewModel(NfcReaderViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int viewId, android.view.View view) {
    final NfcReaderViewModel vm = mViewModel;
    // A click before setViewModel has run does nothing.
    boolean callbackArg = (vm) != null;
    if (callbackArg) {
      vm.finishActivity(getRoot().getContext());
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Only the 0x2 bit set by invalidateAll attaches the listener; a model change alone (0x1)
    // leaves nothing to update here.
    if ((dirtyFlags & 0x2L) != 0) {
      this.actionButton.setOnClickListener(clickListener);
    }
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

  private ButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.actionButton.setTag(null);
    setRootTag(root);
    clickListener = new PositionClickListener(this, 1);
    invalidateAll();
  }

}
