/*
 * Binds a row rooted in a FrameLayout with an icon, a title and an arrow, and passes those three
 * views to HelpRowBinding. The constructor maps the root into a four-slot array and schedules one
 * binding pass. That pass only clears the dirty flag, because the row has no bound data.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vaimoo.barisharing.R;

import androidx.databinding.ViewDataBinding;

public class HelpItemBinding extends HelpRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The ids fill slots 1 to 3 after the root in slot 0, which is why the array below has 4
     * entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.icon_help, 1);
        sViewsWithIds.put(R.id.title_help, 2);
        sViewsWithIds.put(R.id.arrow, 3);
    }
    // views
    private final FrameLayout rootLayout;

    /**
     * Non-zero means a pass is pending. The initial all-bits value is replaced by 1 when
     * invalidateAll runs during construction.
     */
    private long mDirtyFlags = -1L;

    public HelpItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HelpItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observed fields. bindings[1] is the help icon on the left and bindings[3]
        // the arrow on the right.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        synchronized(this) {
            // A single bit is enough, since executeBindings only checks whether anything was
            // pending.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Nothing is stored, and true is returned for every id and every value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
