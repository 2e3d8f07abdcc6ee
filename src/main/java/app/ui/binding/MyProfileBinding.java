/*
 * Holds typed references to a profile layout: five MyProfileInfoContent blocks, two
 * UiKitMyProfileButton views, three text views, a UiKitProgressButton, an actions LinearLayout, a
 * ConstraintLayout and a top bar. It also has one bindable WalletViewModel slot. The constructor
 * only stores the views. setViewModel is left to a concrete subclass, which stores the model and
 * binds it to the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.profile.WalletViewModel;
import dk.privifen.mobile.ui.widget.UiKitMyProfileButton;
import dk.privifen.mobile.ui.widget.UiKitProgressButton;
import dk.privifen.mobile.ui.widget.UiKitTopBar;
import dk.privifen.mobile.ui.widget.myProfile.MyProfileInfoContent;

public abstract class MyProfileBinding extends ViewDataBinding {
    /**
     * Five fields share the MyProfileInfoContent type, so the field name is the only way to tell
     * these blocks apart.
     */
    @NonNull
    public final MyProfileInfoContent infoOne;

    @NonNull
    public final MyProfileInfoContent infoTwo;

    @NonNull
    public final MyProfileInfoContent contentPrivacy;

    @NonNull
    public final MyProfileInfoContent infoFour;

    @NonNull
    public final MyProfileInfoContent infoFive;

    /**
     * Two separate UiKitMyProfileButton fields are held; code that wires click handling must use
     * the matching one.
     */
    @NonNull
    public final UiKitMyProfileButton myProfileDelete;

    @NonNull
    public final ConstraintLayout profileLayout;

    @NonNull
    public final TextView myProfilePrivacyPolicyTv;

    @NonNull
    public final LinearLayout actionsLayout;

    @NonNull
    public final UiKitMyProfileButton myProfileSignOut;

    @NonNull
    public final TextView myProfileTermsConditionsTv;

    @NonNull
    public final TextView myProfileUnfairTermsTv;

    /**
     * This one is a UiKitProgressButton rather than a UiKitMyProfileButton, so it offers that
     * widget's own API.
     */
    @NonNull
    public final UiKitProgressButton revokeDelete;

    @NonNull
    public final UiKitTopBar topBar;

    /**
     * Null until setViewModel is called; any binding logic that reads it must tolerate null.
     */
    @Bindable
    protected WalletViewModel viewModel;

    /**
     * Arguments are assigned to fields of the same name; the order must match the caller's view
     * array casts.
     */
    protected MyProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               MyProfileInfoContent infoOne, MyProfileInfoContent infoTwo,
                               MyProfileInfoContent contentPrivacy, MyProfileInfoContent infoFour,
                               MyProfileInfoContent infoFive, UiKitMyProfileButton myProfileDelete,
                               ConstraintLayout profileLayout, TextView myProfilePrivacyPolicyTv,
                               LinearLayout actionsLayout, UiKitMyProfileButton myProfileSignOut,
                               TextView myProfileTermsConditionsTv, TextView myProfileUnfairTermsTv,
                               UiKitProgressButton revokeDelete, UiKitTopBar topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.infoOne = infoOne;
        this.infoTwo = infoTwo;
        this.contentPrivacy = contentPrivacy;
        this.infoFour = infoFour;
        this.infoFive = infoFive;
        this.myProfileDelete = myProfileDelete;
        this.profileLayout = profileLayout;
        this.myProfilePrivacyPolicyTv = myProfilePrivacyPolicyTv;
        this.actionsLayout = actionsLayout;
        this.myProfileSignOut = myProfileSignOut;
        this.myProfileTermsConditionsTv = myProfileTermsConditionsTv;
        this.myProfileUnfairTermsTv = myProfileUnfairTermsTv;
        this.revokeDelete = revokeDelete;
        this.topBar = topBar;
    }

    /**
     * Callers set the model through this method rather than the protected field, so the subclass
     * can schedule a rebind.
     */
    public abstract void setViewModel(@Nullable WalletViewModel viewModel);
}
