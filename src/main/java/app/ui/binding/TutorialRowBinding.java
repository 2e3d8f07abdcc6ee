/*
 * Binds a tutorial row layout, passing its image, title and description views, found by id under a
 * linear-layout root, to the superclass. It binds no data. The dirty word is raised once by the
 * constructor and cleared by the first executeBindings pass, which is all that hasPendingBindings
 * observes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

public class TutorialRowBinding extends WhereToCirculateRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Three ids take slots 1 to 3 after the root at slot 0, matching the size of 4 given to
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tutorial_where_to_circulate_row_image, 1);
        sViewsWithIds.put(R.id.tutorial_where_to_circulate_row_title, 2);
        sViewsWithIds.put(R.id.tutorial_where_to_circulate_row_description, 3);
    }

    private long dirtyFlags = -1;

    // views
    @NonNull
    private final LinearLayout rootLayout;

    public TutorialRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TutorialRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                               @NonNull Object[] bindings) {
        // The superclass expects the description, the image and the title in that order, which is
        // why slot 3 comes before slots 1 and 2.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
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
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock its writers use, so a value written on another
            // thread is seen here.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
