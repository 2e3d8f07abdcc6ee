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

/**
 * Binding for the profile screen: five info rows, edit, logout and save buttons, name, email and
 * phone labels, and a top bar. The bound model is a WalletViewModel, so changes to that class
 * reach this screen too.
 */
public abstract class MyProfileBinding extends ViewDataBinding {
    @NonNull
    public final MyProfileInfoContent infoOne;

    @NonNull
    public final MyProfileInfoContent infoTwo;

    @NonNull
    public final MyProfileInfoContent infoThree;

    @NonNull
    public final MyProfileInfoContent infoFour;

    @NonNull
    public final MyProfileInfoContent infoFive;

    @NonNull
    public final UiKitMyProfileButton editButton;

    @NonNull
    public final ConstraintLayout profileLayout;

    @NonNull
    public final TextView nameLabel;

    @NonNull
    public final LinearLayout actionsLayout;

    @NonNull
    public final UiKitMyProfileButton logoutButton;

    @NonNull
    public final TextView emailLabel;

    @NonNull
    public final TextView phoneLabel;

    @NonNull
    public final UiKitProgressButton saveButton;

    @NonNull
    public final UiKitTopBar topBar;

    /**
     * Bindable, so replacing the model can be announced to observers.
     */
    @Bindable
    protected WalletViewModel viewModel;

    /**
     * Five MyProfileInfoContent and two UiKitMyProfileButton parameters share types. Reordering
     * them compiles silently and attaches the wrong views, so the order must match every caller.
     */
    protected MyProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               MyProfileInfoContent infoOne, MyProfileInfoContent infoTwo,
                               MyProfileInfoContent infoThree, MyProfileInfoContent infoFour,
                               MyProfileInfoContent infoFive, UiKitMyProfileButton editButton,
                               ConstraintLayout profileLayout, TextView nameLabel,
                               LinearLayout actionsLayout, UiKitMyProfileButton logoutButton,
                               TextView emailLabel, TextView phoneLabel,
                               UiKitProgressButton saveButton, UiKitTopBar topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.infoOne = infoOne;
        this.infoTwo = infoTwo;
        this.infoThree = infoThree;
        this.infoFour = infoFour;
        this.infoFive = infoFive;
        this.editButton = editButton;
        this.profileLayout = profileLayout;
        this.nameLabel = nameLabel;
        this.actionsLayout = actionsLayout;
        this.logoutButton = logoutButton;
        this.emailLabel = emailLabel;
        this.phoneLabel = phoneLabel;
        this.saveButton = saveButton;
        this.topBar = topBar;
    }

    /**
     * Null is accepted.
     */
    public abstract void setViewModel(@Nullable WalletViewModel viewModel);
}
