package app.network;

import dk.privifen.common.model.rest.response.PingResponse;

import io.reactivex.Observable;

/**
 * The back end's system state call. Each ping emits the response of one request; RestCallFactory
 * implements it.
 */
public interface ApiService {
    Observable<PingResponse> ping();
}
