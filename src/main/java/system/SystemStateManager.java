package system;

import app.network.ApiService;

import dk.privifen.common.model.rest.response.PingResponse;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Tells whether the back end is in maintenance and which Android version it asks for, through its
 * ping. Each subscription sends a new ping.
 */
public final class SystemStateManager {
    private final ApiService apiService;

    public SystemStateManager(ApiService apiService) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
    }

    public final Observable<PingResponse> observeSystemState() {
        return apiService.ping();
    }
}
