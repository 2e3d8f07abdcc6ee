package dk.privifen.mobile.ui;

import dk.privifen.mobile.model.User;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import logging.Logger;
import logging.LoggerFactory;

/**
 * The signed-in user of a screen: observe fetches the user from the back end and hands it to the
 * callback on the main thread, unless the screen is destroyed first. A failed fetch is logged and
 * the callback is not called.
 */
public final class CurrentUserService {
    private final Logger logger = LoggerFactory.getLogger(CurrentUserService.class);
    private final BaseGobikeActivity activity;

    public CurrentUserService(BaseGobikeActivity activity) {
        this.activity = activity;
    }

    public final void observe(Function1<? super User, Unit> onUser) {
        this.activity.getDestroyDisposables().add(this.activity.sessionManager.fetchCurrentUser()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(onUser::invoke, error -> this.logger.logError("fetchCurrentUser failed", error)));
    }
}
