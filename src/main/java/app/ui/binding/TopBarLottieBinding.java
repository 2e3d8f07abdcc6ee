/*
 * Holds typed references to an action button, a Lottie loading animation, a content layout, title
 * and subtitle texts and a top bar. It also keeps two protected variables: a CirculateViewModel
 * and a FragmentManager. The concrete subclass supplies the views and implements the two abstract
 * setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dalsatro.ui.CirculateViewModel;
import com.airbnb.lottie.LottieAnimationView;

import dk.privifen.mobile.ui.widget.UiKitTopBar;

public abstract class TopBarLottieBinding extends ViewDataBinding {
    public final Button actionButton;
    public final LottieAnimationView loadingAnimation;
    public final LinearLayout contentLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final UiKitTopBar topBar;
    protected CirculateViewModel mViewModel;
    protected androidx.fragment.app.FragmentManager mFragment;

    /**
     * ViewDataBinding records the component, root and local field count. The six views are then
     * kept in final fields of the same names.
     */
    protected TopBarLottieBinding(Object _bindingComponent, View _root, int _localFieldCount, Button actionButton, LottieAnimationView loadingAnimation, LinearLayout contentLayout, TextView titleText, TextView subtitleText, UiKitTopBar topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.loadingAnimation = loadingAnimation;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.topBar = topBar;
    }

    /**
     * Both setters accept null, and the concrete binding supplies their bodies.
     */
    public abstract void setFragment(@Nullable androidx.fragment.app.FragmentManager Fragment);

    public abstract void setViewModel(@Nullable CirculateViewModel ViewModel);
}
