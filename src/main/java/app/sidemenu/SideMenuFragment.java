/*
 * Side menu screen with a profile header and rows built from a JSON menu layout read from the app
 * configuration. onCreateView inflates the binding. onViewCreated then injects dependencies, wires
 * the header click and builds the rows; taps reach the host activity when it implements
 * OnSideMenuClickListener. onStart refreshes the header and registers auth and trip listeners that
 * re-run the header refresh on the UI thread, and onStop unregisters them. Items flagged through
 * setItemNotified get a badge and trigger a full rebuild.
 */
package app.sidemenu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.auth.AuthListener;
import app.auth.AuthManager;
import app.bike.AuthRepository;
import app.bike.BikeRepository;
import app.bike.TripEndCallback;
import app.booking.LeftIconTitleView;
import app.core.AppConfig;
import app.core.ListViewBuilder;
import logging.Logger;
import logging.LoggerFactory;
import app.ui.binding.MenuFragmentLayoutBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.common.model.rest.data.SideMenuItemType;
import dk.privifen.common.model.rest.data.SideMenuModel;
import dk.privifen.mobile.model.User;
import dk.privifen.mobile.ui.ScreenFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SideMenuFragment extends ScreenFragment {
    /**
     * Set only in onAttach, and only when the host activity implements the listener; otherwise a
     * tap throws Kotlin's uninitialized-property exception.
     */
    private OnSideMenuClickListener onClickCallback;
    /**
     * The injected fields are public so SideMenuFragmentInjector can assign them; their getters
     * throw until that has happened.
     */
    public MenuFragmentLayoutBinding binding;
    public AuthManager authManager;
    public AuthRepository authRepository;
    public BikeRepository bikeRepository;
    public AppConfig config;
    private final Logger logger = LoggerFactory.Companion.getLogger(SideMenuFragment.class);
    private final int layoutResId;
    /**
     * Rows whose item appears here show a notification badge. ArrayList allows duplicates and
     * remove drops one occurrence, so flagging an item twice and unflagging it once leaves the
     * badge on.
     */
    private List<SideMenuItem> notifiedMenuItems;

    public SideMenuFragment() {
        this.layoutResId = R.layout.menu_fragment_layout;
        this.notifiedMenuItems = new ArrayList<>();
    }

    public final AuthManager getAuthManager() {
        AuthManager value = this.authManager;
        if (value != null) {
            return value;
        } else {
            // throwUninitializedPropertyAccessException always throws, so the null return after it
            // is never reached; the same holds for the other getters.
            Intrinsics.throwUninitializedPropertyAccessException("authManager");
            return null;
        }
    }

    public final void setBinding(MenuFragmentLayoutBinding value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.binding = value;
    }

    public final MenuFragmentLayoutBinding getBinding() {
        MenuFragmentLayoutBinding value = this.binding;
        if (value != null) {
            return value;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
    }

    private final void refreshHeader() {
        boolean userIsLoggedIn = this.getAuthManager().hasAccessToken();
        // Uses Android's View constants 0 = VISIBLE and 8 = GONE: the header shows only when the
        // user has an access token and dark theme is enabled, for example logged in with dark
        // theme off gives GONE.
        this.getBinding().profileHeader.setVisibility(userIsLoggedIn && this.getConfig().isDarkThemeEnabled() ? 0 : 8);
        if (userIsLoggedIn && this.getConfig().isDarkThemeEnabled()) {
            TextView userNameView = this.getBinding().profileHeader.getBinding().userNameText;
            User user = this.getAuthRepository().getUser();
            // Shows no name when the repository has no user.
            userNameView.setText(user != null ? user.getUserFullName() : null);
        }

        // When logged out, the badge keeps whatever state it last had.
        if(!userIsLoggedIn)
            return;

        boolean emailIsValidated = this.getAuthManager().isEmailValidated();
        boolean isCouponsEnabled = this.getConfig().isCouponEnabled();
        // The warning badge appears only for an unvalidated email while coupons are enabled, for
        // example validated=false and coupons=true; every other combination hides it.
        if (!emailIsValidated && isCouponsEnabled) {
            this.getBinding().profileHeader.getBinding().iconView.showBadge(R.drawable.ic_warning_triangle);
        } else {
            this.getBinding().profileHeader.getBinding().iconView.hideBadge();
        }
    }

    public final AppConfig getConfig() {
        AppConfig value = this.config;
        if (value != null) {
            return value;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("config");
            return null;
        }
    }

    public final BikeRepository getBikeRepository() {
        BikeRepository value = this.bikeRepository;
        if (value != null) {
            return value;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("bikeRepository");
            return null;
        }
    }

    public final AuthRepository getAuthRepository() {
        AuthRepository value = this.authRepository;
        if (value != null) {
            return value;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("authRepository");
            return null;
        }
    }

    private static final void onProfileClick(SideMenuFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        OnSideMenuClickListener callback = fragment.onClickCallback;
        if (callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onClickCallback");
            callback = null;
        }

        // A header tap is always reported as MY_PROFILE, whatever the configured menu contains.
        callback.onItemClick(SideMenuItem.MY_PROFILE);
    }

    /**
     * Builds one row from the item's title and icon, badges it when the item is in
     * notifiedMenuItems and routes its click to onMenuItemClick.
     */
    private final void addMenuItemView(SideMenuItem sideMenuItem) {
        Context context = this.getContext();
        LeftIconTitleView menuItemView = null;
        if(context != null) {
            menuItemView = new LeftIconTitleView(context, null);
        }

        if(menuItemView!=null)
            menuItemView.setTitle(sideMenuItem.getTitleRes());
        if(menuItemView!=null)
            menuItemView.setLeftIcon(sideMenuItem.getIconRes());
        if(menuItemView!=null)
            menuItemView.setNotificationBadge(this.notifiedMenuItems.contains(sideMenuItem));
        if(menuItemView!=null)
            menuItemView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    SideMenuFragment.onMenuItemClick(SideMenuFragment.this, sideMenuItem, it);
                }
            });
        if(menuItemView!=null)
            menuItemView.setTag(sideMenuItem.getTitleRes());
        this.getBinding().activitySideMenuRows.addView(menuItemView);
    }

    private static final void onMenuItemClick(SideMenuFragment fragment, SideMenuItem sideMenuItem, View it) {
        OnSideMenuClickListener callback = fragment.onClickCallback;
        if (callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onClickCallback");
            callback = null;
        }

        callback.onItemClick(sideMenuItem);
    }

    // Rebuilds the menu rows from the configured groups, with a divider before each group.
    private final void rebuildMenu() {
        try {
            // Old rows are cleared first, so repeated rebuilds, for example from setItemNotified,
            // don't stack duplicate rows.
            this.getBinding().activitySideMenuRows.removeAllViews();
            // The menu layout is parsed as JSON from the value the config returns from
            // getUserToken.
            SideMenuModel sideMenuData = SideMenuModel.Companion.fromJsonString(this.getConfig().getUserToken());

            // Each group is a list of item types, and each group gets a divider ahead of its rows
            // when a context is available.
            for(List<SideMenuItemType> group : sideMenuData.getNotNullItems()) {
                Context it = this.getContext();
                if(it!=null) {
                    ListViewBuilder.Companion companion = ListViewBuilder.Companion;
                    companion.addDivider(this.getBinding().activitySideMenuRows, it);
                }

                for(SideMenuItemType type : group) {
                    // Null types are skipped; a type that matches no SideMenuItem becomes a
                    // BIKEPASS row through findByType's fallback.
                    if(type!=null) {
                        SideMenuItem item = SideMenuItem.lookup.findByType(type);
                        this.addMenuItemView(item);
                    }
                }
            }

            System.out.print(sideMenuData);
        } catch (Exception e) {
            this.logger.error(String.valueOf(e.getMessage()));
        }

    }

    private final void inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false because the root is returned from onCreateView and the framework
        // attaches it itself.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, this.getLayoutId(), container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        this.setBinding((MenuFragmentLayoutBinding)inflated);
        // Ties data-binding updates to this fragment's lifecycle.
        this.getBinding().setLifecycleOwner(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.inflateBinding(inflater, container);
        View view = this.getBinding().getRoot();
        return view;
    }

    /**
     * Static bridge that lets the listener inner classes reach the private refresh.
     */
    public static final void refreshHeader(SideMenuFragment fragment) {
        fragment.refreshHeader();
    }

    public final void setItemNotified(boolean value, SideMenuItem sideMenuItem) {
        Intrinsics.checkNotNullParameter(sideMenuItem, "sideMenuItem");
        if (value) {
            this.notifiedMenuItems.add(sideMenuItem);
        } else {
            this.notifiedMenuItems.remove(sideMenuItem);
        }

        // Rebuilds at once, so calling this before onViewCreated leaves binding and config unset;
        // rebuildMenu then catches the resulting exception and only logs it.
        this.rebuildMenu();
    }

    public static final Logger getLogger(SideMenuFragment fragment) {
        return fragment.logger;
    }

    @Override
    public void onAttach(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        super.onAttach(activity);
        // Any other host leaves onClickCallback unset.
        if (activity instanceof OnSideMenuClickListener) {
            this.onClickCallback = (OnSideMenuClickListener)activity;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        this.refreshHeader();
        // Callbacks post the header refresh through runOnUiThread; when the fragment has no
        // activity, the update is dropped.
        this.getAuthManager().setListener(new AuthListener() {
            @Override
            public void onAuthStateChanged() {
                Logger logger = SideMenuFragment.getLogger(SideMenuFragment.this);
                String message = "onAuthStateChanged. userIsLoggedIn " + SideMenuFragment.this.getAuthManager().hasAccessToken();
                logger.info(message);
                Activity activity = SideMenuFragment.this.getActivity();
                if(activity!=null)
                    activity.runOnUiThread(() -> {
                        updateHeader();
                    });
            }

            private void updateHeader() {
                SideMenuFragment.refreshHeader(SideMenuFragment.this);
            }
        });
        // A trip change only logs whether a trip id exists and refreshes the header; the menu rows
        // are not rebuilt.
        this.getBikeRepository().setTripEndCallback(new TripEndCallback() {
            @Override
            public void onTripStateChanged() {
                Logger logger = SideMenuFragment.getLogger(SideMenuFragment.this);
                String message = "onTripStateChanged. userIsOnTrip " + (SideMenuFragment.this.getBikeRepository().getTripId() != null);
                logger.info(message);
                Activity activity = SideMenuFragment.this.getActivity();
                if(activity!=null)
                    activity.runOnUiThread(() -> {
                        updateHeader();
                    });
            }

            private void updateHeader() {
                SideMenuFragment.refreshHeader(SideMenuFragment.this);
            }
        });
    }

    @Override
    public void onStop() {
        // Clears both listeners registered in onStart, so later auth or trip changes no longer
        // refresh this fragment.
        this.getAuthManager().setListener(null);
        this.getBikeRepository().setTripEndCallback(null);
        super.onStop();
    }

    @Override
    public int getLayoutId() {
        return this.layoutResId;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Must run before the click wiring and rebuildMenu, because both read the injected fields
        // through the throwing getters.
        this.getFragmentSubcomponent().inject(this);
        this.getBinding().profileHeader.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                SideMenuFragment.onProfileClick(SideMenuFragment.this, it);
            }
        });
        this.rebuildMenu();
    }

    public final void clearNotifications() {
        // Does not rebuild the menu, so existing badges stay until the next rebuildMenu call.
        this.notifiedMenuItems = new ArrayList<>();
    }
}
