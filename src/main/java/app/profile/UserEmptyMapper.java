/*
 * A Kotlin function object of arity one, shared through INSTANCE. It discards the User it receives
 * and returns a Single emitting a fresh Object, turning a User result into a bare completion
 * signal.
 */
package app.profile;

import dk.privifen.mobile.model.User;

import io.reactivex.SingleSource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Single;

final class UserEmptyMapper extends Lambda<SingleSource<? extends Object>> implements Function1<User, SingleSource<? extends Object>> {
    public static final UserEmptyMapper INSTANCE = new UserEmptyMapper();

    UserEmptyMapper() {
        super(1);
    }

    @Override
    public SingleSource<? extends Object> invoke(User user) {
        return Single.just(new Object());
    }
}
