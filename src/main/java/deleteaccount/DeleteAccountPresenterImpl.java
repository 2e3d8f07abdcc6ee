/*
 * Runs the account-deletion request and shows its progress and outcome on a view that is held only
 * weakly. deleteAccount turns navigation off and loading on, then sends the profile-deletion call
 * on the IO scheduler and receives the result on the Android main thread. On success the handler
 * turns loading off, clears the stored user data through the auth manager, shows a success message
 * and turns navigation back on. On failure it turns loading off, picks an error message from the
 * status error code and turns navigation back on. Before each view call the weak reference is read
 * again, so a view that has been collected is skipped without error.
 */
package deleteaccount;

import app.auth.AuthManager;

import com.vaimoo.barisharing.R;

import io.reactivex.Single;

import kotlin.Unit;

import java.lang.ref.WeakReference;

import io.reactivex.disposables.CompositeDisposable;

import logging.Logger;
import logging.LoggerFactory;

import app.network.RestCallFactory;
import app.network.StatusException;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class DeleteAccountPresenterImpl implements DeleteAccountPresenter {

    /**
     * Has no fields or behaviour of its own; the public constructor that takes a marker only calls
     * the private one.
     */
    public static final class DeleteAccountCompanion {
        public DeleteAccountCompanion(DefaultConstructorMarker marker) {
            this();
        }

        private DeleteAccountCompanion() {}
    }
    public static final DeleteAccountCompanion companion = new DeleteAccountCompanion(null);

    private final AuthManager authManager;
    private final RestCallFactory callFactory;
    private final Logger logger;
    /**
     * Weak, so the presenter does not keep the view alive. Every use reads it again and has to
     * allow for null.
     */
    private final WeakReference<DeleteAccountView> viewRef;
    /**
     * Collects the subscription made by each deleteAccount call.
     */
    private final CompositeDisposable disposables;

    /**
     * Each argument is checked for null with checkNotNullParameter before any field is assigned.
     */
    public DeleteAccountPresenterImpl(AuthManager authManager,
                                      RestCallFactory callFactory,
                                      DeleteAccountView view) {
        Intrinsics.checkNotNullParameter(authManager, "authManager");
        Intrinsics.checkNotNullParameter(callFactory, "callFactory");
        Intrinsics.checkNotNullParameter(view, "view");
        this.authManager = authManager;
        this.callFactory = callFactory;
        this.logger = LoggerFactory.Companion.getLogger(DeleteAccountPresenterImpl.class);
        this.viewRef = new WeakReference<>(view);
        this.disposables = new CompositeDisposable();
    }

    /**
     * Runs on the main thread because of observeOn. The steps go in this order: loading off, user
     * data cleared, success message, navigation back on. Each view step reads the weak reference
     * again, so a view that is collected between steps is skipped.
     */
    private final void handleDeleteSuccess() {
        DeleteAccountView deleteAccountView = viewRef.get();
        if (deleteAccountView != null) {
            deleteAccountView.setLoading(false);
        }
        AuthManager.clearUserDataDefault(authManager, false, 1, null);
        DeleteAccountView deleteAccountView2 = viewRef.get();
        if (deleteAccountView2 != null) {
            deleteAccountView2.showSuccessMessage();
        }
        DeleteAccountView deleteAccountView3 = viewRef.get();
        if (deleteAccountView3 != null) {
            deleteAccountView3.setNavigationEnabled(true);
        }
    }

    /**
     * Navigation is turned off and loading on before the request starts. Both callbacks later turn
     * loading off and navigation back on, provided the view still exists.
     */
    @Override
    public void deleteAccount() {
        DeleteAccountView deleteAccountView = viewRef.get();
        if (deleteAccountView != null) {
            deleteAccountView.setNavigationEnabled(false);
        }
        DeleteAccountView deleteAccountView2 = viewRef.get();
        if (deleteAccountView2 != null) {
            deleteAccountView2.setLoading(true);
        }
        CompositeDisposable compositeDisposable = disposables;
        // The request runs on the IO scheduler, and its result is delivered on the Android main
        // thread, where the view may be touched.
        Single<Unit> deleteCall = callFactory.deleteProfile("").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Wraps the success path as a one-argument function. The Unit result carries nothing and
        // is passed to handleDeleteSuccess, which ignores it.
        final class SuccessHandler extends Lambda implements Function1 {
            SuccessHandler() {
                super(1);
            }

            public final void onDeleteSuccess(Unit unit) {
                handleDeleteSuccess();
            }

            @Override
            public Object invoke(Object o) {
                onDeleteSuccess((Unit) o);
                return Unit.INSTANCE;
            }
        }
        Function1 function1 = new SuccessHandler();
        // Adapts the function to the RxJava Consumer that subscribe expects.
        Consumer successConsumer = o -> function1.invoke(o);
        // The failure path. It chooses one of three messages and then, if the view is still
        // present, turns navigation back on.
        final class ErrorHandler extends Lambda implements Function1 {
            ErrorHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((Throwable) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable e2) {
                DeleteAccountView deleteAccountView3;
                DeleteAccountView deleteAccountView4 = viewRef.get();
                if (deleteAccountView4 != null) {
                    deleteAccountView4.setLoading(false);
                }
                // Only a StatusException carries a code; any other throwable gives -1 and falls
                // through to the generic message. Example: a StatusException with code 1052 shows
                // the binding-period message, while an IOException gives -1 and shows the
                // unexpected-error text.
                int errorCode = e2 instanceof StatusException ? ((StatusException) e2).getStatus().getErrorCode() : -1;
                if (errorCode == 1039) {
                    DeleteAccountView deleteAccountView5 = viewRef.get();
                    if (deleteAccountView5 != null) {
                        deleteAccountView5.showError(R.string.view_delete_account_pending_bills_error_message);
                    }
                    // After the message the view is read again; if it has been collected, the
                    // handler returns before the shared navigation step at the end.
                    deleteAccountView3 = viewRef.get();
                    if (deleteAccountView3 == null) {
                        return;
                    }
                } else if (errorCode == 1052) {
                    DeleteAccountView deleteAccountView6 = viewRef.get();
                    if (deleteAccountView6 != null) {
                        deleteAccountView6.showError(R.string.view_delete_account_binding_period_error_message);
                    }
                    deleteAccountView3 = viewRef.get();
                    if (deleteAccountView3 == null) {
                        return;
                    }
                } else {
                    DeleteAccountView deleteAccountView7 = viewRef.get();
                    if (deleteAccountView7 != null) {
                        deleteAccountView7.showError(R.string.component_toast_unexpected_message);
                    }
                    deleteAccountView3 = viewRef.get();
                    if (deleteAccountView3 == null) {
                        return;
                    }
                }
                // All three branches reach this line whenever the view is still present.
                deleteAccountView3.setNavigationEnabled(true);
            }
        }
        Function1 function12 = new ErrorHandler();
        // The Disposable returned by subscribe goes into the shared composite. Each deleteAccount
        // call adds one more.
        compositeDisposable.add(deleteCall.subscribe(successConsumer, o -> function12.invoke(o)));
    }
}
