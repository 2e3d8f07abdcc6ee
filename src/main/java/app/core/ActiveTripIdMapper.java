package app.core;

import dk.privifen.mobile.model.User;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ActiveTripIdMapper extends Lambda<SingleSource<? extends Optional<Long>>> implements Function1<User, SingleSource<? extends Optional<Long>>> {
    public static final ActiveTripIdMapper INSTANCE = new ActiveTripIdMapper();

    ActiveTripIdMapper() {
        super(1);
    }

    @Override
    public final SingleSource<? extends Optional<Long>> invoke(User user) {
        Intrinsics.checkNotNullParameter(user, "it");
        Long activeTripId = user.getActiveTripId();
        // A null id yields an empty Optional, an id of exactly 0 also yields an empty Optional, and
        // any other id is wrapped.
        return (activeTripId == null || activeTripId.longValue() != 0) ? Single.just(new Optional(user.getActiveTripId())) : Single.just(new Optional(null));
    }
}
