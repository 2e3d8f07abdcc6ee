package app.core;

import dk.privifen.mobile.model.User;

import app.reactive.u_2;
import app.reactive.y_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ActiveTripIdMapper extends Lambda<y_2<? extends Optional<Long>>> implements Function1<User, y_2<? extends Optional<Long>>> {
    public static final ActiveTripIdMapper INSTANCE = new ActiveTripIdMapper();

    ActiveTripIdMapper() {
        super(1);
    }

    @Override
    public final y_2<? extends Optional<Long>> invoke(User user) {
        Intrinsics.checkNotNullParameter(user, "it");
        Long activeTripId = user.getActiveTripId();
        // A null id yields an empty Optional, an id of exactly 0 takes the u_2.l(null) branch, and
        // any other id is wrapped.
        return (activeTripId == null || activeTripId.longValue() != 0) ? u_2.l(new Optional(user.getActiveTripId())) : u_2.l(null);
    }
}
