/*
 * Binds the views of a progress-button layout to the fields of its parent binding class, with no
 * data bound. mapBindings fills seven slots, and VIEWS_WITH_IDS decides the index of each id. The
 * private constructor passes six of them to the parent in its parameter order. It clears the tag
 * of the root parameter directly, since no root field is kept here, then registers the binding and
 * calls invalidateAll. The flag methods all lock on this around mDirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

public class UiKitProgressButtonBindingImpl extends UiKitProgressButtonBinding {

@Nullable
private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

@Nullable
private static final SparseIntArray VIEWS_WITH_IDS;

static {
// Six views with ids fill slots 1 to 6; slot 0 is the root.
VIEWS_WITH_IDS = new SparseIntArray();
VIEWS_WITH_IDS.put(R.id.button_container, 1);
VIEWS_WITH_IDS.put(R.id.image_button, 2);
VIEWS_WITH_IDS.put(R.id.button_text, 3);
VIEWS_WITH_IDS.put(R.id.progress_bar, 4);
VIEWS_WITH_IDS.put(R.id.ok_image, 5);
VIEWS_WITH_IDS.put(R.id.content_layout, 6);
}

    /**
     * -1 sets every bit, so the binding counts as pending until executeBindings writes 0.
     */
    private long mDirtyFlags = -1L;

    public UiKitProgressButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 means 6 views with ids plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }

                @Override
                public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
                    // Accepts any id and ignores the value; the result is always true.
                    boolean variableSet = true;
                    return variableSet;
                }

                @Override
                protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                                        // Always false: super receives 0 observed fields, so
                                        // nothing here requests a rebind.
                                        return false;
                }

                // Nothing is bound here; only the dirty flags are cleared.
                @Override
                protected void executeBindings() {
                        synchronized (this) {
                    // Same lock as invalidateAll and hasPendingBindings, so they see this cleared
                    // value.
                    mDirtyFlags = 0;
                                                }
                }

                @Override
                public void invalidateAll() {
                        synchronized (this) {
                    // One bit is enough for hasPendingBindings to report true until the requested
                    // rebind reaches executeBindings.
                    mDirtyFlags = 0x1L;
                                                }
                        requestRebind();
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

    @SuppressWarnings("unchecked")
                private UiKitProgressButtonBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] views) {
                // R.id.button_container is slot 1, so views[1] goes first as a LinearLayout.
                // button_text at slot 3 is passed before image_button at slot 2, following the
                // parent's parameters rather than slot order.
                super(bindingComponent, root, 0
                        , (LinearLayout) views[1]
                        , (TextView) views[3]
                        , (ImageView) views[2]
                        , (ImageView) views[5]
                        , (ProgressBar) views[4]
                        , (RelativeLayout) views[6]
                );
                // The root's tag is cleared, then setRootTag registers this binding on the root
                // view.
                root.setTag(null);
                setRootTag(root);
                    // Turns the initial -1 into 1 and requests the first rebind, which clears the
                    // flags.
                    invalidateAll();
                    }

                }
