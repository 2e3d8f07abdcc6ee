/*
 * Holds a directions reply's status and routes, with a success check and a short trip summary.
 */
package dk.privifen.common.model.google.response;

import dk.privifen.common.model.google.response.enclosed.map.Routs;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GoogleMapDirectionResponse {
    private final String status;
    private final List<Routs> routes;

    public final List<Routs> getRoutes() {
        return this.routes;
    }

    public final String getStatus() {
        return this.status;
    }

    public GoogleMapDirectionResponse(String status, List<Routs> routes) {
        super();
        this.status = status;
        this.routes = routes;
    }

    public final boolean isSuccess() {
        // Null-tolerant comparison: a null status gives false instead of throwing.
        return Intrinsics.areEqual(this.status, "OK");
    }

    public final String routeSummary() {
        // Uses only the first leg of the first route, so an empty routes or legs list throws; "12
        // mins" and "3.4 km" give "12 mins/3.4 km".
        return this.routes.get(0).getLegs().get(0).getDuration().getText() + '/' + this.routes.get(0).getLegs().get(0).getDistance().getText();
    }

}
