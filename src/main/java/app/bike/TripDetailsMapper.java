/*
 * Turns a trip-details REST response into a Single that emits one TripDetails built by
 * TripDetails.Companion.from. TripRepository passes the shared INSTANCE to flatMap.
 */
package app.bike;

import dk.privifen.common.model.rest.data.TripDetailsResponseData;
import dk.privifen.mobile.model.TripDetails;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class TripDetailsMapper extends Lambda<SingleSource<? extends TripDetails>> implements Function1<TripDetailsResponseData, SingleSource<? extends TripDetails>> {
    public static final TripDetailsMapper INSTANCE = new TripDetailsMapper();

    TripDetailsMapper() {
        // Arity 1 for the Kotlin Lambda base, matching the one-argument invoke.
        super(1);
    }

    @Override // functions.Function1
    public final SingleSource<? extends TripDetails> invoke(TripDetailsResponseData it) {
        return Single.just(TripDetails.Companion.from(it));
    }
}
