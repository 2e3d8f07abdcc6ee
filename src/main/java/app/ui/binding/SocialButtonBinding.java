/*
 * Holds the single icon of the social button layout and inflates that layout through the data
 * binding library.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

public abstract class  SocialButtonBinding extends ViewDataBinding {

    public final ImageView icon;

    protected SocialButtonBinding(final Object o, final View view, final int n, final ImageView icon) {
        super(o, view, n);
        this.icon = icon;
    }

    /**
     * Uses DataBindingUtil's default component; the boolean is LayoutInflater's attach-to-parent
     * flag.
     */
    public static SocialButtonBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        return inflateWithComponent(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SocialButtonBinding inflateWithComponent(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b, final Object o) {
        // The cast succeeds only while the binding generated for this layout extends this class.
        return (SocialButtonBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.social_button, viewGroup, b, o);
    }
}
