/*
 * Base for screens that sit inside a drawer layout: it hosts the subclass's content view beside a
 * side-menu fragment, turns side-menu taps into navigator calls, and shows booking-expiry and
 * push-message popups. onCreate inflates the binding and runs injection before anything reads
 * binding, menuFragment, authManager or restCallFactory, and each of those throws an
 * uninitialized-property exception if read earlier. While the screen is resumed, a local broadcast
 * receiver either hands a push to the onPushReceived hook or enqueues it in the element queue.
 * showQueuedMessage then shows queued entries one dialog at a time. Subclasses provide the content
 * view and react to a picked dock station.
 */
package dk.privifen.mobile.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.auth.AuthManager;
import app.core.ElementQueue;
import app.notifications.DeepPushMessage;
import app.notifications.GenericPushMessage;
import app.notifications.GenericPushMessageError;
import app.ui.binding.DrawerBinding;
import logging.Logger;
import logging.LoggerFactory;
import membership.MembershipStatuses;
import app.network.RestCallFactory;
import app.booking.ItemActionListener;
import app.booking.PopupWithIconDialog;
import app.sidemenu.OnSideMenuClickListener;
import app.sidemenu.SideMenuFragment;
import app.sidemenu.SideMenuItem;

import com.vaimoo.barisharing.R;

import dk.privifen.common.model.rest.data.MembershipsResponseData;
import dk.privifen.common.model.rest.data.SideMenuItemType;
import dk.privifen.common.model.rest.data.enclosed.ConnectedMembership;
import dk.privifen.common.model.rest.data.enclosed.MembershipType;
import dk.privifen.mobile.feature.profile.FlowActivity;
import dk.privifen.mobile.model.BookingExpirationInfo;
import dk.privifen.mobile.model.BookingExpirationPush;
import dk.privifen.mobile.model.DeleteAccountPush;
import dk.privifen.mobile.model.UnlockVehicleStatusPush;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;

public abstract class BaseDrawerActivity extends FlowActivity implements OnSideMenuClickListener {
    /**
     * Created per instance and named after this base class, so subclass screens log under
     * BaseDrawerActivity too.
     */
    private final Logger logger;
    /**
     * Assigned in initBinding during onCreate. Every reader checks it and throws an
     * uninitialized-property exception while it is still null, so drawer methods must not run
     * before onCreate.
     */
    private DrawerBinding binding;
    /**
     * A new side-menu fragment is made in each onCreate; refreshMenuFragment and
     * updateMenuSelection throw if called before it exists.
     */
    private SideMenuFragment menuFragment;
    /**
     * Public so the component injection in initBinding and ActivityInjector can assign them. Code
     * here reads them through getAuthManager and getRestCallFactory, which throw while they are
     * null.
     */
    public AuthManager authManager;
    public RestCallFactory restCallFactory;
    /**
     * Holds no members; its constructors do nothing.
     */
    public static final Companion Companion = new Companion(null);

    public BaseDrawerActivity() {
        this.logger = LoggerFactory.Companion.getLogger(BaseDrawerActivity.class);
    }

    /**
     * Called once from onCreate after the binding exists; the returned view is added to the
     * binding's sideMenu container.
     */
    public abstract View createContentView();

    /**
     * Does nothing here; a subclass overrides it to show or hide its own indicator.
     */
    public void showLoadingIndicator(boolean visible) {}

