/*
 * Wraps the views of a wallet card: title, subtitle, balance and footer texts, an icon, the card
 * itself, an action area and a refund container. Both inflate overloads go through
 * ViewDataBinding.inflateInternal with R.layout.el_wallet, returning the subclass the data binding
 * library maps to that layout, typed as this class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.GobikeTextView;

public abstract class WalletBinding2 extends ViewDataBinding {

    // views
    @NonNull
    public final GobikeTextView titleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final GobikeTextView subtitleText;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final GobikeTextView balanceText;
    @NonNull
    public final ConstraintLayout actionButton;
    @NonNull
    public final LinearLayout refoundWalletContainer;
    @NonNull
    public final GobikeTextView footerText;

    /**
     * Eight views arrive positionally; four share the same custom text view type, so a wrong order
     * still compiles but mixes up title, subtitle, balance and footer.
     */
    protected WalletBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , GobikeTextView titleText, ImageView iconImage, GobikeTextView subtitleText, CardView cardView, GobikeTextView balanceText, ConstraintLayout actionButton, LinearLayout refoundWalletContainer, GobikeTextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.cardView = cardView;
        this.balanceText = balanceText;
        this.actionButton = actionButton;
        this.refoundWalletContainer = refoundWalletContainer;
        this.footerText = footerText;
    }
    /**
     * Uses the default binding component, which is null unless one was installed, and delegates to
     * the four-argument overload.
     */
    @NonNull
    public static WalletBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root, which may then be null, only supplies layout parameters
        // and the card is not added to it.
        return ViewDataBinding.<WalletBinding2>inflateInternal(inflater, R.layout.el_wallet, root, attachToRoot, component);
    }

}
