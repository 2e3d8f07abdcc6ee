/*
 * Fetches the current user through AuthManager and hands it to the caller's callback. The request
 * runs on the IO scheduler and is delivered on the Android main thread. Its subscription joins a
 * shared CompositeDisposable, and clear() disposes it so pending callbacks stop. A null user is
 * skipped and errors are only logged, so the callback fires only on a successful fetch that
 * returns a user.
 */
package app.data;

import dk.privifen.mobile.model.User;

import app.auth.AuthManager;
import logging.Logger;
import logging.LoggerFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class UserUpdateService {

    @NotNull
    private final AuthManager authManager;

    @NotNull
    private final Logger logger;

    @NotNull
    private final CompositeDisposable disposables;


    public UserUpdateService(@NotNull AuthManager authManager) {
        Intrinsics.checkNotNullParameter(authManager, "authManager");

        this.authManager = authManager;
        this.logger = LoggerFactory.Companion.getLogger(UserUpdateService.class);
        this.disposables = new CompositeDisposable();
    }

    public final void clear() {
        // Uses clear rather than dispose, so fetchUserUpdates still works after clearing.
        this.disposables.clear();
    }

    public final void fetchUserUpdates(@NotNull Function1<? super User, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");

        this.logger.info("call fetchUserUpdates");
        Single<User> userResponse = this.authManager.fetchCurrentUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        Disposable disposable = userResponse.subscribe(new Consumer<User>() {
            @Override
            public void accept(User user) {
                UserUpdateService.this.logger.info("fetchUserUpdates success");

                if (user != null) {
                    callback.invoke(user);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Only the throwable's message is logged, not its stack trace.
                UserUpdateService.this.logger.error("fetchUserUpdates error " + throwable.getMessage());
            }
        });

        this.disposables.add(disposable);
    }

    @NotNull
    public final AuthManager getAuthManager() {
        return this.authManager;
    }
}
