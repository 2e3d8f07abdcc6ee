/*
 * Holds typed references to the views of the asset card layout so callers can reach them without
 * looking views up by id. The static inflate method builds the layout through the data binding
 * library with its default component. The concrete subclass it returns fills the final fields
 * through the protected constructor. Nothing here observes data: the fields are plain view
 * handles, set once at construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.UiKitProgressButton;

/**
 * Abstract because the data binding library supplies the concrete class; callers get an instance
 * only through inflate or inflateWithComponent.
 */
public abstract class  AssetCardBinding2 extends ViewDataBinding {

    /**
     * Each field points to a view inside the inflated tree and never changes for the binding's
     * lifetime, since it is final and set only in the constructor.
     */
    public final FrameLayout container;
    public final Guideline guidelineLeft;
    public final Guideline guidelineRight;
    public final ImageView icon;
    public final Guideline guidelineTop;
    public final Guideline guidelineBottom;
    public final UiKitProgressButton actionButton;
    public final GobikeTextView title;
    public final ImageView image;
    public final GobikeTextView subtitle;
    public final GobikeTextView price;
    public final GobikeTextView caption;
    public final ImageView badge;
    public final SkeletonLayout skeleton;
    public final ConstraintLayout root;

    /**
     * Views are assigned by position, so a subclass must pass them in exactly this order; the int
     * is the number of observable fields the subclass tracks.
     */
    protected AssetCardBinding2(final Object o, final View view, final int n, final FrameLayout container, final Guideline guidelineLeft, final Guideline guidelineRight, final ImageView icon, final Guideline guidelineTop, final Guideline guidelineBottom, final UiKitProgressButton actionButton, final GobikeTextView title, final ImageView image, final GobikeTextView subtitle, final GobikeTextView price, final GobikeTextView caption, final ImageView badge, final SkeletonLayout skeleton, final ConstraintLayout root) {
        super(o, view, n);
        this.container = container;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.icon = icon;
        this.guidelineTop = guidelineTop;
        this.guidelineBottom = guidelineBottom;
        this.actionButton = actionButton;
        this.title = title;
        this.image = image;
        this.subtitle = subtitle;
        this.price = price;
        this.caption = caption;
        this.badge = badge;
        this.skeleton = skeleton;
        this.root = root;
    }

    /**
     * Delegates with DataBindingUtil's default component; the boolean is LayoutInflater's
     * attach-to-parent flag, so with false the view is created but not added to viewGroup.
     */
    public static AssetCardBinding2 inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        return inflateWithComponent(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AssetCardBinding2 inflateWithComponent(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b, final Object o) {
        // inflateInternal inflates the asset card layout and returns the binding generated for it;
        // the cast succeeds only while that binding extends this class.
        return (AssetCardBinding2) ViewDataBinding.inflateInternal(layoutInflater, R.layout.asset_card, viewGroup, b, o);
    }
}
