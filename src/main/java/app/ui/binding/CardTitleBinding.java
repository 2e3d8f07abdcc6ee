/*
 * Holds an info card's icon, title and subtitle and pushes them into the card's image view and two
 * text views. Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes those bits and updates only the views whose inputs changed. A fourth
 * bit, set by invalidateAll, forces all three views to update at once, as happens once in the
 * constructor.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.vaimoo.barisharing.R;

/**
 * Binds ui_kit_info_card: the icon, title and subtitle variables go into the card's image and two
 * texts.
 */
public class CardTitleBinding extends CardInfoBinding {

    /**
     * Null because the card includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because mapBindings finds all four views by their binding tags, with none found by id
     * alone.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public CardTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots: the card at 0, the image at 1, the title at 2 and the
        // subtitle at 3; the casts in the private constructor depend on that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CardTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags mapBindings used to find each view, so the tags are free for other uses
        // once binding is set up.
        this.cardView.setTag(null);
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings sets all three views, even the null
        // ones.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the full-rebind bit; it is part of each view's mask (0x9, 0xa, 0xc), so
            // setting it alone updates every view.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The ids 5, 8 and 6 must match the ones the setters pass to notifyPropertyChanged; an
        // unknown id returns false, and a value of the wrong type throws ClassCastException in the
        // cast.
        if (5 == variableId) {
            setIcon((android.graphics.drawable.Drawable) variable);
        }
        else if (8 == variableId) {
            setTitle((String) variable);
        }
        else if (6 == variableId) {
            setSubtitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIcon(@Nullable android.graphics.drawable.Drawable Icon) {
        // The image view does not change here; it changes on the next executeBindings, when bit
        // 0x1 is seen.
        this.mIcon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock, so a setter that runs during this pass
            // sets a fresh bit for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable icon = mIcon;
        String title = mTitle;
        String subtitle = mSubtitle;
        // Worked case: after only setTitle the flags are 0x2; 0x2&0x9 is 0, 0x2&0xa is 2 and
        // 0x2&0xc is 0, so only the title view is updated.
        if ((dirtyFlags & 0x9L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageView, icon);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with 0x8 before
     * any binding runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