    /**
     * Receives a dock station id picked on a screen that was started with request code 1.
     */
    public abstract void onDockStationSelected(int id);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK (-1) for request code 1 with a data intent goes on. A cancelled result,
        // another request code or a missing intent is dropped here.
        if (resultCode != -1 || requestCode != 1 || data == null) return;
        // -1 is the fallback for a missing extra: an extra of 42 leads to
        // onDockStationSelected(42), while no extra ends here.
        int id = data.getIntExtra("dock_station_id", -1);
        if (id == -1) return;
        this.onDockStationSelected(id);
    }

    @Override
    public void onItemClick(SideMenuItem menuItem) {
        // Same lazy-init check as the other binding readers, so a tap before onCreate has finished
        // throws at once.
        DrawerBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // 8388611 is Gravity.START; the drawer is closed first, before any screen is opened.
        currentBinding.drawerLayout.closeDrawer(8388611);
        // Five items are enum cases and the rest are tested in the default branch. An item that
        // matches none of them only closes the drawer.
        switch (menuItem) {
            case TRIPS: {
                this.logger.debug("onMenuItemClick.ToTrips");
                this.getNavigator().toTrips(this);
                return;
            }
            case TRANSACTIONS: {
                this.logger.debug("onMenuItemClick.ToPayments");
                this.getNavigator().toPayments(this, false);
                return;
            }
            case MY_PROFILE: {
                this.logger.debug("onMenuItemClick.ToMyProfile");
                this.getNavigator().toMyProfile(this);
                return;
            }
            case CARD_NFC: {
                this.logger.debug("onMenuItemClick.ToMyDalsaTro");
                this.getNavigator().toMyDalsaTro(this);
                return;
            }
            case BOOKINGS: {
                this.logger.debug("onMenuItemClick.ToBookings");
                this.getNavigator().toBookings(this, 1);
                return;
            }
            default:
                if (menuItem == SideMenuItem.SUPPORT) {
                    this.logger.debug("onMenuItemClick.ToHelpCenterTutorial");
                    IntentNavigator.toHelpCenterTutorial$default(this.getNavigator(), this, null, Boolean.FALSE, 2, null);
                } else if (menuItem == SideMenuItem.ABOUT) {
                    this.logger.debug("onMenuItemClick.ToAbout");
                    this.getNavigator().toAbout(this);
                } else if (menuItem == SideMenuItem.BIKEPASS) {
                    this.logger.debug("onMenuItemClick.toSelectProductForResult");
                    // Started for result with request code 5; this class's onActivityResult acts
                    // only on request code 1, so that result is not handled here.
                    IntentNavigator.toSelectProductForResult$default(this.getNavigator(), this, 5, false, 4, null);
                } else if (menuItem == SideMenuItem.STUDENT_MEMBERSHIP) {
                    this.logger.debug("onMenuItemClick.ToRequestStudentIdForResult");
                    // The membership fetch runs on the io scheduler and reports on the main
                    // thread, because both outcomes open dialogs. The subscription goes into the
                    // destroy disposables so it can be disposed with that set.
                    CompositeDisposable destroyDisposables = this.getDestroyDisposables();
                    Single memberships = this.getRestCallFactory().getMemberships().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

                    // Opens the student id request unless a student membership is already connected
                    final class MembershipCallback extends Lambda implements Function1 {
                        MembershipCallback() {
                            super(1);
                        }

                        public final void onMemberships(MembershipsResponseData data) {
                            // Linear search for the first connected membership that is a student
                            // membership with a status in the active set; it stops at that match.
                            Iterator iterator = data.getConnected().iterator();
                            Object cyvaVo = null;
                            while (iterator.hasNext()) {
                                Object candidate = iterator.next();
                                ConnectedMembership membership = (ConnectedMembership) candidate;
                                if (membership.getType() == MembershipType.STUDENT
                                        && MembershipStatuses.Companion.getActiveStatuses().contains(membership.getStatus())) {
                                    cyvaVo = candidate;
                                    break;
                                }
                            }
                            BaseDrawerActivity activity = BaseDrawerActivity.this;
                            // No match, including an empty connected list, opens the student id
                            // request with request code 101. For example, connected [STUDENT
                            // inactive, STUDENT active] matches the second entry and shows the
                            // request-submitted message instead.
                            if (cyvaVo == null) {
                                activity.getNavigator().toRequestStudentIdForResult(BaseDrawerActivity.this, 101);
                            } else {
                                String title = activity.getString(R.string.view_profile_popup_request_submitted_title);
                                String message = BaseDrawerActivity.this.getString(R.string.view_profile_popup_request_submitted_message);
                                activity.showMessageDialog(title, message);
                            }
                        }

                        @Override
                        public Object invoke(Object data) {
                            onMemberships((MembershipsResponseData) data);
                            return Unit.INSTANCE;
                        }
                    }
                    Function1 membershipCallback = new MembershipCallback();
                    // Adapts the Kotlin function to RxJava's Consumer; acceptMemberships only
                    // invokes it and drops the returned Unit.
                    Consumer onMemberships = o -> acceptMemberships(membershipCallback, o);

                    final class MembershipErrorHandler extends Lambda implements Function1 {
                        MembershipErrorHandler() {
                            super(1);
                        }

                        @Override
                        public Object invoke(Object error) {
                            invoke((Throwable) error);
                            return Unit.INSTANCE;
                        }

                        public final void invoke(Throwable error) {
                            BaseDrawerActivity activity = BaseDrawerActivity.this;
                            // Any failure of the fetch shows the generic error dialog; the
                            // throwable itself is neither logged nor shown.
                            String message = activity.getString(R.string.generic_error);
                            activity.showErrorDialog(message);
                        }
                    }
                    Function1 errorHandler = new MembershipErrorHandler();
                    destroyDisposables.add(memberships.subscribe(onMemberships, o -> acceptMembershipsError(errorHandler, o)));
                } else if (menuItem == SideMenuItem.REDEEM_CODE) {
                    this.logger.debug("onMenuItemClick.ToRedeemCode");
                    IntentNavigator.toRedeemCode$default(this.getNavigator(), this, null, 2, null);
                }
        }

    }

    /**
     * Static bridges used by the two consumers above; each passes the value to the function
     * unchanged.
     */
    private static final void acceptMemberships(Function1 callback, Object value) {
        callback.invoke(value);
    }

    private static final void acceptMembershipsError(Function1 callback, Object value) {
        callback.invoke(value);
    }

    /** Lets the side menu open with a swipe from the start edge; setDrawerLocked turns that off. */
    public final void setupDrawer() {
        DrawerBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // Mode 0 is DrawerLayout's unlocked mode, and 3 is the gravity of the left edge.
        currentBinding.drawerLayout.setDrawerLockMode(0, 3);
    }

    public final void setDrawerLocked() {
        DrawerBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // Mode 1 locks the left drawer closed so it can't be swiped open; code such as
        // openSideMenu can still open it.
        currentBinding.drawerLayout.setDrawerLockMode(1, 3);
    }

    public final void refreshMenuFragment() {
        SideMenuFragment currentMenuFragment = this.menuFragment;
        if (currentMenuFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("menuFragment");
        }

        // Delegates to SideMenuFragment.refreshHeader on the fragment made in onCreate; calling it
        // earlier throws.
        SideMenuFragment.refreshHeader(currentMenuFragment);
    }

    public final void showBookingExpiration(BookingExpirationInfo bookingExpirationInfo) {
        // A null info shows nothing. Only EXPIRED and ACTIVE statuses open a dialog, and any other
        // status is ignored.
        if (bookingExpirationInfo != null) {
            switch (bookingExpirationInfo.getStatus()) {
                case EXPIRED:
                    this.showExpiredBookingDialog(bookingExpirationInfo);
                    break;
                case ACTIVE:
                    this.showActiveBookingDialog(bookingExpirationInfo);
            }
        }

    }

    private final void showActiveBookingDialog(BookingExpirationInfo bookingExpirationInfo) {
        String title = this.getString(R.string.view_bookings_popup_active_booking_title);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        // The message string gets the booking's address as its first format argument and its
        // expiration time as the second.
        String message = this.getString(R.string.view_bookings_popup_show_active_booking_message, new Object[]{bookingExpirationInfo.getAddress(), bookingExpirationInfo.getExpirationTime()});
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        final PopupWithIconDialog popupWithIconDialog = (new PopupWithIconDialog.Builder()).setTitle(title).setMessage(message).setPrimaryCtaTitleId(R.string.generic_dismiss).setCode(105).setIcon(R.drawable.ic_warning).setCancelable(false).build();
        // Only onEdit acts, opening the bookings screen the same way the side menu's BOOKINGS item
        // does. onSelect, onDelete and onRemove defer to the interface's default implementations.
        popupWithIconDialog.setListener((ItemActionListener)(new ItemActionListener() {
            @Override
            public void onSelect(int code) {
               ItemActionListener.DefaultImpls.onSelect((ItemActionListener)this, code);
            }

            @Override
            public void onEdit(int code) {
               BaseDrawerActivity.this.getNavigator().toBookings(BaseDrawerActivity.this, 1);
            }

            @Override
            public void onDelete(int code) {
                ItemActionListener.DefaultImpls.onDelete((ItemActionListener)this, code);
            }

            @Override
            public void onRemove(int code) {
                ItemActionListener.DefaultImpls.onRemove((ItemActionListener)this, code);
            }
        }));
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
        // Shown with the tag "dialog", the same tag the expired-booking dialog uses.
        popupWithIconDialog.show(fragmentManager, "dialog");
    }

    /**
     * Unlike the active-booking dialog, it gets no code and no listener, so no callback of this
     * class runs when it is answered.
     */
    private final void showExpiredBookingDialog(BookingExpirationInfo bookingExpirationInfo) {
        String title = this.getString(R.string.component_popup_booking_expired_message);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        String message = this.getString(R.string.view_bookings_popup_expired_booking_message, new Object[]{bookingExpirationInfo.getAddress(), bookingExpirationInfo.getExpirationTime()});
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        PopupWithIconDialog popupWithIconDialog = (new PopupWithIconDialog.Builder()).setTitle(title).setMessage(message).setPrimaryCtaTitleId(R.string.generic_dismiss).setIcon(R.drawable.ic_warning).setCancelable(false).build();
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
        popupWithIconDialog.show(fragmentManager, "dialog");
    }

    /**
     * Order matters. The content view and binding come first, injection second so authManager and
     * restCallFactory are set before use, and the lifecycle owner last so LiveData bound in the
     * layout follows this activity.
     */
    private final void initBinding() {
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.drawer_containing_activity);
        Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(...)");
        this.binding = (DrawerBinding)contentBinding;
        this.getActivitySubcomponent().inject(this);
        ViewDataBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        currentBinding.setLifecycleOwner(this);
    }

    /**
     * Finds the drawer by id rather than through binding. findViewById yields null before onCreate
     * has set the content view, so this must run after it.
     */
    public final void openSideMenu() {
        ((DrawerLayout)this.findViewById(R.id.drawer_layout)).openDrawer(8388611);
    }

    /**
     * Returns the injected manager and throws an uninitialized-property exception if injection has
     * not assigned it yet. getRestCallFactory below does the same for the REST factory.
     */
    public final AuthManager getAuthManager() {
        AuthManager manager = this.authManager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authManager");
        }

        return manager;
    }

    public final RestCallFactory getRestCallFactory() {
        RestCallFactory factory = this.restCallFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("restCallFactory");
        }

        return factory;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initBinding must run right after super.onCreate, because every later step reads the
        // binding and injected fields it sets.
        this.initBinding();
        DrawerBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // The subclass's view goes into the sideMenu container of the drawer layout.
        currentBinding.sideMenu.addView(this.createContentView());
        ActionBar actionBar = this.getSupportActionBar();
        // The action bar can be absent, for example with a theme that has none, so the drawer icon
        // is set only when it exists. The home button it shows is handled in
        // onOptionsItemSelected.
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_drawer);
        }

        // replace, rather than add, removes any fragment already in the left_menu_fragment
        // container. A recreated activity therefore keeps one side menu, the one this field points
        // to.
        this.menuFragment = new SideMenuFragment();
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        int containerId = R.id.left_menu_fragment;
        SideMenuFragment currentMenuFragment = this.menuFragment;
        if (currentMenuFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("menuFragment");
        }

        transaction.replace(containerId, currentMenuFragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // android.R.id.home opens the side menu and is consumed here, so the superclass never
        // handles the home button.
        if (item.getItemId() == 16908332) {
            this.openSideMenu();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Maps the menu item type to its SideMenuItem through the lookup and sets that item's notified
     * flag to selected; throws before onCreate.
     */
    public final void updateMenuSelection(boolean selected, SideMenuItemType menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        SideMenuFragment currentMenuFragment = this.menuFragment;
        if (currentMenuFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("menuFragment");
        }

        currentMenuFragment.setItemNotified(selected, SideMenuItem.lookup.findByType(menuItem));
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }

    // Area: notifications
    /** The pushes PushReceiverService hands on while this screen is in front. */
    private final BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onPush(intent);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume with six actions. The IntentFilter passes only these, so
        // onPush sees no other action.
        IntentFilter filter = new IntentFilter();
        for (String action : new String[]{"ia_booking_expiration", "ia_trip_status", "ia_generic_notification",
                "ia_deep_notification", "ia_unlock_vehicle_status", "daysBeforeCancellation"}) {
            filter.addAction(action);
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(this.pushReceiver, filter);
        // Shows anything queued while the screen was paused, or before it opened, as soon as it
        // comes back to the front.
        showQueuedMessage();
    }

    @Override
    protected void onPause() {
        // Unregistered before super.onPause, so pushes sent while the screen is in the background
        // do not reach this receiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.pushReceiver);
        super.onPause();
    }

    /**
     * A booking push stores the booking for the expiry check, and a trip-status push only asks the
     * screen to load its state again; the messages wait in the element queue for their turn.
     */
    private void onPush(Intent intent) {
        // A String switch needs a non-null action, and the filter guarantees one of the six. The
        // default branch therefore only receives "daysBeforeCancellation", whose extra key matches
        // the action name.
        switch (intent.getAction()) {
            case "ia_booking_expiration":
                BookingExpirationPush booking = intent.getParcelableExtra("extra_booking_expiration_info");
                this.bookingStorage.saveBookingExpirationId(booking.getBookingId());
                // These two cases return before showQueuedMessage because they enqueue nothing.
                onPushReceived();
                return;
            case "ia_trip_status":
                onPushReceived();
                return;
            case "ia_generic_notification":
                this.elementQueue.enqueue(intent.getParcelableExtra("extra_generic_notification_info"));
                // break, unlike return, reaches showQueuedMessage, so the new entry is shown at
                // once when no other message is up.
                break;
            case "ia_deep_notification":
                this.elementQueue.enqueue(intent.getParcelableExtra("extra_deep_notification_info"));
                break;
            case "ia_unlock_vehicle_status":
                this.elementQueue.enqueue(intent.getParcelableExtra("extra_unlock_vehicle_status_info"));
                break;
            default:
                this.elementQueue.enqueue(intent.getParcelableExtra("daysBeforeCancellation"));
        }
        showQueuedMessage();
    }

    /**
     * A booking-expiry or trip-status push: the screen loads the user's trip and booking again, as
     * when it comes to the front.
     */
    protected void onPushReceived() {
    }

    /**
     * Shows the head of the element queue (a push, or a tapped notification the launcher queued)
     * unless one is on screen; its button runs the message's action, and closing it shows the next.
     */
    private void showQueuedMessage() {
        ElementQueue queue = this.elementQueue;
        // One dialog at a time: while one is showing, new entries wait, and the dialog's own
        // callbacks call this method again after dismissing it.
        if (queue.isEmpty() || queue.isShowing()) {
            return;
        }
        // Marked before the dialog is built, so a push that arrives meanwhile stops at the guard
        // above.
        queue.markShowing();
        // peek leaves the entry at the head; dismissCurrent in the listener ends its turn.
        Object message = queue.peek();
        PopupWithIconDialog.Builder builder = new PopupWithIconDialog.Builder().setCancelable(false).setIcon(R.drawable.ic_info);
        // Both stay null for messages without a link label or action, such as
        // UnlockVehicleStatusPush, GenericPushMessageError or any other type; those get a plain
        // close button.
        String button = null;
        Runnable action = null;
        if (message instanceof GenericPushMessage) {
            GenericPushMessage generic = (GenericPushMessage) message;
            builder.setTitle(generic.getTitle()).setMessage(generic.getMessage()).setImageId(generic.getNotificationImage());
            button = generic.getTitleLink();
            // The link is opened with ACTION_VIEW, and only when the push carries one.
            if (generic.getLink() != null) {
                action = () -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(generic.getLink())));
            }
        } else if (message instanceof DeepPushMessage) {
            DeepPushMessage deep = (DeepPushMessage) message;
            builder.setTitle(deep.getTitle()).setMessage(deep.getMessage()).setImageId(deep.getNotificationImage());
            button = deep.getTitleLink();
            // The button returns to the main screen at the deep position, and only when one is
            // set.
            if (deep.getDeepPosition() != null) {
                action = () -> getNavigator().openMain(this, deep.getDeepPosition());
            }
        } else if (message instanceof DeleteAccountPush) {
            builder.setTitle(getString(R.string.view_map_popup_waiting_to_delete_account_title)).setMessage(
                    getString(R.string.view_map_popup_delete_account_days_message, ((DeleteAccountPush) message).getDaysBeforeCancellation()));
            // Opens the delete-account screen with an empty string and true. No titleLink is set,
            // so the button label comes from the fallback below.
            action = () -> getNavigator().openDeleteAccount(this, "", true);
        } else if (message instanceof UnlockVehicleStatusPush) {
            builder.setTitle(((UnlockVehicleStatusPush) message).getTitle()).setMessage(((UnlockVehicleStatusPush) message).getMessage());
        } else if (message instanceof GenericPushMessageError) {
            // Error entries use a fixed generic-error title and try-again message with a red
            // warning icon, and carry no action.
            builder.setTitleId(R.string.generic_error).setMessage(R.string.component_popup_error_try_again_later_message, null)
                    .setIcon(R.drawable.ic_warning_uikit_red);
        }
        // Label choice: the push's titleLink wins; otherwise OK when there is an action and Close
        // when there is none. For example, a DeleteAccountPush shows OK and an
        // UnlockVehicleStatusPush shows Close.
        if (button != null) {
            builder.setPrimaryCtaTitle(button);
        } else {
            builder.setPrimaryCtaTitleId(action != null ? R.string.generic_ok : R.string.generic_close);
        }
        // action is reassigned above, so it isn't effectively final; the listener captures this
        // final copy instead.
        Runnable primary = action;
        // The close icon appears only when the primary button runs an action, which gives a way to
        // dismiss without running it.
        builder.setCloseIconShown(primary != null).setDialogListener(new ItemActionListener() {
            @Override
            public void onEdit(int code) {
                // The entry is dismissed before the action runs and before showQueuedMessage looks
                // for the next one.
                queue.dismissCurrent();
                if (primary != null) {
                    primary.run();
                }
                showQueuedMessage();
            }

            @Override
            public void onSelect(int code) {
                // Dismisses without the action, then moves on to the next entry the same way.
                queue.dismissCurrent();
                showQueuedMessage();
            }
        }).build().show(getSupportFragmentManager(), "message");
    }
}
